/*
 * Backs a ListView with product stock rows. allItems holds every row passed to the constructor,
 * and items is the subset shown. Until a filter runs, items is allItems itself. The Filter builds
 * a new list from allItems of rows whose product name passes StringUtils.containsIgnoreCase
 * against the typed text. publishResults swaps that list in and redraws.
 */
package stocklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/** Rows of product stock (name, quantity), searchable by the product's name. */
public class StockListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<ProductStockDTO> allItems = new ArrayList<>();
    /**
     * getCount, getItem and getView all read this list, so every filter result changes what they
     * return.
     */
    private List<ProductStockDTO> items;

    public StockListAdapter(Context context, List<? extends ProductStockDTO> stockList) {
        this.context = context;
        // A null list gives an empty adapter.
        if (stockList != null) allItems.addAll(stockList);
        items = allItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProductStockDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current subset, so the same product gets a different id
        // after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given one, otherwise inflates the platform two-line layout;
        // a product-less stock shows an empty name line.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ProductStockDTO stock = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(stock.getProduct() != null ? stock.getProduct().getName() : "");
        ((TextView) row.findViewById(android.R.id.text2)).setText(context.getString(R.string.stock_quantity, stock.getQuantity()));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ProductStockDTO> found = new ArrayList<>();
                for (ProductStockDTO stock : allItems) {
                    // && binds tighter than ||: a null constraint keeps every row, otherwise rows
                    // with no product never match.
                    if (constraint == null || stock.getProduct() != null
                            && StringUtils.containsIgnoreCase(stock.getProduct().getName(), constraint.toString())) {
                        found.add(stock);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (List<ProductStockDTO>) results.values;
                // Tells the ListView to re-read count and rows from the new items.
                notifyDataSetChanged();
            }
        };
    }
}
