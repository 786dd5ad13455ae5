/*
 * Shows action items in a RecyclerView, each as one centred TextView with the item's icon above
 * its title. Tapping a cell starts the item's intent from the adapter's context. The adapter keeps
 * the caller's list, so later changes to it appear only after the adapter is notified.
 */
package menu;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.ActionItem;

/** A details screen's action grid: a cell each (icon over title); a tap opens the cell's screen. */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Cell> {

    private final Context context;
    private final List<? extends ActionItem> items;

    public MenuAdapter(Context context, List<? extends ActionItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // These values are pixels, not density-independent units.
        cell.setPadding(8, 16, 8, 16);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Cell(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull Cell holder, int position) {
        ActionItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // The slots are left, top, right and bottom, and 0 means no drawable, so only the top slot
        // shows the icon resource.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
        // The listener is set again on every bind, so a recycled cell opens its current item's
        // intent, not the intent of the item it showed before.
        holder.title.setOnClickListener(v -> context.startActivity(item.getIntent()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells.
        return items == null ? 0 : items.size();
    }

    static class Cell extends RecyclerView.ViewHolder {
        final TextView title;

        Cell(TextView view) {
            super(view);
            title = view;
        }
    }
}
