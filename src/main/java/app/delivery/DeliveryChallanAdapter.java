/*
 * Shows delivery challans in a list and lets the list be narrowed by a text filter. The adapter
 * keeps two lists: originalItems, the full set given to the constructor, and items, which
 * getCount, getItem and getView read. ChallanFilter matches against originalItems and, when it
 * publishes, replaces items and notifies the view, so filtering never loses the full set. getView
 * fills a recycled row through a ViewHolder, substituting a placeholder string for every missing
 * field and adding a customer line only for customer challans.
 */
package app.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryChallanAdapter extends ArrayAdapter<DeliveryChallanDTO> implements Filterable {

    private LayoutInflater inflater;
    private Context context;
    private ChallanFilter filter;
    /**
     * Currently displayed entries; only ever replaced by a filter result, never edited in place.
     */
    private List<? extends DeliveryChallanDTO> items;
    /**
     * Full unfiltered set; every filter pass starts from it, including the empty-constraint pass
     * that restores it.
     */
    private List<? extends DeliveryChallanDTO> originalItems;

    public DeliveryChallanAdapter(Context context, List<? extends DeliveryChallanDTO> items) {
        // The layout goes to the superclass but its internal list stays empty; getItem and
        // getCount are overridden to read items instead.
        super(context, R.layout.listitem_delivery);
        this.context = context;
        this.items = items;
        this.originalItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one empty list shared by both fields, so getCount returns 0 and the
        // filter loop has nothing to iterate rather than failing.
        if (this.items == null) {
            this.items = originalItems = new ArrayList<>();
        }
    }

    @Override
    public DeliveryChallanDTO getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ChallanFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current, possibly filtered, list, so they change when the
        // filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its six text views cached in a ViewHolder tag; a recycled row
        // reuses that tag and skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_delivery, null);
            holder = new ViewHolder();
            holder.customerText = convertView.findViewById(R.id.tv_customer);
            holder.distributorText = convertView.findViewById(R.id.tv_distributor);
            holder.addressText = convertView.findViewById(R.id.tv_address);
            holder.createdAtText = convertView.findViewById(R.id.tv_created_at);
            holder.createdByText = convertView.findViewById(R.id.tv_created_by);
            holder.statusText = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeliveryChallanDTO dto = getItem(position);
        if (dto != null) {
            // Each field starts from the dummy_string placeholder and is replaced only when the
            // DTO has a non-empty value.
            String distributorName = context.getResources().getString(R.string.dummy_string);
            DistributorDTO distributor = dto.getDistributor();
            if (distributor != null && StringUtils.isNotEmpty(distributor.getName())) {
                distributorName = distributor.getName();
            }
            // Customer challans get a visible customer line, and their distributor name is wrapped
            // in the payment_distributor_name format; other challans show the bare distributor
            // name.
            if (dto instanceof CustomerDeliveryChallanDTO) {
                CustomerDeliveryChallanDTO customerChallan = (CustomerDeliveryChallanDTO) dto;
                String customerName = context.getResources().getString(R.string.dummy_string);
                CustomerDTO customer = customerChallan.getCustomer();
                if (customer != null && StringUtils.isNotEmpty(customer.getCustomerName())) {
                    customerName = customer.getCustomerName();
                }
                holder.customerText.setVisibility(View.VISIBLE);
                holder.customerText.setText(String.format("%s", customerName));
                distributorName = String.format(context.getResources().getString(R.string.payment_distributor_name), distributorName);
            } else {
                holder.customerText.setVisibility(View.GONE);
            }
            // Distributor
            holder.distributorText.setText(String.format("%s", distributorName));
            // Address
            String addressStr = StringUtils.isNotEmpty(dto.getAddress()) ? dto.getAddress() : context.getResources().getString(R.string.dummy_string);
            String addressTextStr = String.format(context.getResources().getString(R.string.common_address_tv), addressStr);
            holder.addressText.setText(addressTextStr);
            // Created At
            String createdAtStr = StringUtils.isNotEmpty(dto.getCreatedAt()) ? dto.getCreatedAt() : context.getResources().getString(R.string.dummy_string);
            String createdAtTextStr = String.format(context.getResources().getString(R.string.created_at_tv), createdAtStr);
            holder.createdAtText.setText(createdAtTextStr);
            // Created By
            String createdByStr = dto.getCreatedBy() != null && StringUtils.isNotEmpty(dto.getCreatedBy().getName()) ? dto.getCreatedBy().getName() : context.getResources().getString(R.string.dummy_string);
            String createdByTextStr = String.format(context.getResources().getString(R.string.created_by_tv), createdByStr);
            holder.createdByText.setText(createdByTextStr);
            // Status
            String statusTextStr = DialogUtils.getFormattedString(context, R.string.common_status_tv, dto.getDeliveryStatus());
            holder.statusText.setText(statusTextStr);
        }
        return convertView;
    }

    class ViewHolder {
        TextView customerText;
        TextView distributorText;
        TextView addressText;
        TextView createdAtText;
        TextView createdByText;
        TextView statusText;
    }

    public class ChallanFilter extends Filter {

        /**
         * Checks the distributor name, then the customer name (customer challans only), then the
         * address, and returns true on the first hit; a null DTO never matches.
         */
        private boolean matches(DeliveryChallanDTO dto, String text) {
            if (dto == null) return false;
            DistributorDTO distributor = dto.getDistributor();
            if (distributor != null && StringUtils.contains(distributor.getName(), text)) {
                return true;
            }
            if (dto instanceof CustomerDeliveryChallanDTO) {
                CustomerDeliveryChallanDTO customerChallan = (CustomerDeliveryChallanDTO) dto;
                CustomerDTO customer = customerChallan.getCustomer();
                if (customer != null && StringUtils.contains(customer.getCustomerName(), text)) {
                    return true;
                }
            }
            if (StringUtils.contains(dto.getAddress(), text)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // A null or empty constraint returns originalItems itself, so clearing the search
            // restores the full list; any other text keeps each challan whose distributor,
            // customer or address contains it.
            if (constraint == null || constraint.length() == 0) {
                result.values = originalItems;
                result.count = originalItems.size();
            } else {
                String text = constraint.toString();
                // Get the list from all DTOs
                List<DeliveryChallanDTO> filteredList = new ArrayList<>();
                for (DeliveryChallanDTO dto : originalItems) {
                    if (matches(dto, text)) {
                        filteredList.add(dto);
                    }
                }
                result.values = filteredList;
                result.count = filteredList.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // A null values field becomes an empty list, so getCount and getItem never see null.
            items = (List<? extends DeliveryChallanDTO>) filterResults.values;
            if (items == null) items = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
