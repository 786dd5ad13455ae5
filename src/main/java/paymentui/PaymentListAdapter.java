/*
 * Shows payments in a RecyclerView through data-bound rows and filters them by text. It keeps two
 * lists: every payment last given to setPayments, and the ones currently shown. The Filter
 * searches the first list and publishes its result as the second, and all binding and counting
 * read the shown list. Tapping a row navigates to the details destination with the payment in the
 * arguments.
 */
package paymentui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import bindings.PaymentListItemBinding;
import util.StringUtils;

/** The payments of the list, searchable by chemist and collector; a tap opens the payment's details. */
public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private List<PaymentDTO> allPayments = new ArrayList<>();
    /**
     * Starts as the same list as allPayments and only differs after a search publishes results.
     */
    private List<PaymentDTO> shownPayments = new ArrayList<>();

    public PaymentListAdapter(Context context) {
        this.context = context;
    }

    public void setPayments(List<PaymentDTO> payments) {
        // A null list is treated as empty.
        allPayments = payments != null ? payments : new ArrayList<>();
        // A new list resets the view to all payments, so any earlier search no longer applies
        // until the filter runs again.
        shownPayments = allPayments;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaymentListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.payment_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentDTO payment = shownPayments.get(position);
        holder.binding.setPayment(payment);
        // isApproved has three states: null reads as pending, true as approved and false as
        // rejected.
        holder.binding.setStatus(context.getString(payment.getIsApproved() == null ? R.string.common_pending
                : payment.getIsApproved() ? R.string.common_approved : R.string.common_rejected));
        holder.binding.executePendingBindings();
        // The listener is set anew on each bind, so a recycled row always opens the payment it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PAYMENT_DETAILS_KEY", payment);
            // The context must be the Activity that contains my_nav_host_fragment, since both the
            // cast and the lookup depend on it.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_payment_details, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return shownPayments.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<PaymentDTO> found = new ArrayList<>();
                for (PaymentDTO payment : allPayments) {
                    // A null or empty text keeps every payment. Otherwise a payment stays if
                    // StringUtils.containsIgnoreCase holds for its chemist's name or its user's
                    // name and the text. Each && pair binds before the || chain, so a missing
                    // chemist or user just skips that test.
                    if (constraint == null || constraint.length() == 0
                            || payment.getChemist() != null && StringUtils.containsIgnoreCase(payment.getChemist().getName(), constraint.toString())
                            || payment.getUser() != null && StringUtils.containsIgnoreCase(payment.getUser().getName(), constraint.toString())) {
                        found.add(payment);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // From here on, getItemCount and onBindViewHolder follow this list.
                shownPayments = (List<PaymentDTO>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Keeps the row's binding so onBindViewHolder can set the payment and status without looking
     * views up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final PaymentListItemBinding binding;

        ViewHolder(PaymentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
