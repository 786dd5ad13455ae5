/*
 * Lists surveys in a RecyclerView, filters them by name, and opens the exam details destination
 * for a tapped survey. setAllItems installs the full list, and SurveyFilter scans it on every
 * query, handing the matches to updateItems. updateItems swaps the visible list and refreshes the
 * view. Both lists start empty and are null-checked on every replacement, so counting and binding
 * never read null.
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

import databinding.ExamListItemBinding;

import util.StringUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Survey list adapter
 *
 */
public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.SurveyViewHolder>
        implements Filterable {
  private android.content.Context context;
  /**
   * items is the visible list used by binding and counting. allItems is the full list that every
   * search scans.
   */
  private List<SurveyDTO> items;
  private List<SurveyDTO> allItems;
  private SurveyFilter filter;

  public SurveyAdapter(Context context) {
    this.items = new ArrayList<>();
    this.allItems = new ArrayList<>();
    this.context = context;
  }

  @Override
  public void onBindViewHolder(SurveyAdapter.SurveyViewHolder holder, int position) {
    // The position indexes the filtered list. Setting the listener on every bind keeps a recycled
    // row pointing at the survey it now shows.
    SurveyDTO surveyDTO = items.get(position);
    holder.binding.setSurvey(surveyDTO);
    // Applying the binding immediately prevents a recycled row from briefly showing the previous
    // survey's values.
    holder.binding.executePendingBindings();
    holder.itemView.setOnClickListener((v) -> openDetails(surveyDTO, v));
  }

  @Override
  public SurveyAdapter.SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The attachToParent flag is false because RecyclerView attaches the row view itself.
    ExamListItemBinding binding =
            DataBindingUtil.inflate(
                    inflater,
                    R.layout.exam_list_item,
                    parent,
                    false);
    return new SurveyAdapter.SurveyViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SurveyFilter();
    }
    return filter;
  }

  /**
   * Updates items
   *
   * @param items surveys
   */
  private void updateItems(List<SurveyDTO> items) {
    // A null list becomes empty before notifyDataSetChanged, so the refresh never reads null.
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * Open details of a survey
   *
   * @param model SurveyDTO
   * @param view View
   */
  private void openDetails(SurveyDTO model, View view) {
    // A tap navigates only when the context is an Activity. The arguments carry the survey under
    // "survey" and set no FROM_ANSWER_LIST flag.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      Bundle args = new Bundle();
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
  public void setAllItems(List<SurveyDTO> allItems) {
    // The field is null-checked here, and updateItems separately null-checks the raw argument. The
    // visible list resets to the full list, and active search text is not reapplied.
    this.allItems = allItems;
    if (this.allItems == null) {
      this.allItems = new ArrayList<>();
    }
    this.updateItems(allItems);
  }

  /**
   * Survey view holder
   *
   */
  public static class SurveyViewHolder extends RecyclerView.ViewHolder {
    ExamListItemBinding binding;

    public SurveyViewHolder(ExamListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Filter
   *
   */
  public class SurveyFilter extends Filter {
    /**
     * Decides if object matches with constraint or not
     *
     * @param model SurveyDTO
     * @param constraint text to match with
     * @return true if model matches with constraint
     */
    private boolean matches(SurveyDTO model, String constraint) {
      // A null entry never matches. Only the survey name is compared, through
      // StringUtils.containsText.
      if (model == null) return false;

      // match by name
      if (StringUtils.containsText(model.getName(), constraint)) {
        return true;
      }

      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<SurveyDTO> resultList;
      int count;

      // Runs on Filter's worker thread. An empty query publishes allItems itself, so both fields
      // then point to one list. Otherwise a new list keeps the matches in allItems order.
      if (constraint == null || constraint.length() == 0) {
        results.values = allItems;
        count = allItems.size();
      } else {
        resultList = new ArrayList<>();
        String strSearchStr = constraint.toString();
        for (SurveyDTO item : allItems) {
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
      // Runs on the UI thread. The cast is unchecked, and a null result is turned into an empty
      // list by updateItems.
      List<SurveyDTO> resultList = (List<SurveyDTO>) results.values;
      updateItems(resultList);
    }
  }
}
