/*
 * Backs a distributor list view with a two-line row per distributor and a text filter. The
 * untouched full list stays in all. Each filter pass builds a fresh list of matches off the main
 * thread, and publishResults swaps it into shown. Count, item and view calls read shown, so a
 * position refers to the current filtered rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalveno.generic.dto.DistributorDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The distributor list's rows (name, code and address), filtered by name or code. */
public class DistributorListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    /**
     * Fixed for the adapter's life and the only source the filter searches, so narrowing never
     * compounds across queries.
     */
    private final List<DistributorDTO> all;
    /**
     * Shares the object in all until a filter result replaces it.
     */
    private List<DistributorDTO> shown;

    public DistributorListAdapter(Context context, List<DistributorDTO> distributors) {
        this.context = context;
        // A null input becomes an empty list. Otherwise the caller's list object is held directly
        // rather than copied, so its later changes show up in filtering.
        this.all = distributors == null ? new ArrayList<>() : distributors;
        this.shown = all;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public DistributorDTO getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates the platform two-line layout only when no recycled row is passed in.
        if (view == null) view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        DistributorDTO distributor = shown.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(distributor.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(distributor.getCode() + " | " + distributor.getAddress());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // The query is lowercased with a fixed locale so matching does not depend on the
                // device language. A null or empty query matches every distributor. For example,
                // "NO" becomes "no" and matches the name "North Depot".
                String text = query == null ? "" : query.toString().toLowerCase(Locale.US);
                List<DistributorDTO> found = new ArrayList<>();
                for (DistributorDTO distributor : all) {
                    // String.valueOf maps a null name or code to "null" rather than throwing; a
                    // match on either field includes the row.
                    if (String.valueOf(distributor.getName()).toLowerCase(Locale.US).contains(text)
                            || String.valueOf(distributor.getCode()).toLowerCase(Locale.US).contains(text)) {
                        found.add(distributor);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Swaps the match list in and redraws, leaving all intact for the next query.
                shown = (List<DistributorDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
