package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class AlphaInvoiceListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvInvoiceList;

    public AlphaInvoiceListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AlphaInvoiceListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvInvoiceList = (RecyclerView) bindings[1];
        this.rvInvoiceList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
