/*
 * Shows return records in a list and narrows them by a typed keyword. Two lists share the work:
 * allItems holds everything given to the constructor, and items holds the rows on screen.
 * getCount, getItem and getView read only items. ReturnFilter always searches allItems, and
 * publishResults swaps the match list into items and calls notifyDataSetChanged to redraw. Each
 * row shows the distributor, the product, an optional reason, the status, the approval state and a
 * whole-number quantity. Customer returns also show the customer name.
 */
package ui.returns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReturnListAdapter extends ArrayAdapter<ReturnDTO> implements Filterable {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The rows shown now; publishResults replaces it after each filter run.
     */
    private List<? extends ReturnDTO> items;
    /**
     * The unfiltered source. It starts as the same reference as items, and the filter never
     * changes it.
     */
    private List<? extends ReturnDTO> allItems;
    private ReturnFilter filter;

    public ReturnListAdapter(Context context, List<? extends ReturnDTO> items) {
        // No objects are passed to the superclass, so ArrayAdapter's own list stays empty; getItem
        // and getCount are overridden to read items instead.
        super(context, R.layout.listitem_return);
        this.context = context;
        this.items = items;
        this.allItems = this.items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one shared empty list, so getCount returns 0 instead of throwing.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    // View lookup cache
    class ReturnViewHolder {

        TextView distributorView;
        TextView customerView;
        TextView productView;
        TextView reasonView;
        TextView statusView;
        TextView approvedView;
        TextView quantityView;
    }

    @Override
    public ReturnDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same record gets a different id once filtering moves it.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every call returns the same filter instance.
        if (filter == null) {
            filter = new ReturnFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        ReturnViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent the inflater ignores the root layout params from the XML.
            convertView = inflater.inflate(R.layout.listitem_return, null);
            viewHolder = new ReturnViewHolder();
            viewHolder.customerView = (TextView) convertView.findViewById(R.id.tv_customer);
            viewHolder.distributorView = (TextView) convertView.findViewById(R.id.tv_distributor);
            viewHolder.productView = (TextView) convertView.findViewById(R.id.tv_product);
            viewHolder.reasonView = (TextView) convertView.findViewById(R.id.tv_reason);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.approvedView = (TextView) convertView.findViewById(R.id.tv_approved);
            viewHolder.quantityView = (TextView) convertView.findViewById(R.id.tv_quantity);
            convertView.setTag(viewHolder);
        } else  {
            // A recycled row brings its cached holder from the tag, which skips the findViewById
            // lookups.
            viewHolder = (ReturnViewHolder) convertView.getTag();
        }
        ReturnDTO element = getItem(position);
        if(element != null) {
            // Placeholder text shown wherever a distributor or customer name is missing or blank.
            String default_ = context.getResources().getString(R.string.dummy_string);
            // distributor
            String distributor = default_;
            DistributorDTO distributorDTO = element.getDistributor();
            if (distributorDTO != null && StringUtils.hasText(distributorDTO.getName())) {
                distributor = distributorDTO.getName();
            }
            // Only customer returns fill the customer line, and for them the distributor is
            // wrapped in the payment_distributor_name template.
            if(element instanceof CustomerReturnDTO) {
                // customer
                String customer = default_;
                CustomerDTO customerDTO = ((CustomerReturnDTO) element).getCustomer();
                if(customerDTO != null && StringUtils.hasText(customerDTO.getCustomerName())) {
                    customer = customerDTO.getCustomerName();
                }
                viewHolder.customerView.setVisibility(View.VISIBLE);
                viewHolder.customerView.setText(String.format("%s", customer));
                distributor = String.format(context.getResources().getString(R.string.payment_distributor_name), distributor);
            } else {
                viewHolder.customerView.setVisibility(View.GONE);
            }
            viewHolder.distributorView.setText(String.format("%s", distributor));
            // product
            ProductDTO productDTO = element.getProduct();
            if(productDTO != null) {
                viewHolder.productView.setText(String.format("%s", productDTO.getName()));
            } else {
                viewHolder.productView.setText("");
            }
            // reason
            String reason = element.getReturnReason();
            // The reason line is hidden when blank, so a recycled row does not keep an earlier
            // record's reason.
            if(StringUtils.hasText(reason)) {
                viewHolder.reasonView.setText(String.format(context.getResources().getString(R.string.return_reason_tv), reason));
                viewHolder.reasonView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.reasonView.setVisibility(View.GONE);
            }
            // status
            viewHolder.statusView.setText(String.format("%s", element.getStatus()));
            // is approved
            Boolean isApproved = element.getIsApproved();
            // Null means no decision yet and shows pending; true shows approved and false shows
            // rejected. The null check must come first, because unboxing a null Boolean would
            // throw.
            if(isApproved == null) {
                viewHolder.approvedView.setText(String.format("%s", context.getResources().getString(R.string.payment_status_pending)));
            } else if(isApproved) {
                viewHolder.approvedView.setText(String.format("%s", context.getResources().getString(R.string.payment_status_approved)));
            } else {
                viewHolder.approvedView.setText(String.format("%s", context.getResources().getString(R.string.payment_status_rejected)));
            }
            // quantity
            viewHolder.quantityView.setText(String.format(Locale.US, "%.0f", element.getQuantity()));
        }
        // Return the completed view to render on screen
        return convertView;
    }

    public class ReturnFilter extends Filter {

        /**
         * A record matches if the keyword is in the distributor name, in the customer name
         * (customer returns only), in the reason or in the status. Product names are not searched,
         * and null records never match.
         */
        private boolean matchesDto(ReturnDTO dto, String keyword) {
            if(dto == null) return false;

            // distributor
            DistributorDTO distributorDTO = dto.getDistributor();
            if(distributorDTO != null && StringUtils.contains(distributorDTO.getName(), keyword)) return true;

            // customer
            if(dto instanceof CustomerReturnDTO) {
                CustomerDTO customer = ((CustomerReturnDTO) dto).getCustomer();
                if(customer != null && StringUtils.contains(customer.getCustomerName(), keyword)) return true;
            }

            // reason
            if(StringUtils.contains(dto.getReturnReason(), keyword)) return true;

            // status
            if(StringUtils.contains(dto.getStatus(), keyword)) return true;

            // no matches were found
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty constraint restores the full list, as the allItems reference itself.
            if(constraint == null || constraint.length() == 0) {
                filterResults.values = allItems;
                filterResults.count = allItems.size();
            } else {
                List<ReturnDTO> newList = new ArrayList<>();
                String keyword = constraint.toString();
                // Each search scans allItems, not the previous result, so deleting characters from
                // the keyword widens the list again.
                for(ReturnDTO dto: allItems) {
                    if(matchesDto(dto, keyword)) {
                        newList.add(dto);
                    }
                }
                filterResults.values = newList;
                filterResults.count = newList.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result is replaced with an empty list so getCount never dereferences null.
            items = (List<? extends ReturnDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
