/*
 * Draws one product line of an invoice as a single text. Each setter stores its value and
 * invalidates the binding. executeBindings then rebuilds the whole line from the stored name,
 * code, quantity, unit, bonus, optional special bonus, unit price and total. Several setters
 * called in a row cost one rebuild, because invalidateAll only schedules the next binding pass.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** One product line of an Alpha invoice: the product, quantity, bonus and amounts. */
public class AlphaInvoiceProductListItemLayoutBinding extends ViewDataBinding {

    private final TextView tvLine;
    private boolean mDividerVisible;
    private boolean mSpecialBonusVisible;
    private String mUnit;
    private String mName;
    private String mCode;
    private int mSpecialBonus;
    private double mUnitPrice;
    private int mQuantity;
    private String mTotalPrice;
    private double mPrice;
    private double mItemDiscount;
    private double mVat;
    private int mBonus;

    /**
     * There are no observation slots; the line changes only through the setters.
     */
    public AlphaInvoiceProductListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvLine = root.findViewById(R.id.tvLine);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every setter follows the same pattern: store the value, then schedule a full redraw of the
     * line.
     */
    public void setDividerVisible(boolean dividerVisible) { this.mDividerVisible = dividerVisible; invalidateAll(); }
    public void setSpecialBonusVisible(boolean specialBonusVisible) { this.mSpecialBonusVisible = specialBonusVisible; invalidateAll(); }
    public void setUnit(String unit) { this.mUnit = unit; invalidateAll(); }
    public void setName(String name) { this.mName = name; invalidateAll(); }
    public void setCode(String code) { this.mCode = code; invalidateAll(); }
    public void setSpecialBonus(int specialBonus) { this.mSpecialBonus = specialBonus; invalidateAll(); }
    public void setUnitPrice(double unitPrice) { this.mUnitPrice = unitPrice; invalidateAll(); }
    public void setQuantity(int quantity) { this.mQuantity = quantity; invalidateAll(); }
    public void setTotalPrice(String totalPrice) { this.mTotalPrice = totalPrice; invalidateAll(); }
    public void setPrice(double price) { this.mPrice = price; invalidateAll(); }
    public void setItemDiscount(double itemDiscount) { this.mItemDiscount = itemDiscount; invalidateAll(); }
    public void setVat(double vat) { this.mVat = vat; invalidateAll(); }
    public void setBonus(int bonus) { this.mBonus = bonus; invalidateAll(); }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // For example, name Napa, code P01, quantity 10, unit box, bonus 2, special bonus hidden,
        // unit price 5.0 and total "50.00" give "Napa (P01)  10 box + 2 x 5.0 = 50.00". With the
        // special bonus visible and set to 1, the line reads "+ 2 + 1 x 5.0". A string that was
        // never set prints as null.
        tvLine.setText(mName + " (" + mCode + ")  " + mQuantity + " " + mUnit + " + " + mBonus
                + (mSpecialBonusVisible ? " + " + mSpecialBonus : "") + " x " + mUnitPrice + " = " + mTotalPrice);
    }
}
