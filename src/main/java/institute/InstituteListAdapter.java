/*
 * Keeps two lists: all, set by setList, and shown, the subset the search filter last published.
 * Counting and binding read from shown. The filter lowercases the query and keeps items whose name
 * or address contains it, and a row tap navigates to the details screen with that institute's id.
 */
package institute;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.InstituteListItemBinding;
import model.InstituteItem;

/** Rows of institutes, narrowed by a search on name or address; a tap opens the institute. */
public class InstituteListAdapter extends RecyclerView.Adapter<InstituteListAdapter.Holder> implements Filterable {

    private final Context context;
    private List<InstituteItem> all = new ArrayList<>();
    private List<InstituteItem> shown = new ArrayList<>();

    public InstituteListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<InstituteItem> list) {
        // A null list becomes empty. Shown is set to the same list, so a new list drops any search
        // until the filter runs again.
        all = list != null ? list : new ArrayList<>();
        shown = all;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.institute_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        InstituteItem item = shown.get(position);
        holder.binding.setItem(item);
        // The item is captured at each bind, so a recycled row opens the institute it was last
        // bound to.
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putLong("INSTITUTE_ID", item.getId());
            Navigation.findNavController(view).navigate(R.id.dest_institute_details, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Android runs performFiltering off the main thread, so it only reads all and
                // builds a new list. An empty or null query matches every item with a non-null
                // name or address, because every string contains "". Items whose name and address
                // are both null never match.
                String key = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
                List<InstituteItem> found = new ArrayList<>();
                for (InstituteItem item : all) {
                    if (contains(item.getName(), key) || contains(item.getAddress(), key)) found.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // publishResults runs on the main thread, where shown can be swapped and the
                // adapter notified.
                shown = (List<InstituteItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String value, String key) {
        // Both sides are lowercased with Locale.ROOT, so case is ignored the same way on every
        // device; e.g. "north" matches "North Road".
        return value != null && value.toLowerCase(Locale.ROOT).contains(key);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final InstituteListItemBinding binding;

        Holder(InstituteListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
