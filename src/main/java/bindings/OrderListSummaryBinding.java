/*
 * Looks up the four text views of an order list's totals block under the given root view. It binds
 * no data, so callers write the texts themselves through the public fields.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The totals block of an order list: orders, value, chemists and persons. */
public class OrderListSummaryBinding extends ViewDataBinding {

    public final TextView tvOrderCount;
    public final TextView tvValue;
    public final TextView tvFrom;
    public final TextView tvPersons;

    /**
     * findViewById searches root and its descendants once, here. Any id that is not found leaves
     * that field null.
     */
    public OrderListSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvOrderCount = root.findViewById(R.id.tvOrderCount);
        this.tvValue = root.findViewById(R.id.tvValue);
        this.tvFrom = root.findViewById(R.id.tvFrom);
        this.tvPersons = root.findViewById(R.id.tvPersons);
    }
}
