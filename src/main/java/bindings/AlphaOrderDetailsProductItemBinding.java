/*
 * Shows one order product as a single text joined from whatever values the setters have given it.
 * Each setter records its value under a fixed key and rebuilds the text at once, with no binding
 * pass. Values appear in the order their keys were first set, and null values are left out.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderDetailsProductItemBinding extends ViewDataBinding {

    private final android.widget.TextView tvText;
    /**
     * Insertion order fixes each value's place in the text. Setting a key again changes its value
     * but not its position.
     */
    private final java.util.Map<String, Object> shown = new java.util.LinkedHashMap<>();

    /**
     * Stored only; no shown text depends on it.
     */
    private boolean mShowDivider;

    public AlphaOrderDetailsProductItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvText = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvText);
        setRootTag(root);
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setTotal(double total) {
        show("total", total);
    }

    public void setUnit(String unit) {
        show("unit", unit);
    }

    /**
     * For example, setName("Napa"), setCode("P01") and then setQuantity(3) give "Napa · P01 ·
     * 3.0". If the name is later set to null, the text becomes "P01 · 3.0".
     */
    private void show(String key, Object value) {
        shown.put(key, value);
        StringBuilder text = new StringBuilder();
        for (Object v : shown.values()) {
            if (v == null) continue;
            if (text.length() > 0) text.append(" · ");
            text.append(v);
        }
        // Guards layouts that lack tvText. The values are still recorded even then.
        if (tvText != null) tvText.setText(text);
    }

    public void setName(String name) {
        show("name", name);
    }

    public void setCode(String code) {
        show("code", code);
    }

    public void setUnitPrice(double unitPrice) {
        show("unitPrice", unitPrice);
    }

    public void setQuantity(double quantity) {
        show("quantity", quantity);
    }

    public void setBonus(double bonus) {
        show("bonus", bonus);
    }

    public void setPrice(double price) {
        show("price", price);
    }

    public void setDiscount(double discount) {
        show("discount", discount);
    }

    public void setVat(double vat) {
        show("vat", vat);
    }
}
