/*
 * Lets the user pick a month and a year for the monthly report and returns them to the caller as a
 * calendar in the FILTER_DATE extra. The incoming calendar, or the current time if none is passed,
 * sets the spinners' starting selection. saveSelection writes the spinner positions back into that
 * calendar and finishes with RESULT_OK.
 */
package com.dalveno.generic.ui.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import base.BaseFormActivity;

public class AttendanceMonthlyReportFilterActivity extends BaseFormActivity {
    private Spinner monthSpinner;
    private Spinner yearSpinner;
    private Calendar calendar;
    /**
     * The year on the device clock at start. The year spinner offers this year and the years just
     * before and after it.
     */
    private int currentYear;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_attendance_monthly_report_filter);
    }

    @Override
    protected void saveSelection() {
        Intent resultIntent = new Intent();
        calendar.set(Calendar.MONTH, monthSpinner.getSelectedItemPosition());
        // Positions 0, 1 and 2 map to the year before, the current year and the year after, so
        // position 2 gives currentYear + 1.
        calendar.set(Calendar.YEAR, (currentYear + yearSpinner.getSelectedItemPosition() - 1));
        resultIntent.putExtra("FILTER_DATE",calendar);
        setResult(Activity.RESULT_OK,resultIntent);
        finish();
    }

    @Override
    protected void loadIntentExtras() {
        super.loadIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            calendar = (Calendar) bundle.getSerializable("FILTER_DATE");
        }
        if (calendar == null) calendar = Calendar.getInstance();
        // Pinning the day to 1 stops a later month change from rolling over. Day 31 set into a
        // 30-day month would otherwise land in the following month.
        calendar.set(Calendar.DAY_OF_MONTH,1);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        monthSpinner = findViewById(R.id.spinner_month);
        yearSpinner = findViewById(R.id.spinner_year);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        setupMonthSpinner();
        setupYearSpinner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupMonthSpinner() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        List<String> months = new LinkedList<String>(Arrays.asList(dfs.getMonths()));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, months);
        monthSpinner.setAdapter(adapter);
        // Calendar.MONTH is zero-based like the month-name array, so January selects position 0.
        monthSpinner.setSelection(calendar.get(Calendar.MONTH));
    }

    private void setupYearSpinner() {
        String[] years = new String[]{String.format(Locale.US,"%d", currentYear - 1), String.format(Locale.US,"%d", currentYear), String.format(Locale.US,"%d", currentYear + 1)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, years);
        yearSpinner.setAdapter(adapter);
        // This is the inverse of the mapping in saveSelection: a passed year one less than
        // currentYear selects position 0.
        yearSpinner.setSelection(calendar.get(Calendar.YEAR) - currentYear + 1);
    }
}
