/*
 * Backs a customer list view with a two-line row per customer and a text filter. The full list
 * stays in all. The filter builds a new list of matches on the Filter's worker thread, and
 * publishResults swaps that list into shown. Count, item and view calls all read shown, so
 * positions index the filtered rows, not the original list.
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

import com.dalveno.generic.dto.CustomerDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The customer list's rows (name, code and address), filtered by name or code. */
public class CustomerAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    /**
     * Never replaced after construction, so every filter pass searches the complete set rather
     * than the previous result.
     */
    private final List<CustomerDTO> all;
    /**
     * Starts as the same list object as all and becomes a separate list after the first filter
     * result.
     */
    private List<CustomerDTO> shown;

    public CustomerAdapter(Context context, List<CustomerDTO> customers) {
        this.context = context;
        // A null list becomes an empty one, so counting and filtering never meet null. A non-null
        // list is kept by reference, so later changes the caller makes to it are seen by the next
        // filter pass.
        this.all = customers == null ? new ArrayList<>() : customers;
        this.shown = all;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public CustomerDTO getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a null view inflates the platform two-line layout; a recycled row is reused and
        // just gets new text.
        if (view == null) view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        CustomerDTO customer = shown.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(customer.getCustomerName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(customer.getCustomerCode() + " | " + customer.getAddress());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Matching is a case-insensitive substring test. A null or empty query becomes the
                // empty string, which every text contains, so all customers return. For example,
                // the query "AB" becomes "ab" and matches the code "xab12".
                String text = query == null ? "" : query.toString().toLowerCase(Locale.US);
                List<CustomerDTO> found = new ArrayList<>();
                for (CustomerDTO customer : all) {
                    // String.valueOf turns a null name or code into the text "null" instead of
                    // throwing, and either field matching is enough.
                    if (String.valueOf(customer.getCustomerName()).toLowerCase(Locale.US).contains(text)
                            || String.valueOf(customer.getCustomerCode()).toLowerCase(Locale.US).contains(text)) {
                        found.add(customer);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Replaces the shown list as a whole and redraws. Since all is untouched, a later
                // empty query brings every row back.
                shown = (List<CustomerDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
