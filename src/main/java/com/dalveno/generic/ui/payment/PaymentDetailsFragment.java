/*
 * Shows one payment, lets the user edit, approve or reject it, and lists who has approved it. The
 * payment passed in the arguments goes into the view model first and is then reloaded from the
 * server by its id. The payment LiveData in PaymentDetailsViewModel is the shared state, and every
 * change to it redraws the approval list. Approve and reject send the same request with a true or
 * false flag; a successful answer shows a dialog and raises the refresh flag in the
 * activity-scoped SharedPaymentViewModel, which PaymentListFragment observes to reload its list.
 * Server answers arrive through onApiResponse and are told apart by request code.
 */
package com.dalveno.generic.ui.payment;

import payment.PaymentApproveRequest;
import payment.PaymentDetailsRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.PaymentApprovalDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.io.Serializable;
import java.util.List;

import bindings.PaymentDetailsFragmentBinding;

import paymentui.PaymentDetailsViewModel;
import paymentui.SharedPaymentViewModel;

public class PaymentDetailsFragment extends Fragment implements ResponseListener {
  private PaymentDetailsFragmentBinding binding;
  private PaymentDetailsViewModel paymentDetailsViewModel;
  private SharedPaymentViewModel sharedPaymentViewModel;
  /**
   * Set in onAttach. The request objects, dialogs and TextViews all need it, so none of them can
   * run before attach.
   */
  private Context context;

  /**
   * Sends only the id of the payment currently in the view model; with no payment loaded, nothing
   * is requested. The answer comes back to onApiResponse.
   */
  private void updateApproval(Boolean isApproved) {
    PaymentApproveRequest requestObj = new PaymentApproveRequest(context, this);
    if (paymentDetailsViewModel.getPayment().getValue() != null) {
      requestObj.approvePayment(
          paymentDetailsViewModel.getPayment().getValue().getId(), isApproved);
    }
  }

  private void fetchPaymentDetails() {
    PaymentDetailsRequest requestObj = new PaymentDetailsRequest(context, this);
    if (paymentDetailsViewModel.getPayment().getValue() != null) {
      requestObj.fetchPaymentDetails(paymentDetailsViewModel.getPayment().getValue().getId());
    }
  }

  private void observePaymentDetails() {
    observePayment(paymentDetailsViewModel.getPayment());
  }

