/*
 * The concrete order detail row binding. It observes zero fields and tags the root view with this
 * binding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderDetailsListItemBindingImpl extends OrderDetailsListItemBinding {

    public OrderDetailsListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
