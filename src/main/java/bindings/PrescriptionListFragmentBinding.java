package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PrescriptionListFragmentBinding extends ViewDataBinding {

    public final View allFilter;
    public final View approvedFilter;
    public final View pendingFilter;
    public final RecyclerView recyclerView;
    public final View rejectedFilter;
    protected boolean mDoctorFilter;
    protected int mUserCount;

    protected PrescriptionListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View allFilter, View approvedFilter, View pendingFilter, RecyclerView recyclerView, View rejectedFilter) {
        super(bindingComponent, root, localFieldCount);
        this.allFilter = allFilter;
        this.approvedFilter = approvedFilter;
        this.pendingFilter = pendingFilter;
        this.recyclerView = recyclerView;
        this.rejectedFilter = rejectedFilter;
    }

    public void setDoctorFilter(boolean doctorFilter) {
        this.mDoctorFilter = doctorFilter;
    }

    public void setUserCount(int userCount) {
        this.mUserCount = userCount;
    }
}
