/*
 * Builds the claim row binding from a two-slot view map, passing slot 1 as the status view,
 * clearing its lookup tag, tagging the root and scheduling the first binding pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SelfDaClaimListItemBindingImpl extends SelfDaClaimListItemBinding {

    public SelfDaClaimListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelfDaClaimListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
