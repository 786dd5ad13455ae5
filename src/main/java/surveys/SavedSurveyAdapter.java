/*
 * Shows survey drafts in a RecyclerView. allItems keeps the list last passed to setItems, and
 * items is the list on screen. The Filter builds a new list of drafts whose name passes
 * StringUtils.containsIgnoreCase against the typed text. publishResults shows that list through
 * the same show method setItems uses. A tap opens the survey details destination with TYPE 3 and
 * the draft under "saved_survey".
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

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.SavedSurveyListItemBindingImpl;
import entity.SavedSurvey;
import util.StringUtils;

/** The survey drafts, searchable by name; a tap opens the draft's survey. */
public class SavedSurveyAdapter extends RecyclerView.Adapter<SavedSurveyAdapter.ViewHolder> implements Filterable {

    private final Context context;
    /**
     * The list given to setItems is kept as is, not copied; each search starts from this full
     * list, so a new query never narrows an earlier result.
     */
    private List<SavedSurvey> allItems = new ArrayList<>();
    private List<SavedSurvey> items = new ArrayList<>();

    public SavedSurveyAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SavedSurvey> surveys) {
        // Null becomes an empty list so filtering and getItemCount still work.
        allItems = surveys != null ? surveys : new ArrayList<>();
        show(allItems);
    }

    /**
     * The one place the displayed list changes; it always redraws, so the RecyclerView and items
     * stay in step.
     */
    private void show(List<SavedSurvey> list) {
        items = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.saved_survey_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedSurvey survey = items.get(position);
        holder.binding.setSavedSurvey(survey);
        holder.binding.executePendingBindings();
        // The listener captures this row's draft, so a rebound row gets a new listener with its
        // own draft.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            args.putSerializable("saved_survey", survey);
            // Needs context to be an Activity containing my_nav_host_fragment, or the cast fails
            // on tap.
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
                // Filtering runs off the UI thread, so it only reads allItems and builds a new
                // list; the screen changes only in publishResults, which runs on the UI thread.
                List<SavedSurvey> found = new ArrayList<>();
                for (SavedSurvey survey : allItems) {
                    // A null constraint keeps every draft; otherwise the match is left to
                    // StringUtils.containsIgnoreCase on the draft's name.
                    if (constraint == null || StringUtils.containsIgnoreCase(survey.getName(), constraint.toString())) found.add(survey);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                show((List<SavedSurvey>) results.values);
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Typed as the generated binding implementation class, so the layout must inflate to
         * exactly that class.
         */
        final SavedSurveyListItemBindingImpl binding;

        ViewHolder(SavedSurveyListItemBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
