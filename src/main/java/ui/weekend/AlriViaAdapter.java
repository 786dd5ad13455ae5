/*
 * Lists weekend requests in a RecyclerView and opens a details screen when a row is tapped.
 * setItems stores the full list in allItems and shows it. AlriViaFilter searches allItems
 * by the user's name, the user's code or the formatted effective-from date. Results are shown
 * through setDisplayedItems, the single place that replaces items and redraws. The last row gets a
 * larger bottom margin, sized by margin_bottom_above_floating_add_button.
 */
package ui.weekend;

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

import databinding.WeekendRequestListItemBinding;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class AlriViaAdapter extends RecyclerView.Adapter<AlriViaAdapter.AlriViaViewHolder> implements Filterable {

    /**
     * Both lists start empty, so the adapter shows zero rows until setItems is called.
     */
    private List<AlriViaDTO> items = new ArrayList<>();
    private List<AlriViaDTO> allItems = new ArrayList<>();
    private Context context;
    private AlriViaFilter filter;


    public AlriViaAdapter(Context context) {
        this.context = context;
    }

    private void openDetails(AlriViaDTO dto, View view) {
        // Navigation runs only when the context is an Activity; otherwise a tap does nothing. The
        // bundle key must match the one the details screen reads.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("WEEKEND_REQUEST_DETAILS", dto);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_weekend_details, bundle);
        }
    }

    private void updateItemMargin(int i, AlriViaViewHolder holder) {
        // Only the last displayed row gets the extra margin; every other row is reset to 0 because
        // recycled holders keep old layout params.
        boolean isLast = items.size() - 1 == i;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.card.getLayoutParams();
        if (isLast) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.binding.card.setLayoutParams(layoutParams);
    }

    @Override
    public AlriViaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        WeekendRequestListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.weekend_request_list_item,
                viewGroup,
                false
        );
        return new AlriViaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AlriViaViewHolder holder, int i) {
        // The margin is recomputed on every bind because a holder that was last may be reused in
        // the middle.
        updateItemMargin(i, holder);

        AlriViaDTO requestDTO = items.get(i);
        holder.binding.setItem(requestDTO);
        // Applies the binding now rather than on the next frame, so the row is measured with its
        // new data.
        holder.binding.executePendingBindings();
        // The listener captures this position's DTO; rebinding the holder replaces it.
        holder.itemView.setOnClickListener(v -> openDetails(requestDTO, v));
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

    public void setItems(List<AlriViaDTO> requests) {
        // When the list is non-null, allItems and items become the same reference.
        this.allItems = requests;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        // New data always shows in full and drops any active filter result.
        setDisplayedItems(requests);
    }

    private void setDisplayedItems(List<AlriViaDTO> result) {
        items = result;
        if (items == null) items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static class AlriViaViewHolder extends RecyclerView.ViewHolder {
        WeekendRequestListItemBinding binding;

        public AlriViaViewHolder(WeekendRequestListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class AlriViaFilter extends Filter {
        /**
         * A request matches on its user's name or code, else on its effective-from date in
         * DateUtils' display format. A null user skips straight to the date check, and null
         * requests never match.
         */
        private boolean matchesRequest(AlriViaDTO alriViaDTO, String keyword) {
            if (alriViaDTO == null) return false;
            if (alriViaDTO.getUser() != null) {
                if (StringUtils.contains(alriViaDTO.getUser().getName(), keyword))
                    return true;
                if (StringUtils.contains(alriViaDTO.getUser().getCode(), keyword))
                    return true;
            }

            return StringUtils.contains(
                    DateUtils.formatDate(DateUtils.toCalendar(alriViaDTO.getEffectiveFrom())),
                    keyword
            );
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // An empty or null keyword restores every request.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            } else {
                List<AlriViaDTO> filteredList = new ArrayList<>();
                String keyword = constraint.toString();
                // The search always starts from allItems, not from the rows currently shown.
                for (AlriViaDTO alriViaDTO : allItems) {
                    if (matchesRequest(alriViaDTO, keyword)) {
                        filteredList.add(alriViaDTO);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A null value is turned into an empty list by setDisplayedItems.
            List<AlriViaDTO> result = (List<AlriViaDTO>) filterResults.values;
            setDisplayedItems(result);
        }
    }
}
