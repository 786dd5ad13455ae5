/*
 * Lets the user pick a market and a date, lists the invoice ids returned for that chemist and
 * date, and opens the return-with-invoice form for a tapped invoice. readArguments puts the
 * chemist id into the view model and starts loading the markets. The items observer fills the
 * market spinner, and the ids observer builds one tappable row per invoice. Picking a date stores
 * it and calls InvoiceListForSalesReturnService. Its response sets the ids, or an empty list on
 * failure, which drives the invoice rows again.
 */
package com.dalveno.generic.ui.salesReturn;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.ui.DetailViewModel;

import app.orders.InvoiceListForSalesReturnService;

import domain.MarketOption;

import databinding.SalesReturnInvoiceListItemBinding;
import databinding.SalesReturnInvoiceSelectFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalesReturnInvoiceSelectFragment extends Fragment implements ResponseListener {

    private SalesReturnInvoiceSelectFragmentBinding binding;
    private Context context;

    /**
     * Scoped to this fragment; it holds the market list, the selected market, the chemist record
     * id, the chosen date and the invoice ids.
     */
    private DetailViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sales_return_invoice_select_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        binding.setViewModel(viewModel);

        readArguments();
        observeViewModel();
        setClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).showNavigationBar();
    }

    private void observeViewModel() {
        observeInvoices(viewModel.getItems());
        observeSelectedIds(viewModel.getIds());
    }

    private void observeInvoices(LiveData<List<MarketOption>> viewModelItems) {
        viewModelItems.observe(getViewLifecycleOwner(), this::renderInvoiceSpinner);
    }

    private void observeSelectedIds(LiveData<List<Long>> viewModelIds) {
        viewModelIds.observe(getViewLifecycleOwner(), this::renderInvoiceList);
    }

    private boolean validateMarketSelection() {
        List<MarketOption> items = viewModel.getItems().getValue();
        // renderInvoiceSpinner inserts a null placeholder into this same list in place. Once it
        // has run, a size above one means there is at least one real market, such as [placeholder,
        // A], and a market must then be chosen.
        boolean hasMarket = (items != null && items.size() > 1);
        if (hasMarket && viewModel.getSelectedItem().getValue() == null) {
            DialogUtils.showMessage(context, R.string.select_market);
            return false;
        }
        return true;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("CHEMIST_ID")) {
                viewModel.setRecordId(args.getLong("CHEMIST_ID"));
            }
        }
        // Loads even without arguments, in which case the record id is whatever the view model
        // already holds and may be null.
        viewModel.load(viewModel.getRecordId());
    }

    private void setClickListeners() {
        binding.layoutDate.tvDate.setOnClickListener(this::onDateFieldClick);
    }

    private void onDateFieldClick(View view) {
        showDatePicker();
    }

    private void onInvoiceClick(Long invoiceId, View view) {
        openReturnForm(invoiceId);
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based, as Calendar expects. Only the date fields are set, so
        // the time of day stays at the current time.
        calendar.set(year, month, dayOfMonth);
        viewModel.setDate(calendar);
        fetchInvoices();
    }

    private void openReturnForm(Long invoiceId) {
        if (!validateMarketSelection()) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("ID", invoiceId);
        // The market id is added only when a market is selected, and validateMarketSelection has
        // already refused to continue when markets exist but none is chosen.
        args.putInt("TYPE", 3);
        if (viewModel.getRecordId() != null) {
            args.putLong("CHEMIST_ID", viewModel.getRecordId());
        }
        MarketOption marketDto = viewModel.getSelectedItem().getValue();
        if (marketDto != null && marketDto.getId() != null) {
            args.putLong("MARKET_ID", marketDto.getId());
        }
        View container = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        NavController navController = Navigation.findNavController(container);
        navController.navigate(R.id.dest_sales_return_with_invoice, args);
    }

    private void renderInvoiceSpinner(List<MarketOption> customers) {
        // A null list is replaced by an empty one so the placeholder row can still be shown.
        if (customers == null) {
            customers = new ArrayList<>();
        }
        // Inserts the placeholder only when the list is empty or does not already start with it.
        // Without this check each re-emission of the same list would add another null, since the
        // list is changed in place.
        if (customers.isEmpty() || customers.get(0) != null) {
            customers.add(0, null);
        }

        // ids and labels run in step with customers: [A, B] becomes ids [null, idA, idB] and
        // labels [please-select, A, B].
        List<Long> ids = new ArrayList<>();
        List<String> items = new ArrayList<>();
        for (MarketOption customer : customers) {
            String market = null;
            if (customer == null) {
                ids.add(null);
                market = getResources().getString(R.string.common_please_select);
            } else {
                ids.add(customer.getId());
                market = DialogUtils.getDisplayText(context, customer.getName());
            }
            items.add(market);
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
        binding.layoutMarket.spinner.setAdapter(arrayAdapter);

        int position = 0;

        // Restores an earlier choice by finding its id among the spinner ids, so a re-render keeps
        // the same market selected.
        if (viewModel.getSelectedItem().getValue() != null) {
            Long selectedId = viewModel.getSelectedItem().getValue().getId();
            position = DialogUtils.indexOf(ids, selectedId);
        }

        // Size two means exactly one real market after the placeholder, so it is selected
        // automatically, which overrides any restored position.
        if (customers.size() == 2) {
            position = 1;
            viewModel.setSelectedItem(customers.get(1));
        }

        binding.layoutMarket.spinner.setSelection(position);
        final List<MarketOption> options = customers;
        // Choosing position 0 reads the null placeholder, which clears the selected market in the
        // view model.
        binding.layoutMarket.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                viewModel.setSelectedItem(options.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    private void renderInvoiceList(List<Long> invoiceIds) {
        binding.llInvoices.removeAllViews();
        // Clears first so that a new list, or an empty one after a failed request, replaces the
        // old rows.
        if (StringUtils.isEmpty(invoiceIds)) return;

        int itemCount = invoiceIds.size();
        for (int i = 0; i < itemCount; i++) {
            Long invoiceId = invoiceIds.get(i);
            if (invoiceId == null) continue;
            // Inflating against the container without attaching gives the row correct layout
            // params; addView attaches it afterwards.
            SalesReturnInvoiceListItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.sales_return_invoice_list_item,
                binding.llInvoices,
                false
            );
            itemBinding.setInvoiceId(invoiceId);
            // isLast is judged by position in the id list, null entries included, so with three
            // ids only the one at index 2 is flagged.
            itemBinding.setIsLast(i == (itemCount - 1));
            itemBinding.itemLayout.setOnClickListener(v -> onInvoiceClick(invoiceId, v));
            binding.llInvoices.addView(itemBinding.getRoot());
        }
    }

    private void fetchInvoices() {
        // Sends the current record id and the stored date; the result comes back through
        // onApiResponse.
        new InvoiceListForSalesReturnService(context, this).fetchInvoices(
            viewModel.getRecordId(),
            viewModel.getDate().getValue()
        );
    }

    private void showDatePicker() {
        Calendar calendar = viewModel.getDate().getValue();
        // Opens on the previously chosen date, or on today when none has been chosen yet.
        if (calendar == null) calendar = Calendar.getInstance();
        final DatePickerDialog dialog = new DatePickerDialog(
            context,
            this::onDateSet,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Limits the picker to today and earlier.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        if (StringUtils.isEqual(apiResponse.getRequestCode(), InvoiceListForSalesReturnService.requestCode)) {
            try {
                if (apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    @SuppressWarnings("unchecked")
                    List<Long> invoiceIds = (List<Long>) apiResponse.getData();
                    viewModel.setIds(invoiceIds);
                }
            } catch (Exception e) {
                // Any failure, including an ApiException payload or a bad cast, sets an empty
                // list, so the rows from an earlier date are cleared rather than left on screen.
                viewModel.setIds(new ArrayList<>());
                e.printStackTrace();
            }
        }
    }
}
