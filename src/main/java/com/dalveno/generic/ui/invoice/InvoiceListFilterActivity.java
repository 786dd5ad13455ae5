/*
 * Filter screen for the invoice list, with a date range fragment and an invoice status spinner.
 * readIntentExtras loads the filter from the FILTER_DETAILS extra or creates one,
 * bindFilterFragment pushes its dates into the fragment, and the fragment's onDateRangeChanged
 * callback writes user changes back into the same filter. applyFilter closes the screen with
 * RESULT_OK.
 */
package com.dalveno.generic.ui.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import base.BaseFilterActivity;

import enums.InvoiceStatus;

import model.InvoiceFilter;

public class InvoiceListFilterActivity extends BaseFilterActivity implements FilterDateRangeFragment.DateRangeListener {

    private InvoiceFilter filter;
    private Spinner statusSpinner;
    private FilterDateRangeFragment dateRangeFragment;
    private List<InvoiceStatus> statusList;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invoice_list_filter);
    }

    @Override
    protected void applyFilter() {
        Intent intent = new Intent();
        if (filter == null) {
            filter = new InvoiceFilter();
        }
        int index = statusSpinner != null ? statusSpinner.getSelectedItemPosition() : 0;
        filter.setStatus(statusList.get(index).name());
        // Finishing with RESULT_OK lets the list screen's request 1001 see a confirmed result.
        intent.putExtra("FILTER_DETAILS", filter);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filter = (InvoiceFilter) extras.getSerializable("FILTER_DETAILS");
        }
        if (filter == null) {
            filter = new InvoiceFilter();
        }
    }

    @Override
    protected void bindFilterFragment() {
        super.bindFilterFragment();
        // The fragment comes from bindViews and is null if the layout has no such fragment; the
        // filter check guards the two getters.
        if (dateRangeFragment != null && filter != null) {
            dateRangeFragment.setDateRange(filter.getFromDate(), filter.getToDate());
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        statusList = new ArrayList<>();
        // Order matters: NONE sits at position 0, which is the position applyFilter falls back to
        // when there is no spinner.
        statusList.add(InvoiceStatus.NONE);
        statusList.add(InvoiceStatus.CREATED);
        statusList.add(InvoiceStatus.CANCELED);
        statusList.add(InvoiceStatus.PARTIALLY_DELIVERED);
        statusList.add(InvoiceStatus.COMPLETED);
        statusList.add(InvoiceStatus.CREATED_AND_PARTIALLY_DELIVERED);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        statusSpinner = findViewById(R.id.spinner_status);
        dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter_date_range);

    }

    @Override
    public void onDateRangeChanged(Calendar startDate, Calendar endDate) {
        // The filter is created if it is missing, so a date change is never dropped.
        if (filter == null) {
            filter = new InvoiceFilter();
        }
        filter.setFromDate(startDate);
        filter.setToDate(endDate);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        populateStatusSpinner();
    }

    private void populateStatusSpinner() {
        // The spinner's labels come from getDisplayList, not from statusList.
        List<String> statuses = InvoiceStatus.getDisplayList();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(InvoiceListFilterActivity.this, android.R.layout.simple_spinner_dropdown_item, statuses);
        // statusSpinner must already be set by bindViews before setupViews runs, otherwise this
        // call throws.
        statusSpinner.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
