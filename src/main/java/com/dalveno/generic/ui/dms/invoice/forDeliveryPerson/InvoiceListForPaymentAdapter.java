/*
 * Lists invoices in a RecyclerView and supports text search. Two lists are kept: allInvoices, as
 * passed to setInvoices, and displayedInvoices, which is what is shown; InvoiceSearchFilter
 * matches against allInvoices and publishes its result into displayedInvoices. Each row binds the
 * invoice, a formatted user and status, and a colored due amount, and a tap is forwarded to the
 * OnInvoiceClickListener.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.InvoiceDpListItemForPaymentBinding;

import enums.InvoiceDeliveryStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

public class InvoiceListForPaymentAdapter extends RecyclerView.Adapter<InvoiceListForPaymentAdapter.InvoiceViewHolder> implements Filterable {

    /**
     * The list that backs getItemCount and binding, either the full list or the latest search
     * result; never null.
     */
    private List<InvoiceListDto> displayedInvoices = new ArrayList<>();
    /**
     * Source list for searching; kept non-null by setInvoices.
     */
    private List<InvoiceListDto> allInvoices = new ArrayList<>();
    private OnInvoiceClickListener itemClickListener;
    private Context context;
    private InvoiceSearchFilter filter;

    public InvoiceListForPaymentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InvoiceListForPaymentAdapter.InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final InvoiceDpListItemForPaymentBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.invoice_dp_list_item_for_payment,
                        parent, false);
        return new InvoiceListForPaymentAdapter.InvoiceViewHolder(binding);
    }

    /**
     * Rows are recycled, so each binding must set every field that can differ between invoices.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull InvoiceListForPaymentAdapter.InvoiceViewHolder holder, int position) {
        // set margin for last item
        updateItemMargin(position, holder);
        // bind data to view
        final InvoiceListDto invoice = displayedInvoices.get(position);
        holder.binding.setInvoice(invoice);
        holder.binding.executePendingBindings();
        String user = formatUser(context, invoice.getUser());
        holder.binding.setUser(user);
        String status = formatStatus(context, invoice.getStatus());
        holder.binding.setStatus(status);
        if (invoice.getDueAmount() != null) {
            // A positive due shows the amount in red; zero or negative shows the paid text in
            // green.
            if (invoice.getDueAmount() > 0) {
                holder.binding.dueTextView.setText(DialogUtils.formatAmount(context, R.string.invoice_due_tk_tv, invoice.getDueAmount()));
                holder.binding.dueTextView.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else{
                holder.binding.dueTextView.setText(R.string.invoice_due_paid);
                holder.binding.dueTextView.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
        } else {
            holder.binding.dueTextView.setText("");
        }
        // add item click listener
        holder.itemView.setOnClickListener(view -> InvoiceListForPaymentAdapter.this.onItemClick(invoice, view));
    }

    @Override
    public int getItemCount() {
        return displayedInvoices.size();
    }

    /**
     * A null or unrecognized status leaves the text empty inside the status template.
     */
    private String formatStatus(Context context, String status) {
        // loading text values
        String statusText = "";
        if (StringUtils.isEqual(status, InvoiceDeliveryStatus.IN_DELIVERY.name())) {
            statusText = InvoiceDeliveryStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.DELIVERED.name())) {
            statusText = InvoiceDeliveryStatus.DELIVERED.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.REJECTED.name())) {
            statusText = InvoiceDeliveryStatus.REJECTED.getDisplayName();
        }

        return DialogUtils.getFormattedString(context, R.string.common_order_status_tv, statusText);
    }

    /**
     * A null user passes null name and code to getDisplayText, and the results fill the
     * name-and-code template.
     */
    public static String formatUser(Context context, InvoiceListDto.UserDto user) {
        String name = null;
        String code = null;
        if (user != null) {
            name = user.getName();
            code = user.getCode();
        }
        return String.format(Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getDisplayText(context, name),
                DialogUtils.getDisplayText(context, code));
    }

    public void setItemClickListener(OnInvoiceClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The click is forwarded only when the context is an Activity and a listener is set.
     */
    private void onItemClick(InvoiceListDto invoice, View view) {
        if (!(context instanceof Activity) || itemClickListener == null) {
            return;
        }
        itemClickListener.onInvoiceClick(invoice);
    }

    private void updateItemMargin(int position, InvoiceViewHolder holder) {
        // Only the last row gets the extra bottom margin that keeps it clear of the floating add
        // button; others are reset to 0 because a recycled view may have been last before.
        boolean isLastItem = displayedInvoices.size() - 1 == position ? true : false;
        final ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
        if (isLastItem) {
            layoutParams.bottomMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.binding.container.setLayoutParams(layoutParams);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every search.
        if (filter == null) {
            filter = new InvoiceSearchFilter();
        }
        return filter;
    }

    private void setDisplayedInvoices(List<InvoiceListDto> invoices) {
        this.displayedInvoices = invoices;
        if (this.displayedInvoices == null) {
            this.displayedInvoices = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    /**
     * New data replaces any active search result, and both lists start as the same object; for
     * null, each gets its own empty list.
     */
    public void setInvoices(List<InvoiceListDto> invoices) {
        this.allInvoices = invoices;
        if (this.allInvoices == null) {
            this.allInvoices = new ArrayList<>();
        }
        setDisplayedInvoices(invoices);
    }

    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        InvoiceDpListItemForPaymentBinding binding;

        public InvoiceViewHolder(InvoiceDpListItemForPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnInvoiceClickListener {
        void onInvoiceClick(InvoiceListDto invoiceDto);
    }

    /**
     * Implementation of {@link android.widget.Filter} class to filter out objects
     */
    public class InvoiceSearchFilter extends Filter {

        /**
         * Checks chemist name, user name, user code, formatted creation date and formatted net
         * payable in turn, and returns true at the first field that contains the text.
         */
        private boolean matches(InvoiceListDto invoice, String searchText) {
            if (invoice == null) {
                return false;
            } else if (invoice.getChemist() != null) {
                if (StringUtils.contains(invoice.getChemist().getName(), searchText)) return true;
            }

            if (invoice.getUser() != null) {
                if (StringUtils.contains(invoice.getUser().getName(), searchText)) return true;
                if (StringUtils.contains(invoice.getUser().getCode(), searchText)) return true;
            }

            String createdDate = DateUtils.formatDate(DateUtils.parse(invoice.getCreatedAt()));
            if (StringUtils.contains(createdDate, searchText)) return true;

            String netPayable = AmountFormatter.format(invoice.getNetPayable());
            if(StringUtils.contains(netPayable, searchText)){
                return true;
            }

            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // An empty query returns the allInvoices object itself, which setDisplayedInvoices
            // then shows.
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allInvoices;
                results.count = allInvoices.size();
            } else {
                List<InvoiceListDto> filteredResults = new ArrayList<>();
                String searchText = charSequence.toString();
                for (InvoiceListDto invoice : allInvoices) {
                    if (matches(invoice, searchText)) {
                        filteredResults.add(invoice);
                    }
                }
                results.values = filteredResults;
                results.count = filteredResults.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Unchecked cast of the list built in performFiltering, which then replaces the
            // displayed list and refreshes the whole view.
            setDisplayedInvoices((List<InvoiceListDto>) filterResults.values);
        }
    }
}
