/*
 * Binds each SurveyDTO to a data-bound row. A tap navigates the activity's nav host to the survey
 * details destination with TYPE 1 and the survey under "survey". setSurveyList replaces the whole
 * list and redraws every row.
 */
package surveylist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.SurveyListItemBinding;

/** The surveys open today; a tap opens the survey's details. */
public class SurveyListAdapter extends RecyclerView.Adapter<SurveyListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Never null: setSurveyList turns null into an empty list, so counting and binding need no
     * null check.
     */
    private List<SurveyDTO> items = new ArrayList<>();

    public SurveyListAdapter(Context context) {
        this.context = context;
    }

    public void setSurveyList(List<SurveyDTO> surveys) {
        items = surveys != null ? surveys : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.survey_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SurveyDTO survey = items.get(position);
        holder.binding.setSurvey(survey);
        // Applies the binding now, so a recycled row does not briefly show the previous survey.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The same destination receives TYPE 3 and a draft under "saved_survey" from
            // SavedSurveyAdapter; here it gets TYPE 1 and a survey.
            args.putInt("TYPE", 1);
            args.putSerializable("survey", survey);
            // The context must be an Activity whose layout holds my_nav_host_fragment; any other
            // context fails the cast when a row is tapped.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_survey_details, args);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SurveyListItemBinding binding;

        ViewHolder(SurveyListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
