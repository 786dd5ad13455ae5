package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnInvoiceSelectFragmentBinding extends ViewDataBinding {

    public final LinearLayout llInvoices;

    protected SalesReturnInvoiceSelectFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llInvoices) {
        super(bindingComponent, root, localFieldCount);
        this.llInvoices = llInvoices;
    }
}
