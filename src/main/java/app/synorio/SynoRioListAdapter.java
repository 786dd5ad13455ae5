/*
 * Shows a filterable list of seen-prescription records in a RecyclerView and opens a details
 * screen when a row is tapped. setAllItems stores the full list as the master copy and shows it.
 * The inner filter searches that master copy by creator name or code, formatted creation
 * date-time, or rx count, and publishes the matches back through setItems. Unlike the leave list,
 * this adapter adds no last-row margin.
 */
package app.synorio;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.SeenRxListItemBinding;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class SynoRioListAdapter extends RecyclerView.Adapter<SynoRioListAdapter.SynoRioViewHolder>
    implements Filterable {

  /**
   * Navigation from a row works only when this is an Activity, because the nav host view is looked
   * up through it.
   */
  private Context context;
  /**
   * Rows currently shown; after an empty query this is the same list object as allItems.
   */
  private List<SynoRioDTO> items = new ArrayList<>();
  /**
   * Master list searched by every filter pass; only setAllItems replaces it.
   */
  private List<SynoRioDTO> allItems = new ArrayList<>();
  private SeenRxFilter filter;

  public SynoRioListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Null is turned into an empty list so getItemCount never fails, and the whole list is redrawn
   * because the filtered set can change anywhere.
   */
  private void setItems(List<SynoRioDTO> items) {
    this.items = items;
    if (this.items == null) this.items = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull SynoRioViewHolder holder, int position) {
    // extracting item
    final SynoRioDTO item = items.get(position);
    // Sets the record on the row binding, then calls the binding's own method before the click
    // listener is attached.
    holder.binding.setSynoRio(item);
    holder.binding.executePendingBindings();
    // The captured item is the record bound now; the listener is reset on every rebind, so a
    // recycled row opens its current record.
    holder.itemView.setOnClickListener(view -> openDetails(item, view));
  }

  /**
   * The filter is built on first use and kept, so repeated searches reuse one instance.
   */
  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SeenRxFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public SynoRioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    SeenRxListItemBinding synoRioListItemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.seen_rx_list_item,
            parent,
            false);
    return new SynoRioViewHolder(synoRioListItemBinding);
  }

  /**
   * opens details of the items
   *
   * @param item item
   * @param view view
   */
  private void openDetails(SynoRioDTO item, View view) {
    // Any Context that is not an Activity skips navigation, so taps then do nothing.
    if (context instanceof Activity) {
      Bundle args = new Bundle();
      // The details destination reads the record under the key "seen_rx".
      args.putSerializable("seen_rx", item);
      Activity activity = (Activity) context;
      Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
          .navigate(R.id.dest_seen_rx_details, args);
    }
  }

  /**
   * Shows the whole new list, dropping any filtered view; a query already typed is not applied
   * again until filtering runs once more.
   */
  public void setAllItems(List<SynoRioDTO> allItems) {
    this.allItems = allItems;
    if (this.allItems == null) this.allItems = new ArrayList<>();
    setItems(allItems);
  }

  /** Filter for seen rx list */
  public class SeenRxFilter extends Filter {

    /**
     * Checks if the given item matches the given text
     *
     * @param item item
     * @param text text
     * @return true if the item matches otherwise false
     */
    private boolean matchesSynoRio(SynoRioDTO item, String text) {
      // Checks the creator first, then the date, then the count, and returns on the first match.
      // The created-at value is parsed and reformatted, so only the displayed date-time form is
      // matched. The rx count is turned into text, so a query such as "3" can match a count of 3
      // or 13.
      if (item == null) return false;
      // match for user
      if (item.getUser() != null) {
        if (StringUtils.contains(item.getUser().getName(), text)) return true;
        if (StringUtils.contains(item.getUser().getCode(), text)) return true;
      }
      // match for created at
      String formattedDate =
          DateUtils.formatDateTime(DateUtils.toCalendar(item.getCreatedAt()));
      if (StringUtils.contains(formattedDate, text)) return true;
      // match for rx count
      if (StringUtils.contains(StringUtils.numberToString(item.getRxCount()), text)) return true;

      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      final FilterResults results = new FilterResults();
      // An empty or null query returns the master list object itself, unfiltered.
      if (constraint == null || constraint.length() == 0) {
        results.values = allItems;
        results.count = allItems.size();
      } else {
        // Runs on a Filter worker thread, so it reads only allItems and builds a new list of
        // matches.
        String text = constraint.toString();
        List<SynoRioDTO> matchedItems = new ArrayList<>();
        for (SynoRioDTO item : allItems) {
          boolean matches = matchesSynoRio(item, text);
          if (matches) matchedItems.add(item);
        }
        results.values = matchedItems;
        results.count = matchedItems.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the UI thread and swaps in the matches; the unchecked cast holds because
      // performFiltering always stores a list of records.
      setItems((List<SynoRioDTO>) results.values);
    }
  }

  /**
   * Holds the generated row binding so binding a record needs no view lookups.
   */
  public static class SynoRioViewHolder extends RecyclerView.ViewHolder {
    SeenRxListItemBinding binding;

    /**
     * Generates a new view holder
     *
     * @param binding binding
     */
    public SynoRioViewHolder(SeenRxListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
