/*
 * Maps the sales return filter layout into six slots, one of them an included spinner layout, and
 * hands the typed views to the parent.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class DmsSalesReturnListFilterDialogFragmentBindingImpl extends DmsSalesReturnListFilterDialogFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The spinner layout included directly under the root (index 0) is bound into slot 1, so
        // slots 2 to 5 hold the two dates followed by cancel and apply.
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{1}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public DmsSalesReturnListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private DmsSalesReturnListFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpinnerLayoutForDialogBinding) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.Button) bindings[4], (android.widget.Button) bindings[5]);
        // Registers the included binding as a child so it is rebound along with this one.
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }
}
