/*
 * Fills one market-product target row, looking up its text views by id on every call. setTarget
 * writes the market and product names and the formatted target and achieved amounts. The remaining
 * figure is written separately by showRemaining. Both setIsQuantity and setRemaining call
 * showRemaining at once, so the text always reflects the latest pair whichever is set first.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.AmountFormatter;


public class MarketProductSalesTargetWithRemainingListItemBinding extends ViewDataBinding {

    /**
     * Only Boolean.TRUE selects the quantity wording; null and false both give the amount wording.
     */
    private Boolean mIsQuantity;
    /**
     * Starts at 0, so a row shows zero remaining until setRemaining is called.
     */
    private double mRemaining;

    public MarketProductSalesTargetWithRemainingListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setIsQuantity(Boolean isQuantity) {
        this.mIsQuantity = isQuantity;
        showRemaining();
    }

    public void setRemaining(double remaining) {
        this.mRemaining = remaining;
        showRemaining();
    }

    /** A market-product's target of the month: market and product, target and achieved. */
    public void setTarget(MarketProductSalesTargetDTO target) {
        ((TextView) getRoot().findViewById(R.id.tv_market)).setText(target.getMarket() != null ? target.getMarket().getName() : null);
        ((TextView) getRoot().findViewById(R.id.tv_product)).setText(target.getProduct() != null ? target.getProduct().getName() : null);
        ((TextView) getRoot().findViewById(R.id.tv_target_amount)).setText(getRoot().getContext().getString(R.string.target_target, AmountFormatter.format(target.getTargetAmount())));
        ((TextView) getRoot().findViewById(R.id.tv_achievement_amount)).setText(getRoot().getContext().getString(R.string.target_achieved, AmountFormatter.format(target.getAchievedAmount())));
    }

    /** What is left to reach the target, in quantity or amount. */
    public void showRemaining() {
        ((TextView) getRoot().findViewById(R.id.tv_percentage)).setText(getRoot().getContext().getString(
                Boolean.TRUE.equals(mIsQuantity) ? R.string.target_remaining_quantity : R.string.target_remaining_amount, AmountFormatter.format(mRemaining)));
    }
}
