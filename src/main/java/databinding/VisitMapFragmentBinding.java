/*
 * Exposes the visit map screen's one text view, taken from slot 1 of the two-slot array
 * mapBindings fills from the inflated root; the root is tagged with this binding and marked dirty.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VisitMapFragmentBinding extends ViewDataBinding {

    public final TextView tvVisit;

    public VisitMapFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private VisitMapFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvVisit = (TextView) bindings[1];
        this.tvVisit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
