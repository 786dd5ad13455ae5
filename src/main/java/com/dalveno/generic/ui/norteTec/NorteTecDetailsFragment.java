/*
 * Fetches one monthly allowance by the id stored by newInstance and shows it in a single padded
 * TextView. NorteTecDetailsService reports back through onApiResponse, which formats the result
 * with monthly_allowance_details_tv.
 */
package com.dalveno.generic.ui.norteTec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.norteTec.NorteTecDetailsDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import nortetec.NorteTecDetailsService;
import util.DialogUtils;

/** A monthly allowance, by the id the list hands over as "ID": its month's TA, DA, mileage expense and total. */
public class NorteTecDetailsFragment extends Fragment implements ResponseListener {

    /**
     * The fragment's whole view; it stays null until onCreateView, and onApiResponse checks for
     * that.
     */
    private TextView details;

    public static NorteTecDetailsFragment newInstance(long id) {
        NorteTecDetailsFragment fragment = new NorteTecDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        details = new TextView(requireContext());
        // 16dp is converted to pixels and applied equally on all four sides.
        int padding = DialogUtils.dpToPx(requireContext(), 16);
        details.setPadding(padding, padding, padding, padding);
        // The fetch starts on each view creation; requireArguments throws when the fragment was
        // not made by newInstance.
        new NorteTecDetailsService(requireContext(), this).fetchDetails(requireArguments().getLong("ID"));
        return details;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Error data and any other non-DTO result leave the text unchanged, so the view stays
        // blank.
        if (details == null || !(response.getData() instanceof NorteTecDetailsDTO)) return;
        NorteTecDetailsDTO allowance = (NorteTecDetailsDTO) response.getData();
        // The arguments follow the placeholders of monthly_allowance_details_tv in order: month,
        // year, TA, DA, mileage expense, total and approval status.
        details.setText(getString(R.string.monthly_allowance_details_tv, allowance.getMonth(), allowance.getYear(),
                allowance.getTotalTa(), allowance.getTotalDa(), allowance.getMileageExpense(), allowance.getTotalAmount(),
                allowance.getApprovalStatus()));
    }
}
