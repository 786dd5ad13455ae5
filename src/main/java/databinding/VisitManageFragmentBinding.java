/*
 * Gives the visit edit screen typed handles on its chemist label, visit type spinner, fields
 * container and save button, taken from slots 1 to 4 of the five-slot array mapBindings builds
 * from the inflated root; no variables are held.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VisitManageFragmentBinding extends ViewDataBinding {

    public final TextView tvChemist;
    public final Spinner spVisitType;
    public final LinearLayout layoutFields;
    public final Button btnSave;

    public VisitManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private VisitManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvChemist = (TextView) bindings[1];
        this.spVisitType = (Spinner) bindings[2];
        this.layoutFields = (LinearLayout) bindings[3];
        this.btnSave = (Button) bindings[4];
        // Tags are cleared on each mapped view so none keeps one after mapping.
        this.tvChemist.setTag(null);
        this.spVisitType.setTag(null);
        this.layoutFields.setTag(null);
        this.btnSave.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
