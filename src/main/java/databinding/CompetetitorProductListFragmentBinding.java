/*
 * Binds the competitor product list screen, exposing its RecyclerView from slot 1 of a two-slot
 * mapped array and holding a view model reference.
 */
package databinding;

import competitor.product.CompetitorProductListViewModel;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CompetetitorProductListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public CompetetitorProductListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CompetetitorProductListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The list is the only child view kept. Its mapping tag is cleared once it is held, and
        // the root is tagged with this binding.
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private CompetitorProductListViewModel mViewModel;

    public void setViewModel(CompetitorProductListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
