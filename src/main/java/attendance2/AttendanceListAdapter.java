/*
 * RecyclerView adapter that lists user attendance records, filters them by free text and opens a
 * details screen on tap. setAllItems supplies the full list, which is also shown at first. The
 * search filter builds a matching subset from allItems and publishes it into items, which is what
 * the rows bind to. filterMode decides which extra parts of a row are shown.
 */
package attendance2;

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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import bindings.AttendanceListItemBinding;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceListAdapter extends RecyclerView.Adapter<AttendanceListAdapter.AttendanceViewHolder> implements Filterable {
    /**
     * allItems is the unfiltered source and items the visible rows. setAllItems makes both refer
     * to the same list until a filter result replaces items, and neither is null after a setter
     * runs.
     */
    private List<UserAttendanceDTO> items = new ArrayList<>();
    private List<UserAttendanceDTO> allItems = new ArrayList<>();
    private Context context;
    private AttendanceSearchFilter filter;
    /**
     * Row mode: 2 shows the creator, 3 and 4 show both creator and approval, and any other value
     * shows neither. Rows read it only in onBindViewHolder, so rows already bound keep the old
     * flags until they are rebound.
     */
    private int filterMode;

    public static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        AttendanceListItemBinding binding;

        public AttendanceViewHolder(AttendanceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // constructor
    public AttendanceListAdapter(Context context) {
        this.context = context;
    }

    private void openDetails(UserAttendanceDTO dto, View v) {
        // Navigation only happens when the context is an Activity, since the NavController is
        // looked up from its nav host view; with other contexts a tap does nothing. The record
        // travels as a Serializable under ATTENDANCE_KEY.
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putSerializable("ATTENDANCE_KEY", dto);
            NavController controller = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            controller.navigate(R.id.dest_attendance_details, args);
        }
    }

    private void setItems(List<UserAttendanceDTO> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so the same filter instance serves every search.
        if (filter == null) {
            filter = new AttendanceSearchFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder holder, int position) {
        final UserAttendanceDTO dto = items.get(position);
        holder.binding.setAttendance(dto);
        holder.binding.setShowApproval(filterMode == 3 || filterMode == 4);
        holder.binding.setShowCreator(filterMode == 2 || filterMode == 3 || filterMode == 4);
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(view -> openDetails(dto, view));
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AttendanceListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.attendance_list_item, parent, false);
        AttendanceViewHolder viewHolder = new AttendanceViewHolder(binding);
        return viewHolder;
    }

    // Getter Setter

    public void setAllItems(List<UserAttendanceDTO> allItems) {
        // A null list becomes empty. Passing the parameter rather than the field to setItems does
        // no harm, because setItems applies the same null check.
        this.allItems = allItems;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        setItems(allItems);
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public class AttendanceSearchFilter extends Filter {

        /**
         * Returns true on the first field that contains the text, checked in this order: creator
         * name, creator code, formatted attendance time, shift name, attendance type, then the
         * localized approval status. How case is treated is up to StringUtils.contains.
         */
        private boolean matches(UserAttendanceDTO dto, String filterText) {
            if (dto == null) return false;
            if (dto.getCreatedBy() != null) {
                if (StringUtils.contains(dto.getCreatedBy().getName(), filterText)) {
                    return true;
                }
                if (StringUtils.contains(dto.getCreatedBy().getCode(), filterText)) {
                    return true;
                }
            }
            // attendance time
            if (StringUtils.contains(DateUtils.formatDateTime(dto.getAttendanceTime()), filterText)) {
                return true;
            }
            // shift
            if (dto.getShift() != null && StringUtils.contains(dto.getShift().getName(), filterText)) {
                return true;
            }
            // attendance type
            if (StringUtils.contains(dto.getAttendanceType(), filterText)) {
                return true;
            }
            // status
            String approval = DialogUtils.getApprovalStatus(context, dto.getIsApproved());
            return StringUtils.contains(approval, filterText);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Android's Filter runs this off the main thread. An empty or null query returns
            // allItems itself, so items and allItems become the same list again.
            final FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<UserAttendanceDTO> matchedItems = new ArrayList<>();
                final String filterText = constraint.toString();
                for (UserAttendanceDTO dto : allItems) {
                    boolean matches = matches(dto, filterText);
                    if (matches) {
                        matchedItems.add(dto);
                    }
                }
                results.values = matchedItems;
                results.count = matchedItems.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Delivered on the main thread; setItems swaps in the visible list and refreshes every
            // row.
            setItems((List<UserAttendanceDTO>) results.values);
        }
    }
}
