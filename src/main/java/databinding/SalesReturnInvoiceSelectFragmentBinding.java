package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnInvoiceSelectFragmentBinding extends ViewDataBinding {

    public final LinearLayout llInvoices;
    public final DateLayoutBinding layoutDate;
    public final SpinnerLayoutBinding layoutMarket;

    protected app.ui.DetailViewModel mViewModel;

    public void setViewModel(app.ui.DetailViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    protected SalesReturnInvoiceSelectFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llInvoices, DateLayoutBinding layoutDate, SpinnerLayoutBinding layoutMarket) {
        super(bindingComponent, root, localFieldCount);
        this.llInvoices = llInvoices;
        this.layoutDate = layoutDate;
        this.layoutMarket = layoutMarket;
    }
}
