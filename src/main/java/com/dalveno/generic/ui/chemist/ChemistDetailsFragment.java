/*
 * Shows one chemist's details and balance. onCreateView fires two independent service calls, and
 * onApiResponse fills the views as each reply arrives, telling them apart by the data's type. The
 * update-location button passes the same arguments on, while the surveys button builds a new
 * bundle with survey_for 1 and the chemist id. onResume sets the toolbar title before asking
 * HomeActivity to show the toolbar.
 */
package com.dalveno.generic.ui.chemist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.ChemistBalanceDetailsDto;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.chemist.ChemistBalanceService;
import app.chemist.ChemistDetailsService;

/** One chemist (argument CHEMIST_ID, as the chemist list hands it): its details and balance. */
public class ChemistDetailsFragment extends Fragment implements ResponseListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chemist_details, container, false);
        // getLong returns 0 when CHEMIST_ID is missing, and requireArguments throws if the
        // fragment has no arguments at all.
        long chemistId = requireArguments().getLong("CHEMIST_ID");
        // The two calls are not ordered; either reply may arrive first, so each branch below fills
        // only its own views.
        new ChemistDetailsService(requireActivity(), this).fetchDetails(chemistId);
        new ChemistBalanceService(requireActivity(), this).fetchBalance(chemistId);
        view.findViewById(R.id.btn_update_location).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.dest_update_chemist_location, requireArguments()));
        view.findViewById(R.id.btn_surveys).setOnClickListener(v -> {
            Bundle surveyFor = new Bundle();
            surveyFor.putInt("survey_for", 1);
            surveyFor.putLong("CHEMIST_ID", chemistId);
            NavHostFragment.findNavController(this).navigate(R.id.dest_survey_list, surveyFor);
        });
        return view;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A reply can arrive after the view is destroyed or the fragment detached; it is then
        // dropped.
        if (!isAdded() || getView() == null) return;
        View view = requireView();
        // Branches on the data's class, not on the request code; an ApiException or any other type
        // matches neither branch and is ignored.
        if (response.getData() instanceof ChemistDTO) {
            ChemistDTO chemist = (ChemistDTO) response.getData();
            ((TextView) view.findViewById(R.id.tv_chemist_name)).setText(chemist.getName());
            ((TextView) view.findViewById(R.id.tv_chemist_code)).setText(chemist.getCode());
            ((TextView) view.findViewById(R.id.tv_chemist_address)).setText(chemist.getAddress());
            ((TextView) view.findViewById(R.id.tv_chemist_mobile)).setText(chemist.getMobile());
        } else if (response.getData() instanceof ChemistBalanceDetailsDto) {
            // A null balance or credit limit is passed as 0; e.g. balance null and limit 5000.0
            // reach chemist_balance's format as 0.0 and 5000.0.
            ChemistBalanceDetailsDto balance = (ChemistBalanceDetailsDto) response.getData();
            ((TextView) view.findViewById(R.id.tv_chemist_balance)).setText(getString(R.string.chemist_balance,
                    balance.getBalance() != null ? balance.getBalance() : 0d,
                    balance.getCreditLimit() != null ? balance.getCreditLimit() : 0d));
        }
    }

    @Override
    public void onResume() {
        // Sets the title first, then calls onFragmentResumed, which shows the toolbar and rebuilds
        // the menu while keeping that title.
        super.onResume();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.chemist_details_title);
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
