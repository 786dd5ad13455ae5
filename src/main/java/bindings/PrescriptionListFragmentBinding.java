/*
 * Base binding for the prescription list screen, holding four status filter chips, the list and a
 * user count label. Its setters store values directly. setUserCount also writes the label at once
 * rather than waiting for executeBindings.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.chip.Chip;

public abstract class PrescriptionListFragmentBinding extends ViewDataBinding {

    public final Chip allFilter;
    public final Chip approvedFilter;
    public final Chip pendingFilter;
    public final RecyclerView recyclerView;
    public final Chip rejectedFilter;
    public final TextView userCountText;
    protected boolean mDoctorFilter;
    protected int mUserCount;

    protected PrescriptionListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Chip allFilter, Chip approvedFilter, Chip pendingFilter, RecyclerView recyclerView, Chip rejectedFilter, TextView userCountText) {
        super(bindingComponent, root, localFieldCount);
        this.allFilter = allFilter;
        this.approvedFilter = approvedFilter;
        this.pendingFilter = pendingFilter;
        this.recyclerView = recyclerView;
        this.rejectedFilter = rejectedFilter;
        this.userCountText = userCountText;
    }

    public void setDoctorFilter(boolean doctorFilter) {
        this.mDoctorFilter = doctorFilter;
    }

    /**
     * Example: setUserCount(3) formats the prescription_list_user_count string with 3 and shows
     * the result in userCountText straight away.
     */
    public void setUserCount(int userCount) {
        this.mUserCount = userCount;
        userCountText.setText(getRoot().getContext().getString(R.string.prescription_list_user_count, userCount));
    }

    protected prescriptions.PrescriptionViewModel mViewModel;

    /**
     * Only stores the reference; no view is read or refreshed here.
     */
    public void setViewModel(prescriptions.PrescriptionViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
