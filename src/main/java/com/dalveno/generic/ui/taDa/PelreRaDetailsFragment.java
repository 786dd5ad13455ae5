/*
 * Shows one TaDa claim passed in as a serialized argument, with its approval list and a visit
 * count for the claim's user, and lets the user approve or reject it. The claim is read from
 * "TA_DA_DETAILS" into PelreRaDetailsViewModel before anything else reads it. Both buttons go
 * through submitApproval with a true or false flag. The approval result arrives in onApiResponse,
 * which shows a success dialog and raises the refresh signal on the activity-scoped
 * SharedFilterViewModel. A second request, sent only with the visit-count permission, fills the
 * view model's visit count.
 */
package com.dalveno.generic.ui.taDa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.visitsummary.VisitSummary;

import caldevio.SharedFilterViewModel;
import caldevio.PelreRaDetailsViewModel;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.pelrera.PelreRaApproveRequest;

import databinding.TaDaClaimDetailsFragmentBinding;

import app.menu.ApprovalListUtils;
import app.menu.PermissionChecker;

import enums.Permission;

public class PelreRaDetailsFragment extends Fragment implements ResponseListener {

    private Context context;
    private TaDaClaimDetailsFragmentBinding binding;
    private PelreRaDetailsViewModel claimViewModel;
    private SharedFilterViewModel activityViewModel;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        claimViewModel = new ViewModelProvider(this).get(PelreRaDetailsViewModel.class);
        binding.setViewModel(claimViewModel);
        activityViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);

        // Must run before loadData, because loadVisitCounts reads the claim from the view model at
        // once to set the user id and date.
        readClaimArgument();

        setupClickListeners();

        observeClaim();
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void approve() {
        submitApproval(true);
    }

    private void reject() {
        submitApproval(false);
    }

    private void readClaimArgument() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives null, which is stored as the claim; with no bundle at all the
            // claim is never set.
            PelreRaDTO claim = (PelreRaDTO) args.getSerializable("TA_DA_DETAILS");
            claimViewModel.setClaim(claim);
        }
    }

    private void setupClickListeners() {
        binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveClicked);
        binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectClicked);
    }

    private void loadData() {
        loadVisitCounts();
    }

    private void onApproveClicked(View approve) {
        approve();
    }

    private void onRejectClicked(View reject) {
        reject();
    }

    private void showApprovalList(PelreRaDTO claim) {
        // Rows are cleared first, so a changed or re-delivered claim replaces the list instead of
        // appending to it; a null claim leaves it empty.
        binding.layoutApprovalList.llApprovalList.removeAllViews();
        if (claim != null) {
            ApprovalListUtils.addApprovalViews(context, binding.layoutApprovalList.llApprovalList, claim.getApprovalList());
        }
    }

    /**
     * Does nothing when no claim is set; otherwise it sends the claim's id with true for approve
     * or false for reject.
     */
    private void submitApproval(Boolean isApproved) {
        PelreRaApproveRequest request = new PelreRaApproveRequest(context, this);
        if (claimViewModel.getClaim().getValue() == null) return;
        request.approveOrDisapprove(claimViewModel.getClaim().getValue().getId(), isApproved);
    }

    private void loadVisitCounts() {
        // Without this permission no visit-count request is sent, and setVisitCount is never
        // called from here.
        if (!PermissionChecker.hasPermission(context, Permission.VISIT_PRESCRIPTION_AND_ORDER_COUNT_OF_USER)) return;
        VisitSummary request = new VisitSummary(context, this);
        PelreRaDTO claim = claimViewModel.getClaim().getValue();
        // With no claim the request is still sent, but with neither user id nor date set; with a
        // claim but no user only the date is set.
        if (claim != null) {
            BaseEntityDTO user = claim.getUser();
            if (user != null) {
                request.setUserId(user.getId());
            }
            request.setDate(DateUtils.toCalendar(claim.getClaimDate()));
        }
        request.request();
    }

    private void observeClaim() {
        observeClaimData(claimViewModel.getClaim());
    }

    private void observeClaimData(LiveData<PelreRaDTO> claim) {
        claim.observe(getViewLifecycleOwner(), this::showApprovalList);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // Responses are matched by request id, because both the approval and the visit-count
        // request report to this one listener.
        if (StringUtils.isEqual(response.getRequestCode(), PelreRaApproveRequest.requestId)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                Boolean status = (Boolean) response.getData();
                // The message defaults to the generic success text and is narrowed by the returned
                // Boolean: true gives the approve text, false the reject text, and null keeps the
                // generic one.
                int mesId = R.string.operation_successful;
                if (StringUtils.isTrue(status)) {
                    mesId = R.string.approve_successful;
                } else if (StringUtils.isFalse(status)) {
                    mesId = R.string.reject_successful;
                }
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, mesId);
                // PelreRaListFragment observes this signal on the same activity-scoped view
                // model, refetches its list and sets the signal back to false.
                activityViewModel.setRefreshSignal(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), VisitSummary.requestCode)) {
            try {
                // An ApiException payload is thrown and only logged, so the visit count keeps its
                // earlier value.
                if (response.getData() instanceof ApiException) throw new Exception();
                VisitPrescriptionAndOrderCountDTO dto = (VisitPrescriptionAndOrderCountDTO) response.getData();
                claimViewModel.setVisitCount(dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
