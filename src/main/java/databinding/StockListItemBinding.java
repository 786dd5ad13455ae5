/*
 * Fills one stock row, putting the product name in slot 1 and a quantity line in slot 2 of a
 * three-slot view map. setStock writes both texts directly, without a binding pass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.StockDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class StockListItemBinding extends ViewDataBinding {

    private final TextView productNameView;
    private final TextView detailsView;

    public StockListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private StockListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.productNameView = (TextView) bindings[1];
        this.detailsView = (TextView) bindings[2];
        this.productNameView.setTag(null);
        this.detailsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStock(StockDTO stock) {
        // stock must be non-null; a stock with no product leaves the name empty.
        productNameView.setText(stock.getProduct() != null ? stock.getProduct().getName() : null);
        // The quantity is formatted through the stock_quantity string resource as its one
        // argument, so that resource needs a placeholder that accepts the quantity's type.
        detailsView.setText(getRoot().getContext().getString(R.string.stock_quantity, stock.getQuantity()));
    }
}
