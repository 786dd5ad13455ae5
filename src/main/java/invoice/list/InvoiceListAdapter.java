/*
 * RecyclerView adapter that shows invoice rows and supports text search over them. setAllItems
 * stores the full list and shows it. InvoiceSearchFilter filters that full list on the Filter
 * worker thread and publishes the matches through setItems, which replaces only the visible list.
 * Each bound row gets the invoice, a name-and-code user line, a status label and a due-amount line
 * coloured by whether anything is owed. A click on the row navigates to the invoice details screen
 * with the invoice id.
 */
package invoice.list;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.InvoiceListItemBinding;

import enums.InvoiceDeliveryStatus;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> implements Filterable {
    private Context context;
    /**
     * The currently visible rows; never null, because setItems replaces null with an empty list.
     */
    private List<InvoiceListDto> items = new ArrayList<>();
    /**
     * The unfiltered source for every search; a search with an empty query publishes this same
     * list.
     */
    private List<InvoiceListDto> allItems = new ArrayList<>();
    private InvoiceSearchFilter filter;

    public InvoiceListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        InvoiceListItemBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.invoice_list_item,
                parent,
                false
        );
        return new InvoiceViewHolder(binding);
    }

    /**
     * Matches the status case-insensitively against three delivery states, so "delivered" shows
     * DELIVERED's display name. Any other value leaves an empty name inside the formatted label.
     */
    private String statusLabel(Context context, String status) {
        String text = "";
        if (StringUtils.equalsIgnoreCase(status, InvoiceDeliveryStatus.IN_DELIVERY.name())) {
            text = InvoiceDeliveryStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.equalsIgnoreCase(status, InvoiceDeliveryStatus.DELIVERED.name())) {
            text = InvoiceDeliveryStatus.DELIVERED.getDisplayName();
        } else if (StringUtils.equalsIgnoreCase(status, InvoiceDeliveryStatus.REJECTED.name())) {
            text = InvoiceDeliveryStatus.REJECTED.getDisplayName();
        }
        return DialogUtils.getFormattedString(context, R.string.common_order_status_tv, text);
    }

    /**
     * A null user, or a null name or code, still fills the pattern, with
     * DialogUtils.getDisplayText supplying each missing part.
     */
    public static String formatUserCode(Context context, InvoiceListDto.UserDto dto) {
        String name = dto == null ? null : dto.getName();
        String code = dto == null ? null : dto.getCode();
        return String.format(
                Locale.US, context.getString(R.string.name_and_code_tv),
                DialogUtils.getDisplayText(context, name),
                DialogUtils.getDisplayText(context, code)
        );
    }

    private void openInvoiceDetails(InvoiceListDto item, View view) {
        // Navigation needs the activity that hosts my_nav_host_fragment, so rows in a non-Activity
        // context ignore clicks.
        if ((context instanceof Activity)) {
            Bundle bundle = new Bundle();
            // Passes the invoice id under the key "ID".
            bundle.putLong("ID", item.getId());
            Navigation
                    .findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_dms_invoice_details, bundle);
        }
    }

    private void updateBottomMargin(int position, InvoiceViewHolder holder) {
        // Only the last row gets the extra bottom margin, so it can scroll clear of the floating
        // add button. Other rows are reset to 0 because holders are reused across positions.
        boolean showMargin = (items.size() - 1 == position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
        if (showMargin) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.binding.container.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        updateBottomMargin(position, holder);
        InvoiceListDto item = items.get(position);
        holder.binding.setInvoice(item);
        holder.binding.executePendingBindings();

        String userCode = formatUserCode(context, item.getUser());
        holder.binding.setUserInfo(userCode);

        String status = statusLabel(context, item.getStatus());
        holder.binding.setStatusText(status);

        // A positive due amount shows the formatted due in red; zero or a negative amount shows
        // the paid text in green. A null amount clears the text.
        if (item.getDueAmount() != null) {
            if (item.getDueAmount() > 0) {
                holder.binding.dueAmountText.setText(DialogUtils.formatAmount(context, R.string.invoice_due_tk_tv, item.getDueAmount()));
                holder.binding.dueAmountText.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.binding.dueAmountText.setText(R.string.invoice_due_paid);
                holder.binding.dueAmountText.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
        } else {
            holder.binding.dueAmountText.setText("");
        }

        holder.itemView.setOnClickListener(view -> openInvoiceDetails(item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every search goes through the same filter instance.
        if (filter == null) {
            filter = new InvoiceSearchFilter();
        }
        return filter;
    }

    public class InvoiceSearchFilter extends Filter {
        /**
         * A row matches if the query appears in the chemist name, user name, user code, formatted
         * creation date or formatted net payable, checked in that order. For example, a query of
         * "12" matches an invoice whose formatted net payable contains "12".
         */
        private boolean matchesQuery(InvoiceListDto item, String query) {
            if (item == null) return false;
            if (item.getChemist() != null) {
                if (StringUtils.contains(item.getChemist().getName(), query)) {
                    return true;
                }
            }
            if (item.getUser() != null) {
                if (StringUtils.contains(item.getUser().getName(), query)) {
                    return true;
                }
                if (StringUtils.contains(item.getUser().getCode(), query)) {
                    return true;
                }
            }
            if (StringUtils.contains(DateUtils.formatDate(DateUtils.parse(item.getCreatedAt())), query)) {
                return true;
            }
            if (StringUtils.contains(AmountFormatter.format(item.getNetPayable()), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<InvoiceListDto> result = null;
            // A null or empty query returns allItems itself, not a copy.
            if (constraint == null || constraint.length() == 0) {
                result = allItems;
            } else {
                result = new ArrayList<>();
                String query = constraint.toString();
                for (InvoiceListDto item : allItems) {
                    if (matchesQuery(item, query)) {
                        result.add(item);
                    }
                }
            }
            filterResults.values = result;
            filterResults.count = result.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Unchecked cast; values is always a List here, because performFiltering sets it to
            // one.
            setItems((List<InvoiceListDto>) results.values);
        }
    }

    private void setItems(List<InvoiceListDto> invoiceList) {
        this.items = invoiceList;
        // Null input becomes an empty list, so getItemCount and binding never see null.
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setAllItems(List<InvoiceListDto> invoiceList) {
        // The same list reference becomes both the search source and the visible list until a
        // search publishes a different one; null becomes an empty list for both.
        this.allItems = invoiceList;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        setItems(invoiceList);
    }

    public static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        InvoiceListItemBinding binding;

        public InvoiceViewHolder(InvoiceListItemBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            this.binding = itemViewBinding;
        }
    }
}
