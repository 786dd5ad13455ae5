package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UpdateAttendanceLocationFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    private boolean mHasLocation;

    public UpdateAttendanceLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private UpdateAttendanceLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.btnSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHasLocation(boolean hasLocation) {
        this.mHasLocation = hasLocation;
    }
}
