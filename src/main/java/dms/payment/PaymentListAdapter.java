/*
 * Shows DMS payments in a RecyclerView and filters them by text. The adapter keeps two lists:
 * allPayments, the full set given to setPayments, and displayedPayments, the rows actually bound.
 * PaymentFilter always searches allPayments and publishes its matches through showPayments, so a
 * new search never narrows an earlier result. Each row binds the payment, the showDetails flag and
 * a name-and-code label. A tap opens the payment details destination with the payment id.
 */
package dms.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DmsPaymentListItemBinding;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;
import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.PaymentViewHolder> implements Filterable {
    /**
     * Rows currently bound. After setPayments it is the same list object as allPayments until a
     * filter publishes a different list.
     */
    private List<PaymentDto> displayedPayments = new ArrayList<>();
    /**
     * Source list for every filter run. It is never null, because setPayments replaces null with
     * an empty list.
     */
    private List<PaymentDto> allPayments = new ArrayList<>();
    private PaymentFilter filter;
    private Context context;
    /**
     * Read only when a row is bound. setShowDetails does not notify the adapter, so rows already
     * on screen keep the old value until they are bound again.
     */
    private boolean showDetails = true;

    public PaymentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        DmsPaymentListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dms_payment_list_item, parent, false);
        PaymentViewHolder paymentViewHolder = new PaymentViewHolder(binding);
        return paymentViewHolder;
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        final PaymentDto payment = displayedPayments.get(position);
        holder.binding.setPayment(payment);
        holder.binding.setShowDetails(this.showDetails);
        holder.binding.executePendingBindings();
        // Computed on every bind from the payment's user. A payment with no user still gets a
        // label, built from a null name and code.
        String formattedName = formatNameAndCode(context, payment.getUser());
        holder.binding.setFormattedName(formattedName);
        holder.itemView.setOnClickListener(v -> openPaymentDetails(payment, v));
    }

    private void openPaymentDetails(PaymentDto payment, View v) {
        // Navigation needs an Activity to find the nav host view. Taps do nothing when the adapter
        // was given another kind of Context.
        if (context instanceof Activity) {
            Bundle data = new Bundle();
            data.putLong("ID", payment.getId());
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_dms_payment_details, data);
        }
    }

    /**
     * Formats the name_and_code_tv resource with the user's name and code, each passed through
     * DialogUtils.getDisplayText. A null user gives null for both, so both slots come from that
     * helper. Locale.US keeps the pattern's formatting independent of the device locale.
     */
    public static String formatNameAndCode(Context context, PaymentDto.UserDto user) {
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
                DialogUtils.getDisplayText(context, code)
        );
    }

    @Override
    public int getItemCount() {
        return displayedPayments.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so repeated filter calls share one PaymentFilter.
        if (filter == null) {
            filter = new PaymentFilter();
        }
        return filter;
    }

    public void setPayments(List<PaymentDto> payments) {
        this.allPayments = payments;
        if (this.allPayments == null) this.allPayments = new ArrayList<>();
        // Passes the caller's list rather than allPayments. showPayments applies the same
        // null-to-empty rule, so both fields end up non-null.
        showPayments(payments);
    }

    private void showPayments(List<PaymentDto> payments) {
        this.displayedPayments = payments;
        if (displayedPayments == null) this.displayedPayments = new ArrayList<>();
        // Full refresh, because the new list has no known relation to the rows shown before.
        notifyDataSetChanged();
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        DmsPaymentListItemBinding binding;

        public PaymentViewHolder(DmsPaymentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class PaymentFilter extends Filter {

        /**
         * Android's Filter runs this off the main thread and runs publishResults on it. A null or
         * empty constraint returns allPayments itself, restoring the full list. Otherwise each
         * payment that matchesFilter accepts is kept, in the original order.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                results.values = allPayments;
                results.count = allPayments.size();
            } else {
                List<PaymentDto> filteredList = new ArrayList<>();
                String filterText = constraint.toString();
                for (PaymentDto payment : allPayments) {
                    if (matchesFilter(payment, filterText)) {
                        filteredList.add(payment);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        /**
         * Case-insensitive substring test, tried in order on the chemist name, user name, user
         * code, raw paidAt, and paidAt after DateUtils.format. The first hit wins. For example,
         * the text "ab" keeps a payment whose user code is "AB12" even when no other field
         * matches.
         */
        private boolean matchesFilter(PaymentDto payment, String filterText) {
            if (payment == null) return false;

            if (payment.getChemist() != null) {
                if (StringUtils.containsIgnoreCase(payment.getChemist().getName(), filterText)) return true;
            }

            if (payment.getUser() != null) {
                if (StringUtils.containsIgnoreCase(payment.getUser().getName(), filterText)) return true;
                if (StringUtils.containsIgnoreCase(payment.getUser().getCode(), filterText)) return true;
            }

            if (StringUtils.containsIgnoreCase(payment.getPaidAt(), filterText)) return true;
            return StringUtils.containsIgnoreCase(DateUtils.formatDisplayDate(payment.getPaidAt()), filterText);
        }

        /**
         * Swaps in the filtered list without touching allPayments, so the next search still starts
         * from the full set.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            showPayments((List<PaymentDto>) results.values);
        }

    }
}
