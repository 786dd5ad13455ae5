/*
 * Holds the four counters of an order list's summary block: orders, value, chemists and persons.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The totals block of an order list: orders, value, chemists and persons. */
public class AlphaOrderListSummaryBinding extends ViewDataBinding {

    public final TextView tvOrderCount;
    public final TextView tvOrderValue;
    public final TextView tvChemistCount;
    public final TextView tvUserCount;

    /**
     * The counters are found under the block's own root. Unlike the other bindings, this one
     * neither tags the root nor schedules a binding pass.
     */
    public AlphaOrderListSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvOrderCount = root.findViewById(R.id.tvOrderCount);
        this.tvOrderValue = root.findViewById(R.id.tvOrderValue);
        this.tvChemistCount = root.findViewById(R.id.tvChemistCount);
        this.tvUserCount = root.findViewById(R.id.tvUserCount);
    }
}
