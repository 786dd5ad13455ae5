/*
 * Shows sales return rows in a RecyclerView and lets the user search them. Two lists are kept:
 * allItems holds the full set given through setSourceItems, and items holds what is on screen.
 * ListFilter scans allItems and hands its matches to showItems, which swaps items and redraws
 * every row. Tapping a row navigates to the sales return detail destination with the row's id, and
 * the last row gets extra bottom space.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.SalesReturnListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.SalesReturnListItemBinding;

public class SalesReturnListAdapter
        extends RecyclerView.Adapter<SalesReturnListAdapter.SalesReturnViewHolder>
        implements Filterable {

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private ListFilter filter;

    private Context context;
    /**
     * Rows currently displayed; getItemCount and onBindViewHolder read only this list.
     */
    private List<SalesReturnListDto> items = new ArrayList<>();
    /**
     * Unfiltered source for searching; an empty constraint publishes this same list back as items.
     */
    private List<SalesReturnListDto> allItems = new ArrayList<>();

    public SalesReturnListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SalesReturnListAdapter.SalesReturnViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SalesReturnListItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.sales_return_list_item, parent, false);
        return new SalesReturnViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(
            @NonNull SalesReturnListAdapter.SalesReturnViewHolder holder, int position
    ) {
        updateBottomMargin(position, holder);
        SalesReturnListDto dto = items.get(position);
        holder.binding.setDto(dto);
        // Applies the dto binding at once, so a recycled row shows the new data in this pass
        // rather than on a later frame.
        holder.binding.executePendingBindings();
        String userNameAndCode = formatUserNameAndCode(context, dto.getUser());
        holder.binding.setUserName(userNameAndCode);

        // The lambda captures the dto bound at this moment, and that record's id is what the tap
        // sends.
        holder.itemView.setOnClickListener(v -> openDetails(dto, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter();
        }
        return filter;
    }

    /**
     * Updates bottom margin of the last item so that it is not hidden
     * behind the floating add button
     * @param position  position number
     */
    private void updateBottomMargin(int position, @NonNull SalesReturnViewHolder holder) {
        // With 5 items only position 4 is last; every other row is reset to zero margin because
        // holders are recycled and one that was last may now show another row.
        boolean isLast = items.size() - 1 == position;
        int adjustMargin = isLast ? 1 : 0;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                holder.binding.container.getLayoutParams();

        if (adjustMargin == 1) {
            float height = context
                    .getResources()
                    .getDimension(R.dimen.margin_bottom_above_floating_add_button);
            layoutParams.bottomMargin = Math.round(height);
        } else layoutParams.bottomMargin = 0;
        holder.binding.container.setLayoutParams(layoutParams);
    }
    /**
     * Opens details view
     */
    private void openDetails(SalesReturnListDto dto, View view) {
        // Only an Activity context can be searched for the nav host view; with any other context a
        // tap does nothing.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putLong("ID", dto.getId());
            Activity activity = (Activity) context;
            Navigation.findNavController(
                    activity.findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_sales_return_details, bundle);
        }
    }

    /* ======================================
     * INNER CLASSES
     * ====================================== */
    public class SalesReturnViewHolder extends RecyclerView.ViewHolder {

        SalesReturnListItemBinding binding;

        public SalesReturnViewHolder(SalesReturnListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Filters the list
     */
    public class ListFilter extends Filter {

        /**
         * A dto matches when StringUtils.containsIgnoreCase finds the input in the chemist name,
         * the user name, the user code or the formatted creation date, tested in that order and
         * stopping at the first hit.
         */
        private boolean matches(
                SalesReturnListDto dto,
                @NonNull String input
        ) {
            if (dto == null) return false;
            if (dto.getChemist() != null) {
                if (StringUtils.containsIgnoreCase(dto.getChemist().getName(), input)) return true;
            }
            if (dto.getUser() != null) {
                if (StringUtils.containsIgnoreCase(dto.getUser().getName(), input)) return true;
                if (StringUtils.containsIgnoreCase(dto.getUser().getCode(), input)) return true;
            }
            // The raw createdAt value is parsed and passed through DateUtils.formatDate, so the
            // search runs against that output, not the stored string.
            if (StringUtils.containsIgnoreCase(DateUtils.formatDate(DateUtils.parse(dto.getCreatedAt())), input)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty search restores the whole source list without scanning it.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                // A fresh list is built, so filtering leaves allItems unchanged.
                List<SalesReturnListDto> filterList = new ArrayList<>();
                String input = constraint.toString();
                for (SalesReturnListDto dto : allItems) {
                    if (matches(dto, input)) {
                        filterList.add(dto);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }
            return results;
        }

        /**
         * The cast holds because both branches of performFiltering store a List of
         * SalesReturnListDto in values.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            showItems((List<SalesReturnListDto>) results.values);
        }
    }

    /* ======================================
     * UTILITIES
     * ====================================== */
    public static String formatUserNameAndCode(Context context, SalesReturnListDto.UserDto user) {
        // A null user still yields a string: both parts go to getDisplayText as null.
        String name = user != null ? user.getName() : null;
        String code = user != null ? user.getCode() : null;
        // Locale.US fixes the locale used by the pattern's conversions, whatever the device
        // settings.
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getDisplayText(context, name),
                DialogUtils.getDisplayText(context, code)
        );
    }

    /**
     * Shows the given list of sales returns
     * @param result list to show
     */
    private void showItems(List<SalesReturnListDto> result) {
        // A null result shows as an empty list; notifyDataSetChanged redraws all rows since no
        // per-item difference is computed.
        items = result;
        if (items == null) items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /* ======================================
     * SETTERS
     * ====================================== */
    public void setSourceItems(List<SalesReturnListDto> items) {
        // When items is not null, allItems and items point at the same list object until a filter
        // publishes a new list.
        allItems = items;
        if (allItems == null) allItems = new ArrayList<>();
        showItems(items);
    }
}
