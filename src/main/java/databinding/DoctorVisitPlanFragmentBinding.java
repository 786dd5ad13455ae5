/*
 * Binds the visit plan list screen. It exposes the approve, details, filter, reject and submit
 * buttons, the select-all checkbox and the plan RecyclerView from an eight-slot tag map, and it
 * holds the shared plan view model. No values are observed or written here, so the fragment drives
 * all of these views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import doctorvisitplan.DoctorVisitPlanSharedViewModel;

public class DoctorVisitPlanFragmentBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnDetails;
    public final Button btnFilter;
    public final Button btnReject;
    public final Button btnSubmit;
    public final CheckBox cbSelectAll;
    public final RecyclerView rvPlanList;
    private DoctorVisitPlanSharedViewModel mViewModel;

    public DoctorVisitPlanFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, and slots 1 to 7 hold the five buttons, the checkbox and the list,
        // in the order of the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private DoctorVisitPlanFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding tracks no observable values.
        super(bindingComponent, root, 0);
        this.btnApprove = (Button) bindings[1];
        this.btnDetails = (Button) bindings[2];
        this.btnFilter = (Button) bindings[3];
        this.btnReject = (Button) bindings[4];
        this.btnSubmit = (Button) bindings[5];
        this.cbSelectAll = (CheckBox) bindings[6];
        this.rvPlanList = (RecyclerView) bindings[7];
        // Clears the mapping tags after each view has been taken from the array.
        this.btnApprove.setTag(null);
        this.btnDetails.setTag(null);
        this.btnFilter.setTag(null);
        this.btnReject.setTag(null);
        this.btnSubmit.setTag(null);
        this.cbSelectAll.setTag(null);
        this.rvPlanList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(DoctorVisitPlanSharedViewModel viewModel) {
        // Only stores the reference; it registers no observer and schedules no rebind.
        this.mViewModel = viewModel;
    }
}
