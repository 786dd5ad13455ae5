/*
 * Shows saved prescriptions in a RecyclerView grid, keeping every saved prescription in allItems
 * and the shown subset in items. setAllItems replaces both and refreshes, and
 * SavedPrescriptionFilter rebuilds items from allItems by matching the formatted date, the name or
 * the code. Each bound cell loads its image from a local file with Picasso, using the fallback
 * path when the main one is missing, and a click opens the manage screen with that prescription.
 */
package com.dalveno.generic.ui.prescription;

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

import util.DateUtils;
import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import entities.SavedPrescription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import databinding.SavedPrescriptionGridListItemBinding;

public class SavedPrescriptionAdapter extends RecyclerView.Adapter<SavedPrescriptionAdapter.SavedPrescriptionViewHolder> implements Filterable {

    /**
     * Rows currently shown; the filter replaces this list while allItems keeps every saved
     * prescription.
     */
    private List<SavedPrescription> items = new ArrayList<>();
    private List<SavedPrescription> allItems = new ArrayList<>();
    private Context context;
    private SavedPrescriptionFilter filter;

    SavedPrescriptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Navigates to the manage destination with a "TYPE" argument of 3 and the saved prescription,
     * and only when the context is an Activity, since the nav host is looked up in that Activity.
     */
    private void onItemClick(SavedPrescription prescription, View view) {
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            args.putSerializable("PRESCRIPTION_KEY", prescription);
            Activity activity = (Activity) this.context;
            Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_prescription_manage, args);
        }
    }

    /**
     * A null list becomes a new empty list so getItemCount always has a list to count.
     */
    private void setItems(List<SavedPrescription> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SavedPrescriptionViewHolder holder, int position) {
        SavedPrescription prescription = items.get(position);
        holder.binding.setSavedPrescription(prescription);
        holder.binding.executePendingBindings();
        // Image source order: the image path if it is non-empty, else the fallback path if it is
        // non-empty, else the placeholder drawable set directly without Picasso.
        if(prescription.getImagePath() != null && !prescription.getImagePath().isEmpty()) {
            Picasso.get().load(new File(prescription.getImagePath()))
                    .placeholder(R.drawable.baseline_image_24)
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(holder.binding.image);
        }
        else {
            if (prescription.getFallbackImagePath() == null || prescription.getFallbackImagePath().isEmpty()) {
                Picasso.get().cancelRequest(holder.binding.image);
                holder.binding.image.setImageResource(R.drawable.baseline_image_24);
            }
            else {
                Picasso.get().load(new File(prescription.getFallbackImagePath()))
                        .placeholder(R.drawable.baseline_image_24)
                        .error(R.drawable.baseline_sync_problem_24)
                        .into(holder.binding.image);
            }
        }
        // Set on every bind so a reused holder opens the prescription it now shows.
        holder.itemView.setOnClickListener(v -> onItemClick(prescription, v));
    }

    @Override
    public Filter getFilter() {
        if(filter == null) {
            filter = new SavedPrescriptionFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SavedPrescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SavedPrescriptionGridListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.saved_prescription_grid_list_item, parent, false);
        return new SavedPrescriptionViewHolder(binding);
    }

    /**
     * setItems gets the original argument, so a null argument leaves allItems and items as two
     * separate empty lists.
     */
    public void setAllItems(List<SavedPrescription> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        setItems(allItems);
    }

    public static class SavedPrescriptionViewHolder extends RecyclerView.ViewHolder {
        SavedPrescriptionGridListItemBinding binding;

        public SavedPrescriptionViewHolder(SavedPrescriptionGridListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class SavedPrescriptionFilter extends Filter {

        /**
         * Checks if the provided saved prescription matches the search query by evaluating its
         * formatted date and two of its text fields.
         */
        private boolean matchesQuery(SavedPrescription item, String query) {
            if (item == null) return false;
            if (StringUtils.contains(DateUtils.formatDate(item.getCreatedDate()), query)) return true;
            if (StringUtils.contains(item.getTitle(), query)) return true;
            return StringUtils.contains(item.getUserCode(), query);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SavedPrescription> filteredData = new ArrayList<>();
            int size = 0;
            FilterResults results = new FilterResults();
            // An empty or null query returns allItems itself rather than a copy; otherwise each
            // item is tested with matchesQuery in list order.
            if (constraint == null || constraint.length() == 0) {
                filteredData = allItems;
                size = allItems.size();
            } else {
                String query = constraint.toString();
                for (SavedPrescription item:allItems) {
                    if (matchesQuery(item, query)) {
                        filteredData.add(item);
                    }
                }
                size = filteredData.size();
            }
            results.values = filteredData;
            results.count = size;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the filter result and redraws every cell.
            setItems((List<SavedPrescription>) results.values);
        }
    }
}
