/*
 * Fills one market target row. setTarget looks up the market name view and the target and achieved
 * amount views by id on each call, and writes to them at once. The amounts are formatted with
 * AmountFormatter and placed into string resources. The target must not be null, while a missing
 * market only leaves the name empty.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.AmountFormatter;


public class MarketSalesTargetListItemBinding extends ViewDataBinding {

    private Boolean mToggle;

    public MarketSalesTargetListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setToggle(Boolean toggle) {
        this.mToggle = toggle;
    }

    /** A market's target of the month: its name, target and achieved amounts. */
    public void setTarget(MarketSalesTargetDTO target) {
        ((TextView) getRoot().findViewById(R.id.tv_market)).setText(target.getMarket() != null ? target.getMarket().getName() : null);
        ((TextView) getRoot().findViewById(R.id.tv_target_amount)).setText(getRoot().getContext().getString(R.string.target_target, AmountFormatter.format(target.getTargetAmount())));
        ((TextView) getRoot().findViewById(R.id.tv_achievement_amount)).setText(getRoot().getContext().getString(R.string.target_achieved, AmountFormatter.format(target.getAchievedAmount())));
    }
}
