/*
 * Binds the attendance add screen: check-in and check-out buttons, a shift radio group and a
 * no-shifts notice, read from slots 1 to 4 of five mapped bindings. Of the state setters, only
 * setNoShifts requests a rebind, and executeBindings turns that flag into the notice's visibility.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodels.AttendanceAddViewModel;

public class AttendanceAddFragmentBinding extends ViewDataBinding {

    public final Button inButton;
    public final Button outButton;
    public final RadioGroup shiftGroup;
    public final TextView tvNoShifts;
    private boolean mLocationReady;
    private boolean mShiftSelected;
    private boolean mNoShifts;
    private AttendanceAddViewModel mViewModel;

    public AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inButton = (Button) bindings[1];
        this.outButton = (Button) bindings[2];
        this.shiftGroup = (RadioGroup) bindings[3];
        this.tvNoShifts = (TextView) bindings[4];
        this.inButton.setTag(null);
        this.outButton.setTag(null);
        this.shiftGroup.setTag(null);
        this.tvNoShifts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(AttendanceAddViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setLocationReady(boolean locationReady) {
        this.mLocationReady = locationReady;
    }

    public void setShiftSelected(boolean shiftSelected) {
        this.mShiftSelected = shiftSelected;
    }

    /** Whether no shift came: a text says so. */
    public void setNoShifts(boolean noShifts) {
        this.mNoShifts = noShifts;
        // Without this rebind request, the new flag would be stored but the notice would keep its
        // old visibility.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // This runs on each rebind, including the one the constructor queues. mNoShifts is still
        // false then, so the notice starts hidden.
        tvNoShifts.setVisibility(mNoShifts ? View.VISIBLE : View.GONE);
    }
}
