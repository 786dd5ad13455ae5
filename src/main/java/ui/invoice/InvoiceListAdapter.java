/*
 * Adapts a list of order records into invoice rows for a list view and narrows that list by a
 * search string. Two list fields are kept: originalItems is the full list from the constructor and
 * is never replaced, while items is what getCount, getItem and getView read and is what the filter
 * swaps. InvoiceFilter builds its result from originalItems and only then assigns items and
 * notifies the view, so an empty search restores every row. Rows reuse inflated views through
 * ViewHolder tags.
 */
package ui.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import util.AmountFormatter;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends ArrayAdapter<OrderBaseDTO> implements Filterable {

  private Context context;
  /**
   * Current rows. InvoiceFilter.publishResults replaces this list; nothing here changes it in
   * place.
   */
  private List<? extends OrderBaseDTO> items;
  /**
   * Full unfiltered list that every filter pass starts from.
   */
  private List<? extends OrderBaseDTO> originalItems;
  private LayoutInflater inflater;
  private InvoiceFilter filter;

  public InvoiceListAdapter(Context context, List<? extends OrderBaseDTO> items) {
    // No list is passed to the ArrayAdapter base, so its own storage stays empty. getItem and
    // getCount are overridden to read items instead.
    super(context, R.layout.listitem_invoice);
    this.context = context;
    this.items = items;
    this.originalItems = items;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // A null list becomes one empty list shared by both fields, so getCount returns 0 and
    // filtering yields nothing rather than throwing.
    if (this.items == null) {
      this.items = new ArrayList<>();
      originalItems = this.items;
    }
  }

  @Override
  public OrderBaseDTO getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Filter getFilter() {
    // Created once and reused, so repeated getFilter calls share one filter.
    if (filter == null) {
      filter = new InvoiceFilter();
    }
    return filter;
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions in the current filtered list, so the same invoice gets a different id when
    // filtering moves it.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    ViewHolder holder;

    // A fresh view has its TextViews looked up once and stored as the tag. A recycled view reads
    // them back from the tag.
    if (view == null) {
      view = inflater.inflate(R.layout.listitem_invoice, null);
      holder = new ViewHolder();

      holder.customerText = view.findViewById(R.id.tv_customer);
      holder.distributorText = view.findViewById(R.id.tv_distributor);
      holder.createdByText = view.findViewById(R.id.tv_created_by);
      holder.dateText = view.findViewById(R.id.tv_date);
      holder.statusText = view.findViewById(R.id.tv_status);
      holder.totalText = view.findViewById(R.id.tv_total);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    OrderBaseDTO item = getItem(position);
    if (item != null) {
      // Starts as the placeholder string and is replaced only when both the distributor and its
      // name are present.
      String distributorStr = context.getResources().getString(R.string.dummy_string);
      boolean isCustomerInvoice = false;
      if (item.getDistributor() != null) {
        if (item.getDistributor().getName() != null) {
          distributorStr = item.getDistributor().getName();
        }
      }
      // Customer invoices show the customer name and wrap the distributor name in the
      // order_distributor_name format. Other types keep the bare name.
      if (item instanceof CustomerInvoiceDTO) {
        isCustomerInvoice = true;
        CustomerInvoiceDTO customerInvoice = (CustomerInvoiceDTO) item;
        holder.customerText.setVisibility(View.VISIBLE);
        holder.customerText.setText(
            String.format("%s", customerInvoice.getCustomer() != null
                ? customerInvoice.getCustomer().getCustomerName() : ""));
        distributorStr =
            String.format(
                context.getResources().getString(R.string.order_distributor_name), distributorStr);
      }

      holder.distributorText.setText(String.format("%s", distributorStr));

      holder.createdByText.setText("");
      if (item.getCreatedBy() != null) {
        if (item.getCreatedBy().getName() != null) {
          holder.createdByText.setText(
              String.format(
                  context.getResources().getString(R.string.order_created_by),
                  item.getCreatedBy().getName()));
        }
      }
      holder.dateText.setText("");
      if (item.getCreatedAt() != null) {
        holder.dateText.setText(
            String.format(context.getResources().getString(R.string.order_created_at), item.getCreatedAt()));
      }
      // Status defaults to the placeholder. Only distributor and customer invoices supply one, so
      // any other subtype shows the placeholder.
      String status = context.getResources().getString(R.string.dummy_string);

      if (item instanceof DistributorInvoiceDTO) {
        DistributorInvoiceDTO distributorInvoice = (DistributorInvoiceDTO) item;
        status = distributorInvoice.getStatus();
      } else if (isCustomerInvoice) {
        CustomerInvoiceDTO customerInvoice = (CustomerInvoiceDTO) item;
        status = customerInvoice.getStatus();
      }
      holder.statusText.setVisibility(View.VISIBLE);
      holder.statusText.setText(
          DialogUtils.getFormattedString(
              context,
              R.string.common_status_tv,
              status));

      // A null total leaves whatever text the view already had.
      if (item.getTotalAmount() != null) {
        holder.totalText.setText(
            String.format("%s", AmountFormatter.format(item.getTotalAmount())));
      }
    }
    return view;
  }

  /** View holder for listview */
  class ViewHolder {
    TextView customerText;
    TextView distributorText;
    TextView createdByText;
    TextView dateText;
    TextView statusText;
    TextView totalText;
  }

  /** Custom filter for the invoice list */
  public class InvoiceFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      // A null or empty constraint returns originalItems itself, not a copy.
      if (constraint == null || constraint.length() == 0) {
        results.values = originalItems;
        results.count = originalItems.size();
      } else {
        List<OrderBaseDTO> filteredList = new ArrayList<>();
        // Keeps the order of the full list. For example, with three invoices where only the second
        // has the search string in its distributor name, the result holds that one item and count
        // is 1.
        for (OrderBaseDTO item : originalItems) {
          if (matchesFilter(item, constraint.toString())) {
            filteredList.add(item);
          }
        }
        results.values = filteredList;
        results.count = filteredList.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Replaces the list the adapter reads, then notifies so the view redraws with the new count.
      items = (List<OrderBaseDTO>) results.values;
      if (items == null) items = new ArrayList<>();
      notifyDataSetChanged();
    }

    /**
     * Checks the distributor name, then the customer name for customer invoices, then the
     * formatted total, then the creation time, and stops at the first hit. Null items never match.
     */
    private boolean matchesFilter(OrderBaseDTO item, String searchStr) {
      if (item == null) return false;
      if (item.getDistributor() != null) {
        if (StringUtils.contains(item.getDistributor().getName(), searchStr))
          return true;
      }
      if (item instanceof CustomerInvoiceDTO) {
        CustomerInvoiceDTO customerInvoice = (CustomerInvoiceDTO) item;
        if (customerInvoice.getCustomer() != null) {
          if (StringUtils.contains(customerInvoice.getCustomer().getCustomerName(), searchStr))
            return true;
        }
      }
      if (StringUtils.contains(AmountFormatter.format(item.getTotalAmount()), searchStr))
        return true;
      if (StringUtils.contains(item.getCreatedAt(), searchStr)) return true;
      return false;
    }
  }
}