  private void observePayment(LiveData<PaymentDTO> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onPaymentLoaded);
  }

  private void approvePayment() {
    updateApproval(true);
  }

  private void openPaymentManage() {
    Bundle params = new Bundle();
    // TYPE 2 and the current payment, which may be null, go to the manage destination under the
    // same key this fragment reads its own arguments from.
    params.putInt("TYPE", 2);
    PaymentDTO payment = paymentDetailsViewModel.getPayment().getValue();
    params.putSerializable("PAYMENT_DETAILS_KEY", (Serializable) payment);
    Navigation.findNavController(binding.getRoot())
        .navigate(R.id.dest_payment_manage, params);
  }

  private void rejectPayment() {
    updateApproval(false);
  }

  /**
   * A missing bundle or key leaves the payment null. The fetch and approval calls then do nothing.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
    PaymentDTO payment = null;
    if (bundle != null) {
      Serializable serializable = bundle.getSerializable("PAYMENT_DETAILS_KEY");
      if (serializable != null) {
        payment = (PaymentDTO) serializable;
      }
    }
    paymentDetailsViewModel.setPayment(payment);
  }

  private void setClickListeners() {
    binding.editButton.setOnClickListener(this::onEditClick);
    binding.approvalButtons.approveButton.setOnClickListener(this::onApproveClick);
    binding.approvalButtons.rejectButton.setOnClickListener(this::onRejectClick);
  }

  private void refreshPayment() {
    fetchPaymentDetails();
  }

  private void onEditClick(View v) {
    openPaymentManage();
  }

  private void onApproveClick(View v) {
    approvePayment();
  }

  private void onRejectClick(View v) {
    rejectPayment();
  }

  private void onPaymentLoaded(PaymentDTO dto) {
    refreshApprovals();
  }

  private void renderApprovals() {
    // Cleared first so each redraw replaces the earlier TextViews instead of adding duplicates.
    binding.approvalLayout.removeAllViews();
    PaymentDTO payment = paymentDetailsViewModel.getPayment().getValue();
    if (payment == null) {
      return;
    }
    List<PaymentApprovalDTO> paymentApprovals = payment.getApprovalList();
    // Null entries and entries without an approver are skipped. Each remaining entry becomes a
    // TextView built from the payment_approval_tv format with the approver's name, code and
    // designation and the approval time, each passed through DialogUtils.getDisplayText.
    if (StringUtils.isNotEmpty(paymentApprovals)) {
      for (PaymentApprovalDTO pa : paymentApprovals) {
        if (pa == null) {
          continue;
        }
        UserDTO approvedBy = pa.getApprovedBy();
        if (approvedBy == null) {
          continue;
        }
        String approvalString =
            String.format(
                getString(R.string.payment_approval_tv),
                DialogUtils.getDisplayText(context, approvedBy.getName()),
                DialogUtils.getDisplayText(context, approvedBy.getCode()),
                DialogUtils.getDisplayText(context, approvedBy.getDesignation()),
                DialogUtils.getDisplayText(context, DateUtils.formatDateTime(pa.getCreatedAt())));
        TextView textView = new TextView(context);
        textView.setText(approvalString);
        binding.approvalLayout.addView(textView);
      }
    }
  }

  private void refreshApprovals() {
    renderApprovals();
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) {
      return;
    }
    // Failures are only printed here; an error answer has already shown the request's error
    // dialog. An ApiException payload is thrown into the catch, so the view model keeps its
    // earlier payment.
    if (StringUtils.isEqual(response.getRequestCode(), PaymentDetailsRequest.requestCode)) {
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        PaymentDTO data = (PaymentDTO) response.getData();
        // Setting the payment fires the observer, which redraws the approvals from the fresh data.
        paymentDetailsViewModel.setPayment(data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (StringUtils.isEqual(response.getRequestCode(), PaymentApproveRequest.requestCode)) {
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        Boolean data = (Boolean) response.getData();
        // Picks the message: true gives approve_successful, false gives reject_successful, and
        // null falls through to operation_successful.
        DialogUtils.showDialog(
            context,
            binding.getRoot(),
            R.string.dialog_title_success,
            StringUtils.isTrue(data)
                ? R.string.approve_successful
                : StringUtils.isFalse(data)
                    ? R.string.reject_successful
                    : R.string.operation_successful);
        // Asks the list screen, which shares this activity-scoped view model, to reload.
        sharedPaymentViewModel.setRefresh(true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Order matters here. The view model must exist before readArguments. readArguments must run
    // before refreshPayment, because the fetch reads the payment id from the view model. Observing
    // last still renders at once, since LiveData hands its current value to a new active observer.
    this.paymentDetailsViewModel = new ViewModelProvider(this).get(PaymentDetailsViewModel.class);
    binding.setViewModel(paymentDetailsViewModel);
    this.sharedPaymentViewModel =
        new ViewModelProvider(requireActivity()).get(SharedPaymentViewModel.class);
    // STEP 1: READ KEYS FROM ARGUMENTS
    readArguments();
    // STEP 2: REFRESH
    refreshPayment();
    // STEP 3: SET CLICK LISTENERS
    setClickListeners();
    // STEP 4 OBSERVE PAYMENT DETAILS
    observePaymentDetails();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding =
        DataBindingUtil.inflate(inflater, R.layout.payment_details_fragment, container, false);
    // Lets the layout's bindings follow the view model's LiveData.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    // The host activity is cast to HomeActivity and told each time this fragment resumes.
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
