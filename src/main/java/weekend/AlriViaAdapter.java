/*
 * Shows weekend request entries through data binding and supports text search through Android's
 * Filterable contract. setItems stores the full list in allItems and shows it.
 * AlriViaFilter builds a matching subset from allItems and, on publish, replaces the
 * displayed list and calls notifyDataSetChanged, so every change redraws the whole list. The last
 * visible row gets an extra bottom margin, and tapping a row opens the details screen with the
 * entry passed as a Serializable.
 */
package weekend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.WeekendRequestV2ListItemBinding;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class AlriViaAdapter
        extends RecyclerView.Adapter<
                        AlriViaAdapter
                                .AlriViaViewHolder>
        implements Filterable {

    // ────────────────────────────────────────────
    // Context & Data Source
    // ────────────────────────────────────────────
    private Context context;

    /**
     * Entries currently shown. getItemCount and onBindViewHolder read only this list, and it is
     * never left null.
     */
    private List<MonthlyWeekendListDto> items =
            new ArrayList<>();

    /**
     * Unfiltered source for every search; only setItems replaces it.
     */
    private List<MonthlyWeekendListDto> allItems =
            new ArrayList<>();

    /**
     * Created lazily by getFilter and reused afterwards.
     */
    private AlriViaFilter filter;

    // ────────────────────────────────────────────
    // Constructor
    // ────────────────────────────────────────────
    public AlriViaAdapter(Context context) {
        this.context = context;
    }

    // ────────────────────────────────────────────
    // Update item margin (for last item spacing)
    // ────────────────────────────────────────────
    private void updateItemMargin(
            int position,
            AlriViaViewHolder holder) {

        // Only the row at position items.size() - 1 counts as last; with five rows, position 4
        // gets the extra margin.
        boolean isLastItem =
                (items.size() - 1 == position);

        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams)
                        holder.binding
                                .itemContainer
                                .getLayoutParams();

        if (isLastItem) {

            // The dimension is read in whole pixels with getDimensionPixelSize.
            layoutParams.bottomMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);

        } else {

            // The zero margin is set explicitly because holders are recycled. Otherwise a holder
            // that was last would keep its large margin when rebound to a middle row.
            layoutParams.bottomMargin = 0;
        }

        holder.binding
                .itemContainer
                .setLayoutParams(layoutParams);
    }

    // ────────────────────────────────────────────
    // Update displayed items list
    // ────────────────────────────────────────────
    private void updateDisplayedItems(
            List<MonthlyWeekendListDto> target) {

        // Null becomes an empty list so getItemCount never fails. The list is kept as given, not
        // copied.
        items = target;

        if (items == null) {

            items = new ArrayList<>();
        }

        // Redraws all rows instead of computing a diff, which also reapplies the last-row margin
        // to the correct row.
        notifyDataSetChanged();
    }

    // ────────────────────────────────────────────
    // Open details screen
    // ────────────────────────────────────────────
    private void openDetails(
            MonthlyWeekendListDto item,
            View view) {

        // Navigation needs an Activity to find my_nav_host_fragment; with any other context the
        // tap does nothing.
        if (context instanceof Activity) {

            Bundle bundle = new Bundle();

            // The whole DTO goes into the bundle under "WEEKEND_REQUEST_DETAILS", so it must be
            // Serializable.
            bundle.putSerializable("WEEKEND_REQUEST_DETAILS", item);

            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(
                            R.id.dest_weekend_details,
                            bundle);
        }
    }

    // ────────────────────────────────────────────
    // Bind item data
    // ────────────────────────────────────────────
    @Override
    public void onBindViewHolder(
            AlriViaViewHolder holder,
            final int position) {

        // The margin is set before binding so the row is measured with the correct spacing.
        updateItemMargin(position, holder);

        final MonthlyWeekendListDto item =
                items.get(position);

        holder.binding.setItem(item);

        holder.binding.executePendingBindings();

        holder.itemView.setOnClickListener(
                view ->
                        openDetails(
                                item,
                                view));
    }

    @Override
    public Filter getFilter() {

        if (filter == null) {

            filter = new AlriViaFilter();
        }

        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ────────────────────────────────────────────
    // Create ViewHolder
    // ────────────────────────────────────────────
    @Override
    public AlriViaViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        WeekendRequestV2ListItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater
                                .from(
                                        parent.getContext()),
                        R.layout.weekend_request_v2_list_item,
                        parent,
                        false);

        return new AlriViaViewHolder(binding);
    }

    // ────────────────────────────────────────────
    // Set adapter data
    // ────────────────────────────────────────────
    public void setItems(
            List<MonthlyWeekendListDto> newItems) {

        // For a non-null argument, the caller's list is kept by reference and the same reference
        // goes to updateDisplayedItems. Items and allItems then point to one list until a filter
        // publishes a new one.
        this.allItems = newItems;

        if (allItems == null) {
            this.allItems =
                    new ArrayList<>();
        }

        updateDisplayedItems(newItems);
    }

    // ============================================
    // Static ViewHolder
    // ============================================
    public static class AlriViaViewHolder
            extends RecyclerView.ViewHolder {

        WeekendRequestV2ListItemBinding binding;

        public AlriViaViewHolder(
                WeekendRequestV2ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // ============================================
    // Filter Inner Class
    // ============================================
    public class AlriViaFilter
            extends Filter {

        // ────────────────────────────────────────────
        // Helper → Check query match
        // ────────────────────────────────────────────
        private boolean matchesQuery(
                MonthlyWeekendListDto item,
                String query) {
            // Matching is left to StringUtils.contains, and the query is passed exactly as given,
            // with no trimming or case change here.
            if (item == null) return false;

            if (StringUtils.contains(item.getUserName(), query))
                return true;

            if (StringUtils.contains(item.getUserCode(), query))
                return true;

            // The effective-from value is parsed and reformatted with DateUtils before matching,
            // so the query is compared with that formatted text rather than with the raw field.
            if (StringUtils.contains(
                    DateUtils.formatDate(
                            DateUtils.toCalendar(
                                    item.getEffectiveFrom())),
                    query))
                return true;

            return false;
        }

        @Override
        protected FilterResults performFiltering(
                CharSequence constraint) {

            FilterResults results =
                    new FilterResults();

            // An empty constraint yields allItems itself, not a copy.
            if (constraint == null
                    || constraint.length() == 0) {

                results.values = allItems;
                results.count =
                        allItems.size();

            } else {

                // Filter runs performFiltering on a worker thread, so this step only builds a new
                // list and leaves the displayed list to publishResults.
                List<MonthlyWeekendListDto> filteredList = new ArrayList<>();

                String query =
                        constraint.toString();

                for (
                        MonthlyWeekendListDto item :
                        allItems) {

                    if (matchesQuery(item, query)) {

                        filteredList.add(item);
                    }
                }

                results.values = filteredList;
                results.count =
                        filteredList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(
                CharSequence constraint,
                FilterResults results) {

            // Runs on the main thread. The unchecked cast holds because performFiltering only ever
            // stores a List of MonthlyWeekendListDto in results.values.
            updateDisplayedItems(
                    (List<MonthlyWeekendListDto>)
                            results.values);
        }
    }
}
