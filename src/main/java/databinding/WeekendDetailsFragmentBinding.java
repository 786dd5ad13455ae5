/*
 * Fills one text view with the details of either a monthly weekend summary or a single weekend
 * request. Each setter stores its DTO and invalidates; executeBindings then prefers the monthly
 * item whenever one is set, and otherwise formats the single request through describe, which the
 * weekend request list row also calls.
 */
package databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;

import util.DateUtils;
import util.DialogUtils;

public class WeekendDetailsFragmentBinding extends ViewDataBinding {

    public final TextView tvDetails;
    private AlriViaDTO item;
    private MonthlyWeekendListDto monthlyItem;

    public WeekendDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private WeekendDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDetails = (TextView) bindings[1];
        this.tvDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(AlriViaDTO item) {
        this.item = item;
        invalidateAll();
    }

    /** A user's weekends of one month, as the monthly weekend list hands it over. */
    public void setMonthlyItem(MonthlyWeekendListDto monthlyItem) {
        this.monthlyItem = monthlyItem;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The monthly item wins even when an item is set too; only clearing the monthly item back
        // to null lets the single request show.
        if (monthlyItem != null) {
            Context context = getRoot().getContext();
            // For user name A with code 7 the text reads "A (7)", then the year-month, the dates
            // joined by ", ", and the approval status, each on its own line.
            tvDetails.setText(DialogUtils.getDisplayText(context, monthlyItem.getUserName())
                    + " (" + DialogUtils.getDisplayText(context, monthlyItem.getUserCode()) + ")"
                    + "\n" + DialogUtils.getDisplayText(context, monthlyItem.getYearMonth())
                    + "\n" + String.join(", ", monthlyItem.getDatesInArray())
                    + "\n" + DialogUtils.getApprovalStatus(context, monthlyItem.getIsApproved()));
            return;
        }
        tvDetails.setText(describe(getRoot().getContext(), item));
    }

    /** A weekend request as the list and the details show it. */
    static String describe(Context context, AlriViaDTO item) {
        // A null item yields an empty string, so the view is blanked rather than left with old
        // text.
        if (item == null) return "";
        // A missing user or day list still gives four lines: the name line built from null, and
        // "-" in place of the days.
        return DialogUtils.getDisplayText(context, item.getUser() == null ? null : item.getUser().getName())
                + "\n" + DateUtils.formatDisplayDate(item.getEffectiveFrom())
                + "\n" + (item.getDayList() == null ? "-" : String.join(", ", item.getDayList()))
                + "\n" + DialogUtils.getApprovalStatus(context, item.getIsApproved());
    }
}
