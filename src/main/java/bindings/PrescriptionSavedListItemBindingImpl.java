/*
 * Binding for one saved prescription row layout, holding no views or variables; the constructor
 * just tags the root.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrescriptionSavedListItemBindingImpl extends ViewDataBinding {

    public PrescriptionSavedListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
