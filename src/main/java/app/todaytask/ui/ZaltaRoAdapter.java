/*
 * Lists tour plans for today's tasks in a RecyclerView using data-bound rows. Every row opens the
 * same tour plan screen when clicked and passes the adapter's calendar along. That calendar starts
 * as the moment the adapter was created and can be replaced with setCalendar. Which screen opens
 * depends on whether the user holds VIEW_TOUR_PLAN_V_3.
 */
package app.todaytask.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import databinding.TodaysTaskTourPlanItemBinding;

import app.menu.PermissionChecker;

import enums.Permission;

/** Adapter for ZaltaRo */
public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.ZaltaRoViewHolder> {

  private List<ZaltaRoDTO> tourPlans = new ArrayList<>();
  private Context context;
  /**
   * Sent along only when a row is clicked; rows never display it, so setCalendar does not redraw
   * anything.
   */
  private Calendar calendar = Calendar.getInstance();

  public ZaltaRoAdapter(Context context) {
    this.context = context;
  }

  /**
   * Open tour plans
   */
  private void openZaltaRo(View view) {
    // Nothing happens unless the context is an Activity, because the nav controller is found
    // through that activity's nav host view.
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      bundle.putInt("TYPE", 2);
      bundle.putSerializable("CALENDAR_KEY", calendar);
      // Users with VIEW_TOUR_PLAN_V_3 get the calendar screen and everyone else the plain tour
      // plan screen; both receive TYPE 2 and the calendar.
      int destId =
          PermissionChecker.hasPermission(context, Permission.VIEW_TOUR_PLAN_V_3)
              ? R.id.dest_tour_plan_calendar
              : R.id.dest_tour_plan;
      NavController controller =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      controller.navigate(destId, bundle);
    }
  }

  @Override
  public void onBindViewHolder(ZaltaRoViewHolder holder, int position) {
    ZaltaRoDTO zaltaRo = tourPlans.get(position);
    holder.binding.setZaltaRo(zaltaRo);
    holder.binding.executePendingBindings();
    // listeners
    holder.binding.zaltaRoView.setOnClickListener(
        (view) -> {
          // The clicked plan is not passed, so every row leads to the same destination with the
          // same bundle.
          openZaltaRo(view);
        });
  }

  @Override
  public ZaltaRoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    TodaysTaskTourPlanItemBinding binding =
        DataBindingUtil.inflate(layoutInflater, R.layout.todays_task_tour_plan_item, parent, false);
    return new ZaltaRoViewHolder(binding);
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
  }

  @Override
  public int getItemCount() {
    return tourPlans.size();
  }

  /**
   * Null becomes an empty list so getItemCount never meets null; a non-null list is kept as given.
   */
  public void setTourPlans(List<ZaltaRoDTO> tourPlans) {
    this.tourPlans = tourPlans;
    if (tourPlans == null) {
      this.tourPlans = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /** ViewHolder for ZaltaRo */
  public static class ZaltaRoViewHolder extends RecyclerView.ViewHolder {
    TodaysTaskTourPlanItemBinding binding;

    public ZaltaRoViewHolder(TodaysTaskTourPlanItemBinding zaltaRoBinding) {
      super(zaltaRoBinding.getRoot());
      this.binding = zaltaRoBinding;
    }
  }
}
