/*
 * Shows one order row as a single joined text. The keys are status, user label and item. Each
 * value goes under a fixed key, and the text is rebuilt at once, in the order the keys were first
 * set, skipping nulls.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderListItemBinding extends ViewDataBinding {

    private final android.widget.TextView tvText;
    private final java.util.Map<String, Object> shown = new java.util.LinkedHashMap<>();

    public final LinearLayout rowContainer;

    public AlphaOrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AlphaOrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvText = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvText);
        // Slot 0 is the root, so the row container is the root itself and must be a LinearLayout.
        this.rowContainer = (LinearLayout) bindings[0];
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStatusText(String statusText) {
        show("statusText", statusText);
    }

    public void setUserLabel(String userLabel) {
        show("userLabel", userLabel);
    }

    /**
     * For example, setStatusText("Pending") and then setUserLabel("MPO 12") show "Pending · MPO
     * 12".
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

    public void setItem(com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto item) {
        // A chemist City Pharmacy gives "City Pharmacy · " followed by the formatted net payable.
        // A missing chemist shows "-", and a null item drops this entry from the text.
        show("item", item == null ? null : (item.getChemist() != null ? item.getChemist().getName() : "-") + " · " + util.AmountFormatter.format(item.getNetPayable()));
    }
}
