/*
 * Shows doctor visits grouped by user, placing each GroupHeader row before the visits it heads.
 * setVisits sorts the list with VisitUserComparator, and groupByUser turns each run of
 * neighbouring visits with the same display name into a header followed by those visits. The
 * filter reruns that grouping on its matches, which keep the sorted order because they are
 * collected by walking visits. Rows use view type 1 for headers and 0 for visits, and those
 * numbers drive both creation and binding. Checkbox choices are kept as visit ids in selectedIds,
 * where null means nothing is selected, and tapping a visit opens its details screen.
 */
package doctorvisit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import databinding.DoctorVisitListGroupByUserItemBinding;
import databinding.DoctorVisitListItemBinding;

import app.menu.UserSession;

import model.GroupHeader;

/** RecyclerView.Adapter for Doctor Visit */
public class DoctorVisitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
  private Context context;
  /**
   * Holds the sorted source list that the filter searches; it is never null after setVisits.
   */
  private volatile List<DoctorVisitDTO> visits = new ArrayList<>();
  private DoctorVisitFilter filter;

  /**
   * Mixes GroupHeader and DoctorVisitDTO objects in display order; getItemViewType depends on the
   * runtime type of each element.
   */
  private List<Object> displayedItems = new ArrayList<>();

  private boolean showUser;

  /**
   * Holds the ids of checked visits. It stays null until something is selected and is set back to
   * null by clearSelection or by unchecking all.
   */
  private Set<Long> selectedIds;

  public DoctorVisitAdapter(Context c) {
    this.context = c;
  }

  /**
   * Only neighbouring items merge, so the result depends on the sort done in setVisits. For
   * display names A, A, B the output is header A with count 2, both A visits, header B with count
   * 1, then the B visit. A null item or null user gives a null header name, and because the inner
   * loop needs a non-null user, each such item ends up under its own header with count 1. A null
   * or empty list returns an empty list.
   */
  private List<Object> groupByUser(List<DoctorVisitDTO> items) {
    List<Object> retList = new ArrayList<>();
    if (StringUtils.isNotEmpty(items)) {
      int i = 0;
      while (i < items.size()) {
        DoctorVisitDTO item = items.get(i);
        UserDTO user = item != null ? item.getUser() : null;
        String userName = user != null ? UserSession.getDisplayName(context, user) : null;
        int count = 1;
        for (int j = i + 1; j < items.size(); j++) {
          item = items.get(j);
          user = item != null ? item.getUser() : null;
          if ((user != null) && StringUtils.isEqual(userName, UserSession.getDisplayName(context, user))) {
            ++count;
          } else {
            break;
          }
        }
        GroupHeader header = new GroupHeader();
        header.setUserName(userName);
        header.setCount(count);
        retList.add(header);
        for (int k = 0; k < count; ++k) {
          // Copies the run found above, which always starts at i and holds at least one item.
          retList.add(items.get(i + k));
        }
        i += count;
      }
    }
    return retList;
  }

  private void openVisitDetails(int position, DoctorVisitDTO visitDTO, View view) {
    if (context instanceof Activity) {
      Bundle arguments = new Bundle();
      // This is the adapter position, which counts header rows, not an index into visits.
      arguments.putInt("POSITION_KEY", position);
      arguments.putSerializable("DOCTOR_VISIT", visitDTO);
      Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
          .navigate(R.id.dest_doctor_visit_details, arguments);
    }
  }

  /**
   * The set is created even when the item is then skipped. Only visits whose approval flag is null
   * are added; checking an approved visit, or unchecking any visit, removes its id.
   */
  private void updateSelection(DoctorVisitDTO item, boolean isChecked) {
    if (selectedIds == null) {
      selectedIds = new HashSet<>();
    }
    if ((item == null) || (item.getId() == null)) {
      return;
    }
    if (isChecked && (item.getIsApproved() == null)) {
      selectedIds.add(item.getId());
    } else {
      selectedIds.remove(item.getId());
    }
  }

  private void setDisplayedItems(List<DoctorVisitDTO> list) {
    displayedItems = groupByUser(list);
    notifyDataSetChanged();
  }

  /**
   * No refresh is triggered here, so checkboxes already on screen keep their checked look until
   * they are rebound.
   */
  public void clearSelection() {
    selectedIds = null;
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new DoctorVisitFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return displayedItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (displayedItems.get(position) instanceof GroupHeader) {
      return 1;
    }
    return 0;
  }

  /**
   * Returns the live set, or null when nothing has been selected.
   */
  public Set<Long> getSelectedIds() {
    return selectedIds;
  }

  /**
   * Selecting covers only the visits currently displayed, so a filtered list selects just its
   * matches, and updateSelection still skips approved ones. Unchecking, or an empty display, drops
   * the whole selection, including the ids of hidden visits.
   */
  public void selectAll(boolean isChecked) {
    if (isChecked && StringUtils.isNotEmpty(displayedItems)) {
      if (selectedIds == null) {
        selectedIds = new HashSet<>();
      }
      for (Object object : displayedItems) {
        if (object instanceof DoctorVisitDTO) {
          updateSelection((DoctorVisitDTO) object, isChecked);
        }
      }
    } else {
      selectedIds = null;
    }
    notifyDataSetChanged();
  }

  /**
   * Collections.sort reorders the caller's list in place. It must run before grouping, because
   * groupByUser only merges neighbours.
   */
  public void setVisits(List<DoctorVisitDTO> visits) {
    List<DoctorVisitDTO> sorted = visits;
    if (sorted == null) {
      sorted = new ArrayList<>();
    }
    // sort by Username. If username is same then code. If code is same then visit date in desc
    Collections.sort(sorted, new VisitUserComparator());
    // A copy is kept so the filter thread never reads a list that is later sorted or changed.
    this.visits = new ArrayList<>(sorted);
    setDisplayedItems(this.visits);
  }

  public void setShowUser(boolean showUser) {
    this.showUser = showUser;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    int viewType = holder.getItemViewType();
    if (viewType == 0) {
      DoctorVisitViewHolder visitHolder = (DoctorVisitViewHolder) holder;
      final DoctorVisitDTO visit = (DoctorVisitDTO) displayedItems.get(position);
      visitHolder.binding.setVisit(visit);
      visitHolder.binding.setShowUser(showUser);
      // The checked state is set before this bind's listener is attached, so a recycled holder's
      // old listener may fire here. The isPressed check below stops such programmatic changes from
      // altering the selection.
      visitHolder.binding.checkBox.setChecked(
          ((selectedIds != null) && (selectedIds.contains(visit.getId()))));
      visitHolder.binding.executePendingBindings();
      visitHolder.binding.checkBox.setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              if (buttonView.isPressed()) {
                updateSelection(visit, isChecked);
              }
            }
          });
      // position is captured at bind time; every list change here calls notifyDataSetChanged,
      // which makes RecyclerView rebind the rows.
      visitHolder.itemView.setOnClickListener(v -> openVisitDetails(position, visit, v));
    } else if (viewType == 1) {
      UserGroupViewHolder userGroupHolder = (UserGroupViewHolder) holder;
      GroupHeader item = (GroupHeader) displayedItems.get(position);
      userGroupHolder.binding.setHeader(item);
      userGroupHolder.binding.executePendingBindings();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // i is the view type from getItemViewType, so 1 builds a header holder and any other value
    // builds a visit holder.
    if (i == 1) {
      DoctorVisitListGroupByUserItemBinding binding =
          (DoctorVisitListGroupByUserItemBinding)
              DataBindingUtil.inflate(
                  LayoutInflater.from(viewGroup.getContext()),
                  R.layout.doctor_visit_list_group_by_user_item,
                  viewGroup,
                  false);
      return new UserGroupViewHolder(binding);
    }
    DoctorVisitListItemBinding itemBinding =
        (DoctorVisitListItemBinding)
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.doctor_visit_list_item,
                viewGroup,
                false);
    return new DoctorVisitViewHolder(itemBinding);
  }

  public static class DoctorVisitViewHolder extends RecyclerView.ViewHolder {
    DoctorVisitListItemBinding binding;

    public DoctorVisitViewHolder(DoctorVisitListItemBinding itemBinding) {
      super(itemBinding.getRoot());
      this.binding = itemBinding;
    }
  }

  public static class UserGroupViewHolder extends RecyclerView.ViewHolder {
    DoctorVisitListGroupByUserItemBinding binding;

    public UserGroupViewHolder(DoctorVisitListGroupByUserItemBinding itemBinding) {
      super(itemBinding.getRoot());
      this.binding = itemBinding;
    }
  }

  private static class VisitUserComparator implements Comparator<DoctorVisitDTO> {

    @Override
    public int compare(DoctorVisitDTO item1, DoctorVisitDTO item2) {
      // Any null item, user or name makes the pair compare equal; Collections.sort is stable, so
      // such pairs keep their incoming order.
      if ((item1 == null) || (item2 == null)) {
        return 0;
      }
      UserDTO user1 = item1.getUser();
      UserDTO user2 = item2.getUser();
      if ((user1 == null) || (user2 == null)) {
        return 0;
      }
      String username1 = user1.getName();
      String username2 = user2.getName();
      if ((username1 == null) || (username2 == null)) {
        return 0;
      }
      int value = username1.compareTo(username2);
      if (value == 0) {
        String code1 = user1.getCode();
        String code2 = user2.getCode();
        if ((code1 == null) || (code2 == null)) {
          return value;
        }
        value = code1.compareTo(code2);
        if (value != 0) {
          return value;
        }
        // The date comparison below swaps its arguments, so with equal name and code, a visit on
        // the 5th sorts before one on the 2nd. If either date is null, the pair compares equal.
        Calendar date1 = DateUtils.toCalendar(item1.getVisitedAt());
        Calendar date2 = DateUtils.toCalendar(item2.getVisitedAt());
        if ((date1 == null) || (date2 == null)) {
          return value;
        }
        // sort date in Desc order
        value = date2.compareTo(date1);
      }
      return value;
    }
  }

  public class DoctorVisitFilter extends Filter {

    /**
     * Checks, in turn, the raw visitedAt text, its display-formatted date, the user's name and
     * code, and the doctor's name, and returns true at the first hit.
     */
    private boolean matchesQuery(DoctorVisitDTO item, String query) {
      if (item == null) {
        return false;
      }
      // check visit date
      if (StringUtils.contains(item.getVisitedAt(), query)) {
        return true;
      } else if (StringUtils.contains(DateUtils.formatDisplayDate(item.getVisitedAt()), query)) {
        return true;
      } else if (item.getUser() != null) {
        // check user code & name
        if (StringUtils.contains(item.getUser().getName(), query)) {
          return true;
        } else if (StringUtils.contains(item.getUser().getCode(), query)) {
          return true;
        }
      }
      return (item.getDoctor() != null) && (StringUtils.contains(item.getDoctor().getName(), query));
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<DoctorVisitDTO> filteredList;
      int count;
      List<DoctorVisitDTO> source = visits;
      if ((constraint == null) || (constraint.length() == 0)) {
        // An empty query returns the full visits list itself, which setDisplayedItems then
        // regroups.
        filteredList = source;
        count = source.size();
      } else {
        filteredList = new ArrayList<>();
        String query = constraint.toString();
        for (DoctorVisitDTO item : source) {
          if (matchesQuery(item, query)) {
            filteredList.add(item);
          }
        }
        count = filteredList.size();
      }
      results.values = new Object[] {source, filteredList};
      results.count = count;
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      Object[] values = (Object[]) results.values;
      if (values[0] != visits) {
        filter(constraint);
        return;
      }
      setDisplayedItems((List<DoctorVisitDTO>) values[1]);
    }
  }
}
