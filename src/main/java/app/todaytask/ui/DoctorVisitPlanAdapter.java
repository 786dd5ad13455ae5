/*
 * Shows one data-bound row per doctor visit plan in a RecyclerView for today's tasks. The display
 * flags set through the setters apply to every row, while approve, edit and delete rights are
 * worked out per plan by VisitPlanPermissionUtils during binding. Each row has two click targets:
 * the doctor area opens doctor details with the doctor's id, and the create button opens visit
 * creation with the whole plan. Both navigate through the nav host found in the hosting activity,
 * so clicks do nothing when the adapter was built with a context that is not an Activity.
 */
package app.todaytask.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.TodaysTaskDoctorVisitPlanItemBinding;

import util.StringUtils;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.menu.VisitPlanPermissionUtils;

/** Adapter for Doctor Visit Plan */
public class DoctorVisitPlanAdapter
    extends RecyclerView.Adapter<DoctorVisitPlanAdapter.DoctorVisitPlanViewHolder> {

  private List<DoctorVisitPlanDTO> doctorVisitPlans = new ArrayList<>();
  private Context context;
  /**
   * These four flags start out null and are read only while binding, so rows already on screen
   * keep their old values until they are bound again, for example after setDoctorVisitPlans.
   */
  private Boolean showVisitButton;
  private Boolean showDetailsButton;
  private Boolean showCancelButton;
  private Boolean canCreateVisit;

  public DoctorVisitPlanAdapter(Context context) {
    this.context = context;
  }

  /**
   * Open doctor details
   */
  private void openDoctorDetails(DoctorVisitPlanDTO doctorVisitPlanDTO, View view) {
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      // A null plan, doctor or doctor id still opens the details screen, only with no DOCTOR_ID in
      // the bundle.
      if (doctorVisitPlanDTO != null) {
        DoctorDTO doctor = doctorVisitPlanDTO.getDoctor();
        if (doctor != null
            && doctor.getId() != null) {
          bundle.putLong("DOCTOR_ID", doctor.getId());
        }
      }
      NavController controller =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      controller.navigate(R.id.dest_doctor_details, bundle);
    }
  }

  /**
   * Open visit panel for creating visit
   */
  private void openVisitCreate(DoctorVisitPlanDTO doctorVisitPlanDTO, View view) {
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      // TYPE is set to 2, and the plan travels whole as a Serializable, so the plan type has to
      // stay serializable for this navigation to work.
      bundle.putInt("TYPE", 2);
      bundle.putSerializable("DOCTOR_VISIT_PLAN", doctorVisitPlanDTO);
      NavController controller =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      controller.navigate(R.id.dest_doctor_visit_create, bundle);
    }
  }

  @Override
  public void onBindViewHolder(DoctorVisitPlanViewHolder holder, int position) {
    // The position must be within doctorVisitPlans. Entries may be null, and the create-visit
    // check below guards against that.
    DoctorVisitPlanDTO doctorVisitPlan = doctorVisitPlans.get(position);
    holder.binding.setDoctorVisitPlan(doctorVisitPlan);
    holder.binding.setShowVisitButton(this.showVisitButton);
    holder.binding.setShowDetailsButton(this.showDetailsButton);
    holder.binding.setShowCancelButton(this.showCancelButton);
    holder.binding.setCanApprove(VisitPlanPermissionUtils.canApprove(this.context, doctorVisitPlan));
    holder.binding.setCanEdit(VisitPlanPermissionUtils.canEdit(this.context, doctorVisitPlan));
    holder.binding.setCanDelete(VisitPlanPermissionUtils.canDelete(this.context, doctorVisitPlan));
    // Create is offered only when the adapter-wide flag holds and this plan has no visit id yet.
    // For example, a plan with visit id 15 hides the button even when canCreateVisit is true.
    holder.binding.setCanCreateVisit(
        StringUtils.isTrue(canCreateVisit)
            && doctorVisitPlan != null
            && doctorVisitPlan.getVisitId() == null);

    TooltipCompat.setTooltipText(
        holder.binding.visitCreateButton, context.getString(R.string.doctor_visit_create));
    holder.binding.executePendingBindings();
    // listeners
    holder.binding.doctorDetailsView.setOnClickListener(
        (view) -> {
          // Listeners are set again on every bind so that a recycled row acts on the plan it now
          // shows, not on the one it held before.
          openDoctorDetails(doctorVisitPlan, view);
        });
    holder.binding.visitCreateButton.setOnClickListener(
        (view) -> {
          openVisitCreate(doctorVisitPlan, view);
        });
  }

  @Override
  public int getItemCount() {
    return doctorVisitPlans.size();
  }

  @Override
  public DoctorVisitPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    // The row is inflated with attachToRoot set to false, because RecyclerView attaches the row to
    // the parent itself.
    TodaysTaskDoctorVisitPlanItemBinding binding =
        DataBindingUtil.inflate(
            layoutInflater, R.layout.todays_task_doctor_visit_plan_item, parent, false);
    return new DoctorVisitPlanViewHolder(binding);
  }

  /**
   * Keeps the caller's list as given rather than a copy; null becomes an empty list, and every row
   * is redrawn.
   */
  public void setDoctorVisitPlans(List<DoctorVisitPlanDTO> doctorVisitPlans) {
    this.doctorVisitPlans = doctorVisitPlans;
    if (doctorVisitPlans == null) {
      this.doctorVisitPlans = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  public void setShowVisitButton(Boolean showVisitButton) {
    this.showVisitButton = showVisitButton;
  }

  public void setCanCreateVisit(Boolean canCreateVisit) {
    this.canCreateVisit = canCreateVisit;
  }

  public void setShowDetailsButton(Boolean showDetailsButton) {
    this.showDetailsButton = showDetailsButton;
  }

  public void setShowCancelButton(Boolean showCancelButton) {
    this.showCancelButton = showCancelButton;
  }

  public static class DoctorVisitPlanViewHolder extends RecyclerView.ViewHolder {
    TodaysTaskDoctorVisitPlanItemBinding binding;

    public DoctorVisitPlanViewHolder(TodaysTaskDoctorVisitPlanItemBinding doctorVisitPlanBinding) {
      super(doctorVisitPlanBinding.getRoot());
      this.binding = doctorVisitPlanBinding;
    }
  }
}
