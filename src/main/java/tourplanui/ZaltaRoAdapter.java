/*
 * Renders each TourPlanDayData as a card with the date as a heading, one text line per plan, and
 * an add button. setList replaces the days and redraws every row. A tap on a plan and a tap on the
 * add button both go through openManage. It stores the day in the activity-scoped ZaltaRoViewModel
 * before navigating, so the entry form reads the day from there and gets the plan, its index and
 * the mode from the bundle.
 */
package tourplanui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.TourPlanDayData;

/**
 * The days of a tour plan, each with its plans. A plan opens the entry form to edit it, the
 * day's add button opens it to add one; the day goes to the form through ZaltaRoViewModel.
 */
public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.DayViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount works before setList is called; setList also turns a null list
     * into an empty one.
     */
    private List<TourPlanDayData> list = new ArrayList<>();

    public ZaltaRoAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TourPlanDayData> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_plan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        TourPlanDayData day = list.get(position);
        // The US locale keeps day and month names in English whatever the device language.
        holder.dayText.setText(new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US).format(day.getDate().getTime()));
        // Rows are recycled, so the plan lines added for an earlier day must be removed before
        // this day's lines are added.
        holder.plansLayout.removeAllViews();
        List<ZaltaRoDTO> plans = day.getZaltaRoList();
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                ZaltaRoDTO plan = plans.get(i);
                TextView line = new TextView(context);
                line.setText(describe(plan));
                // The loop counter is copied because the lambda can capture only effectively final
                // values; it is the plan's index in the day's list.
                int index = i;
                line.setOnClickListener(v -> openManage(v, day, plan, index));
                holder.plansLayout.addView(line);
            }
        }
        // A null plan and position -1 mark a new plan.
        holder.addButton.setOnClickListener(v -> openManage(v, day, null, -1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Joins the present parts with " · ". A missing market shows "-" and other missing parts are
     * left out, so a plan with only a note reads "- · note".
     */
    private static String describe(ZaltaRoDTO plan) {
        StringBuilder text = new StringBuilder(plan.getMarket() != null ? String.valueOf(plan.getMarket().getName()) : "-");
        if (plan.getTourType() != null) text.append(" · ").append(plan.getTourType().getName());
        if (plan.getSolteTor() != null) text.append(" · ").append(plan.getSolteTor().getPurpose());
        if (plan.getNote() != null) text.append(" · ").append(plan.getNote());
        return text.toString();
    }

    private void openManage(View view, TourPlanDayData day, ZaltaRoDTO plan, int position) {
        // The day travels through the view model, not the bundle. The cast requires the adapter's
        // context to be a FragmentActivity, and the activity scope lets the destination fragment
        // get the same instance.
        new ViewModelProvider((FragmentActivity) context).get(ZaltaRoViewModel.class).setDayData(day);
        Bundle bundle = new Bundle();
        // TYPE 1 adds and 2 edits; "tour_plan" holds null when adding.
        bundle.putInt("TYPE", plan == null ? 1 : 2);
        bundle.putSerializable("tour_plan", plan);
        bundle.putInt("POSITION_KEY", position);
        Navigation.findNavController(view).navigate(R.id.dest_tour_plan_manage, bundle);
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView dayText;
        final LinearLayout plansLayout;
        final Button addButton;

        DayViewHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.dayText);
            plansLayout = view.findViewById(R.id.plansLayout);
            addButton = view.findViewById(R.id.addButton);
        }
    }
}
