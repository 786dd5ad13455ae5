/*
 * Binds the visit plan calendar screen. It exposes the call-plan, visit-plan, filter and
 * promotional-plan buttons and the calendar RecyclerView from a six-slot tag map, and it holds a
 * screen view model and a shared view model. The binding writes no values, so the fragment wires
 * up these views.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import doctorvisitplan.DoctorVisitPlanSharedViewModel;
import doctorvisitplan.DoctorVisitPlanViewModel;

public class DoctorVisitPlanCalendarFragmentBinding extends ViewDataBinding {

    public final Button callPlanButton;
    public final Button doctorVisitPlanButton;
    public final Button filterButton;
    public final Button promotionalPlanButton;
    public final RecyclerView recyclerView;
    private DoctorVisitPlanViewModel mViewModel;
    private DoctorVisitPlanSharedViewModel mSharedViewModel;

    public DoctorVisitPlanCalendarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, and slots 1 to 5 hold the four buttons and the RecyclerView in the
        // order cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private DoctorVisitPlanCalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed through this binding.
        super(bindingComponent, root, 0);
        this.callPlanButton = (Button) bindings[1];
        this.doctorVisitPlanButton = (Button) bindings[2];
        this.filterButton = (Button) bindings[3];
        this.promotionalPlanButton = (Button) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        // Clears each view's mapping tag once it has been taken from the array.
        this.callPlanButton.setTag(null);
        this.doctorVisitPlanButton.setTag(null);
        this.filterButton.setTag(null);
        this.promotionalPlanButton.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(DoctorVisitPlanViewModel viewModel) {
        // Only stores the reference; it registers no observer and schedules no rebind.
        this.mViewModel = viewModel;
    }

    public void setSharedViewModel(DoctorVisitPlanSharedViewModel sharedViewModel) {
        // Only stores the reference; it registers no observer and schedules no rebind.
        this.mSharedViewModel = sharedViewModel;
    }
}
