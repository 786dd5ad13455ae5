/*
 * RecyclerView adapter showing one row per DoctorVisitPlanItem: the formatted day, the names of
 * the doctors planned on it, and a check box when the mode is MODE_SELECT. Ticked days are kept in
 * selectedDates as the items' own Calendar objects. setItems and setAllSelected rewrite that list
 * and rebind every row, and callers read the choice back through getSelectedDates.
 */
package doctorvisitplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.DoctorVisitPlanItem;

/**
 * The days of a monthly doctor visit plan, each with the doctors planned on it (a lock marks the
 * approved ones). In select mode each day has a box, so days can be chosen to lock or unlock.
 */
public class DoctorVisitPlanCalendarAdapter extends RecyclerView.Adapter<DoctorVisitPlanCalendarAdapter.DayViewHolder> {

    private final Context context;
    private List<DoctorVisitPlanItem> items = new ArrayList<>();
    /**
     * Holds the same Calendar instances the items carry, so contains and remove find them.
     */
    private final List<Calendar> selectedDates = new ArrayList<>();
    private int mode;
    private Boolean loading;
    private Boolean lockVisible;
    private Boolean unlockVisible;
    private Boolean submitVisible;

    public DoctorVisitPlanCalendarAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DoctorVisitPlanItem> items) {
        // A null list becomes empty. Any earlier selection is dropped, since its days may not be
        // among the new items.
        this.items = items == null ? new ArrayList<>() : items;
        selectedDates.clear();
        notifyDataSetChanged();
    }

    /**
     * No notify follows, so a mode change shows only when rows are bound again.
     */
    public void setMode(int mode) { this.mode = mode; }
    public void setLoading(Boolean loading) { this.loading = loading; }
    public void setLockVisible(Boolean lockVisible) { this.lockVisible = lockVisible; }
    public void setUnlockVisible(Boolean unlockVisible) { this.unlockVisible = unlockVisible; }
    public void setSubmitVisible(Boolean submitVisible) { this.submitVisible = submitVisible; }

    public List<Calendar> getSelectedDates() {
        // The live list is returned, not a copy, so it keeps changing as boxes are ticked.
        return selectedDates;
    }

    public void setAllSelected(boolean selected) {
        selectedDates.clear();
        if (selected) {
            for (DoctorVisitPlanItem item : items) selectedDates.add(item.getDate());
        }
        notifyDataSetChanged();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_visit_plan_calendar_parent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        DoctorVisitPlanItem item = items.get(position);
        // Locale.US keeps the weekday and month names in English whatever the device language.
        holder.dayText.setText(new SimpleDateFormat("EEE, dd MMM", Locale.US).format(item.getDate().getTime()));
        StringBuilder doctors = new StringBuilder();
        for (DoctorVisitPlanDTO plan : item.getPlans()) {
            if (doctors.length() > 0) doctors.append("\n");
            doctors.append(plan.getDoctor() != null ? plan.getDoctor().getName() : "-");
            // The marker is added only when isApproved is TRUE, so null counts as not approved.
            if (Boolean.TRUE.equals(plan.getIsApproved())) doctors.append(" \uD83D\uDD12");
        }
        // A day with no plans shows the no-plan text instead of an empty line.
        holder.plansText.setText(doctors.length() > 0 ? doctors : context.getString(R.string.doctor_visit_plan_no_plan));
        holder.selectBox.setVisibility(mode == DoctorVisitPlanSharedViewModel.MODE_SELECT ? View.VISIBLE : View.GONE);
        // The listener is cleared before setChecked. Otherwise a recycled row's old listener would
        // add or remove the date of the day it showed before.
        holder.selectBox.setOnCheckedChangeListener(null);
        holder.selectBox.setChecked(selectedDates.contains(item.getDate()));
        // Ticking adds this row's date and unticking removes it, with no rebind needed.
        holder.selectBox.setOnCheckedChangeListener((box, checked) -> {
            if (checked) selectedDates.add(item.getDate());
            else selectedDates.remove(item.getDate());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final CheckBox selectBox;
        final TextView dayText;
        final TextView plansText;

        DayViewHolder(View view) {
            super(view);
            selectBox = view.findViewById(R.id.selectBox);
            dayText = view.findViewById(R.id.dayText);
            plansText = view.findViewById(R.id.plansText);
        }
    }
}
