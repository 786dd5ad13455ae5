/*
 * Exposes the stock list container from slot 1 of a two-slot view map and keeps a reference to the
 * stock list view model. setViewModel only stores the model in a protected field, and nothing from
 * it is bound into views here.
 */
package databinding;

import stocklist.StockListViewModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StockListFragmentBinding extends ViewDataBinding {

    public final LinearLayout stockContainer;

    public StockListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private StockListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.stockContainer = (LinearLayout) bindings[1];
        this.stockContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected StockListViewModel mViewModel;

    public void setViewModel(StockListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
