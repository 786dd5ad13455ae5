/*
 * Base binding for one sample stock allocation row, writing a product name and a formatted
 * quantity straight into two text views whenever the setters are called.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.SampleStockAllocationDTO;

public abstract class SampleStockAllocationListItemBinding extends ViewDataBinding {

    protected final TextView productNameView;
    protected final TextView detailsView;

    protected SampleStockAllocationListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView productNameView, TextView detailsView) {
        super(bindingComponent, root, localFieldCount);
        this.productNameView = productNameView;
        this.detailsView = detailsView;
    }

    public void setProductName(String productName) {
        productNameView.setText(productName);
    }

    public void setItem(SampleStockAllocationDTO item) {
        // Formats the quantity through the stock_quantity string resource using the root's
        // context; item must be non-null, since getQuantity is called on it directly.
        detailsView.setText(getRoot().getContext().getString(com.dalveno.seliconPlus.robiSfaPlus.R.string.stock_quantity, item.getQuantity()));
    }
}
