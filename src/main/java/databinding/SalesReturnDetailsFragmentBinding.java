/*
 * Binds the sales return detail header. Both setters store their value and invalidate.
 * executeBindings then writes the user name and shows or hides the two return buttons from the
 * view model's permission checks. The view model is read at bind time, not observed, so a change
 * in its flags shows only after another setter call or invalidation.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnReturnWithInvoice;
    public final Button btnReturnWithoutInvoice;
    public final LinearLayout llProducts;
    public final android.widget.TextView tvUserName;
    protected app.ui.SalesReturnDetailViewModel mViewModel;
    protected String mUserName;

    protected SalesReturnDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnReturnWithInvoice, Button btnReturnWithoutInvoice, LinearLayout llProducts, android.widget.TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        this.btnReturnWithInvoice = btnReturnWithInvoice;
        this.btnReturnWithoutInvoice = btnReturnWithoutInvoice;
        this.llProducts = llProducts;
        this.tvUserName = tvUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
        invalidateAll();
    }

    public void setViewModel(app.ui.SalesReturnDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvUserName.setText(mUserName);
        // GONE removes the button from the layout, so with no view model both buttons are hidden.
        // Each flag is read separately, so both, one or neither button may show.
        btnReturnWithInvoice.setVisibility(mViewModel != null && mViewModel.isWithInvoiceAllowed() ? View.VISIBLE : View.GONE);
        btnReturnWithoutInvoice.setVisibility(mViewModel != null && mViewModel.isWithoutInvoiceAllowed() ? View.VISIBLE : View.GONE);
    }
}
