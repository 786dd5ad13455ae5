package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

/**
 * Binds one doctor visit plan row: the doctor's name and a visit button. setDoctorVisitPlan and
 * setCanCreateVisit store their value and invalidate. executeBindings then writes the name, blank
 * when the plan or its doctor is missing, and shows the button only while a visit may be created.
 * The other flag setters store their values without invalidating.
 */
public class TodaysTaskDoctorVisitPlanItemBinding extends ViewDataBinding {

    public final View doctorDetailsView;
    public final Button visitCreateButton;
    private Boolean mShowCancelButton;
    private Boolean mShowDetailsButton;
    private Boolean mShowVisitButton;
    public final TextView doctorNameText;
    private DoctorVisitPlanDTO mDoctorVisitPlan;
    private boolean mCanApprove;
    private boolean mCanEdit;
    private boolean mCanDelete;
    private boolean mCanCreateVisit;

    public TodaysTaskDoctorVisitPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the details view, the visit button and the name label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private TodaysTaskDoctorVisitPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doctorDetailsView = (View) bindings[1];
        this.visitCreateButton = (Button) bindings[2];
        this.doctorNameText = (TextView) bindings[3];
        this.doctorDetailsView.setTag(null);
        this.visitCreateButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDoctorVisitPlan(DoctorVisitPlanDTO doctorVisitPlan) {
        // Replacing the plan schedules a new pass that rewrites both the name and the button.
        this.mDoctorVisitPlan = doctorVisitPlan;
        invalidateAll();
    }

    public void setCanApprove(boolean canApprove) {
        this.mCanApprove = canApprove;
    }

    public void setCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
    }

    public void setCanDelete(boolean canDelete) {
        this.mCanDelete = canDelete;
    }

    public void setCanCreateVisit(boolean canCreateVisit) {
        this.mCanCreateVisit = canCreateVisit;
        // Without this call the button's visibility would not follow a changed flag until some
        // other pass ran.
        invalidateAll();
    }

    /** The doctor planned, and the button that starts the visit while one can be made. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        DoctorVisitPlanDTO plan = mDoctorVisitPlan;
        doctorNameText.setText(plan != null && plan.getDoctor() != null ? plan.getDoctor().getName() : "");
        // GONE, not INVISIBLE, so the button takes no space when no visit can be made.
        visitCreateButton.setVisibility(mCanCreateVisit ? View.VISIBLE : View.GONE);
    }

    public void setShowCancelButton(Boolean showCancelButton) {
        this.mShowCancelButton = showCancelButton;
    }

    public void setShowDetailsButton(Boolean showDetailsButton) {
        this.mShowDetailsButton = showDetailsButton;
    }

    public void setShowVisitButton(Boolean showVisitButton) {
        this.mShowVisitButton = showVisitButton;
    }
}
