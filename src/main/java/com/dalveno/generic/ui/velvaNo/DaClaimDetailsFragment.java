/*
 * Shows one daily allowance claim, loaded by the id passed in the arguments, and lets the viewer
 * approve or reject it. On creation the fragment reads the id, subscribes to the view model's
 * details LiveData and sends a details request. The reply arrives in onApiResponse and is stored in
 * the view model, and the observer then renders the total and the status badge. The approve and
 * reject buttons each open a confirmation dialog, and only a confirmed choice sends the approval
 * request. A successful approval sends another details request, so the badge is redrawn through
 * the same observer path.
 */
package com.dalveno.generic.ui.velvaNo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.velvaNo.DaClaimDetailsByIdDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.DaClaimDetailsFragmentBinding;

import velvano.DaClaimApproveApi;
import velvano.DaClaimDetailsByIdApi;
import dailyclaimui.DaClaimDetailsViewModel;

import enums.ApprovalStatus;

public class DaClaimDetailsFragment extends Fragment implements ResponseListener {

    private Context context;
    private DaClaimDetailsFragmentBinding binding;
    private DaClaimDetailsViewModel viewModel;

    /**
     * Stays null when the fragment has no arguments bundle, and in that case neither fetchDetails
     * nor submitApproval sends anything.
     */
    private Long velvaNoId;

