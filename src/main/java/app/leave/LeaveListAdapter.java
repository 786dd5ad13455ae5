/*
 * Shows a filterable list of user leave records in a RecyclerView, binding each record to an
 * inflated item layout and opening a details screen when a row is tapped. Callers pass the full
 * list to setAllLeaves, which keeps it as the master copy and also shows it. The inner filter
 * searches that master copy on each query and hands the matches back through setLeaves. So leaves
 * is always the visible subset and allLeaves is its source. The last visible row gets extra bottom
 * margin, and tapping opens details only when the context is an Activity.
 */
package app.leave;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.LeaveListItemBinding;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class LeaveListAdapter
    extends RecyclerView.Adapter<LeaveListAdapter.LeaveViewHolder>
    implements Filterable {
  /**
   * Used both to read the margin dimension and to find the navigation host; taps navigate only
   * when this is an Activity.
   */
  private Context context;
  /**
   * Rows currently shown; getItemCount and binding read it, and after an empty query it is the
   * very same list object as allLeaves.
   */
  private List<UserLeaveDTO> leaves = new ArrayList<>();
  /**
   * Master list that every filter pass searches; it is replaced only by setAllLeaves.
   */
  private List<UserLeaveDTO> allLeaves = new ArrayList<>();
  /**
   * Created on the first getFilter call and reused after that, so all queries share one Filter
   * instance.
   */
  private LeaveFilter filter;

  /**
   * Parameterized constructor for this class
   *
   * @param context context of the list
   */
  public LeaveListAdapter(Context context) {
    this.context = context;
  }

  /**
   * opens details of the items
   *
   * @param item item
   * @param view view
   */
  private void openDetails(UserLeaveDTO item, View view) {

    // Navigation needs an Activity to find the nav host view, so with any other Context the tap
    // does nothing.
    if (context instanceof Activity) {
      Bundle args = new Bundle();
      // The details destination reads the record under this key, so the key must match what that
      // screen expects.
      args.putSerializable("USER_LEAVE_DETAILS", item);
      Activity activity = (Activity) context;
      Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
          .navigate(R.id.dest_leave_details, args);
    }
  }

  /**
   * Provides extra bottom margin when it's the last item of the list
   *
   * @param position position
   * @param holder view holder
   */
  private void updateBottomMargin(int position, LeaveViewHolder holder) {
    // With 5 rows only position 4 counts as last. Because this depends on leaves.size(), it must
    // be re-run after every list change.
    final boolean isLastItem = position == leaves.size() - 1;
    RecyclerView.LayoutParams params =
        (RecyclerView.LayoutParams) holder.binding.itemLayout.getLayoutParams();
    if (isLastItem) {
      Resources resources = context.getResources();
      // The dimension read from resources is already in pixels and is used directly as the margin.
      params.bottomMargin =
          resources.getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
    } else {
      // Holders are recycled, so a holder that once showed the last row would keep its large
      // margin in a middle row without this reset.
      params.bottomMargin = 0;
    }
    holder.binding.itemLayout.setLayoutParams(params);
  }

  /**
   * Sets leaves
   *
   * @param items items
   */
  private void setLeaves(List<UserLeaveDTO> items) {
    // Null becomes an empty list so getItemCount and onBindViewHolder never dereference null. The
    // full refresh also rebinds every row, which re-runs the last-row margin check after
    // filtering.
    this.leaves = items;
    if (this.leaves == null) this.leaves = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new LeaveFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return leaves.size();
  }

  @Override
  public void onBindViewHolder(@NonNull LeaveViewHolder holder, int position) {
    // The margin is set first and uses the current list size, so the bottom spacing always follows
    // whichever row is last after filtering.
    updateBottomMargin(position, holder);
    // extracting item
    final UserLeaveDTO currentLeave = leaves.get(position);
    holder.binding.setLeave(currentLeave);
    holder.binding.executePendingBindings();
    // The listener captures the record bound at this position. It is replaced on every rebind, so
    // a recycled row never opens its old record.
    holder.itemView.setOnClickListener(view -> openDetails(currentLeave, view));
  }

  @NonNull
  @Override
  public LeaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passing false for attach lets the RecyclerView add the row view itself, as the adapter
    // contract requires.
    LeaveListItemBinding leaveListItemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.leave_list_item,
            parent,
            false);
    return new LeaveViewHolder(leaveListItemBinding);
  }

  /**
   * Replaces the master list and shows all of it, dropping any filtered view; the current query is
   * not run again until the filter is called once more.
   */
  public void setAllLeaves(List<UserLeaveDTO> allLeaves) {
    this.allLeaves = allLeaves;
    if (this.allLeaves == null) this.allLeaves = new ArrayList<>();
    setLeaves(allLeaves);
  }

  /** Filter for user leave list */
  public class LeaveFilter extends Filter {
    /**
     * Checks if the given leave matches the given text
     *
     * @param leave leave
     * @param text text
     * @return true if the leave matches otherwise false
     */
    private boolean matchesLeave(UserLeaveDTO leave, String text) {
      // Fields are checked in order and the first hit returns true. Dates are tested both raw and
      // formatted, so a query matches either the stored text or the displayed form.
      if (leave == null) return false;
      // match for user
      if (leave.getUser() != null) {
        if (StringUtils.contains(leave.getUser().getName(), text)) return true;
        if (StringUtils.contains(leave.getUser().getCode(), text)) return true;
      }
      // match for created at
      if (StringUtils.contains(leave.getCreatedAt(), text)) return true;
      if (StringUtils.contains(DateUtils.formatDate(leave.getCreatedAt()), text)) return true;
      // match for leave type
      if (leave.getLeaveType() != null) {
        if (StringUtils.contains(leave.getLeaveType().getName(), text)) return true;
      }
      // match for from and to date
      if (StringUtils.contains(leave.getFromDate(), text)
          || StringUtils.contains(DateUtils.formatDate(leave.getFromDate()), text)) {
        return true;
      }
      if (StringUtils.contains(leave.getToDate(), text)
          || StringUtils.contains(DateUtils.formatDate(leave.getToDate()), text)) {
        return true;
      }
      // match for approval status
      Boolean isApproved = leave.getIsApproved();
      // The Boolean approval flag, which may be null, is turned into display text so users can
      // search by the status they see.
      String approvalStatus = DialogUtils.getApprovalStatus(context, isApproved);
      if (StringUtils.contains(approvalStatus, text)) return true;
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      final FilterResults results = new FilterResults();
      // A null or empty query returns the master list itself rather than a copy, so leaves and
      // allLeaves end up sharing one list.
      if (constraint == null || constraint.length() == 0) {
        results.values = allLeaves;
        results.count = allLeaves.size();
      } else {
        // Android runs performFiltering on a worker thread, so only allLeaves and matchesLeave are
        // used here and no views are touched.
        String text = constraint.toString();
        List<UserLeaveDTO> matchedLeaves = new ArrayList<>();
        for (UserLeaveDTO leave : allLeaves) {
          boolean matches = matchesLeave(leave, text);
          if (matches) matchedLeaves.add(leave);
        }
        results.values = matchedLeaves;
        results.count = matchedLeaves.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the UI thread with the list built in performFiltering, which setLeaves then shows.
      setLeaves((List<UserLeaveDTO>) results.values);
    }
  }

  /**
   * Keeps the generated binding so onBindViewHolder can set the record and read itemLayout without
   * looking up views.
   */
  public static class LeaveViewHolder extends RecyclerView.ViewHolder {
    LeaveListItemBinding binding;

    /**
     * Generates a new view holder
     *
     * @param binding binding
     */
    public LeaveViewHolder(LeaveListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
