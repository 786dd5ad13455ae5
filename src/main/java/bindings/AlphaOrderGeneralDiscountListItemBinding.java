/*
 * Draws one general discount line as the discount's label and its formatted value. Each setter
 * stores a value and invalidates the binding, so executeBindings rebuilds the line in the next
 * binding pass.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class AlphaOrderGeneralDiscountListItemBinding extends ViewDataBinding {

    private final TextView tvLine;
    /**
     * Stored and invalidated like the others, but the drawn line reads only the label and the
     * value.
     */
    private double mAmount;
    private String mLabel;
    private double mValue;

    public AlphaOrderGeneralDiscountListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvLine = root.findViewById(R.id.tvLine);
        setRootTag(root);
        invalidateAll();
    }

    public void setAmount(double amount) {
        this.mAmount = amount;
        invalidateAll();
    }

    public void setLabel(String label) {
        this.mLabel = label;
        invalidateAll();
    }

    public void setValue(double value) {
        this.mValue = value;
        invalidateAll();
    }

    /** The discount's label and its value. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The value goes through the shared amount formatter. An unset label prints as null before
        // the colon.
        tvLine.setText(mLabel + ": " + util.StringUtils.formatAmount(mValue, true));
    }
}
