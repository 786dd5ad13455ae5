/*
 * Shows prescriptions in a RecyclerView list, keeping every loaded prescription in allItems and
 * the shown, possibly filtered, subset in items. setAllItems replaces both lists and refreshes the
 * view, while PrescriptionFilter rebuilds items from allItems by searching the captured date, the
 * user name and code, the doctor name and the institute name. Each bound row gets an expiry
 * warning, approve and reject buttons chosen from the adapter flags and the prescription's state,
 * a joined degree list, one text line per product, a Glide-loaded image, and click handlers.
 * Binding a row ten places before the end of allItems asks the load-more listener for more data.
 */
package com.dalveno.generic.ui.prescription;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.PrescriptionDetailDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.bumptech.glide.Glide;

import bindings.PrescriptionListItemBinding;
import listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.PrescriptionViewHolder> implements Filterable {

    /**
     * Rows currently shown; getItemCount and onBindViewHolder read only this list, and the filter
     * replaces it.
     */
    private List<PrescriptionDTO> items = new ArrayList<>();
    /**
     * Full unfiltered list that the filter searches and that the load-more check measures against.
     */
    private List<PrescriptionDTO> allItems = new ArrayList<>();
    private Context context;
    private boolean canApprove;
    private OnApprovalChangeListener approveListener;
    private OnLoadMoreListener loadMoreListener;
    private PrescriptionFilter filter;
    /**
     * Total count set by the caller, used only to pick the last row that gets the extra bottom
     * margin.
     */
    private int totalItems;
    /**
     * Validity period in days; zero turns off the expiry check in bindExpiry.
     */
    private int validityDays;
    /**
     * When true, the reject button is never shown.
     */
    private boolean readOnly;
    private OnImageClickListener imageClickListener;

    PrescriptionAdapter(Context context, boolean canApprove, int validityDays, OnImageClickListener imageClickListener) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.canApprove = canApprove;
        this.validityDays =  validityDays;
    }

    /**
     * Returns true and sets the binding's expiry date when the prescription expires within the
     * next five days or already has; returns false when there is no capture date or validityDays
     * is zero. The expiry day is the capture day plus validityDays minus one, so with validityDays
     * 30 a prescription captured on day 1 expires on day 30 and is flagged once now plus five days
     * passes that day.
     */
    private boolean bindExpiry(PrescriptionDTO prescription, PrescriptionListItemBinding binding) {
        if (prescription.getCapturedAt() == null || this.validityDays == 0) return false;
        Calendar expiredOnCal = DateUtils.toCalendar(prescription.getCapturedAt());
        expiredOnCal.add(Calendar.DAY_OF_MONTH, this.validityDays - 1);
        expiredOnCal = DateUtils.endOfDay(expiredOnCal);
        //FLAG PRESCRIPTIONS EXPIRING WITHIN THE NEXT 5 DAYS
        Calendar toDayCal = Calendar.getInstance();
        toDayCal.add(Calendar.DAY_OF_MONTH, 5);
        if (toDayCal.after(expiredOnCal)) {
            binding.setExpiryDate(DateUtils.formatDate(expiredOnCal));
            return true;
        }
        return false;
    }

    /**
     * Reports approval of this prescription's id to the listener; with no listener set the click
     * does nothing.
     */
    private void onApproveClick(PrescriptionDTO prescription, View view) {
        if(approveListener != null) {
            approveListener.onApprovalChanged(prescription.getId(), true);
        }
    }

    private void onRejectClick(PrescriptionDTO prescription, View view) {
        if(approveListener != null) {
            approveListener.onApprovalChanged(prescription.getId(), false);
        }
    }

    /**
     * Hands the image path, this row's image view and its position to the listener, matching the
     * transition name set on the image during binding.
     */
    private void onImageClick(PrescriptionDTO prescription, PrescriptionViewHolder holder, int position, View view) {
        if (imageClickListener != null) {
            imageClickListener.onImageClick(prescription.getImage(), holder.binding.image, position);
        }
    }

    /**
     * Opens the details destination through the navigation controller of the Activity's nav host,
     * passing the list position and the prescription; it does nothing when the context is not an
     * Activity.
     */
    private void onItemClick(int position, PrescriptionDTO prescription, View view) {
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putInt("POSITION_KEY", position);
            args.putSerializable("PRESCRIPTION_KEY", prescription);
            Activity activity = (Activity) this.context;
            Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_prescription_details, args);
        }
    }

    /**
     * A null list becomes a new empty list, so getItemCount never sees null; the whole list is
     * redrawn.
     */
    private void setItems(List<PrescriptionDTO> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused for later searches.
        if (filter == null) {
            filter = new PrescriptionFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PrescriptionViewHolder holder, int position) {
        PrescriptionDTO prescription = items.get(position);
        holder.binding.setPrescription(prescription);
        holder.binding.executePendingBindings();
        // The flag is true for prescriptions already past expiry and for those expiring within
        // five days.
        boolean isExpired = bindExpiry(prescription, holder.binding);
        //APPROVE / DECLINE
        boolean showApprove = canApprove && StringUtils.isTrue(prescription.getCanApprove())
                && prescription.getIsApproved() == null;
        // Approve is shown only when the adapter and the prescription both allow approval, the
        // prescription is still pending and it is not flagged, while the warning on the next lines
        // uses the same test without the expiry part, so a flagged approvable prescription shows
        // the warning instead of the button.
        boolean visibleApprove = canApprove && StringUtils.isTrue(prescription.getCanApprove())
                && prescription.getIsApproved() == null && !isExpired;
        // Reject needs a writable adapter, a pending prescription and an empty forward list.
        boolean visibleReject = !readOnly && prescription.getIsApproved() == null && StringUtils.isEmpty(prescription.getForwardList());
        holder.binding.setExpiryWarningVisible(showApprove && isExpired);
        holder.binding.setApproveVisible(visibleApprove);
        holder.binding.setPending(prescription.getIsApproved() == null);
        holder.binding.setRejectVisible(visibleReject);
        //DEGREE
        if(prescription.getDoctor() != null && StringUtils.isNotEmpty(prescription.getDoctor().getDoctorDegreeList())) {
            // Joins the names of entries that have a degree with ", ", skipping entries without
            // one, so three entries where the middle one has no degree give "A, C".
            StringBuilder degrees = new StringBuilder();
            for(DoctorDegreeDTO doctorDegree : prescription.getDoctor().getDoctorDegreeList()) {
                if(doctorDegree.getDegree() != null) {
                    if(degrees.length() > 0) {
                        degrees.append(", ");
                    }
                    degrees.append(doctorDegree.getDegree().getName());
                }
            }
            String degreeString = degrees.toString();
            holder.binding.setDegrees(degreeString);
        } else {
            holder.binding.setDegrees(null);
        }

        // Bind prescription details
        List<PrescriptionDetailDTO> details = prescription.getDetailList();
        // Holders are reused, so the product lines from the previous row are removed before adding
        // this row's.
        holder.binding.detailLayout.removeAllViews();
        if (StringUtils.isNotEmpty(details)) {

            for (PrescriptionDetailDTO detail : details) {

                TextView tv = new TextView(context);

                tv.setText("\u2022 " + detail.getProduct().getName());
                tv.setTextSize(12);
                tv.setTextColor(Color.parseColor("#5A6B85"));
                tv.setPadding(0, 4, 0, 4);

                holder.binding.detailLayout.addView(tv);
            }
        }

        // With totalItems 20, only position 19 gets the extra bottom margin; every other row gets
        // zero so a reused holder does not keep the margin.
        boolean isLastItem = (totalItems - 1 == position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.binding.itemLayout.getLayoutParams();
        if (isLastItem) {
            float dimension = context.getResources().getDimension(R.dimen.margin_bottom_above_floating_add_button);
            int px = (int) dimension;
            params.bottomMargin = px;
        } else {
            params.bottomMargin = 0;
        }
        holder.binding.itemLayout.setLayoutParams(params);
        //TRANSITION NAME
        String transitionName = "image_" + position;
        // Each position gets its own transition name so the image view can be matched to its
        // position when the image click hands both to the listener.
        ViewCompat.setTransitionName(holder.binding.image, transitionName);
        //LOAD
        Glide.with(context).load(prescription.getImage())
                .placeholder(R.drawable.baseline_image_24)
                .error(R.drawable.baseline_sync_problem_24)
                .into(holder.binding.image);
        // Listeners are set again on every bind so the captured prescription and position belong
        // to the row now shown.
        holder.binding.approveButton.setOnClickListener(v -> onApproveClick(prescription, v));
        holder.binding.rejectButton.setOnClickListener(v -> onRejectClick(prescription, v));
        holder.binding.image.setOnClickListener(v -> onImageClick(prescription, holder, position, v));
        holder.itemView.setOnClickListener(v -> onItemClick(position, prescription, v));
        // load more
        if (position == allItems.size() - 10) {
            loadMoreListener.onLoadMore(true);
        }
    }

    @Override
    public PrescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PrescriptionListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.prescription_list_item, parent, false);
        return new PrescriptionViewHolder(binding);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setAllItems(List<PrescriptionDTO> allItems) {
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        setItems(allItems);
    }

    public void setApproveListener(OnApprovalChangeListener approveListener) {
        this.approveListener = approveListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public static class PrescriptionViewHolder extends RecyclerView.ViewHolder {
        PrescriptionListItemBinding binding;

        public PrescriptionViewHolder(PrescriptionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnApprovalChangeListener {
        void onApprovalChanged(Long prescriptionId, boolean approve);
    }

    public class PrescriptionFilter extends Filter {

        /**
         * Checks if the prescription matches the provided search query.
         *
         * @param item  prescription to evaluate
         * @param query search string
         * @return true if any searchable field contains the query
         */
        private boolean matchesQuery(PrescriptionDTO item, String query) {
            // Checks fields in order and stops at the first match; the institute name is the last
            // check, so its result is returned directly.
            if (item == null) return false;
            //DATE
            if (StringUtils.contains(item.getCapturedAt(), query)) {
                return true;
            }
            //USER
            if (item.getUser() != null) {
                if (StringUtils.contains(item.getUser().getName(), query)) {
                    return true;
                }
                if (StringUtils.contains(item.getUser().getCode(), query)) {
                    return true;
                }
            }
            //DOCTOR
            if (item.getDoctor() != null) {
                if (StringUtils.contains(item.getDoctor().getName(), query)) {
                    return true;
                }
            }
            //INSTITUTE
            if (item.getInstitute() != null) {
                return StringUtils.contains(item.getInstitute().getName(), query);
            }
            //NO MATCH
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<PrescriptionDTO> filteredData = new ArrayList<>();
            int size = 0;
            FilterResults results = new FilterResults();
            // An empty or null query returns allItems itself, so items and allItems then refer to
            // the same list.
            if (constraint == null || constraint.length() == 0) {
                filteredData = allItems;
                size = allItems.size();
            } else {
                String query = constraint.toString();
                for (PrescriptionDTO item : allItems) {
                    if (matchesQuery(item, query)) {
                        filteredData.add(item);
                    }
                }
                size = filteredData.size();
            }
            results.values = filteredData;
            results.count = size;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs after performFiltering and swaps the shown list for the result, redrawing all
            // rows.
            setItems((List<PrescriptionDTO>) results.values);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(String imagePath, View view, int index);
    }
}
