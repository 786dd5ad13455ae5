/*
 * Concrete offer row binding that builds the base with no observable fields and tags the root.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderDetailsCampaignListItemBindingImpl extends OrderDetailsCampaignListItemBinding {

    public OrderDetailsCampaignListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
