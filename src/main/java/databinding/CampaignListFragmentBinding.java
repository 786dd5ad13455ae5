/*
 * Exposes the campaign list screen's recycler view, which tag mapping finds; the binding holds no
 * variables and writes no text.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CampaignListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvList;

    public CampaignListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, and the recycler view is read from slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CampaignListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
