/*
 * Shows one product line of an order as a single text joined from the values its setters provide.
 * Each value goes under a fixed key, and the text is rebuilt immediately, in first-set order, with
 * null values skipped. The selectable and divider flags are stored without affecting the text.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderListItemLayoutBinding extends ViewDataBinding {

    private final android.widget.TextView tvText;
    private final java.util.Map<String, Object> shown = new java.util.LinkedHashMap<>();

    /**
     * Stored only; they don't reach the shown text.
     */
    private boolean mSelectable;
    private boolean mShowDivider;

    public AlphaOrderListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvText = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvText);
        setRootTag(root);
    }

    public void setLineTotal(double lineTotal) {
        show("lineTotal", lineTotal);
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        show("unitOfMeasurement", unitOfMeasurement);
    }

    /**
     * For example, the product name Napa, quantity 2 and the boxed price 40.0 give "Napa · 2.0 ·
     * 40.0". A null Double price is left out.
     */
    private void show(String key, Object value) {
        shown.put(key, value);
        StringBuilder text = new StringBuilder();
        for (Object v : shown.values()) {
            if (v == null) continue;
            if (text.length() > 0) text.append(" · ");
            text.append(v);
        }
        if (tvText != null) tvText.setText(text);
    }

    public void setNoBonus(boolean noBonus) {
        // Stores null whatever the flag is, so it never adds text. It does fix the key's place in
        // the order and rebuilds the text.
        show("noBonus", null);
    }

    public void setProductName(String productName) {
        show("productName", productName);
    }

    public void setProductCode(String productCode) {
        show("productCode", productCode);
    }

    /**
     * Boxed values may be null, which hides them from the text.
     */
    public void setUnitPrice(Double unitPrice) {
        show("unitPrice", unitPrice);
    }

    public void setQuantity(double quantity) {
        show("quantity", quantity);
    }

    public void setBonus(double bonus) {
        show("bonus", bonus);
    }

    public void setPrice(Double price) {
        show("price", price);
    }

    public void setItemDiscount(Double itemDiscount) {
        show("itemDiscount", itemDiscount);
    }

    public void setVat(Double vat) {
        show("vat", vat);
    }
}
