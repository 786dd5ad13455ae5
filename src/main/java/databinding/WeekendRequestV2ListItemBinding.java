/*
 * Shows one monthly weekend summary as three lines: user name, year-month and approval status.
 * setItem stores the summary and invalidates; executeBindings rebuilds the text. The container is
 * the root in slot 0 and the text view sits in slot 1.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;

import util.DialogUtils;

public class WeekendRequestV2ListItemBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;
    public final TextView tvItem;
    private MonthlyWeekendListDto item;

    public WeekendRequestV2ListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private WeekendRequestV2ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[0];
        this.tvItem = (TextView) bindings[1];
        this.tvItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(MonthlyWeekendListDto item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no item the text view keeps its previous text, unlike the single request row, which
        // blanks itself on null.
        if (item == null) return;
        // Unlike the details screen, this row shows neither the user code nor the dates.
        tvItem.setText(DialogUtils.getDisplayText(getRoot().getContext(), item.getUserName())
                + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), item.getYearMonth())
                + "\n" + DialogUtils.getApprovalStatus(getRoot().getContext(), item.getIsApproved()));
    }
}
