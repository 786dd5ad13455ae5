/*
 * Shows one leave as a list row. setLeave stores the leave and invalidates, and executeBindings
 * writes the summary built by LeaveDetailsFragmentBinding.describe. The row text therefore changes
 * whenever that shared format changes.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.UserLeaveDTO;

import util.DateUtils;
import util.DialogUtils;

public class LeaveListItemBinding extends ViewDataBinding {

    public final LinearLayout itemLayout;
    public final TextView tvLeave;
    private UserLeaveDTO leave;

    public LeaveListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LeaveListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 of the two-slot tag map is the root itself, which here is the row's LinearLayout.
        this.itemLayout = (LinearLayout) bindings[0];
        this.tvLeave = (TextView) bindings[1];
        this.tvLeave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setLeave(UserLeaveDTO leave) {
        this.leave = leave;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null leave leaves the row empty, because describe returns "" for it.
        tvLeave.setText(LeaveDetailsFragmentBinding.describe(getRoot().getContext(), leave));
    }
}
