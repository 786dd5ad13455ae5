package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LeaveDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnEdit;

    public LeaveDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LeaveDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnEdit = (Button) bindings[1];
        this.btnEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
