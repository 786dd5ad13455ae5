/*
 * Shows one order row in a single text view. setOrder joins the chemist's name, the creator's name
 * and the formatted total into one entry, and show rebuilds the label from all stored entries on
 * each call. The item layout is taken from the subclass for callers to use.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderListItemBinding extends ViewDataBinding {

    private final android.widget.TextView tvText;
    /**
     * Insertion-ordered by key, so the label keeps each key at its first-insertion position even
     * after the value changes.
     */
    private final java.util.Map<String, Object> shown = new java.util.LinkedHashMap<>();

    public final LinearLayout itemLayout;

    protected OrderListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvText);
        this.itemLayout = itemLayout;
    }

    /**
     * Rebuilds the label from every stored value, skips nulls and separates the rest with " · ". A
     * lone null entry gives empty text. If the layout has no tvText view, nothing is shown.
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

    public void setOrder(com.dalveno.generic.dto.OrderDTO order) {
        // A null order stores null, which clears the row text. A missing chemist or creator
        // becomes "-". For example, chemist "Ali", no creator and a formatted total "500" give
        // "Ali · - · 500".
        show("order", order == null ? null : (order.getChemist() != null ? order.getChemist().getName() : "-") + " · " + (order.getCreatedBy() != null ? order.getCreatedBy().getName() : "-") + " · " + util.AmountFormatter.format(order.getTotalAmount()));
    }
}
