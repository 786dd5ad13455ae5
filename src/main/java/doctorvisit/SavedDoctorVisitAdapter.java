/*
 * Lists saved doctor visits in a RecyclerView, keeping every item in allItems and the currently
 * shown subset in displayedItems. setItems replaces both lists. SavedVisitFilter searches allItems
 * by name or formatted date and sends its matches back through setDisplayedItems, which always
 * refreshes the whole list. Each bound row gets a tap handler that navigates to the visit-creation
 * destination with the saved visit as an argument, and only the last shown row gets an extra
 * bottom margin.
 */
package doctorvisit;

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

import entity.SavedDoctorVisit;

import java.util.ArrayList;
import java.util.List;

import databinding.SavedDoctorVisitListItemBinding;

public class SavedDoctorVisitAdapter
    extends RecyclerView.Adapter<SavedDoctorVisitAdapter.SavedVisitViewHolder> implements Filterable {
  private Context context;
  /**
   * Holds what the RecyclerView shows. setDisplayedItems swaps in an empty list for null, so
   * getItemCount never sees null.
   */
  private List<SavedDoctorVisit> displayedItems = new ArrayList<>();
  /**
   * Holds the source the filter searches. Only setItems replaces it, so items hidden by one query
   * are still found by the next.
   */
  private List<SavedDoctorVisit> allItems = new ArrayList<>();
  private SavedVisitFilter filter;

  public SavedDoctorVisitAdapter(Context c) {
    this.context = c;
  }

  /**
   * Navigation is skipped when the adapter was built with a non-Activity context, because the nav
   * controller is found through the activity's nav host view.
   */
  private void openCreateVisit(SavedDoctorVisit visit, View view) {
    if (context instanceof Activity) {
      Bundle arguments = new Bundle();
      arguments.putInt("TYPE", 3);
      arguments.putSerializable("DOCTOR_VISIT", visit);
      Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
          .navigate(R.id.dest_doctor_visit_create, arguments);
    }
  }

  private void updateBottomMargin(int position, SavedVisitViewHolder holder) {
    // adjust bottom margin if it is last element
    boolean isLast = false;
    // With five shown items, only position 4 counts as last.
    if (displayedItems.size() - 1 == position) {
      isLast = true;
    }
    RecyclerView.LayoutParams lp =
        (RecyclerView.LayoutParams) holder.binding.itemContainer.getLayoutParams();
    if (isLast) {
      lp.bottomMargin =
          context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
    } else {
      // Holders are recycled, so a holder that once showed the last row must have its margin reset
      // to 0 when it is bound elsewhere.
      lp.bottomMargin = 0;
    }
    holder.binding.itemContainer.setLayoutParams(lp);
  }

  private void setDisplayedItems(List<SavedDoctorVisit> list) {
    displayedItems = list;
    if (displayedItems == null) {
      displayedItems = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(SavedVisitViewHolder holder, int position) {
    updateBottomMargin(position, holder);
    final SavedDoctorVisit visit = displayedItems.get(position);
    holder.binding.setSavedVisit(visit);
    holder.binding.executePendingBindings();
    holder.itemView.setOnClickListener(v -> openCreateVisit(visit, v));
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SavedVisitFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return displayedItems.size();
  }

  @Override
  public SavedVisitViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    SavedDoctorVisitListItemBinding itemBinding =
        (SavedDoctorVisitListItemBinding)
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.saved_doctor_visit_list_item,
                viewGroup,
                false);
    return new SavedVisitViewHolder(itemBinding);
  }

  /**
   * Both fields get the same list instance when it is non-null; setDisplayedItems handles a null
   * list itself.
   */
  public void setItems(List<SavedDoctorVisit> list) {
    this.allItems = list;
    if (this.allItems == null) {
      this.allItems = new ArrayList<>();
    }
    setDisplayedItems(list);
  }

  public static class SavedVisitViewHolder extends RecyclerView.ViewHolder {
    SavedDoctorVisitListItemBinding binding;

    public SavedVisitViewHolder(SavedDoctorVisitListItemBinding itemBinding) {
      super(itemBinding.getRoot());
      this.binding = itemBinding;
    }
  }

  public class SavedVisitFilter extends Filter {

    /**
     * A null item never matches. The name is tried first, and the date is tried only after
     * DateUtils.formatDate, so the query is compared with the formatted date text rather than the
     * raw value.
     */
    private boolean matchesQuery(SavedDoctorVisit item, String query) {
      if (item == null) {
        return false;
      }
      if (StringUtils.contains(item.getName(), query)) {
        return true;
      }
      return StringUtils.contains(DateUtils.formatDisplayDate(item.getDate()), query);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<SavedDoctorVisit> filteredList;
      int count;
      if ((constraint == null) || (constraint.length() == 0)) {
        // An empty query publishes allItems itself rather than a copy.
        filteredList = allItems;
        count = allItems.size();
      } else {
        filteredList = new ArrayList<>();
        String query = constraint.toString();
        for (SavedDoctorVisit item : allItems) {
          if (matchesQuery(item, query)) {
            filteredList.add(item);
          }
        }
        count = filteredList.size();
      }
      results.values = filteredList;
      results.count = count;
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // The cast relies on performFiltering always storing a List of saved visits in values.
      setDisplayedItems((List<SavedDoctorVisit>) results.values);
    }
  }
}
