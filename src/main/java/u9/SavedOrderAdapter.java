/*
 * Keeps the full list in all and the rows on screen in shown. setList points both at the same
 * list. The filter builds a new shown list from all on a background thread and swaps it in on the
 * main thread through publishResults.
 */
package u9;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import d3.SavedOrderItem;
import util.AmountFormatter;
import util.DateUtils;
import util.StringUtils;

/** The saved orders, one line each (chemist, day, amount), searchable by chemist. */
public class SavedOrderAdapter extends RecyclerView.Adapter<SavedOrderAdapter.Holder> implements Filterable {

    private final Context context;
    private List<SavedOrderItem> all = new ArrayList<>();
    /**
     * Points to the same list as all until a filter runs.
     */
    private List<SavedOrderItem> shown = new ArrayList<>();

    public SavedOrderAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SavedOrderItem> items) {
        all = items != null ? items : new ArrayList<>();
        shown = all;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Rows are plain TextViews built in code, padded 24 pixels at the sides and 16 above and
        // below.
        view.setPadding(24, 16, 24, 16);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each row fills the string resource with the chemist name, the formatted creation date
        // and the net payable amount.
        data.SavedOrder order = shown.get(position).getOrder();
        ((TextView) holder.itemView).setText(context.getString(R.string.order_summary_row, order.getChemistName(),
                DateUtils.formatDate(order.getCreatedDate()), AmountFormatter.format(order.getNetPayable())));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<SavedOrderItem> found = new ArrayList<>();
                // A null query keeps every order. Otherwise the chemist name must contain the
                // query ignoring case, so "ph" keeps any name with "Ph" anywhere in it.
                for (SavedOrderItem order : all) {
                    if (query == null || StringUtils.containsIgnoreCase(order.getOrder().getChemistName(), query.toString())) found.add(order);
                }
                FilterResults results = new FilterResults();
                // The result is a new list, so searching never changes all.
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shown = (List<SavedOrderItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