    /**
     * The two colours are resource ids resolved through requireContext, so this must only run
     * while the fragment is attached.
     */
    private void setStatus(String statusText, int colorTxt, int colorBg) {
        binding.tvApprovalStatus.setText(statusText);
        binding.tvApprovalStatus.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(requireContext(), colorBg)));
        binding.tvApprovalStatus.setTextColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(requireContext(), colorTxt)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DaClaimDetailsFragmentBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.da_claim_details_fragment, container, false);
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model must exist before anything reads it, because observeDetails subscribes to
        // it and onApiResponse writes into it. readArguments must come before refreshDetails, or
        // velvaNoId is still null and no request is sent.
        viewModel = new ViewModelProvider(this)
                .get(DaClaimDetailsViewModel.class);
        binding.setViewModel(viewModel);
        readArguments();
        observeDetails();
        refreshDetails();
        setClickListeners();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            velvaNoId = arguments.getLong("ID", -1);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();

    }

    private void observeDetails() {
        LiveData<DaClaimDetailsByIdDTO> liveData = viewModel.getDetails();
        observeDetailsData(liveData);
    }

    private void observeDetailsData(LiveData<DaClaimDetailsByIdDTO> liveData) {
        // The observer is tied to the view lifecycle, so it stops once the view is destroyed and
        // binding is no longer touched.
        liveData.observe(getViewLifecycleOwner(), this::onDetailsLoaded);
    }

    private void showTotalAllowance(DaClaimDetailsByIdDTO details) {
        // Sums the four allowance parts. For example, daily 300, DCR 100, holiday 0 and mileage 50
        // give 450, which the layout reads through the totalAllowance variable.
        double total = details.getDailyAllowance() +
                details.getDcrAllowance() +
                details.getHolidayAllowance() +
                details.getMileageExpense();
        binding.setTotalAllowance(total);
    }

    private void confirmAction(boolean approve) {
        // Only the dialog message differs between the two actions. No handler is passed for the
        // negative button, so cancelling sends no request.
        int text = approve ? R.string.daily_claim_approve_message_are_u_sure : R.string.daily_claim_reject_message_are_u_sure;
        DialogUtils.showConfirmDialog(
                context,
                R.string.dialog_title_warning,
                text,
                (dialog, which) -> onConfirmed(approve, dialog, which),
                null
        );
    }

    private void refreshDetails() {
        fetchDetails();
    }

    private void setClickListeners() {
        binding.btnApprove.setOnClickListener(this::onApproveClicked);
        binding.btnReject.setOnClickListener(this::onRejectClicked);
    }

    private void onConfirmed(boolean approve, DialogInterface dialog, int which) {
        // Uses the id read from the arguments rather than anything in the loaded details, so the
        // request can be sent even before the details have arrived.
        submitApproval(velvaNoId, approve);
    }

    private void onApproveClicked(View view) {
        confirmAction(true);
    }

    private void onRejectClicked(View view) {
        confirmAction(false);
    }

    private void onDetailsLoaded(@Nullable DaClaimDetailsByIdDTO details) {
        // A null value leaves the previous total and badge as they were.
        if (details != null) {
            showTotalAllowance(details);
            updateStatus(details);
        }
    }

    private void updateStatus(DaClaimDetailsByIdDTO details) {
        // A missing status hides the badge. Otherwise the string is compared with each
        // ApprovalStatus display name in turn. A status matching none of the four leaves the badge
        // visible with whatever text and colours it already had.
        if (details.getApprovalStatus() == null) {
            binding.tvApprovalStatus.setVisibility(View.GONE);
        } else {
            binding.tvApprovalStatus.setVisibility(View.VISIBLE);
            String statusText;
            int colorTxt;
            int colorBg;
            if (details.getApprovalStatus().equals(ApprovalStatus.APPROVED.getDisplayName())) {
                statusText = ApprovalStatus.APPROVED.getDisplayName();
                colorTxt = R.color.colorApproved;
                colorBg = R.color.colorApprovedBackGround;
                setStatus(statusText, colorTxt, colorBg);
            } else if (details.getApprovalStatus().equals(ApprovalStatus.REJECTED.getDisplayName())) {
                statusText = ApprovalStatus.REJECTED.getDisplayName();
                colorTxt = R.color.colorTextRejected;
                colorBg = R.color.colorRejectedBackGround;
                setStatus(statusText, colorTxt, colorBg);
            } else if (details.getApprovalStatus().equals(ApprovalStatus.PENDING.getDisplayName())) {
                statusText = ApprovalStatus.PENDING.getDisplayName();
                colorTxt = R.color.colorTextPending;
                colorBg = R.color.colorPendingBackGround;
                setStatus(statusText, colorTxt, colorBg);
            } else if (details.getApprovalStatus().equals(ApprovalStatus.FORWARDED.getDisplayName())) {
                statusText = ApprovalStatus.FORWARDED.getDisplayName();
                colorTxt = R.color.colorForwarded;
                colorBg = R.color.velvaNoForwardedBackground;
                setStatus(statusText, colorTxt, colorBg);
            }
        }
    }

    private void submitApproval(Long claimId, boolean approve) {
        if (claimId != null) {
            new DaClaimApproveApi(context, this).request(claimId, approve);
        }
    }

    private void fetchDetails() {
        // The api object is always built, but request is only called when an id is present.
        DaClaimDetailsByIdApi api = new DaClaimDetailsByIdApi(context, this);
        if (velvaNoId != null) {
            api.request(velvaNoId);
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Both api classes report to this one listener, so the response's request id decides which
        // branch handles it.
        if (response == null) return;
        try {
            if (StringUtils.isEqual(response.getRequestCode(), DaClaimDetailsByIdApi.requestId)) {
                // An ApiException payload is rethrown so that both error branches end in the same
                // catch. That catch only prints the trace, so the view model and the screen stay
                // unchanged.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    DaClaimDetailsByIdDTO details = (DaClaimDetailsByIdDTO) response.getData();
                    viewModel.setDetails(details);
                }
            } else if (StringUtils.isEqual(response.getRequestCode(), DaClaimApproveApi.requestId)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    // StringUtils.isTrue on the returned Boolean chooses between the approve and
                    // reject success text, independent of which button was pressed.
                    Boolean ok = (Boolean) response.getData();
                    DialogUtils.showSuccessDialog(
                            context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            StringUtils.isTrue(ok) ? R.string.approve_successful : R.string.reject_successful
                    );
                    // refresh local details to reflect the new status
                    fetchDetails();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
