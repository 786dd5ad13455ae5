/*
 * Renders one order or product row as a single text line in tvText. Each setter stores its value
 * under its own key in an insertion-ordered map. show then rebuilds the line from every non-null
 * value, joined by " · ". The three divider flags are only stored, and itemContainer is the row
 * layout passed in by the concrete class.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsOrderListItemBinding extends ViewDataBinding {

    private final android.widget.TextView tvText;
    /**
     * Each key's place is fixed the first time it is put: after setName("Pen"), setQuantity(2.0)
     * and setName("Cap"), the text reads Cap · 2.0.
     */
    private final java.util.Map<String, Object> shown = new java.util.LinkedHashMap<>();

    public final LinearLayout itemContainer;
    protected boolean mDividerVisible;
    protected boolean mShowDivider;
    protected boolean mShowLine;

    protected DmsOrderListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemContainer) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvText);
        this.itemContainer = itemContainer;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.mDividerVisible = dividerVisible;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
    }

    public void setShowLine(boolean showLine) {
        this.mShowLine = showLine;
    }

    public void setStatusText(String statusText) {
        show("statusText", statusText);
    }

    public void setUserNameAndCode(String userNameAndCode) {
        show("userNameAndCode", userNameAndCode);
    }

    private void show(String key, Object value) {
        shown.put(key, value);
        StringBuilder text = new StringBuilder();
        for (Object v : shown.values()) {
            if (v == null) continue;
            if (text.length() > 0) text.append(" · ");
            text.append(v);
        }
        // tvText is looked up by id, so when the row has no such view the values are still
        // recorded but nothing is drawn.
        if (tvText != null) tvText.setText(text);
    }

    public void setOrder(com.dalveno.generic.dto.dms.OrderListDto order) {
        // Without an order, this entry drops out of the line. A missing chemist shows as -,
        // followed by the net payable formatted by AmountFormatter.
        show("order", order == null ? null : (order.getChemist() != null ? order.getChemist().getName() : "-") + " · " + util.AmountFormatter.format(order.getNetPayable()));
    }

    public void setName(String name) {
        show("name", name);
    }

    public void setCode(String code) {
        show("code", code);
    }

    public void setUnitPrice(Double unitPrice) {
        show("unitPrice", unitPrice);
    }

    public void setQuantity(Double quantity) {
        show("quantity", quantity);
    }

    public void setBonus(Double bonus) {
        show("bonus", bonus);
    }

    public void setPrice(Double price) {
        show("price", price);
    }

    public void setDiscount(Double discount) {
        show("discount", discount);
    }

    public void setVat(Double vat) {
        show("vat", vat);
    }

    public void setTotalAmount(Double totalAmount) {
        show("totalAmount", totalAmount);
    }
}
