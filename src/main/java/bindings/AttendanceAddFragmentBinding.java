package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AttendanceAddFragmentBinding extends ViewDataBinding {

    public final Button inButton;
    public final Button outButton;
    public final RadioGroup shiftGroup;
    private boolean mLocationReady;
    private boolean mShiftSelected;

    public AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inButton = (Button) bindings[1];
        this.outButton = (Button) bindings[2];
        this.shiftGroup = (RadioGroup) bindings[3];
        this.inButton.setTag(null);
        this.outButton.setTag(null);
        this.shiftGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setLocationReady(boolean locationReady) {
        this.mLocationReady = locationReady;
    }

    public void setShiftSelected(boolean shiftSelected) {
        this.mShiftSelected = shiftSelected;
    }
}
