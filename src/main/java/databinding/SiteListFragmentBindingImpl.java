/*
 * Builds the site list binding from a two-slot view map: slot 1 is the RecyclerView, whose lookup
 * tag is cleared before the root is tagged and a first pass is scheduled.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class SiteListFragmentBindingImpl extends SiteListFragmentBinding {

    public SiteListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SiteListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rvSites.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(site.SiteListViewModel viewModel) {
    }
}
