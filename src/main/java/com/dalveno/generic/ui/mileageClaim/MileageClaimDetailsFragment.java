/*
 * Shows one mileage claim passed in the arguments, with its approval history and meter photo, and
 * lets the user approve or reject it. The claim is stored in a fragment-scoped view model whose
 * observer redraws the approvals and the image. The approve and reject buttons send the decision
 * through MileageClaimApproveService. On a successful answer, a success dialog appears and the
 * activity-scoped MileageClaimSharedViewModel is flagged for refresh, which the claim list
 * observes so it can reload.
 */
package com.dalveno.generic.ui.mileageClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import databinding.MileageClaimDetailsFragmentBinding;

import app.menu.ApprovalListUtils;
import app.menu.ImageUtils;

import app.mileage.MileageClaimApproveService;

import mileage.MileageClaimDetailsViewModel;
import mileage.MileageClaimSharedViewModel;

public class MileageClaimDetailsFragment extends Fragment implements ResponseListener {

    private Context context;
    private MileageClaimDetailsFragmentBinding binding;
    private MileageClaimDetailsViewModel viewModel;
    private MileageClaimSharedViewModel sharedViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (MileageClaimDetailsFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.mileage_claim_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MileageClaimDetailsViewModel.class);
        binding.setViewModel(viewModel);
        // Scoped to the activity so that the refresh flag set here is seen by the list fragment
        // hosted in the same activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MileageClaimSharedViewModel.class);
        loadArguments();
        bindClickListeners();
        observeData();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if(response==null) return;
        // Only approval answers are handled. An ApiException payload is thrown into the catch
        // block and only logged, so no dialog appears and the list is not refreshed.
        if(StringUtils.isEqual(response.getRequestCode(), MileageClaimApproveService.requestCode)) {
            try {
                if(response.getData() instanceof ApiException) throw new Exception();
                Boolean approve = (Boolean) response.getData();
                int messageId;
                // The returned Boolean picks the message: TRUE gives approve_successful, FALSE
                // gives reject_successful, and anything else, such as null, gives
                // operation_successful.
                if(StringUtils.isTrue(approve)) {
                    messageId = R.string.approve_successful;
                } else if(StringUtils.isFalse(approve)) {
                    messageId = R.string.reject_successful;
                } else {
                    messageId = R.string.operation_successful;
                }
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, messageId);
                sharedViewModel.setRefresh(Boolean.TRUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void observeData() {
        observeDetails(viewModel.getClaim());
    }

    private void observeDetails(LiveData<MileageClaimDTO> data) {
        data.observe(getViewLifecycleOwner(), this::showDetails);
    }

    private void approve() {
        updateApproval(Boolean.TRUE);
    }

    private void reject() {
        updateApproval(Boolean.FALSE);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if(args!=null) {
            // The key must match the one the list fragment uses in onItemClick. Without arguments
            // the claim stays unset, and approve or reject then sends nothing.
            MileageClaimDTO claim = (MileageClaimDTO) args.getSerializable("MILEAGE_CLAIM_DETAILS");
            viewModel.setClaim(claim);
        }
    }

    private void onApproveClick(View v) {
        approve();
    }

    private void onRejectClick(View v) {
        reject();
    }

    private void onImageClick(MileageClaimDTO claim, View v) {
        ImageUtils.showImage(context, claim.getMeterImage());
    }

    private void showApprovals(MileageClaimDTO claim) {
        // Cleared first so that a repeated emission of the claim does not append the approval rows
        // twice. A null claim leaves the list empty.
        binding.layoutApproval.llApprovalList.removeAllViews();
        if(claim==null) return;
        ApprovalListUtils.addApprovalViews(context, binding.layoutApproval.llApprovalList, claim.getApprovalList());
    }

    private void showMeterImage(MileageClaimDTO claim) {
        // Without a non-blank image location, no image is loaded and no click handler is attached.
        if(claim==null || !StringUtils.isNotBlank(claim.getMeterImage())) return;
        String meterImage = StringUtils.nonEmptyOrNull(claim.getMeterImage());
        Picasso.get().load(meterImage)
                .error(R.drawable.baseline_sync_problem_24)
                .into(binding.ivMeterImage);
        // Tapping the thumbnail opens the same image location through ImageUtils.
        binding.ivMeterImage.setOnClickListener(v -> onImageClick(claim, v));
    }

    private void showDetails(MileageClaimDTO claim) {
        showApprovals(claim);
        showMeterImage(claim);
    }

    private void updateApproval(Boolean approval) {
        MileageClaimApproveService service = new MileageClaimApproveService(context, this);
        // The request is sent only when a claim is loaded. It carries the claim id, with TRUE to
        // approve or FALSE to reject.
        if(viewModel.getClaim().getValue()!=null) {
            service.approveMileageClaim(viewModel.getClaim().getValue().getId(), approval);
        }
    }

    private void bindClickListeners() {
        binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveClick);
        binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectClick);
    }
}
