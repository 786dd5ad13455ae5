/*
 * Binds the invoice selection screen, which embeds a date layout and a market spinner layout as
 * child bindings. The view model's date LiveData is registered in field slot 0. Each change
 * invalidates the binding, and the next bind writes the formatted date into the included date
 * view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.DateUtils;

public abstract class SalesReturnInvoiceSelectFragmentBinding extends ViewDataBinding {

    public final LinearLayout llInvoices;
    public final DateLayoutBinding layoutDate;
    public final SpinnerLayoutBinding layoutMarket;

    protected app.ui.DetailViewModel mViewModel;

    public void setViewModel(app.ui.DetailViewModel viewModel) {
        this.mViewModel = viewModel;
        // viewModel must be non-null, because getDate is called on it before any check.
        updateLiveDataRegistration(0, viewModel.getDate());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return true;
    }

    /** The picked day. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Reads the current date value at bind time and writes it into the included layout's text
        // view.
        if (mViewModel != null) layoutDate.tvDate.setText(DateUtils.formatDate(mViewModel.getDate().getValue()));
    }

    protected SalesReturnInvoiceSelectFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llInvoices, DateLayoutBinding layoutDate, SpinnerLayoutBinding layoutMarket) {
        super(bindingComponent, root, localFieldCount);
        this.llInvoices = llInvoices;
        this.layoutDate = layoutDate;
        this.layoutMarket = layoutMarket;
    }
}
