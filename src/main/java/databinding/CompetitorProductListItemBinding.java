/*
 * Binds one competitor product row. setProduct writes the product's name and a formatted details
 * line into two private text views straight away, without executeBindings.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.CompetitorProduct;

public class CompetitorProductListItemBinding extends ViewDataBinding {

    private final TextView nameView;
    private final TextView detailsView;

    public CompetitorProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CompetitorProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = (TextView) bindings[1];
        this.detailsView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.detailsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setProduct(CompetitorProduct product) {
        // product must not be null; its name and brand are read with no check on the product
        // itself.
        nameView.setText(product.getName());
        // A null brand name becomes an empty string before formatting, and the trade price goes in
        // as the second format argument of the details string.
        detailsView.setText(getRoot().getContext().getString(R.string.competitor_product_details,
                product.getBrandName() == null ? "" : product.getBrandName(), product.getTradePrice()));
    }
}
