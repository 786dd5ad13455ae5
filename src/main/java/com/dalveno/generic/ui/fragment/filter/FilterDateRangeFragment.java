/*
 * Lets the user pick a start date and an end date from two image buttons. Each button opens a
 * DatePickerDialog seeded with the current choice, or with today if there is none. The chosen day
 * is written into the stored Calendar, its TextView label is refreshed through
 * DateUtils.formatDate, and the host activity, cast to DateRangeListener in onAttach, is told the
 * whole range. A range can also be pushed in through setDateRange at any time. Labels are written
 * only once the view exists, and onCreateView replays the stored dates.
 */
package com.dalveno.generic.ui.fragment.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DateUtils;

import java.util.Calendar;

public class FilterDateRangeFragment extends Fragment {
    /**
     * Both dates are null until set. setDateRange stores the caller's objects, and onDateSet
     * changes them in place, so picks also change the Calendars the caller passed in.
     */
    private Calendar startDate;
    private Calendar endDate;
    private DateRangeListener listener;
    private TextView startDateLabel;
    private TextView endDateLabel;
    private ImageView startDateButton;
    private ImageView endDateButton;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // If the host does not implement DateRangeListener, the trace is printed and listener
            // stays null, so date changes are never reported.
            this.listener = (DateRangeListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_filter_date_range, container, false);
        startDateLabel = layout.findViewById(R.id.tv_start_date);
        endDateLabel = layout.findViewById(R.id.tv_end_date);
        startDateButton = layout.findViewById(R.id.iv_start_date);
        endDateButton = layout.findViewById(R.id.iv_end_date);
        startDateButton.setOnClickListener(view -> onStartDateClicked(view));
        endDateButton.setOnClickListener(view -> onEndDateClicked(view));
        // Shows any range given through setDateRange before the view existed.
        refreshDateLabels();
        return layout;
    }

    private void refreshDateLabels() {
        updateStartDateLabel();
        updateEndDateLabel();
    }

    private void updateStartDateLabel() {
        // A null date leaves the label with whatever text the layout gave it.
        if (startDate == null) {
            return;
        }
        // The label is null before onCreateView; the value is shown later by refreshDateLabels.
        if (startDateLabel != null) {
            startDateLabel.setText(String.format("%s", DateUtils.formatDate(startDate)));
        }
    }

    private void updateEndDateLabel() {
        if (endDate == null) {
            return;
        }
        if (endDateLabel != null) {
            endDateLabel.setText(String.format("%s", DateUtils.formatDate(endDate)));
        }
    }

    /**
     * Set a date range in the fragment
     *
     * @param startDate start date
     * @param endDate   end date
     */
    public void setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        refreshDateLabels();
    }

    private void onStartDateClicked(View view) {
        openDatePicker(startDateButton.getId());
    }

    private void onEndDateClicked(View view) {
        openDatePicker(endDateButton.getId());
    }

    private void openDatePicker(int viewId) {
        // An id matching neither button leaves date null, so the picker opens on today.
        Calendar date = null;
        if (viewId == startDateButton.getId()) {
            date = startDate;
        } else if (viewId == endDateButton.getId()) {
            date = endDate;
        }
        showDatePicker(viewId, date);
    }

    private void showDatePicker(int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // viewId is captured when the dialog is built, so the result always goes back to
                // the button that opened it.
                if (viewId == startDateButton.getId()) {
                    if (startDate == null) {
                        // On a first pick a new Calendar keeps the current time of day; only year,
                        // month and day are overwritten.
                        startDate = Calendar.getInstance();
                    }
                    startDate.set(Calendar.YEAR, year);
                    // DatePicker months count from 0, as Calendar.MONTH does, so March arrives as
                    // 2 and is stored unchanged.
                    startDate.set(Calendar.MONTH, month);
                    startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateStartDateLabel();
                } else if (viewId == endDateButton.getId()) {
                    if (endDate == null) {
                        endDate = Calendar.getInstance();
                    }
                    endDate.set(Calendar.YEAR, year);
                    endDate.set(Calendar.MONTH, month);
                    endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateEndDateLabel();
                }
                // The other end of the range may still be null here.
                if(listener != null) {
                    listener.onDateRangeChanged(startDate, endDate);
                }
            }
        };
        if (calendar == null) {
            calendar = Calendar.getInstance();
        } else {
            // The dialog's starting values are read from a copy, and the stored date changes only
            // in onDateSet.
            calendar = (Calendar) calendar.clone();
        }
        DatePickerDialog dialog = new DatePickerDialog(context,
                dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public interface DateRangeListener {
        void onDateRangeChanged(Calendar startDate,Calendar endDate);
    }
}
