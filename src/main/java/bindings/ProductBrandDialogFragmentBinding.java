/*
 * Base binding of the brand picker dialog, exposing its cancel and confirm buttons, the brand list
 * and the search field. setViewModel only stores the BrandViewModel, and nothing in this class
 * reads it or updates a view from it.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import productbrand.BrandViewModel;

public abstract class ProductBrandDialogFragmentBinding extends ViewDataBinding {

    public final Button btnCancel;
    public final Button btnConfirm;
    public final RecyclerView rvBrands;
    public final SearchView searchView;

    protected ProductBrandDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnCancel, Button btnConfirm, RecyclerView rvBrands, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.rvBrands = rvBrands;
        this.searchView = searchView;
    }

    protected BrandViewModel mViewModel;

    public void setViewModel(BrandViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
