/*
 * Builds an ObbeTecAdapter configured from the arguments, loads the chemists through
 * ObbeTecRequest, and shows the reply's content. The adapter's approve or reject action sends a
 * ChemistApprovalService call; a Boolean reply under its request tag triggers a full reload.
 * Replies are matched by request code and data type together, and the toolbar title is set on
 * every resume.
 */
package com.dalveno.generic.ui.chemist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.response.ObbeTecResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.ObbeTecAdapter;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.chemist.ChemistApprovalService;
import app.chemist.ObbeTecRequest;
import util.StringUtils;

/**
 * The chemists of the user's markets, each with approve and reject (ObbeTecAdapter's approval
 * mode); a chemist opens its details. A decision reloads the list. Opened with MODE 1 (and one of
 * the adapter's order, sales return or visit flags), it picks the chemist of a new order, sales
 * return or visit.
 */
public class ChemistListFragment extends Fragment implements ResponseListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chemist_list, container, false);
        ObbeTecAdapter adapter = new ObbeTecAdapter(requireActivity());
        // Missing arguments become an empty bundle, so MODE falls back to 3 and each flag to
        // false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        adapter.setMode(args.getInt("MODE", 3));
        adapter.setAlphaOrderMode(args.getBoolean("ALPHA_ORDER_MODE"));
        adapter.setDmsOrderMode(args.getBoolean("DMS_ORDER_MODE"));
        adapter.setManageSalesReturnMode(args.getBoolean("MANAGE_SALES_RETURN_MODE"));
        adapter.setSalesReturnInvoiceMode(args.getBoolean("SALES_RETURN_INVOICE_MODE"));
        adapter.setVisitMode(args.getBoolean("VISIT_MODE"));
        // Each decision creates its own service with this fragment as listener, so its reply comes
        // back through onApiResponse.
        adapter.setActionListener((chemist, isApproval) ->
                new ChemistApprovalService(requireActivity(), this).setApproval(chemist.getId(), isApproval));
        RecyclerView list = view.findViewById(R.id.rv_chemists);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        new ObbeTecRequest(requireActivity(), this).request();
        return view;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A reply arriving after the view is gone or the fragment is detached is dropped.
        if (!isAdded() || getView() == null) return;
        RecyclerView list = requireView().findViewById(R.id.rv_chemists);
        // StringUtils.isEqual compares the request codes; code and data type must both match, so
        // an ApiException under either code changes nothing.
        if (StringUtils.isEqual(response.getRequestCode(), ObbeTecRequest.requestCode)
                && response.getData() instanceof ObbeTecResponseData) {
            ((ObbeTecAdapter) list.getAdapter()).setChemists(((ObbeTecResponseData) response.getData()).getContent());
        } else if (StringUtils.isEqual(response.getRequestCode(), ChemistApprovalService.requestTag)
                && response.getData() instanceof Boolean) {
            // Any Boolean reply, true or false, reloads the whole list through a new request
            // rather than editing the adapter in place.
            new ObbeTecRequest(requireActivity(), this).request();
        }
    }

    @Override
    public void onResume() {
        // Sets the title first, then onFragmentResumed shows the toolbar and rebuilds the menu
        // while keeping that title.
        super.onResume();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.chemist_list_title);
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
