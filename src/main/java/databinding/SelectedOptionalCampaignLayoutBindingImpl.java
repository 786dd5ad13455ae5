/*
 * Concrete form of the campaign line binding; it uses no view map and no observed fields, and only
 * tags the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SelectedOptionalCampaignLayoutBindingImpl extends SelectedOptionalCampaignLayoutBinding {

    public SelectedOptionalCampaignLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
