/*
 * Shows product campaigns in a RecyclerView and narrows them by a name search. allItems keeps the
 * full list passed in, while items is the list currently shown. Both start as the same list, and
 * the filter replaces items with a new list built from allItems. Positions used by getItem and
 * onBindViewHolder refer to items, so they change after each filter.
 */
package campaignlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ProductCampaignDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The campaigns of the campaign list screen, one row each (name and dates), filtered by name. */
public class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private final List<ProductCampaignDTO> allItems;
    private List<ProductCampaignDTO> items;

    public CampaignListAdapter(Context context, List<ProductCampaignDTO> campaigns) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing on
        // items.size().
        this.allItems = campaigns == null ? new ArrayList<>() : campaigns;
        this.items = allItems;
    }

    public ProductCampaignDTO getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_campaign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductCampaignDTO campaign = items.get(position);
        holder.name.setText(campaign.getName());
        holder.dates.setText(context.getString(R.string.campaign_dates, campaign.getStartDate(), campaign.getEndDate()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<ProductCampaignDTO> found = new ArrayList<>();
                // The query and the names are lower-cased with Locale.US, so matching ignores
                // case. A null or empty query matches every campaign that has a name.
                String text = query == null ? "" : query.toString().toLowerCase(Locale.US);
                for (ProductCampaignDTO campaign : allItems) {
                    // Example: names Alpha, beta and none, query A. The text becomes a, both named
                    // campaigns contain it and the unnamed one is skipped, giving two rows.
                    if (campaign.getName() != null && campaign.getName().toLowerCase(Locale.US).contains(text)) {
                        found.add(campaign);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Runs after performFiltering, on the main thread as Filter does. The whole list
                // is refreshed because rows may move or disappear.
                items = (List<ProductCampaignDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up both text views once per inflated row, so binding only has to set their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView dates;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            dates = view.findViewById(R.id.tv_dates);
        }
    }
}
