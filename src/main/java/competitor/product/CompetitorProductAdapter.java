/*
 * Shows competitor products in a RecyclerView and lets a text query narrow the list. The adapter
 * keeps two lists: allItems is the full source set by setAllItems, and items is what the rows
 * show. The Filter from getFilter scans allItems and matches on name, code or brand.
 * publishResults then hands the matches to updateItems, which swaps the shown list and redraws
 * every row, so filtering never changes allItems.
 */
package competitor.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.StringUtils;

import entity.CompetitorProduct;

import java.util.ArrayList;
import java.util.List;

import databinding.CompetitorProductListItemBinding;

public class CompetitorProductAdapter
    extends RecyclerView.Adapter<CompetitorProductAdapter.ProductViewHolder>
    implements Filterable {

  private Context context;
  /**
   * The rows currently shown, either all products or the last filter result; every position from
   * RecyclerView indexes into this list.
   */
  private List<CompetitorProduct> items = new ArrayList<>();
  /**
   * The unfiltered source that every query is run against; after an empty query, items points at
   * this same list object.
   */
  private List<CompetitorProduct> allItems = new ArrayList<>();

  public CompetitorProductAdapter(Context context) {
    this.context = context;
  }

  /**
   * Created on the first getFilter call and reused after that, so repeated calls share one filter.
   */
  private ProductFilter productFilter;

  @NonNull
  @Override
  public CompetitorProductAdapter.ProductViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    CompetitorProductListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.competitor_product_list_item,
            parent,
            false);
    return new ProductViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(
      @NonNull CompetitorProductAdapter.ProductViewHolder holder, int position) {
    CompetitorProduct item = items.get(position);
    holder.binding.setProduct(item);
    // Applies the binding at once instead of on the next frame, so a recycled row never briefly
    // shows the previous product.
    holder.binding.executePendingBindings();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setAllItems(List<CompetitorProduct> allItems) {
    this.allItems = allItems;
    // A null argument becomes an empty list so that filtering can iterate without a null check;
    // updateItems below receives the raw argument and makes its own empty list.
    if (this.allItems == null) this.allItems = new ArrayList<>();
    updateItems(allItems);
  }

  private void updateItems(List<CompetitorProduct> items) {
    this.items = items;
    if (this.items == null) this.items = new ArrayList<>();
    // No diff is computed, so the whole list is redrawn on every update or filter result.
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    if (productFilter == null) productFilter = new ProductFilter();
    return productFilter;
  }

  public class ProductViewHolder extends RecyclerView.ViewHolder {
    CompetitorProductListItemBinding binding;

    public ProductViewHolder(CompetitorProductListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class ProductFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      FilterResults results = new FilterResults();
      // A null or zero-length query yields the full list rather than no matches.
      if (charSequence == null || charSequence.length() == 0) {
        // No query: return all items
        results.values = allItems;
        results.count = allItems.size();
      } else {
        // We perform filtering operation
        ArrayList<CompetitorProduct> filtered = new ArrayList<>();
        String query = charSequence.toString();
        for (CompetitorProduct item : allItems) {
          // The scan keeps the order of allItems; for example, a query that matches the first and
          // third products yields a list of exactly those two.
          if (matchesQuery(item, query)) filtered.add(item);
        }
        // Finally we set the filtered values and size/count
        results.values = filtered;
        results.count = filtered.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Show the filtered items in the list
      updateItems((List<CompetitorProduct>) results.values);
    }

    /**
     * A null item never matches; otherwise the item is kept as soon as one of name, code or brand
     * passes StringUtils.contains, checked in that order.
     */
    private boolean matchesQuery(CompetitorProduct item, String query) {
      if (item == null) return false;
      if (StringUtils.contains(item.getName(), query)) return true;
      if (StringUtils.contains(item.getCode(), query)) return true;
      if (StringUtils.contains(item.getBrand(), query)) return true;
      return false;
    }
  }
}
