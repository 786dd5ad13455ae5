/*
 * Declares the site list screen's RecyclerView, set by the subclass constructor, and leaves to the
 * subclass how a list view model is applied.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SiteListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvSites;

    protected SiteListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvSites) {
        super(bindingComponent, root, localFieldCount);
        this.rvSites = rvSites;
    }

    public abstract void setViewModel(site.SiteListViewModel viewModel);
}
