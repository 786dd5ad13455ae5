/*
 * Builds the selected-entry binding from a two-slot view map: slot 1 is the clear button, which
 * goes to the base class, loses its lookup tag, and is followed by root tagging and a first
 * scheduled binding pass.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public class SelectedCompetitorItemBindingImpl extends SelectedCompetitorItemBinding {

    public SelectedCompetitorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectedCompetitorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.clearButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
