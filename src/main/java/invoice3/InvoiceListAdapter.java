/*
 * Shows invoices in a RecyclerView and narrows them with a text search. allItems holds the full
 * list set through setAllItems, and items holds what is on screen; InvoiceListFilter rebuilds
 * items from allItems and hands the result back through setItems. onBindViewHolder fills each
 * row's data binding with the formatted MPO name and code, the delivery status and the due amount,
 * and adjusts the last row's bottom margin. A tap navigates to the invoice details screen, passing
 * the invoice id.
 */
package invoice3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import enums.InvoiceDeliveryStatus;

import bindings.AlphaInvoiceListItemBinding;

public class InvoiceListAdapter
        extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder>
        implements Filterable {
    /**
     * The rows currently shown; it is never null, because setItems replaces null with an empty
     * list.
     */
    private List<AlphaInvoiceListDto> items;
    /**
     * The unfiltered source for searches; after setAllItems with a non-null list, both fields
     * point to the same list object.
     */
    private List<AlphaInvoiceListDto> allItems;
    private Context context;
    private InvoiceListFilter filter;

    /**
     * Public and static so it can be called without an adapter; a null user passes null name and
     * code to getDisplayText. Locale.US keeps the format output independent of the device locale.
     */
    public static String formatMpoNameAndCode(Context context, AlphaInvoiceListDto.MpoDto user) {
        String name = null;
        String code = null;
        if (user != null) {
            name = user.getName();
            code = user.getCode();
        }
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getDisplayText(context, name),
                DialogUtils.getDisplayText(context, code));
    }

    /**
     * Only IN_DELIVERY, DELIVERED and REJECTED get a display name; any other status leaves the
     * value empty, but the status label is still formatted.
     */
    private String formatStatus(Context context, String status) {
        String value = "";
        if (StringUtils.isEqual(status, InvoiceDeliveryStatus.IN_DELIVERY.name())) {
            value = InvoiceDeliveryStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.DELIVERED.name())) {
            value = InvoiceDeliveryStatus.DELIVERED.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.REJECTED.name())) {
            value = InvoiceDeliveryStatus.REJECTED.getDisplayName();
        }
        return DialogUtils.getFormattedString(context, R.string.common_order_status_tv, value);
    }

    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        AlphaInvoiceListItemBinding binding;

        public InvoiceViewHolder(AlphaInvoiceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public InvoiceListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.allItems = new ArrayList<>();
        this.context = context;
    }

    public void setAllItems(List<AlphaInvoiceListDto> items) {
        this.allItems = items;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        // The original argument is passed on, not allItems, so setItems applies its own null
        // check.
        this.setItems(items);
    }

    private void setItems(List<AlphaInvoiceListDto> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Always a full refresh, since filtering can change any number of rows.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused, so repeated getFilter calls share one filter.
        if (filter == null) {
            filter = new InvoiceListFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class InvoiceListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<AlphaInvoiceListDto> filterList = new ArrayList<>();
            // A null or empty query restores the full list instead of filtering.
            if (constraint != null && constraint.length() != 0) {
                String filterPattern = constraint.toString();
                // Each invoice is tested in a fixed order: chemist name, then MPO name or code,
                // then created date, then net payable. The continue after each match adds an
                // invoice at most once; a query "12" that matches both a name and an amount yields
                // one entry.
                for (AlphaInvoiceListDto instance : allItems) {
                    if (instance == null) {
                        continue;
                    }
                    if (instance.getChemist() != null
                            && StringUtils.contains(instance.getChemist().getName(), filterPattern)) {
                        filterList.add(instance);
                        continue;
                    }
                    if (instance.getMpo() != null
                            && (StringUtils.contains(instance.getMpo().getName(), filterPattern)
                            || StringUtils.contains(instance.getMpo().getCode(), filterPattern))) {
                        filterList.add(instance);
                        continue;
                    }
                    // The date is searched in the form DateUtils.formatDate produces, not as the
                    // raw getCreatedAt string.
                    String createdAt =
                            DateUtils.formatDate(DateUtils.parse(instance.getCreatedAt()));
                    if (StringUtils.contains(createdAt, filterPattern)) {
                        filterList.add(instance);
                        continue;
                    }
                    // The amount is searched as formatted by AmountFormatter, so the query has to
                    // match that text.
                    String amount = AmountFormatter.format(instance.getNetPayable());
                    if (StringUtils.contains(amount, filterPattern)) {
                        filterList.add(instance);
                        continue;
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            } else {
                results.values = allItems;
                results.count = allItems.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the main thread, so setItems and its notifyDataSetChanged
            // run there.
            setItems((List<AlphaInvoiceListDto>) results.values);
        }
    }

    private void updateItemMargin(int position, InvoiceViewHolder holder) {
        // Holders are recycled, so the margin is reset to 0 for every other row; otherwise a
        // holder that once showed the last row would keep the extra space.
        boolean isLastItem = (items.size() - 1) == position;
        // set margin
        ViewGroup.MarginLayoutParams params =
                (RecyclerView.LayoutParams) holder.binding.itemLayout.getLayoutParams();
        if (isLastItem) {
            // The last row gets the margin_bottom_above_floating_add_button dimension as its
            // bottom margin.
            params.bottomMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.itemLayout.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        updateItemMargin(position, holder);
        AlphaInvoiceListDto invoice = items.get(position);
        holder.binding.setInvoice(invoice);
        holder.binding.executePendingBindings();
        String mpoDetails = formatMpoNameAndCode(context, invoice.getMpo());
        holder.binding.setMpoNameAndCode(mpoDetails);
        String statusDetails = formatStatus(context, invoice.getStatus());
        holder.binding.setStatusText(statusDetails);
        // Set due amount or paid status
        if (invoice.getDueAmount() > 0) {
            holder.binding.tvDueAmount.setText(
                    DialogUtils.formatAmount(
                            context, R.string.invoice_due_tk_tv, invoice.getDueAmount()));
            holder.binding.tvDueAmount.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            holder.binding.tvDueAmount.setText(R.string.invoice_due_paid);
            holder.binding.tvDueAmount.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }
        // Handle item click
        holder.itemView.setOnClickListener(v -> openInvoiceDetails(invoice, v));
    }

    private void openInvoiceDetails(AlphaInvoiceListDto invoice, View v) {
        // Navigation is attempted only when the context is an Activity; otherwise a tap does
        // nothing.
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            // The details destination receives the invoice id under the "ID" key.
            args.putLong("ID", invoice.getId());

            Navigation
                    .findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_alpha_invoice_details, args);
        }
    }

    @Override
    public InvoiceListAdapter.InvoiceViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // The cast ties this adapter to the alpha_invoice_list_item layout, whose generated
        // binding is AlphaInvoiceListItemBinding.
        AlphaInvoiceListItemBinding binding =
                (AlphaInvoiceListItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.alpha_invoice_list_item, parent, false);
        InvoiceViewHolder viewHolder = new InvoiceViewHolder(binding);
        return viewHolder;
    }
}
