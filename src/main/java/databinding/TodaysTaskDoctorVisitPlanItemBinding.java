package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TodaysTaskDoctorVisitPlanItemBinding extends ViewDataBinding {

    public final View doctorDetailsView;
    public final Button visitCreateButton;
    private Boolean mShowCancelButton;
    private Boolean mShowDetailsButton;
    private Boolean mShowVisitButton;

    public TodaysTaskDoctorVisitPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TodaysTaskDoctorVisitPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.doctorDetailsView = (View) bindings[1];
        this.visitCreateButton = (Button) bindings[2];
        this.doctorDetailsView.setTag(null);
        this.visitCreateButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
