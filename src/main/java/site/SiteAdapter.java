/*
 * Keeps two lists: all, set by setList, and shown, which the rows draw from. Filtering builds a
 * subset of all into shown, and setList resets shown to all. Each row binds a site's name, code
 * and address. A tap navigates to the site details destination with the site's id under "site_id".
 */
package site;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import model.Site;
import util.StringUtils;

/** The rows of the site list: name, code and address; a search narrows them, a tap opens the site. */
public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.Holder> implements Filterable {

    /**
     * The full list the search runs over; filtering never changes it.
     */
    private List<Site> all = new ArrayList<>();
    /**
     * The list that getItemCount and binding read. It is the same object as all right after
     * setList.
     */
    private List<Site> shown = new ArrayList<>();

    public SiteAdapter(Context context) {
    }

    public void setList(List<Site> sites) {
        // Null becomes an empty list, so the row count is zero rather than failing.
        all = sites != null ? sites : new ArrayList<>();
        shown = all;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.site_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Views are looked up on every bind, since Holder caches none.
        Site site = shown.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_site_name)).setText(site.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_site_code)).setText(site.getCode());
        ((TextView) holder.itemView.findViewById(R.id.tv_site_address)).setText(site.getAddress());
        // The listener is set again on each bind, capturing this position's site, so a reused row
        // view opens the right site.
        holder.itemView.setOnClickListener(view -> {
            Bundle arguments = new Bundle();
            arguments.putLong("site_id", site.getId());
            Navigation.findNavController(view).navigate(R.id.dest_site_details, arguments);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter on each call. Android runs performFiltering off the main thread and
        // publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence key) {
                List<Site> found = new ArrayList<>();
                for (Site site : all) {
                    // A null or empty key keeps every site. Otherwise a site stays if
                    // StringUtils.contains matches the key in its name, code or address; key "12"
                    // keeps a site whose code contains "12" even if its name does not.
                    if (key == null || key.length() == 0 || StringUtils.contains(site.getName(), key.toString())
                            || StringUtils.contains(site.getCode(), key.toString())
                            || StringUtils.contains(site.getAddress(), key.toString())) {
                        found.add(site);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence key, FilterResults results) {
                // Only shown is replaced, so searching with an empty key brings back the full
                // list.
                shown = (List<Site>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds no views; binding looks them up on the item view.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
