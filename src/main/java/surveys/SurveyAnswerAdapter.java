/*
 * Shows a searchable list of survey answer sets and opens one when its row is tapped. setItems
 * keeps the full list in allItems and shows it. The filter builds a narrower list from allItems
 * and shows that instead, so each new search starts again from every row. Each row binds its
 * answer set through data binding. A tap navigates to the survey details destination with the
 * answer set and TYPE 2 in the arguments.
 */
package surveys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.SurveyAnswerListItemBinding;
import util.StringUtils;

/** Survey answer sets, searchable by survey and author; a tap opens the answer set. */
public class SurveyAnswerAdapter extends RecyclerView.Adapter<SurveyAnswerAdapter.ViewHolder> implements Filterable {

    private final Context context;
    /**
     * allItems holds every answer set given to setItems, while items is whichever list is on
     * screen: that full list or a filter result.
     */
    private List<ElviLioDTO> allItems = new ArrayList<>();
    private List<ElviLioDTO> items = new ArrayList<>();

    public SurveyAnswerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ElviLioDTO> answers) {
        // A null list is replaced by an empty one, so getItemCount and filtering need no null
        // checks.
        allItems = answers != null ? answers : new ArrayList<>();
        show(allItems);
    }

    private void show(List<ElviLioDTO> list) {
        items = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.survey_answer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ElviLioDTO answer = items.get(position);
        holder.binding.setRespondent(answer);
        holder.binding.executePendingBindings();
        // The listener captures this row's answer set. context must be an Activity that hosts
        // my_nav_host_fragment, or the cast fails.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putInt("TYPE", 2);
            args.putSerializable("survey", answer);
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_survey_details, args);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ElviLioDTO> found = new ArrayList<>();
                // A null or empty query matches every row. The query 'ab' keeps rows whose survey
                // name or author name contains ab in any case; the survey check is skipped when
                // the survey is missing, and the author check when the author is missing.
                String text = constraint != null ? constraint.toString() : "";
                for (ElviLioDTO answer : allItems) {
                    if (text.isEmpty()
                            || answer.getSurvey() != null && StringUtils.containsIgnoreCase(answer.getSurvey().getName(), text)
                            || answer.getCreatedBy() != null && StringUtils.containsIgnoreCase(answer.getCreatedBy().getName(), text)) {
                        found.add(answer);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            // Runs on the UI thread after performFiltering finishes, swapping in the found rows
            // and redrawing the list.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                show((List<ElviLioDTO>) results.values);
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SurveyAnswerListItemBinding binding;

        ViewHolder(SurveyAnswerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
