/*
 * Lets the user pick a single day and hands it back to the caller. The incoming FILTER_DATE, or
 * today when it is absent, is shown as text and can be changed through a date picker. Pressing
 * Done returns it with RESULT_OK under the same key.
 */
package com.dalveno.generic.ui.attendance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import util.DateUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

import base.BaseActivity;

public class AttendanceListFilterActivity extends BaseActivity {

    private TextView dateText;
    private ImageView dateIcon;
    private Button doneButton;

    private Calendar selectedDate;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_attendance_list_filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedDate = (Calendar) bundle.getSerializable("FILTER_DATE");
        }
        // Ensures selectedDate is never null before updateViews formats it or the picker reads
        // from it.
        if (selectedDate == null) selectedDate = Calendar.getInstance();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        dateText = findViewById(R.id.tv_date);
        dateIcon = findViewById(R.id.iv_date);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        updateDateText();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        dateIcon.setOnClickListener(view -> onDateIconClick(view));
        doneButton.setOnClickListener(view -> onDoneClick(view));
    }

    /**
     * handle date icon click action
     *
     * @param view {@link View}
     */
    private void onDateIconClick(View view) {
        onDateIconClickAction();
    }

    /**
     * handle date icon click action
     */
    private void onDateIconClickAction() {
        showDatePicker();
    }

    /**
     * handle done button click action
     *
     * @param view {@link View}
     */
    private void onDoneClick(View view) {
        returnResult();
    }

    /**
     * returns selected filter information to parent activity
     */
    private void returnResult() {
        Intent intent = new Intent();
        // The same Calendar instance the picker edited is sent back. Leaving by Back sends no OK
        // result, so the caller keeps its old day.
        intent.putExtra("FILTER_DATE", selectedDate);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * updates the date text
     */
    private void updateDateText() {
        // The text follows DateUtils.formatDate and is refreshed after every pick.
        dateText.setText(String.format("%s", DateUtils.formatDate(selectedDate)));
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only year, month and day change; the time of day carried over from the incoming
                // Calendar stays. Months are zero-based in both DatePicker and Calendar, so
                // picking 5 March arrives as monthOfYear 2 and is stored unchanged.
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, monthOfYear);
                selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateText();
            }
        };
        // The picker opens on the currently selected day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, selectedDate
                .get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
