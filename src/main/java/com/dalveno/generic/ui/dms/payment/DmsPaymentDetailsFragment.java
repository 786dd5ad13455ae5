/*
 * Shows the details of one payment, fetched by the id passed in the arguments, and reports the
 * result of an approve or reject action. The fetched PaymentDto goes into the view model, and its
 * observer fills the user label through the data binding. Replies come to onApiResponse, which
 * routes them by request code. The activity-scoped payment view model is told to reload after an
 * approval result, so a payment list sharing it can refresh.
 */
package com.dalveno.generic.ui.dms.payment;

import payment.PaymentApproveRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Locale;

import databinding.DmsPaymentDetailsFragmentBinding;

import payment.PaymentDetailsViewModel;
import payment.ActivityPaymentViewModel;

import app.payment.PaymentDetailsService;

public class DmsPaymentDetailsFragment extends Fragment implements ResponseListener {

  private Context context;
  private DmsPaymentDetailsFragmentBinding binding;

  private Long id;

  private PaymentDetailsViewModel viewModel;
  private ActivityPaymentViewModel sharedViewModel;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.dms_payment_details_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    viewModel = new ViewModelProvider(this).get(PaymentDetailsViewModel.class);
    binding.setViewModel(viewModel);

    sharedViewModel = new ViewModelProvider(requireActivity()).get(ActivityPaymentViewModel.class);

    readArguments();
    loadDetails();
    initViews();
    observePayment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle == null) return;
    // -1 stands for a missing id, and it is sent to the service as it is.
    id = bundle.getLong("ID", -1);
  }

  private void loadDetails() {
    fetchPaymentDetails();
  }

  private void initViews() {
    binding.approvalButtons.approveButton.setOnClickListener(v -> updateApproval(true));
    binding.approvalButtons.rejectButton.setOnClickListener(v -> updateApproval(false));
  }

  /**
   * Sends the id of the payment in the view model with the decision; the answer comes back to
   * onApiResponse.
   */
  private void updateApproval(Boolean isApproved) {
    if (viewModel.getPayment().getValue() == null) return;
    new PaymentApproveRequest(context, this)
        .approvePayment(viewModel.getPayment().getValue().getId(), isApproved);
  }

  /**
   * The reply comes back through onApiResponse rather than as a return value.
   */
  private void fetchPaymentDetails() {
    new PaymentDetailsService(context, this).fetchPaymentDetails(id);
  }

  private void observePayment() {
    observePaymentData(viewModel.getPayment());
  }

  private void observePaymentData(LiveData<PaymentDto> data) {
    data.observe(getViewLifecycleOwner(), paymentDto -> onPaymentChanged(paymentDto));
  }

  private void onPaymentChanged(PaymentDto paymentDto) {
    showUserName();
  }

  private void showUserName() {
    // Reads the view model's current value, not the argument, so the label matches what the view
    // model holds.
    if (viewModel.getPayment().getValue() == null) return;
    String userLabel = getUserLabel(context, viewModel.getPayment().getValue().getUser());
    binding.setUserName(userLabel);
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    try {
      if (StringUtils.isEqual(response.getRequestCode(), PaymentDetailsService.requestCode)) {
        // An error payload is thrown into the catch, which only logs it, and the view keeps its
        // earlier state.
        if (response.getData() instanceof ApiException) throw new Exception();
        PaymentDto data = (PaymentDto) response.getData();
        viewModel.setPayment(data);
      } else if (StringUtils.isEqual(response.getRequestCode(), PaymentApproveRequest.requestCode)) {
        if (response.getData() instanceof ApiException) throw new Exception();
        Boolean data = (Boolean) response.getData();
        int msgResId = R.string.operation_successful;
        // A true result means approved and false means rejected; a null result keeps the general
        // operation-successful text.
        if (StringUtils.isTrue(data)) msgResId = R.string.approve_successful;
        else if (StringUtils.isFalse(data)) msgResId = R.string.reject_successful;
        DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, msgResId);
        // Tells any observer of the shared view model, such as a payment list, to fetch again.
        sharedViewModel.setReload(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A null user still gives a label: name and code are both null and go through getDisplayText
   * before being put into the name-and-code template. Locale.US keeps the formatting the same on
   * every device.
   */
  public static String getUserLabel(Context context, PaymentDto.UserDto salesman) {
    String salesmanName = null;
    String salesmanCode = null;
    if (salesman != null) {
      salesmanName = salesman.getName();
      salesmanCode = salesman.getCode();
    }
    return String.format(
        Locale.US,
        context.getString(R.string.name_and_code_tv),
        DialogUtils.getDisplayText(context, salesmanName),
        DialogUtils.getDisplayText(context, salesmanCode));
  }
}
