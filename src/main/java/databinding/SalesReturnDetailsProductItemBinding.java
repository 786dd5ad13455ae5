/*
 * Formats one returned product row from separately set values. Each text setter stores its value
 * and invalidates, and executeBindings rebuilds both lines from the current fields. Because every
 * setter schedules a rebind, setting all values in a row still ends in one pass over the latest
 * state.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Locale;

public abstract class SalesReturnDetailsProductItemBinding extends ViewDataBinding {
    public final TextView tvProduct;
    public final TextView tvQuantity;
    protected boolean mShowDivider;
    protected String mBatchNo;
    protected String mProductName;
    protected String mProductCode;
    protected String mReturnReason;
    protected Double mItemValue;
    protected Integer mQty;
    protected Integer mBonus;

    protected SalesReturnDetailsProductItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvProduct, TextView tvQuantity) {
        super(bindingComponent, root, localFieldCount);
        this.tvProduct = tvProduct;
        this.tvQuantity = tvQuantity;
    }

    public void setShowDivider(boolean showDivider) { this.mShowDivider = showDivider; }
    public void setBatchNo(String batchNo) { this.mBatchNo = batchNo; invalidateAll(); }
    public void setProductName(String productName) { this.mProductName = productName; invalidateAll(); }
    public void setProductCode(String productCode) { this.mProductCode = productCode; invalidateAll(); }
    public void setReturnReason(String returnReason) { this.mReturnReason = returnReason; invalidateAll(); }
    public void setItemValue(Double itemValue) { this.mItemValue = itemValue; invalidateAll(); }
    public void setQty(Integer qty) { this.mQty = qty; invalidateAll(); }
    public void setBonus(Integer bonus) { this.mBonus = bonus; invalidateAll(); }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The batch number is appended after a space only when it is non-null. Example: name Tab,
        // code T1 and batch B7 give "Tab (T1) B7"; with no batch the result is "Tab (T1)".
        tvProduct.setText(String.format(Locale.US, "%s (%s)%s", mProductName, mProductCode, mBatchNo != null ? " " + mBatchNo : ""));
        // %s prints any null field as the word null. Example: quantity 10, bonus 2, reason Damaged
        // and value 150.5 give "10 + 2, Damaged: 150.5".
        tvQuantity.setText(String.format(Locale.US, "%s + %s, %s: %s", mQty, mBonus, mReturnReason, mItemValue));
    }
}
