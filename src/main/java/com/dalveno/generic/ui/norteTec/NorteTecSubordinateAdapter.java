/*
 * Backs the subordinate list with two lists: allItems holds everything passed to setAllItems, and
 * items holds the rows currently shown. SubordinateFilter searches allItems for rows whose name,
 * code or role contains the query. It then publishes the matches through setItems, which refreshes
 * the whole list. Each row binds its DTO through data binding. Row, approve and reject taps are
 * forwarded to the listeners set by the host.
 */
package com.dalveno.generic.ui.norteTec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.MonthlyAllowanceSubordinateListItemBinding;

/**
 * Adapter for monthly allowance subordinates list
 */
public class NorteTecSubordinateAdapter extends RecyclerView.Adapter<NorteTecSubordinateAdapter.SubordinateViewHolder> implements
        Filterable {

    private ItemClickListener itemClickListener;
    private ApprovalActionListener approvalListener;
    /**
     * Rows currently displayed. After setItems it is never null, and it may be the same list
     * object as allItems.
     */
    private List<NorteTecSubordinateDto> items = new ArrayList<>();
    /**
     * Full data set that the filter always searches, whatever is currently shown.
     */
    private List<NorteTecSubordinateDto> allItems = new ArrayList<>();
    /**
     * Created on first use in getFilter and reused for every later query.
     */
    private SubordinateFilter filter;

    public interface ItemClickListener {
        void onItemClick(NorteTecSubordinateDto item);
    }

    public interface ApprovalActionListener {
        void onApprovalAction(NorteTecSubordinateDto item, boolean isApproved);
    }

    public void setApprovalListener(ApprovalActionListener listener) {
        this.approvalListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void onItemClicked(NorteTecSubordinateDto item, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    private void onApproveClicked(NorteTecSubordinateDto item, View view) {
        if (itemClickListener != null) {
            // Approve forwards the row with true, and reject forwards it with false.
            approvalListener.onApprovalAction(item, true);
        }
    }

    private void onRejectClicked(NorteTecSubordinateDto item, View view) {
        if (itemClickListener != null) {
            approvalListener.onApprovalAction(item, false);
        }
    }

    public static class SubordinateViewHolder extends RecyclerView.ViewHolder {

        MonthlyAllowanceSubordinateListItemBinding binding;

        public SubordinateViewHolder(MonthlyAllowanceSubordinateListItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    /**
     * A null list becomes an empty one so getItemCount and onBindViewHolder never see null. Every
     * change redraws all rows.
     */
    private void setItems(List<NorteTecSubordinateDto> items) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubordinateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates the row layout by resource id through DataBindingUtil and casts the result to
        // the row's binding type.
        MonthlyAllowanceSubordinateListItemBinding binding =
                (MonthlyAllowanceSubordinateListItemBinding) DataBindingUtil.inflate(
                        inflater,
                        R.layout.monthly_allowance_subordinate_list_item,
                        parent,
                        false
                );
        return new SubordinateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SubordinateViewHolder holder, int position) {
        NorteTecSubordinateDto item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();

        // Listeners are set again on every bind because holders are recycled across positions.
        // Each lambda captures the item for this position.
        holder.itemView.setOnClickListener(
                v -> this.onItemClicked(item, v)
        );

        holder.binding.btnApprove.setOnClickListener(
                v -> this.onApproveClicked(item, v)
        );

        holder.binding.btnReject.setOnClickListener(
                v -> this.onRejectClicked(item, v)
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list passed in is not copied here, and items is set to it as well. Calling this drops
     * any active search, so all rows show even if query text remains. With null input, allItems
     * and items each become their own empty list.
     */
    public void setAllItems(List<NorteTecSubordinateDto> items) {
        allItems = items;
        if (allItems == null) {
            allItems = new ArrayList<>();
        }
        setItems(items);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SubordinateFilter();
        }
        return filter;
    }

    public class SubordinateFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<NorteTecSubordinateDto> filteredItems;
            // An empty or null query returns allItems itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                filteredItems = allItems;
            } else {
                String text = constraint.toString();
                filteredItems = new ArrayList<>();
                for (NorteTecSubordinateDto item : allItems) {
                    if (matchesQuery(item, text)) {
                        filteredItems.add(item);
                    }
                }
            }
            // Android's Filter runs performFiltering on a worker thread and publishResults on the
            // main thread, so only publishResults touches the adapter.
            filterResults.count = filteredItems.size();
            filterResults.values = filteredItems;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            List<NorteTecSubordinateDto> filteredItems =
                    (List<NorteTecSubordinateDto>) filterResults.values;
            NorteTecSubordinateAdapter.this.setItems(filteredItems);
        }

        /**
         * A row matches when its user name, user code or user role contains the query. Code and
         * role are first turned into text with DateUtils.toText, and the first field that matches
         * returns true.
         */
        private boolean matchesQuery(NorteTecSubordinateDto item, String query) {
            if (item == null) {
                return false;
            }

            if (StringUtils.contains(
                    item.getUserName(), query
            )) {
                return true;
            }
            if (StringUtils.contains(
                    DateUtils.toText(item.getUserCode()), query
            )) {
                return true;
            }
            if (StringUtils.contains(
                    DateUtils.toText(item.getUserRole()), query
            )) {
                return true;
            }

            return false;
        }
    }
}
