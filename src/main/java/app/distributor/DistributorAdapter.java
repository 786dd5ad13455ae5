/*
 * Shows distributors in a list with name, code and an image, and supports relevance-ranked search
 * over them. Two lists are kept: allItems, the full set given at construction, and items, the
 * currently shown subset that getCount, getItem and getView read. DistributorFilter scores every
 * distributor against the space-separated search terms, keeps those scoring above zero, sorts them
 * and swaps them into items before notifying the view. An empty query restores the full list.
 */
package app.distributor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.menu.ScoreCalculator;
import app.model.ScoredDistributor;
import util.CircleTransform;
import util.StringUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter class for distributor list
 */
public class DistributorAdapter extends ArrayAdapter<DistributorDTO> implements Filterable {

    private Context context;
    /**
     * The list currently on screen; publishResults replaces it, and it is never null once the
     * constructor has run.
     */
    private List<DistributorDTO> items;
    /**
     * The complete set every filter pass searches; it starts as the same list object as items.
     */
    private List<DistributorDTO> allItems;
    private LayoutInflater inflater;
    private DistributorFilter _filter;

    public DistributorAdapter(Context context, List<DistributorDTO> items) {
        super(context, R.layout.listitem_distributor, items);
        this.context = context;
        this.items = items;
        this.allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one empty list shared by both fields, so size() and the filter loop
        // never see null.
        if (this.items == null) {
            allItems = this.items = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DistributorDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift whenever a filter pass reorders items.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused for every later search.
        if (_filter == null) _filter = new DistributorFilter();
        return _filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DistributorViewHolder holder;
        // Inflates only when no recycled row is given; the holder stored in the tag saves repeated
        // findViewById calls on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_distributor, null);
            holder = new DistributorViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_distributor);
            holder.name = (TextView) convertView.findViewById(R.id.tv_distributor_name);
            holder.code = (TextView) convertView.findViewById(R.id.tv_distributor_code);
            convertView.setTag(holder);
        } else {
            holder = (DistributorViewHolder) convertView.getTag();
        }
        DistributorDTO dto = getItem(position);
        // Resets visibility and icon on every bind, because a recycled row still shows the
        // previous distributor's values. Each field is made visible again only if the new value is
        // non-empty.
        holder.name.setVisibility(View.GONE);
        holder.code.setVisibility(View.GONE);
        holder.image.setImageResource(R.drawable.ic_distributor);
        if (dto != null) {
            if (StringUtils.isNotEmpty(dto.getName())) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(String.format("%s", dto.getName()));
            }
            if (StringUtils.isNotEmpty(dto.getCode())) {
                holder.code.setVisibility(View.VISIBLE);
                // The code is placed into the distributor_code_tv format string, so the resource
                // controls any label around it.
                holder.code.setText(String.format(
                        convertView.getResources().getString(R.string.distributor_code_tv),
                        dto.getCode()));
            }
            // Loads the distributor image into the row through CircleTransform, with the default
            // distributor icon passed in both chained calls; this is skipped for a null dto,
            // leaving the icon set above.
            Picasso.get()
                    .load(StringUtils.getImageUrl(dto.getImage()))
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_distributor))
                    .error(context.getResources().getDrawable(R.drawable.ic_distributor))
                    .transform(new CircleTransform())
                    .into(holder.image);
        }
        return convertView;
    }

    /**
     * View holder for adapter
     */
    class DistributorViewHolder {
        ImageView image;
        TextView name;
        TextView code;
    }

    public class DistributorFilter extends Filter {

        private double computeScore(DistributorDTO dto, String[] terms) {
            // A fresh calculator per distributor, seeded with the search terms; only name and code
            // are matched against them.
            ScoreCalculator calculator = new ScoreCalculator(terms);
            // set value to calculate relevance score
            if (dto != null) {
                calculator.addValues(dto.getName(), dto.getCode());
            }
            return calculator.calculate();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<DistributorDTO> filteredList;
            if (constraint != null && constraint.length() != 0) {
                List<ScoredDistributor> scoredList = new ArrayList<>();
                String c = constraint.toString();
                // Splits on single spaces, e.g. "north 12" gives ["north", "12"]; two spaces in a
                // row yield an empty term between them.
                String[] terms = c.split(" ");
                for (DistributorDTO dto : allItems) {
                    double score = computeScore(dto, terms);
                    // Entries that StringUtils.isGreater does not report as above zero are dropped
                    // from the results entirely.
                    if (StringUtils.isGreater(score, 0)) {
                        scoredList.add(new ScoredDistributor(dto, score));
                    }
                }
                // Ordering comes from ScoredDistributor's natural order; extractDistributors then
                // strips the scores, leaving the DTOs in that order.
                Collections.sort(scoredList);
                filteredList = ScoreCalculator.extractDistributors(scoredList);
            } else {
                // A null or empty query shows the full list, which is the same object as allItems
                // rather than a copy.
                filteredList = allItems;
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps in the filtered list, replacing a null with an empty list, before telling the
            // view to redraw.
            items = (List<DistributorDTO>) filterResults.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
