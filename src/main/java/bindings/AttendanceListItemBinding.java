/*
 * Binds one attendance row to a single text view. Each setter stores its value and requests a
 * rebind. executeBindings then formats the stored record through the details binding's describe,
 * passing the row's creator and approval flags.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.UserAttendanceDTO;

import util.DateUtils;
import util.DialogUtils;

public class AttendanceListItemBinding extends ViewDataBinding {

    public final TextView tvAttendance;
    private UserAttendanceDTO mAttendance;
    /**
     * Both flags start false, so until they are set the row shows only type, time and shift.
     */
    private boolean mShowApproval;
    private boolean mShowCreator;

    public AttendanceListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AttendanceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvAttendance = (TextView) bindings[1];
        this.tvAttendance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAttendance(UserAttendanceDTO attendance) {
        this.mAttendance = attendance;
        invalidateAll();
    }

    public void setShowApproval(boolean showApproval) {
        this.mShowApproval = showApproval;
        invalidateAll();
    }

    public void setShowCreator(boolean showCreator) {
        this.mShowCreator = showCreator;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null record, as before setAttendance is called, renders as empty text.
        tvAttendance.setText(AttendanceDetailsFragmentBinding.describe(getRoot().getContext(), mAttendance, mShowCreator, mShowApproval));
    }
}
