/*
 * Extends ViewDataBinding so that changes to the item and the compact flag go through its
 * pending-binding cycle. Each setter stores its value and calls invalidateAll, and executeBindings
 * later writes tvItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.flexbox.FlexboxLayout;

import util.DialogUtils;

/** A monthly weekend row: the user, the month and (unless compact) the day the weekend starts, and the dates' chips. */
public class MonthlyWeekendItemBinding extends ViewDataBinding {

    public final TextView tvItem;
    public final FlexboxLayout flexDates;
    private MonthlyWeekendListDto item;
    private boolean compact;

    private MonthlyWeekendItemBinding(View root) {
        // No DataBindingComponent and zero observed local fields, because this binding observes
        // nothing.
        super(null, root, 0);
        this.tvItem = root.findViewById(R.id.tvItem);
        this.flexDates = root.findViewById(R.id.flexDates);
        // setRootTag links this binding to its root view, so the binding can be retrieved from
        // that view again.
        setRootTag(root);
    }

    public static MonthlyWeekendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MonthlyWeekendItemBinding(inflater.inflate(R.layout.monthly_weekend_item, parent, attachToParent));
    }

    public void setItem(MonthlyWeekendListDto item) {
        this.item = item;
        invalidateAll();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no item set, executeBindings returns early and tvItem keeps whatever text it held
        // before.
        if (item == null) return;
        String text = DialogUtils.getDisplayText(getRoot().getContext(), item.getUserName()) + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), item.getYearMonth());
        // Each part passes through DialogUtils.getDisplayText. The text is the user name and
        // year-month on two lines, plus the effective-from value as a third line unless compact is
        // true.
        tvItem.setText(compact ? text : text + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), item.getEffectiveFrom()));
    }
}
