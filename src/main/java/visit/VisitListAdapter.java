/*
 * RecyclerView adapter for visit rows that can be narrowed by typed text and that opens a details
 * screen on tap. setVisits stores the full list and shows it. VisitListFilter searches that full
 * list and publishes the matches through displayVisits, which swaps the shown list and redraws. A
 * row click navigates through the activity's nav host and passes the visit as an argument.
 */
package visit;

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

import databinding.VisitListItemBinding;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitListAdapter.VisitViewHolder> implements Filterable {

    // ATTRIBUTES
    private List<VisitDTO> displayedVisits = new ArrayList<>();
    private List<VisitDTO> allVisits = new ArrayList<>();
    private Context context;
    private VisitListFilter filter;

    // METHODS

    public VisitListAdapter(Context context) {
        this.context = context;
    }

    // UTILITY METHODS

    private void openVisitDetails(VisitDTO visit, View view) {
        // Navigation needs an Activity to find the nav host view; with any other context the click
        // is ignored.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // Passed under the key "visit", and the details destination must read that same key.
            bundle.putSerializable("visit", visit);
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_visit_details, bundle);
        }
    }

    public void setVisits(List<VisitDTO> visits) {
        // The list reference is kept as given. Replacing it shows the whole list even if search
        // text is active, until the filter is run again.
        allVisits = visits;
        if (allVisits == null) {
            allVisits = new ArrayList<>();
        }
        // Passing the raw argument is harmless when it is null, because displayVisits also maps
        // null to an empty list.
        displayVisits(visits);
    }

    private void displayVisits(List<VisitDTO> visits) {
        displayedVisits = visits;
        if (displayedVisits == null) {
            displayedVisits = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    // FILTER OVERRIDE METHOD

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new VisitListFilter();
        }
        return filter;
    }

    // OVERRIDE METHODS

    @NonNull
    @Override
    public VisitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VisitListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.visit_list_item, parent, false);
        return new VisitViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final VisitViewHolder holder, final int position) {
        // position indexes the filtered displayedVisits, not allVisits.
        final VisitDTO visit = displayedVisits.get(position);
        holder.binding.setVisit(visit);
        holder.binding.executePendingBindings();

        // The lambda captures this row's visit, so rebinding the holder to another visit replaces
        // the click target.
        holder.itemView.setOnClickListener(v -> openVisitDetails(visit, v));
    }

    @Override
    public int getItemCount() {
        return displayedVisits.size();
    }

    // INNER CLASS

    public static class VisitViewHolder extends RecyclerView.ViewHolder {

        VisitListItemBinding binding;

        public VisitViewHolder(@NonNull VisitListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class VisitListFilter extends Filter {
        // UTILITY METHODS
        private boolean matchesVisit(VisitDTO visit, String charText) {
            // A visit matches when StringUtils.contains finds the text in the visit type name,
            // chemist name, user name, user code, or createdAt, either raw or as formatted by
            // DateUtils.formatDisplayDate. Checks run in that order and stop at the first hit, and a null
            // visit type, chemist or user is skipped rather than failing.
            if (visit == null) {
                return false;
            }
            if (visit.getVisitType() != null && StringUtils.contains(visit.getVisitType().getName(), charText)) {
                return true;
            } else if (visit.getChemist() != null && StringUtils.contains(visit.getChemist().getName(), charText)) {
                return true;
            } else if (visit.getUser() != null) {
                if (StringUtils.contains(visit.getUser().getName(), charText)) {
                    return true;
                }
                if (StringUtils.contains(visit.getUser().getCode(), charText)) {
                    return true;
                }
            }
            // Reached when no named field matched, including when a user is present but neither
            // its name nor its code matched.
            return 
                StringUtils.contains(visit.getCreatedAt(), charText) 
                || StringUtils.contains(DateUtils.formatDisplayDate(visit.getCreatedAt()), charText);
        }
        // FILTER CONTENT BASED ON WRITTEN TEXT
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Android runs this on a worker thread. An empty or null constraint returns allVisits
            // itself, restoring the full list. For example, with 10 visits of which 2 match, count
            // is 2 and values holds those 2 in their original order.
            FilterResults results = new FilterResults();
            List<VisitDTO> newVisits;
            int count = 0;
            if (constraint == null || constraint.length() == 0) {
                count = allVisits.size();
                results.values = allVisits;
            } else {
                newVisits = new ArrayList<>();
                String filterString = constraint.toString();
                for (VisitDTO visit : allVisits) {
                    if (matchesVisit(visit, filterString)) {
                        newVisits.add(visit);
                    }
                }
                count = newVisits.size();
                results.values = newVisits;
            }
            results.count = count;
            return results;
        }

        // PUBLISH FILTERED RESULTS
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread, where displayVisits can safely call notifyDataSetChanged.
            displayVisits((List<VisitDTO>) results.values);
        }
    }
}
