/*
 * Shows TrainingDTO-like activity rows in a RecyclerView, each bound to an inflated
 * training_activity_list_item together with one selected flag shared by all rows. setAllItems
 * stores the master list and shows all of it. getFilter returns one lazily built ActivityFilter
 * whose results replace only the shown list, never the master. An empty or null query restores the
 * full master list. setSelected pushes one Boolean to every row and rebinds them all.
 */
package app.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.TrainingActivityListItemBinding;

public class TrainingActivityAdapter extends RecyclerView.Adapter<TrainingActivityAdapter.ActivityViewHolder> implements Filterable {

    private Context context;
    /**
     * Master list that filtering reads from; setAllItems keeps it non-null.
     */
    private List<TrainingActivityDTO> allItems = new ArrayList<>();
    /**
     * List currently shown; getItemCount and onBindViewHolder read it, so it is never left null.
     */
    private List<TrainingActivityDTO> items = new ArrayList<>();
    private TrainingActivityAdapter.ActivityFilter filter;
    /**
     * One value shared by all rows; it stays null until setSelected is called, and rows are bound
     * with that null.
     */
    private Boolean selected;

    public TrainingActivityAdapter(Context context) {
        this.context = context;
    }

    private void setItems(List<TrainingActivityDTO> items){
        this.items = items;
        // A null list, which publishResults can pass, becomes an empty one so getItemCount returns
        // 0 instead of throwing.
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        TrainingActivityDTO dto = items.get(position);
        holder.binding.setDto(dto);
        // Rebound on every bind, so rows recycled after setSelected pick up the current value.
        holder.binding.setSelected(selected);
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        TrainingActivityListItemBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.training_activity_list_item, parent,false);
        return new ActivityViewHolder(binding);
    }

    public void setAllItems(List<TrainingActivityDTO> allItems) {
        this.allItems = allItems;
        if (allItems == null) {
            this.allItems = new ArrayList<>();
        }
        // Passes the argument, not the field, so a null argument gives the shown list its own
        // empty list, separate from allItems.
        setItems(allItems);
    }

    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new ActivityFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder{
        TrainingActivityListItemBinding binding;

        public ActivityViewHolder(@NonNull TrainingActivityListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public class ActivityFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<TrainingActivityDTO> filtered = null;
            int count;
            // On an empty query the result is the master list object itself, so afterwards items
            // and allItems are the same list.
            if (constraint == null || constraint.length() == 0) {
                filtered = allItems;
                count = allItems.size();
            } else {
                filtered = new ArrayList<>();
                String key = constraint.toString();
                for (TrainingActivityDTO m : allItems) {
                    if (matches(m, key)) {
                        filtered.add(m);
                    }
                }
                count = filtered.size();
            }

            filterResults.values = filtered;
            filterResults.count = count;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<TrainingActivityDTO> list = (List<TrainingActivityDTO>) results.values;
            setItems(list);

        }

        // No field is compared, so a non-empty query leaves no items.
        private boolean matches(TrainingActivityDTO m, String key) {
            return false;
        }
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
