/*
 * Adapts orders of any OrderBaseDTO subtype to two-line rows and filters them by their title. The
 * constructor copies the given orders into its own list. The filter builds a list of matches from
 * that copy, and publishResults swaps the matches into shown, which count, item and view calls
 * read. One title helper both labels each row and feeds the filter, so a row matches exactly the
 * text it displays. The savedOrder flag changes only the second line of each row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The order list's rows: the distributor (and customer) of each order, its date and amount;
 * filtered by those names. Saved (draft) orders show "Saved" for their date.
 */
public class OrderListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    /**
     * Filled by copying, so later changes to the caller's list are not seen. Its base element type
     * lets a list of any subtype be stored.
     */
    private final List<OrderBaseDTO> all = new ArrayList<>();
    private List<OrderBaseDTO> shown;
    /**
     * Read in getView each time a row is bound; setSavedOrder does not trigger a redraw by itself.
     */
    private boolean savedOrder;

    public OrderListAdapter(Context context, List<? extends OrderBaseDTO> orders) {
        this.context = context;
        // A null order list leaves the copy empty, so the count is zero.
        if (orders != null) all.addAll(orders);
        shown = all;
    }

    public void setSavedOrder(boolean savedOrder) {
        this.savedOrder = savedOrder;
    }

    /**
     * Uses the distributor's name, or an empty string when the order has no distributor. For a
     * FenroBexDTO that has a customer, the customer name comes first. For example, customer "C1"
     * with distributor "D1" gives "C1 / D1", and a customer with no distributor gives "C1 / ".
     */
    private static String title(OrderBaseDTO order) {
        String distributor = order.getDistributor() == null ? "" : order.getDistributor().getName();
        if (order instanceof FenroBexDTO && ((FenroBexDTO) order).getCustomer() != null) {
            return ((FenroBexDTO) order).getCustomer().getCustomerName() + " / " + distributor;
        }
        return distributor;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public OrderBaseDTO getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        OrderBaseDTO order = shown.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(title(order));
        // When savedOrder is set, every row shows the saved label instead of its creation time. A
        // null total is passed as 0.0 so the row format always gets a number.
        String when = savedOrder ? context.getString(R.string.order_list_saved) : order.getCreatedAt();
        ((TextView) view.findViewById(android.R.id.text2)).setText(context.getString(R.string.order_list_row,
                when, order.getTotalAmount() == null ? 0.0 : order.getTotalAmount()));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                String text = query == null ? "" : query.toString().toLowerCase(Locale.US);
                List<OrderBaseDTO> found = new ArrayList<>();
                for (OrderBaseDTO order : all) {
                    // Only the title is searched, so customer names of FenroBexDTO orders are
                    // searchable too, and an empty query keeps every order.
                    if (title(order).toLowerCase(Locale.US).contains(text)) found.add(order);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shown = (List<OrderBaseDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
