/*
 * Builds the screen for entering a payment against one invoice, with a choice between a regular
 * payment and a return adjustment that draws on the chemist's return balance. Arguments fill in
 * the invoice, due amount and chemist, and prefill the amount field. A balance request runs when a
 * chemist id is present, and its result flows through the view model to showBalance. Submission
 * checks the input and sends a PaymentByInvoiceRequest. Both service replies come back to
 * onApiResponse, which tells them apart by request code.
 */
package com.dalveno.generic.ui.dms.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;
import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

import databinding.DmsEntryPaymentFragmentBinding;

import invoice.list.SharedInvoiceViewModel;

import app.menu.PermissionChecker;

import payment.PaymentEntryViewModel;

import app.payment.PaymentByInvoiceService;

import enums.Permission;

import app.chemist.ChemistReturnBalanceRequest;

public class DmsEntryPaymentFragment extends Fragment implements ResponseListener {

  private Context context;
  private DmsEntryPaymentFragmentBinding binding;

  private PaymentEntryViewModel viewModel;
  private SharedInvoiceViewModel sharedViewModel;

  private Long invoiceId;
  private double dueAmount;
  private Long chemistId;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.dms_entry_payment_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The order matters: the view model must exist before readArguments hands it the chemist id,
    // and chemistId must be read before loadData checks it.
    super.onActivityCreated(savedInstanceState);

    viewModel = new ViewModelProvider(this).get(PaymentEntryViewModel.class);
    binding.setViewModel(viewModel);

    sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedInvoiceViewModel.class);

    readArguments();
    loadData();
    setListeners();
    observeViewModel();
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

  private void setListeners() {
    binding.btnSubmit.setOnClickListener(this::onPayClick);
    binding.rgPaymentType.setOnCheckedChangeListener(
        (radioGroup, checkedId) -> onPaymentTypeChanged(radioGroup, checkedId));
  }

  private void loadData() {
    fetchChemistBalance();
  }

  /**
   * The view model's return-adjustment flag follows the radio choice, and both submitPayment and
   * validateInput read it from there.
   */
  private void onPaymentTypeChanged(RadioGroup radioGroup, int checkedId) {
    if (checkedId == binding.rbRegularPayment.getId()) viewModel.setReturnAdjustment(false);
    else if (checkedId == binding.rbReturnAdjustment.getId()) viewModel.setReturnAdjustment(true);
  }

  private void showBalance(ChemistReturnBalanceDTO balance) {
    if (balance == null) return;
    // A zero or negative balance leaves nothing to adjust, so that option is disabled; nothing
    // here enables it again.
    if (balance.getAvailable() <= 0) binding.rbReturnAdjustment.setEnabled(false);
    binding.setAvailableBalance(Double.toString(balance.getAvailable()));
  }

  /**
   * The list is changed in place, so the observed LiveData list itself gains the leading null, and
   * the spinner positions line up one-to-one with paymentMethods.
   */
  private void populatePaymentMethods(List<PaymentMethod> paymentMethods) {
    if (paymentMethods == null) paymentMethods = new ArrayList<>();
    // a leading null entry stands for the "please select" item
    if (paymentMethods.isEmpty() || paymentMethods.get(0) != null) paymentMethods.add(0, null);
    List<String> data = new ArrayList<>();
    for (PaymentMethod paymentMethod : paymentMethods) {
      if (paymentMethod == null) {
        // The null slot shows the please-select text, so position 0 in the spinner means no method
        // chosen.
        data.add(getResources().getString(R.string.common_please_select));
      } else {
        data.add(DialogUtils.getDisplayText(context, paymentMethod.getName()));
      }
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, data);
    binding.layoutPaymentMethod.spinner.setAdapter(adapter);
    int position = 0;
    if (viewModel.getPaymentMethod().getValue() != null)
      position = DialogUtils.indexOf(data, viewModel.getPaymentMethod().getValue().getName());
    // With exactly one real method, e.g. [Cash] becoming [null, Cash], that method is selected
    // automatically at position 1.
    if (paymentMethods.size() == 2) position = 1;
    binding.layoutPaymentMethod.spinner.setSelection(position);
    List<PaymentMethod> finalPaymentMethods = paymentMethods;
    binding.layoutPaymentMethod.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> adapterView, View view, int position, long id) {
            // Choosing position 0 stores null, which clears the method and makes validateInput ask
            // for one again.
            viewModel.setPaymentMethod(finalPaymentMethods.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {
            // Do nothing
          }
        });
  }

  private void onPayClick(View view) {
    submitPayment();
  }

  private void submitPayment() {
    if (!validateInput()) return;
    // The field loses focus and the keyboard is hidden before the request is sent.
    binding.etAmount.clearFocus();
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }
    PaymentByInvoiceRequest dto = new PaymentByInvoiceRequest();
    dto.setInvoiceId(invoiceId);
    if (binding.etAmount.getText() != null)
      dto.setAmount(StringUtils.toDouble(binding.etAmount.getText().toString()));
    // A method id is sent only for a regular payment; a return adjustment goes without one.
    if (viewModel.getPaymentMethod().getValue() != null
        && (viewModel.getReturnAdjustment().getValue() == null
            || !viewModel.getReturnAdjustment().getValue()))
      dto.setPaymentMethodId(viewModel.getPaymentMethod().getValue().getId());
    dto.setReturnAdjustment(
        viewModel.getReturnAdjustment().getValue() != null
            ? viewModel.getReturnAdjustment().getValue()
            : false);
    new PaymentByInvoiceService(context, this).submitPaymentByInvoice(dto);
  }

  /**
   * Checks run in order and stop at the first failure: empty amount, amount not above zero, amount
   * above due, no method for a regular payment, and amount above the available balance for a
   * return adjustment.
   */
  private boolean validateInput() {
    int msgResId = R.string.invoice_entry_payment_amount_validation;
    if (binding.etAmount.getText() == null
        || StringUtils.isEmpty(binding.etAmount.getText().toString())) {
      DialogUtils.showMessage(context, msgResId);
      return false;
    }
    if (StringUtils.toDouble(binding.etAmount.getText().toString()) <= 0) {
      DialogUtils.showMessage(context, R.string.invoice_due_amount_less_than_zero_validation);
      return false;
    }
    if (StringUtils.toDouble(binding.etAmount.getText().toString()) > dueAmount) {
      DialogUtils.showMessage(context, R.string.invoice_due_amount_less_than_input_validation);
      return false;
    }
    if ((viewModel.getReturnAdjustment().getValue() == null
            || !viewModel.getReturnAdjustment().getValue())
        && viewModel.getPaymentMethod().getValue() == null) {
      DialogUtils.showMessage(context, R.string.validation_payment_method);
      return false;
    }
    if (StringUtils.isTrue(viewModel.getReturnAdjustment().getValue())) {
      // If the balance has not arrived yet, it counts as 0, so any positive return adjustment is
      // refused. For example, with 500 due and 200 available, an adjustment of 300 passes the due
      // check but fails here.
      double balance =
          viewModel.getBalance().getValue() != null
              ? viewModel.getBalance().getValue().getAvailable()
              : 0;
      if (StringUtils.toDouble(binding.etAmount.getText().toString()) > balance) {
        DialogUtils.showMessage(context, R.string.dms_available_balance_validation);
        return false;
      }
    }
    return true;
  }

  private void observeViewModel() {
    observePaymentMethods(viewModel.getPaymentMethodList());
    observeBalance(viewModel.getBalance());
    observeInvoiceId(viewModel.getInvoiceId());
  }

  private void observeInvoiceId(LiveData<Long> data) {
    // Each new invoice id is passed on to the view model unchanged.
    data.observe(getViewLifecycleOwner(), viewModel::onInvoiceIdChanged);
  }

  private void observePaymentMethods(LiveData<List<PaymentMethod>> data) {
    data.observe(getViewLifecycleOwner(), paymentMethods -> populatePaymentMethods(paymentMethods));
  }

  private void observeBalance(LiveData<ChemistReturnBalanceDTO> data) {
    data.observe(getViewLifecycleOwner(), balance -> showBalance(balance));
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle == null) return;
    invoiceId = bundle.getLong("ID");
    dueAmount = bundle.getDouble("due_amount");
    // -1 marks a missing chemist, and fetchChemistBalance then skips the balance request.
    chemistId = bundle.getLong("CHEMIST_ID", -1);
    viewModel.setChemistId(chemistId);
    double unprocessedAmount = bundle.getDouble("unprocessed_amount");
    // The amount is prefilled with the part not yet being processed, e.g. due 500 and unprocessed
    // 120 gives "380.0".
    binding.setAmount(Double.toString(dueAmount - unprocessedAmount));
  }

  private void fetchChemistBalance() {
    if (chemistId == null || chemistId == -1) return;
    // Without the chemist-view permission no balance is fetched, so return adjustment then fails
    // validation for any amount.
    if (!PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST)) return;
    ChemistReturnBalanceRequest request =
        new ChemistReturnBalanceRequest(context, this);
    request.requestBalance(chemistId);
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    try {
      if (StringUtils.isEqual(
          response.getRequestCode(), PaymentByInvoiceService.requestCode)) {
        // An error payload is turned into an exception so that it falls through to the catch,
        // which only logs it.
        if (response.getData() instanceof ApiException) throw new Exception();
        // Flags the activity-scoped invoice view model so that other screens sharing it can reload
        // after a successful payment.
        sharedViewModel.setRefreshState(true);
        DialogUtils.showDialog(
            context,
            binding.getRoot(),
            R.string.dialog_title_success,
            R.string.payment_added_successfully);
      } else if (StringUtils.isEqual(
          response.getRequestCode(), ChemistReturnBalanceRequest.requestCode)) {
        if (response.getData() instanceof ApiException) throw new Exception();
        ChemistReturnBalanceDTO balance = (ChemistReturnBalanceDTO) response.getData();
        viewModel.setBalance(balance);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
