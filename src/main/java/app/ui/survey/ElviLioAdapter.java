/*
 * Shows survey respondents in a RecyclerView and lets the list be searched by text. setAllItems
 * installs the full list and displays it. ElviLioFilter scans that full list on each
 * query and publishes the matches through updateItems, which swaps the visible list and refreshes
 * the view. Tapping a row opens the exam details destination, passing the respondent and a
 * FROM_ANSWER_LIST flag as arguments. The visible list is always either the full list or a filter
 * result, and neither list is modified in place.
 */
package app.ui.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ExamAnswerListItemBinding;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Survey respondent list adapter
 */
public class ElviLioAdapter
        extends RecyclerView.Adapter<ElviLioAdapter.ElviLioViewHolder>
        implements Filterable {
    private android.content.Context context;
    /**
     * items is the visible list that binding and counting use. allItems is the unfiltered source
     * that every search scans.
     */
    private List<ElviLioDTO> items;
    private List<ElviLioDTO> allItems;
    private ElviLioFilter filter;

    /**
     * Both lists start empty, so counting and filtering work before setAllItems is first called.
     */
    public ElviLioAdapter(android.content.Context context) {
        this.items = new ArrayList<>();
        this.allItems = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(
            ElviLioAdapter.ElviLioViewHolder holder, int position) {
        // The position indexes the filtered list. The click listener is set again on every bind,
        // so a recycled holder opens the respondent it currently shows.
        ElviLioDTO elviLioDTO = items.get(position);
        holder.binding.setRespondent(elviLioDTO);
        // Applying the binding immediately keeps a recycled row from showing the previous
        // respondent's values until the next frame.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener((v) -> openDetails(elviLioDTO, v));
    }

    @Override
    public ElviLioAdapter.ElviLioViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The attachToParent flag is false because RecyclerView adds the row view to the parent
        // itself.
        ExamAnswerListItemBinding binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.exam_answer_list_item,
                        parent,
                        false);
        return new ElviLioAdapter.ElviLioViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ElviLioFilter();
        }
        return filter;
    }

    /**
     * Updates items
     *
     * @param items respondents
     */
    private void updateItems(List<ElviLioDTO> items) {
        // A null list becomes an empty one so getItemCount and onBindViewHolder never read null.
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Open details of respondent
     *
     * @param model respondent
     * @param view  view
     */
    private void openDetails(ElviLioDTO model, View view) {
        // Navigation happens only when the adapter was built with an Activity context; otherwise a
        // tap does nothing. The "survey" key carries the respondent, and FROM_ANSWER_LIST is set
        // to true.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Bundle args = new Bundle();
            args.putBoolean("FROM_ANSWER_LIST", true);
            args.putSerializable("survey", model);
            // navigating
            NavController navController =
                    Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_exam_details, args);
        }
    }

    /**
     * @param allItems the allItems to set
     */
    public void setAllItems(List<ElviLioDTO> allItems) {
        // allItems is null-checked here, but updateItems receives the raw argument and does its
        // own null check. The visible list resets to the full list, and any search text is not
        // reapplied.
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        this.updateItems(allItems);
    }

    /**
     * Survey respondent view holder
     */
    public class ElviLioViewHolder extends RecyclerView.ViewHolder {
        ExamAnswerListItemBinding binding;

        public ElviLioViewHolder(ExamAnswerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Filter
     */
    public class ElviLioFilter extends Filter {
        /**
         * Decides if object matches with constraint or not
         *
         * @param model      ElviLioDTO respondent to check
         * @param constraint text to match with
         * @return true if model matches with constraint
         */
        private boolean matches(ElviLioDTO model, String constraint) {
            // A null entry never matches. Checks run in order (survey name, creator name, creator
            // code, raw createdAt, formatted createdAt), and the first hit returns true.
            if (model == null) return false;

            // match by survey name
            if (model.getSurvey() != null
                    && StringUtils.containsText(model.getSurvey().getName(), constraint)) {
                return true;
            }

            // match by created by name or code
            if (model.getCreatedBy() != null) {
                if (StringUtils.containsText(model.getCreatedBy().getName(), constraint)) {
                    return true;
                } else if (StringUtils.containsText(model.getCreatedBy().getCode(), constraint)) {
                    return true;
                }
            }
            // createdAt is tried both raw and as DateUtils.formatDisplayDate output, so a query can
            // match either form of the date.
            if (StringUtils.containsText(model.getCreatedAt(), constraint)) return true;
            if (StringUtils.containsText(DateUtils.formatDisplayDate(model.getCreatedAt()), constraint)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<ElviLioDTO> resultList;
            int count;

            // An empty query publishes allItems itself, so items and allItems then point to the
            // same list. A non-empty query builds a new list that keeps allItems order.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                count = allItems.size();
            } else {
                resultList = new ArrayList<>();
                String strSearchStr = constraint.toString();
                for (ElviLioDTO item : allItems) {
                    if (matches(item, strSearchStr)) {
                        resultList.add(item);
                    }
                }
                results.values = resultList;
                count = resultList.size();
            }
            // Assign the data to the FilterResults
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The cast is unchecked, and a null result is handled by
            // updateItems.
            List<ElviLioDTO> resultList = (List<ElviLioDTO>) results.values;
            updateItems(resultList);
        }
    }
}
