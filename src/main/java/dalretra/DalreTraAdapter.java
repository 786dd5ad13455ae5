/*
 * Lists MPO-wise payment collections, narrows them by a search string and opens a payment's
 * details on tap. Two lists are kept: allPayments holds everything passed to setPayments, and
 * filteredPayments is what the RecyclerView counts and binds. The Filter from getFilter scans
 * allPayments, and publishResults swaps its result into filteredPayments. A new setPayments call
 * therefore shows everything again until the filter next runs. Each row also gets a coloured
 * approval badge based on its isApproved value.
 */
package dalretra;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import bindings.PaymentListItemBinding;

import util.AmountFormatter;
import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class DalreTraAdapter extends RecyclerView.Adapter<DalreTraAdapter.PaymentViewHolder> implements Filterable {

    private Context context;
    private List<MpoWisePaymentCollectionListDTO> allPayments = new ArrayList<>();
    /**
     * Read by getItemCount and onBindViewHolder. After an empty search it is the very same list
     * object as allPayments.
     */
    private List<MpoWisePaymentCollectionListDTO> filteredPayments = new ArrayList<>();
    /**
     * Created on the first getFilter call and reused after that.
     */
    private PaymentFilter paymentFilter;


    public DalreTraAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PaymentListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.mpo_wise_payment_collection_list_item, parent, false);
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        MpoWisePaymentCollectionListDTO data = filteredPayments.get(position);
        holder.binding.executePendingBindings();
        holder.binding.setPayment(data);
        bindApprovalStatus(holder, data.getIsApproved());
        holder.itemView.setOnClickListener(view -> openDetails(data, view));
    }

    private void openDetails(MpoWisePaymentCollectionListDTO data, View view) {
        // Finding the nav host needs an Activity, so with any other context the tap is ignored.
        // The payment id is passed under the key ID.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putLong("ID", data.getId());
            Navigation.findNavController(
                    ((Activity) context)
                            .findViewById(R.id.my_nav_host_fragment)
            ).navigate(R.id.dest_mpo_wise_payment_collection_details, bundle);
        }
    }

    /**
     * Maps the three-state flag to label and colours: null gives pending, true gives approved and
     * false gives rejected. For example, isApproved false shows the rejected string in
     * colorTextRejected on a colorRejectedBackGround tint.
     */
    private void bindApprovalStatus(PaymentViewHolder holder, Boolean isApproved) {
        int textColor;
        int backgroundColor;
        int textId;
        if (isApproved == null) {
            textColor = R.color.colorTextPending;
            backgroundColor = R.color.colorPendingBackGround;
            textId = R.string.common_pending;
        } else if (isApproved) {
            textColor = R.color.colorApproved;
            backgroundColor = R.color.colorApprovedBackGround;
            textId = R.string.common_approved;
        } else {
            textColor = R.color.colorTextRejected;
            backgroundColor = R.color.colorRejectedBackGround;
            textId = R.string.common_rejected;
        }
        holder.binding.setStatus(context.getString(textId));
        holder.binding.statusText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor)));
        holder.binding.statusText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, textColor)));
    }

    @Override
    public Filter getFilter() {
        if (paymentFilter == null) {
            paymentFilter = new PaymentFilter();
        }
        return paymentFilter;
    }

    @Override
    public int getItemCount() {
        return filteredPayments.size();
    }

    /**
     * Both lists receive the new data, and each replaces null with its own empty list. Any earlier
     * search result is discarded.
     */
    public void setPayments(List<MpoWisePaymentCollectionListDTO> data) {
        this.allPayments = data;
        if (this.allPayments == null) {
            this.allPayments = new ArrayList<>();
        }
        setFilteredPayments(data);
    }

    private void setFilteredPayments(List<MpoWisePaymentCollectionListDTO> data) {
        this.filteredPayments = data;
        if (this.filteredPayments == null) {
            this.filteredPayments = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        PaymentListItemBinding binding;

        public PaymentViewHolder(PaymentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Declared inner rather than static so it reads the adapter's current allPayments and writes
     * back through setFilteredPayments.
     */
    public class PaymentFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns allPayments itself, so clearing the search brings
            // back every row.
            if (constraint == null || constraint.length() == 0) {
                results.values = allPayments;
                results.count = allPayments.size();
            } else {
                List<MpoWisePaymentCollectionListDTO> list = new ArrayList<>();
                String text = constraint.toString();
                for (MpoWisePaymentCollectionListDTO data : allPayments) {
                    if (matches(data, text)) {
                        list.add(data);
                    }
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        /**
         * A row matches when StringUtils.contains finds the text in the user's name or code, in
         * the created date after DateUtils parses and reformats it, or in the amount as
         * AmountFormatter renders it. For example, searching "1500" keeps a row whose formatted
         * amount contains those digits even if the name and code do not. A null row never matches,
         * and a null user skips only the name and code checks.
         */
        private boolean matches(MpoWisePaymentCollectionListDTO data, String text) {
            if (data == null) return false;
            if (data.getUser() != null) {
                if (StringUtils.contains(data.getUser().getName(), text)) return true;
                if (StringUtils.contains(data.getUser().getCode(), text)) return true;
            }
            if (StringUtils.contains(DateUtils.formatDate(DateUtils.parse(data.getCreatedAt())), text)) return true;
            if(StringUtils.contains(AmountFormatter.format(data.getAmount()), text)) return true;
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast is unchecked, but performFiltering only ever stores a List of these DTOs in
            // values.
            List<MpoWisePaymentCollectionListDTO> list = (List<MpoWisePaymentCollectionListDTO>) results.values;
            setFilteredPayments(list);
        }
    }
}
