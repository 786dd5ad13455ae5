/*
 * Base binding for one sample stock row that writes a product name and a quantity line directly
 * into two text views whenever its setters run.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.SampleStockDTO;

public abstract class SampleStockListItemBinding extends ViewDataBinding {

    protected final TextView productNameView;
    protected final TextView detailsView;

    protected SampleStockListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView productNameView, TextView detailsView) {
        super(bindingComponent, root, localFieldCount);
        this.productNameView = productNameView;
        this.detailsView = detailsView;
    }

    public void setProductName(String productName) {
        productNameView.setText(productName);
    }

    public void setItem(SampleStockDTO item) {
        // Builds the line from the stock_quantity resource and the item's quantity; a null item
        // throws before any text changes.
        detailsView.setText(getRoot().getContext().getString(com.dalveno.seliconPlus.robiSfaPlus.R.string.stock_quantity, item.getQuantity()));
    }
}
