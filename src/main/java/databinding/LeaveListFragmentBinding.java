/*
 * Exposes an add button and the leave RecyclerView from slots 1 and 2 of a three-slot tag map.
 * setViewModel only keeps the reference: it registers no LiveData and requests no rebind, so
 * nothing in this binding fills the list or handles the button.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import leave.LeaveListViewModel;

public class LeaveListFragmentBinding extends ViewDataBinding {

    public final Button btnAdd;
    public final RecyclerView rvLeaveList;
    private LeaveListViewModel viewModel;

    public LeaveListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LeaveListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnAdd = (Button) bindings[1];
        this.rvLeaveList = (RecyclerView) bindings[2];
        this.btnAdd.setTag(null);
        this.rvLeaveList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(LeaveListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
