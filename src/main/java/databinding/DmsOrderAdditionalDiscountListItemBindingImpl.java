package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** An additional discount of an order or invoice: the offer and its amount. */
public class DmsOrderAdditionalDiscountListItemBindingImpl extends DmsOrderAdditionalDiscountListItemBinding {

    private final TextView tvLine;

    public DmsOrderAdditionalDiscountListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvLine = root.findViewById(R.id.tvLine);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvLine.setText(mOfferName + ": " + util.AmountFormatter.format(mDiscount));
    }
}
