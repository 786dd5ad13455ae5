package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public abstract class PrescriptionListFragmentBinding extends ViewDataBinding {

    public final Chip allFilter;
    public final Chip approvedFilter;
    public final Chip pendingFilter;
    public final RecyclerView recyclerView;
    public final Chip rejectedFilter;
    protected boolean mDoctorFilter;
    protected int mUserCount;

    protected PrescriptionListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Chip allFilter, Chip approvedFilter, Chip pendingFilter, RecyclerView recyclerView, Chip rejectedFilter) {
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

    protected prescriptions.PrescriptionViewModel mViewModel;

    public void setViewModel(prescriptions.PrescriptionViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
