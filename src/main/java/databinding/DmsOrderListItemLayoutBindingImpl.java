package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** One product line of an order or invoice: the product, its quantity and bonus, and its amounts. */
public class DmsOrderListItemLayoutBindingImpl extends DmsOrderListItemBinding {

    private final TextView tvLine;

    public DmsOrderListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (LinearLayout) root);
        this.tvLine = root.findViewById(R.id.tvLine);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvLine.setText(mProductName + " (" + mProductCode + ")  " + mQuantity + " + " + mBonus
                + " x " + util.AmountFormatter.format(mUnitPrice) + " = " + util.AmountFormatter.format(mTotalAmount));
    }
}
