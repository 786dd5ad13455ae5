/*
 * Exposes a status spinner and an apply button from slots 1 and 2 of a three-slot tag map. It
 * holds no variables and never writes to these views, so their contents and click handling are set
 * up outside this binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LeaveListFilterDialogFragmentBinding extends ViewDataBinding {

    public final Spinner spStatus;
    public final Button btnApply;

    public LeaveListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LeaveListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.spStatus = (Spinner) bindings[1];
        this.btnApply = (Button) bindings[2];
        setRootTag(root);
    }
}
