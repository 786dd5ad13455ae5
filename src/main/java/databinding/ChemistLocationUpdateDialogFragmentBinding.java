/*
 * Binds the chemist location update dialog's cancel and confirm buttons, taken from slots 1 and 2
 * of a three-slot mapped array.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChemistLocationUpdateDialogFragmentBinding extends ViewDataBinding {

    public final Button btnCancel;
    public final Button btnConfirm;
    private boolean mLocationSelected;

    public ChemistLocationUpdateDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ChemistLocationUpdateDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnCancel = (Button) bindings[1];
        this.btnConfirm = (Button) bindings[2];
        // The buttons' mapping tags are cleared once they are held in fields, and the root is
        // tagged with this binding so it can be found from the view.
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setLocationSelected(boolean locationSelected) {
        this.mLocationSelected = locationSelected;
    }
}
