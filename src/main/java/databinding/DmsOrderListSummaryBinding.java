/*
 * Holds four text views found by id inside the summary view, with no setters and no observable
 * fields; callers write the counts and the value directly.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The totals block of an order list: orders, value, chemists and persons. */
public class DmsOrderListSummaryBinding extends ViewDataBinding {

    public final TextView tvOrderCount;
    public final TextView tvValue;
    public final TextView tvChemistCount;
    public final TextView tvPersonCount;

    /**
     * root must not be null, as each text view is looked up in it; any view missing from it leaves
     * that field null.
     */
    public DmsOrderListSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvOrderCount = root.findViewById(R.id.tvOrderCount);
        this.tvValue = root.findViewById(R.id.tvValue);
        this.tvChemistCount = root.findViewById(R.id.tvChemistCount);
        this.tvPersonCount = root.findViewById(R.id.tvPersonCount);
    }
}
