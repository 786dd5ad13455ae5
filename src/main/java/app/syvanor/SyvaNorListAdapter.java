/*
 * Lists field force members in a RecyclerView, with keyword filtering and a tap-through to a
 * details screen. Each row is a UserItem carrying user fields. setItems stores the full list and
 * shows it. ItemFilter searches allItems by name, code, phone and role, then shows the matches
 * through updateItems, which replaces only the displayed list. Tapping a row navigates to the
 * details destination with the row's user id.
 */
package app.syvanor;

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

import util.CircleTransform;
import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import model.UserItem;

import java.util.ArrayList;
import java.util.List;

import databinding.FieldForceListItemBinding;

/** Adapter for field force list */
public class SyvaNorListAdapter extends RecyclerView.Adapter<SyvaNorListAdapter.ItemViewHolder>
    implements Filterable {
  /**
   * The displayed list. Filtering replaces it, so positions refer to this list.
   */
  private List<UserItem> items;
  /**
   * The full list last passed to setItems, and the set that filtering searches.
   */
  private List<UserItem> allItems;
  private ItemFilter filter;
  private Context context;

  /**
   * Starts with empty lists, so the adapter shows no rows until setItems is called.
   */
  public SyvaNorListAdapter(Context context) {
    this.items = new ArrayList<>();
    this.allItems = new ArrayList<>();
    this.context = context;
  }

  @NonNull
  @Override
  public ItemViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    FieldForceListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.field_force_list_item,
            parent,
            false);
    return new ItemViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(
      @NonNull ItemViewHolder holder, int position) {
    UserItem item = items.get(position);

    holder.binding.setItem(item);
    // With no image it shows the default account icon; otherwise it loads the URL and crops it to
    // a circle.
    if (item != null && StringUtils.isNotEmpty(item.getImage())) {
      String imageUrl = StringUtils.getImageUrl(item.getImage());
      Picasso.get().load(imageUrl).error(R.drawable.baseline_sync_problem_24).transform(new CircleTransform())
          .into(holder.binding.image);
    } else {
      Picasso.get().cancelRequest(holder.binding.image);
      holder.binding.image.setImageResource(R.drawable.baseline_account_circle_24);
    }
    holder.binding.executePendingBindings();

    // add listeners
    holder
        .itemView
        .setOnClickListener(
            view -> {
              // The item is captured per bind, so a recycled row opens whichever item was bound to
              // it last.
              openDetails(item, view);
            });
  }

  private void openDetails(UserItem item, View view) {
    // Navigates only when the context is an Activity, because the NavController is found through
    // that activity's nav host view.
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      Long id = item != null ? item.getUserId() : null;
      // With no user id the bundle stays empty, but the details destination still opens.
      if (id != null) {
        bundle.putSerializable("USER_ID_KEY", id);
      }
      NavController navController =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      navController.navigate(
          R.id.dest_field_force_details, bundle);
    }
  }

  @Override
  public Filter getFilter() {
    if (this.filter == null) {
      this.filter = new ItemFilter();
    }
    return this.filter;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setItems(List<UserItem> items) {
    // Resets the full list and shows it whole. After this, a keyword that was filtering before is
    // not applied again until the filter runs once more.
    this.allItems = items;
    if (this.allItems == null) {
      this.allItems = new ArrayList<>();
    }
    updateItems(items);
  }

  private void updateItems(List<UserItem> items) {
    this.items = items;
    // Null becomes an empty list, so getItemCount and onBindViewHolder never dereference null.
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    // A full refresh, because filtering can change any row.
    notifyDataSetChanged();
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    FieldForceListItemBinding binding;

    public ItemViewHolder(FieldForceListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class ItemFilter extends Filter {
    private boolean matches(UserItem item, String keyword) {
      // A null item never matches. Otherwise any one of the four fields containing the keyword is
      // enough.
      if (item == null) return false;
      if (StringUtils.contains(item.getName(), keyword)) {
        return true;
      }
      if (StringUtils.contains(item.getCode(), keyword)) {
        return true;
      }
      if (StringUtils.contains(item.getPhone(), keyword)) {
        return true;
      }
      if (StringUtils.contains(item.getRole(), keyword)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence keyword) {
      FilterResults results = new FilterResults();
      List<UserItem> matchedList;
      if (keyword == null || keyword.length() == 0) {
        // An empty or null keyword publishes allItems itself, which restores the full list.
        matchedList = allItems;
        results.values = matchedList;
        results.count = allItems.size();
      } else {
        matchedList = new ArrayList<>();
        String keywordStr = keyword.toString();
        for (UserItem item : allItems) {
          if (matches(item, keywordStr)) {
            matchedList.add(item);
          }
        }
        results.values = matchedList;
        results.count = matchedList.size();
      }
      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence keyword, FilterResults results) {
      // Leaves allItems untouched, so the next keyword still searches the complete set.
      updateItems((List<UserItem>) results.values);
    }
  }
}
