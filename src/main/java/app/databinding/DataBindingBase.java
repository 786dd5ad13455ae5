/*
 * Abstract binding base that extends ViewDataBinding. Its constructor passes the root, component
 * and local field count up to ViewDataBinding and keeps the included title-list and approve
 * layouts and the product LinearLayout. Subclasses implement setViewModel to receive the
 * SynoRioViewModel, and mViewModel is the field that holds it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.synorio.SynoRioViewModel;
import bindings.ApproveLayoutBinding;
import databinding.TitleListLayoutBinding;

/** The fields and the view model variable of the seen-Rx details layout, which its binding fills. */
public abstract class DataBindingBase extends ViewDataBinding {

    protected final TitleListLayoutBinding titleListLayout;
    protected final ApproveLayoutBinding approveLayout;
    public final LinearLayout llProduct;
    protected SynoRioViewModel mViewModel;

    /**
     * ViewDataBinding uses localFieldCount to size its slots for observed fields, so the count
     * must cover every observable that the subclass binds.
     */
    protected DataBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TitleListLayoutBinding titleListLayout, ApproveLayoutBinding approveLayout, LinearLayout llProduct) {
        super(bindingComponent, root, localFieldCount);
        this.titleListLayout = titleListLayout;
        this.approveLayout = approveLayout;
        this.llProduct = llProduct;
    }

    public abstract void setViewModel(SynoRioViewModel viewModel);
}
