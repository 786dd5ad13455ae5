/*
 * Shows TrainingDTO rows bound to training_list_item and opens a details screen when a row is
 * tapped. setAllItems keeps a master list and shows all of it. The lazily built TrainingFilter
 * keeps the rows whose title passes StringUtils.contains with the query and swaps only the shown
 * list. As with any Filter, performFiltering runs off the main thread and publishResults applies
 * the result on it. A tap puts the row's DTO in a Bundle under "TRAINING" and navigates to
 * dest_training_details through the nav controller of the host fragment view.
 */
package app.training;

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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.TrainingListItemBinding;
import util.StringUtils;

public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.TrainingViewHolder> implements Filterable {

    private Context context;
    private List<TrainingDTO> allItems = new ArrayList<>();
    private List<TrainingDTO> items = new ArrayList<>();
    private TrainingAdapter.TrainingFilter filter;

    public TrainingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is replaced by an empty list so getItemCount and get(position) always have a list to
     * read.
     */
    private void setItems(List<TrainingDTO> items) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    private void openDetails(TrainingDTO dto, View v) {
        // Navigation needs an Activity to find my_nav_host_fragment in; with any other Context the
        // tap does nothing.
        if(context instanceof Activity ){
            Bundle bundle = new Bundle();
            bundle.putSerializable("TRAINING", dto);
            Activity activity = (Activity) context;
            // The host view is looked up when the row is tapped, so the Activity's layout must
            // contain my_nav_host_fragment at that moment.
            NavController navController = Navigation.findNavController( activity.findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_training_details,bundle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingAdapter.TrainingViewHolder holder, int position) {
        TrainingDTO dto = items.get(position);
        holder.binding.setDto(dto);
        holder.binding.executePendingBindings();

        // The listener is replaced on every bind and captures this position's dto, so a recycled
        // holder opens the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails(dto, v);
            }
        });
    }

    @NonNull
    @Override
    public TrainingAdapter.TrainingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        TrainingListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.training_list_item, parent, false);
        return new TrainingAdapter.TrainingViewHolder(binding);
    }

    public void setAllItems(List<TrainingDTO> allItems) {
        this.allItems = allItems;
        if (allItems == null) {
            this.allItems = new ArrayList<>();
        }
        // Passing the argument lets a null input give the shown list a separate empty list.
        setItems(allItems);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new TrainingFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TrainingViewHolder extends RecyclerView.ViewHolder {
        TrainingListItemBinding binding;

        public TrainingViewHolder(@NonNull TrainingListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class TrainingFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<TrainingDTO> filtered = null;
            int count;
            // A null or empty query returns the master list object unchanged, with count equal to
            // its size.
            if (constraint == null || constraint.length() == 0) {
                filtered = allItems;
                count = allItems.size();
            } else {
                filtered = new ArrayList<>();
                String key = constraint.toString();
                for (TrainingDTO m : allItems) {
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
            List<TrainingDTO> list = (List<TrainingDTO>) results.values;
            setItems(list);

        }

        private boolean matches(TrainingDTO m, String key) {
            // Null entries in the master list are skipped rather than passed to getTitle.
            if (m == null ){
                return false;
            }

            if( StringUtils.contains(m.getTitle(), key)){
                return true;
            }
            return false;
        }
    }
}
