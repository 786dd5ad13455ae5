/*
 * Wraps the parent list adapter, putting a check box before each row it draws, and keeps the
 * picked order ids in a set that callers read through getSelectedIds. Each check box writes into
 * that set as it changes; setAllChecked fills or clears the set and redraws.
 */
package u9;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.OrderBaseDTO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adapter.OrderListAdapter;

/** The saved orders' rows with a check box each: the orders the user picks to submit together. */
public class OrderSelectionAdapter extends OrderListAdapter {

    private final Context context;
    private final List<? extends OrderBaseDTO> orders;
    /**
     * Holds ids rather than positions, so a pick stays with its order. getSelectedIds hands out
     * this same set, not a copy.
     */
    private final Set<Long> selected = new HashSet<>();

    public OrderSelectionAdapter(Context context, List<? extends OrderBaseDTO> orders) {
        super(context, orders);
        this.context = context;
        this.orders = orders;
        setSavedOrder(true);
    }

    public Set<Long> getSelectedIds() {
        return selected;
    }

    public void setAllChecked(boolean checked) {
        selected.clear();
        if (checked && orders != null) for (OrderBaseDTO order : orders) selected.add(order.getId());
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        OrderBaseDTO order = getItem(position);
        CheckBox box = new CheckBox(context);
        // Not focusable, so the list row itself can still receive clicks.
        box.setFocusable(false);
        // The checked state is set before the listener is attached, so restoring it does not write
        // back into the set.
        box.setChecked(selected.contains(order.getId()));
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) selected.add(order.getId());
            else selected.remove(order.getId());
        });
        row.addView(box);
        // Passing null makes the parent build a fresh view, and a new wrapping row is built on
        // each call; the incoming view is never reused.
        View text = super.getView(position, null, row);
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        ((TextView) text.findViewById(android.R.id.text1)).setTag(order.getId());
        return row;
    }
}
