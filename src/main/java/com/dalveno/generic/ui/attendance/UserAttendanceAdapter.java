/*
 * List adapter for attendance records that adds text search and forward, approve and reject
 * buttons on each row. It keeps two lists: allItems is the full source and displayedItems the
 * current filtered view, and getCount and getItem read only the latter. The name, code and role
 * shown on every row come from one shared user, not from the record. Button visibility depends on
 * permissions loaded once in the constructor plus whether the current user created the record, and
 * each click reaches the listener as a pair of nullable Booleans for forwarded and approved.
 */
package com.dalveno.generic.ui.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.menu.ImageUtils;
import app.menu.PermissionChecker;
import app.menu.PermissionUtils;

import enums.Permission;

public class UserAttendanceAdapter extends ArrayAdapter<UserAttendanceDTO>
        implements Filterable {

    private Context context;

    /**
     * Both start as the list passed in, and only the filter's publishResults reassigns
     * displayedItems afterwards.
     */
    private List<UserAttendanceDTO> displayedItems;
    private List<UserAttendanceDTO> allItems;

    /**
     * One user for all rows, so every row shows the same name, code and role.
     */
    private UserDTO user;
    private LayoutInflater inflater;
    private OnAttendanceActionListener listener;
    private UserAttendanceFilter filter;

    /**
     * Read once in the constructor, so permission changes only show in a new adapter.
     */
    private boolean canForward;
    private boolean canApprove;

    public UserAttendanceAdapter(Context context, OnAttendanceActionListener listener,
                                 List<UserAttendanceDTO> dtoList, UserDTO user) {
        // The parent also gets the list, but counting and item lookup are overridden to use
        // displayedItems.
        super(context, R.layout.listitem_attendance_details, dtoList);
        this.context = context;
        this.listener = listener;
        this.displayedItems = dtoList;
        this.allItems = dtoList;
        this.user = user;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null list becomes an empty one so getCount and filtering never meet null.
        if (this.displayedItems == null) {
            this.displayedItems = new ArrayList<>();
            this.allItems = this.displayedItems;
        }

        loadPermissions();
    }

    /**
     * Approve is sent as forwarded null and approved true.
     */
    private void approveAttendance(UserAttendanceDTO item) {
        notifyListener(item, null, true);
    }

    // =============== Private Methods ===============

    private void forwardAttendance(UserAttendanceDTO item) {
        // Forward is sent as forwarded true and approved null.
        notifyListener(item, true, null);
    }

    /**
     * Reject depends on stage: an unforwarded item sends (false, null), a forwarded item with no
     * decision yet sends (null, false), and any other state sends nothing.
     */
    private void rejectAttendance(UserAttendanceDTO item) {
        if (item != null) {
            if (item.getForwarded() == null) {
                notifyListener(item, false, null);
            } else if (item.getForwarded()) {
                if (item.getIsApproved() == null) {
                    notifyListener(item, null, false);
                }
            }
        }

    }

    private void loadPermissions() {
        canForward = PermissionUtils.hasPermission(this.context, Permission.FORWARD_USER_ATTENDANCE);
        canApprove = PermissionUtils.hasPermission(this.context, Permission.APPROVE_ATTENDANCE);
    }

    /**
     * Clicks are dropped when no listener was supplied.
     */
    private void notifyListener(UserAttendanceDTO item, Boolean forwarded, Boolean approved) {
        if (listener != null) {
            listener.onAttendanceAction(item, forwarded, approved);
        }
    }

    private void onApproveClick(UserAttendanceDTO item, View view) {
        approveAttendance(item);
    }

    private void onForwardClick(UserAttendanceDTO item, View view) {
        forwardAttendance(item);
    }

    private void onRejectClick(UserAttendanceDTO item, View view) {
        rejectAttendance(item);
    }

    private void showSelfie(UserAttendanceDTO item, View view) {
        String selfieImage = item.getSelfieImage();
        ImageUtils.show(context, selfieImage);
    }

    // =============== Overridden Methods ===============

    @Override
    public int getCount() {
        // Reflects the filtered view, not the full list.
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // Created lazily on first request and reused afterwards.
        if (filter == null) {
            filter = new UserAttendanceFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the filter changes the displayed
        // list.
        return i;
    }

    @Override
    public UserAttendanceDTO getItem(int i) {
        return displayedItems.get(i);
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views cached in a ViewHolder tag, and recycled rows
        // reuse that cache instead of looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_attendance_details, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.code = convertView.findViewById(R.id.tv_code);
            holder.userRole = convertView.findViewById(R.id.tv_user_role);
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.type = convertView.findViewById(R.id.tv_type);
            holder.longitude = convertView.findViewById(R.id.tv_longitude);
            holder.latitude = convertView.findViewById(R.id.tv_latitude);
            holder.status = convertView.findViewById(R.id.tv_status);
            holder.userImage = convertView.findViewById(R.id.iv_user);

            holder.forwardButton = convertView.findViewById(R.id.btn_forward);
            holder.approveButton = convertView.findViewById(R.id.btn_approve);
            holder.rejectButton = convertView.findViewById(R.id.btn_reject);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        UserAttendanceDTO rowItem = getItem(i);

        // Set Name
        if (user != null) {
            String name = String.format("%s", user.getName());
            holder.name.setText(name);

            String userCode = user.getCode();
            // Empty values fall back to the dummy_string resource so the formatted text never
            // shows a blank.
            if (StringUtils.isEmpty(userCode)) {
                userCode = context.getResources().getString(R.string.dummy_string);
            }
            holder.code.setText(String.format(context.getResources().getString(R.string.common_code_tv), userCode));

            String userRole = null;
            if (user.getUserRole() != null) {
                userRole = user.getUserRole().getName();
            }
            if (StringUtils.isEmpty(userRole)) {
                userRole = context.getResources().getString(R.string.dummy_string);
            }
            holder.userRole.setText(String.format(context.getResources().getString(R.string.common_user_role_tv), userRole));
        }

        if (rowItem != null) {
            String time = rowItem.getCreatedAt();
            if (StringUtils.isEmpty(time)) {
                time = context.getResources().getString(R.string.dummy_string);
            }
            holder.time.setText(String.format(context.getResources().getString(R.string.attendance_details_time_tv), time));

            String type = rowItem.getAttendanceType();
            if (StringUtils.isEmpty(type)) {
                type = context.getResources().getString(R.string.dummy_string);
            }
            holder.type.setText(String.format(context.getResources().getString(R.string.attendance_details_type_tv), type));

            holder.longitude.setText(DialogUtils.formatResource(context, R.string.attendance_details_longitude_tv, rowItem.getLongitude()));
            holder.latitude.setText(DialogUtils.formatResource(context, R.string.attendance_details_latitude_tv, rowItem.getLatitude()));

            holder.status.setText(DialogUtils.formatStatus(context, rowItem.getStatus()), TextView.BufferType.SPANNABLE);

            // Picasso loads the selfie string as a path or URL, showing ic_user while loading and
            // the sync-problem icon on failure.
            if (StringUtils.isNotEmpty(rowItem.getSelfieImage())) {
                holder.userImage.setVisibility(View.VISIBLE);
                Picasso.get().load(rowItem.getSelfieImage()).placeholder(context.getResources().getDrawable(R.drawable.ic_user)).error(context.getResources().getDrawable(R.drawable.baseline_sync_problem_black_48)).into(holder.userImage);
                // The lambda captures this row's item, and the listener is reset on every bind so
                // recycled rows act on the right record.
                holder.userImage.setOnClickListener((view) -> showSelfie(rowItem, view));
            } else {
                // GONE hides the image and also removes its space from the layout.
                holder.userImage.setVisibility(View.GONE);
            }


            // editable is true when the current user created the record, and DialogUtils combines
            // it with the permissions to pick visible buttons.
            boolean editable = PermissionChecker.isCreatedBy(context, rowItem.getCreatedBy());
            DialogUtils.setVisible(holder.forwardButton, DialogUtils.isForwardVisible(canForward, editable, rowItem));
            DialogUtils.setVisible(holder.approveButton, DialogUtils.isApproveVisible(canForward, canApprove, editable, rowItem));
            DialogUtils.setVisible(holder.rejectButton, DialogUtils.isRejectVisible(canForward, canApprove, editable, rowItem));

            // Listeners are reassigned on every bind because rows are recycled across positions.
            holder.forwardButton.setOnClickListener((view) -> onForwardClick(rowItem, view));
            holder.approveButton.setOnClickListener((view) -> onApproveClick(rowItem, view));
            holder.rejectButton.setOnClickListener((view) -> onRejectClick(rowItem, view));
        }

        return convertView;
    }

    // =============== Inner Classes ===============

    public interface OnAttendanceActionListener {
        /**
         * A null argument means that part plays no role in the action: forward is (true, null),
         * approve (null, true), and reject (false, null) or (null, false).
         */
        void onAttendanceAction(UserAttendanceDTO item, Boolean forward, Boolean approve);
    }

    class ViewHolder {
        TextView name;
        TextView code;
        TextView userRole;
        TextView time;
        TextView type;
        TextView longitude;
        TextView latitude;
        TextView status;
        ImageView userImage;
        Button forwardButton;
        Button approveButton;
        Button rejectButton;
    }

    /**
     * Searches allItems and hands the matching subset back as the new displayedItems.
     */
    public class UserAttendanceFilter extends Filter {

        // =============== Private Methods ===============

        private boolean matchesFilter(UserAttendanceDTO item, String text) {

            // The user fields are the same for every item, so a text matching them lets every row
            // through.
            if (user != null) {
                if (StringUtils.contains(user.getName(), text))
                    return true;
                if (StringUtils.contains(user.getCode(), text))
                    return true;
                if (user.getUserRole() != null) {
                    if (StringUtils.contains(user.getUserRole().getName(), text))
                        return true;
                }
            }

            // Otherwise an item matches on its creation time or its attendance type.
            if (item != null) {
                if (StringUtils.contains(item.getCreatedAt(), text))
                    return true;
                return StringUtils.contains(item.getAttendanceType(), text);
            }

            return false;
        }

        // =============== Override Methods ===============

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full list itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<UserAttendanceDTO> filteredList = new ArrayList<>();
                // Filter runs performFiltering on a worker thread, and it only reads allItems.
                for (UserAttendanceDTO item : allItems) {
                    if (matchesFilter(item, constraint.toString())) {
                        filteredList.add(item);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread, and a null result is replaced by an empty list
            // so getCount stays safe.
            displayedItems = (List<UserAttendanceDTO>) results.values;
            if (displayedItems == null) {
                displayedItems = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

    }
}
