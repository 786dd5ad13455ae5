/*
 * Shows a delivery person's invoices and lets them record a payment against one. On activity
 * creation it reads the type and chemist arguments, stores a seven-day default filter in the
 * activity-scoped InvoiceListViewModel, and on first creation requests invoices with
 * InvoiceListRequest. Both that request and CollectPaymentService report back through onApiResponse,
 * and the invoice list goes into PaymentMethodViewModel, whose LiveData feeds the adapter. Tapping
 * a row opens a dialog with a payment-method spinner and an amount field, and a valid submit sends
 * the payment. Reload and refresh signals on the shared view model clear the list and request it
 * again.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.InvoiceListForPaymentFragmentBinding;
import bindings.PaymentDuringDeliverySubmitLayoutBinding;

import model.PaymentMethod;

import enums.ApprovalStatus;

import model.InvoiceFilter;

import invoice2.InvoiceListViewModel;
import invoice2.InvoicePaymentFilterDialog;
import invoice2.PaymentMethodViewModel;

import app.invoice.request.InvoiceListRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.payment.CollectPaymentService;

import util.DialogUtils;
import util.StringUtils;

/**
 * Acts as the ResponseListener for its own requests, so every API result for this screen arrives
 * in onApiResponse, keyed by request id.
 */
public class InvoiceListForPaymentFragment extends Fragment implements ResponseListener {
    /**
     * Argument keys read in readArguments.
     */
    private static final String TYPE = "TYPE";
    private static final String CHEMIST_ID = "CHEMIST_ID";
    private InvoiceListForPaymentFragmentBinding binding;
    private InvoiceListViewModel invoiceViewModel;
    private PaymentMethodViewModel paymentViewModel;
    private Context context;
    private InvoiceListForPaymentAdapter adapter;
    /**
     * Set true at the end of the first onActivityCreated and kept while the fragment instance
     * lives, so a recreated view does not reset the filter or reload.
     */
    private boolean initialized = false;
    /**
     * Null when the argument is absent or -1, and then passed to the request as is.
     */
    private Long chemistId;
    /**
     * Type 1 enables the chemist restriction and type 5 adds a waiting-for-approval status to the
     * default filter; other values change nothing.
     */
    private int listType = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // binding was created in onCreateView, which runs before this, so it can be used here.
        super.onActivityCreated(savedInstanceState);
        // setting up view models
        paymentViewModel = new ViewModelProvider(this).get(PaymentMethodViewModel.class);
        binding.setViewModel(paymentViewModel);
        // Scoped to the activity, unlike paymentViewModel, so the filter and the reload and
        // refresh signals can be shared beyond this fragment.
        invoiceViewModel = new ViewModelProvider(requireActivity()).get(InvoiceListViewModel.class);
        // reading argument
        readArguments();
        // applying default filter
        applyDefaultFilter();
        // Only the first creation loads; when the view is recreated, the fragment-scoped
        // paymentViewModel still holds the earlier list.
        if (!initialized) {
            clearAndReload();
        }
        // setting up lists
        setupInvoiceList();
        // observe viewModel
        observeViewModels();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The list is filtered when the query is submitted, and shown whole again when the
                // text is cleared; returning false keeps the SearchView's default handling.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null && newText.isEmpty()) adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_for_payment_fragment, container, false);
        binding.setHandler(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onApiResponse(ApiResponse res) {
        // Both the invoice request and the payment request arrive here, told apart by their key.
        if (res == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(res.getRequestCode(), InvoiceListRequest.requestId)) {
                // An ApiException is thrown into the catch below, which only prints the trace, so
                // a failed call leaves the list unchanged and shows no message.
                if (res.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    // Unchecked cast: the invoice request's data is taken to be the invoice list.
                    List<InvoiceListDto> dataList = (List<InvoiceListDto>) res.getData();
                    paymentViewModel.setInvoices(dataList);
                }
            } else if (StringUtils.isEqual(res.getRequestCode(), CollectPaymentService.requestCode)) {
                if (res.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    DialogUtils.showMessageDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.payment_added_successfully);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a HomeActivity, or this cast throws.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.onFragmentResumed();
    }

    private void setupInvoiceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new InvoiceListForPaymentAdapter(context);
        adapter.setItemClickListener(dto -> InvoiceListForPaymentFragment.this.showPaymentDialog(dto));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The list passed in is changed in place: a null placeholder is put at index 0 and shown as
     * "please select".
     */
    private void setupPaymentMethodSpinner(List<PaymentMethod> paymentMethodList, Spinner spinner,
                                           CollectPaymentDuringDeliveryRequestDto dto) {
        if (paymentMethodList == null) {
            paymentMethodList = new ArrayList<>();
        }
        // The check on index 0 stops a second placeholder being added when the same list, for
        // example the view model's value, comes back on a later dialog.
        if (paymentMethodList.isEmpty() || paymentMethodList.get(0) != null) {
            paymentMethodList.add(0, null);
        }
        List<String> items = new ArrayList<>();
        for (PaymentMethod p : paymentMethodList) {
            if (p != null) {
                String name = DialogUtils.getDisplayText(context, p.getName());
                items.add(name);
            } else {
                items.add(getResources().getString(R.string.common_please_select));
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, items);
        spinner.setAdapter(dataAdapter);
        // One real method plus the placeholder gives size 2, so that method is preselected; [null,
        // Cash] selects index 1, while [null, Cash, Card] stays on the placeholder.
        spinner.setSelection(paymentMethodList.size() == 2 ? 1 : 0);
        List<PaymentMethod> finalPaymentMethodList = paymentMethodList;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PaymentMethod p = finalPaymentMethodList.get(position);
                // Choosing the placeholder leaves any id set earlier in the request unchanged.
                if (p != null) {
                    dto.setPaymentMethodId(p.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each dialog gets a new request object that holds only the invoice id until a method is
     * chosen and the amount is set on submit.
     */
    private void showPaymentDialog(InvoiceListDto invoiceDto) {
        if (invoiceDto == null) {
            return;
        }
        CollectPaymentDuringDeliveryRequestDto requestDto = new CollectPaymentDuringDeliveryRequestDto();
        requestDto.setInvoiceId(invoiceDto.getId());
        // crate a dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // inflate the layout and set in dialog
        final PaymentDuringDeliverySubmitLayoutBinding dialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.payment_during_delivery_submit_layout,
                        null, false);
        List<PaymentMethod> paymentMethodList = paymentViewModel.getPaymentMethods().getValue();
        setupPaymentMethodSpinner(paymentMethodList, dialogBinding.paymentMethodLayout.spinner, requestDto);
        // The field is still empty here, so this sets 0; submitPayment later overwrites the amount
        // with the typed value.
        requestDto.setAmount(parseAmount(dialogBinding.amountEditText.getText().toString()));
        Double dueAmount = invoiceDto.getDueAmount();
        Double unprocessedPayment = invoiceDto.getUnprocessedPayment();
        if (dueAmount == null) {
            dueAmount = 0d;
        }
        if (unprocessedPayment == null) {
            unprocessedPayment = 0d;
        }
        // The amount still payable excludes payments not yet processed; nulls count as 0, so due
        // 1000 with 300 unprocessed gives 700.
        double due = dueAmount - unprocessedPayment;
        dialogBinding.setDueAmount(due);
        dialogBinding.setInvoice(invoiceDto);
        builder.setView(dialogBinding.getRoot());
        // create the dialog and show
        final AlertDialog dialog = builder.create();
        // bind the click listeners
        dialogBinding.cancelButton.setOnClickListener((v) -> dismissDialog(dialog, v));
        // The dialog stays open unless validation passes; see onSubmitClicked.
        dialogBinding.submitButton.setOnClickListener(view -> InvoiceListForPaymentFragment.this.onSubmitClicked(requestDto, due, dialogBinding, dialog, view));
        // The field is cleared each time it gains focus.
        dialogBinding.amountEditText.setOnFocusChangeListener((view, hasFocus) -> InvoiceListForPaymentFragment.clearAmountField(dialogBinding, view, hasFocus));
        dialogBinding.amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    String txt = charSequence.toString();
                    double amount = InvoiceListForPaymentFragment.this.parseAmount(txt);
                    // Same range as validateSubmission: with due 700, typing 0 or 800 shows the
                    // warning while 700 does not.
                    if (0 >= amount || amount > due) {
                        dialogBinding.amountEditText.setError(DialogUtils.formatAmountText(context,
                                context.getResources().getString(R.string.dms_payment_during_delivery_amount_select_warning),
                                due));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * Returns 0 for null, empty or unparsable text such as "12a", and validation then rejects 0 as
     * not above zero.
     */
    private double parseAmount(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return 0d;
        }
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shown with the child fragment manager under the tag "filter".
     */
    private void showFilterDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Create and show the dialog.
        DialogFragment newFragment = InvoicePaymentFilterDialog.newInstance();
        newFragment.show(ft, "filter");
    }

    /**
     * All observers use the view lifecycle, so they detach when the view is destroyed and attach
     * again in the next onActivityCreated.
     */
    private void observeViewModels() {
        observeInvoices(paymentViewModel.getInvoices());
        observePaymentMethods(paymentViewModel.getPaymentMethods());
        observeRefreshSignal(invoiceViewModel.getRefreshSignal());
        observeReloadSignal(invoiceViewModel.getReloadSignal());
    }

    private void observeReloadSignal(LiveData<Boolean> signal) {
        signal.observe(getViewLifecycleOwner(), this::onReloadSignal);
    }

    /**
     * The flag is set back to false after the reload, so the current value passed to a newly
     * attached observer does not start another reload.
     */
    private void onReloadSignal(Boolean flag) {
        if (flag) {
            clearAndReload();
            invoiceViewModel.setReloadSignal(false);
        }
    }

    private void observeRefreshSignal(LiveData<Boolean> signal) {
        signal.observe(getViewLifecycleOwner(), this::onRefreshSignal);
    }

    /**
     * Handled like the reload signal: reload, then reset the flag so it fires once.
     */
    private void onRefreshSignal(Boolean flag) {
        if (flag) {
            clearAndReload();
            invoiceViewModel.setRefreshSignal(false);
        }
    }

    private void observeInvoices(LiveData<List<InvoiceListDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onInvoicesChanged);
    }

    private void onInvoicesChanged(List<InvoiceListDto> invoices) {
        if (adapter != null) {
            adapter.setInvoices(invoices);
        }
    }

    private void observePaymentMethods(LiveData<List<PaymentMethod>> liveData) {
        liveData.observe(getViewLifecycleOwner(), InvoiceListForPaymentFragment::onPaymentMethodsChanged);
    }

    /**
     * Does nothing; the dialog reads the current value with getValue when it opens.
     */
    private static void onPaymentMethodsChanged(List<PaymentMethod> paymentMethods) {
        // do nothing
    }

    /**
     * The chemist id is read only for type 1, and its -1 default becomes null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        listType = args.getInt(TYPE, 0);
        if (listType == 1) {
            chemistId = args.getLong(CHEMIST_ID, -1);
            if (chemistId == -1) {
                chemistId = null;
            }
        }
    }

    /**
     * Runs only before initialization, so a filter chosen later is not overwritten when the view
     * is recreated; it covers seven days before now up to now.
     */
    private void applyDefaultFilter() {
        if (!initialized) {
            String status = null;
            if (listType == 5) {
                status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            Calendar fromDate = Calendar.getInstance();
            fromDate.add(Calendar.DATE, -7);
            Calendar today = Calendar.getInstance();
            InvoiceFilter defaultFilter = new InvoiceFilter();
            defaultFilter.setFromDate(fromDate);
            defaultFilter.setToDate(today);
            defaultFilter.setStatus(status);
            invoiceViewModel.setFilter(defaultFilter);
        }
    }

    /**
     * Clearing first empties the list shown until the new response arrives in onApiResponse.
     */
    private void clearAndReload() {
        paymentViewModel.setInvoices(null);
        loadInvoices();
    }

    private void loadInvoices() {
        InvoiceListRequest req = new InvoiceListRequest(context, this);
        req.setChemistId(chemistId);
        // Uses whatever filter the shared view model holds now, default or user-chosen.
        req.setFilter(invoiceViewModel.getFilter());
        req.request();
    }

    /**
     * The amount typed at submit replaces the 0 set when the dialog opened.
     */
    private void submitPayment(CollectPaymentDuringDeliveryRequestDto requestDto, Double amount) {
        if (requestDto != null) {
            requestDto.setAmount(amount);
        }
        CollectPaymentService service = new CollectPaymentService(context, this);
        service.collectPaymentDuringDelivery(requestDto);
    }

    private void onSubmitClicked(CollectPaymentDuringDeliveryRequestDto requestDto, double due,
                                 PaymentDuringDeliverySubmitLayoutBinding binding, AlertDialog dialog, View view) {
        // Checks the method first and then the amount; the dialog closes only when both pass, so
        // invalid input keeps it open with an error shown.
        if (validateSubmission(requestDto.getPaymentMethodId(), due, parseAmount(binding.amountEditText.getText().toString()), binding.amountEditText)) {
            dialog.dismiss();
            submitPayment(requestDto, parseAmount(binding.amountEditText.getText().toString()));
        }
    }

    /**
     * The range is inclusive of due: with due 700, 700 passes, while 0 and 700.01 fail.
     */
    private boolean validateSubmission(Long paymentMethodId, double due, double amount, EditText etAmount) {
        if (paymentMethodId == null) {
            DialogUtils.showMessage(context, R.string.dms_payment_during_delivery_payment_method_select_warning);
            return false;
        }
        if (0 >= amount || amount > due) {
            etAmount.setError(DialogUtils.formatAmountText(context,
                    context.getResources().getString(R.string.dms_payment_during_delivery_amount_select_warning),
                    due));
            return false;
        }
        return true;
    }

    private static void clearAmountField(PaymentDuringDeliverySubmitLayoutBinding binding, View view, boolean hasFocus) {
        if (hasFocus) {
            binding.amountEditText.setText("");
        }
    }
}
