/*
 * Shows one user's attendance records for a single day and lets a reviewer approve, forward or
 * reject each record. The user and the day arrive as intent extras. loadData calls
 * fetchAttendanceList, which asks AttendanceApi for the records between the start and end of that
 * day and stores them in attendanceList. The adapter reports approval actions back through
 * onAttendanceAction, which sends the changed record and, on success, reloads the list. The two
 * buttons open map screens: one receives the loaded records, the other the same user and day.
 */
package com.dalveno.generic.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.AttendanceApi;

import base.BaseListActivity;

import enums.Permission;

@Deprecated
public class AttendanceDetailsListActivity extends BaseListActivity implements UserAttendanceAdapter.OnAttendanceActionListener {
    /**
     * Passed in under USER_DETAILS_KEY; while it is null no list request is made.
     */
    private UserDTO userDetails;
    /**
     * Day whose records are fetched; it is also forwarded unchanged to the tracking map.
     */
    private Calendar selectedDate;
    private Button attendanceLocationButton;
    private Button trackingButton;
    /**
     * Null until the first list response arrives, then replaced as a whole by each successful one.
     */
    private List<UserAttendanceDTO> attendanceList;
    private UserAttendanceAdapter adapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_attendance_details_list);
    }

    @Override
    protected void onPageChanged(int position) {

    }

    @Override
    protected void filterAttendance(String query) {
        // Filtering is skipped until setupAdapter has created the adapter.
        if (adapter != null) adapter.getFilter().filter(query);
    }

    @Override
    protected void setupAdapter() {
        // The adapter is built from the list reference held when this runs, and this activity is
        // also its approval listener.
        adapter = new UserAttendanceAdapter(this, this, attendanceList, userDetails);
        listView.setAdapter(adapter);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both keys are read with the untyped get and cast, so a missing key leaves the field
            // null and a value of another type throws ClassCastException.
            selectedDate = (Calendar) bundle.get("CALENDAR_KEY");
            userDetails = (UserDTO) bundle.get("USER_DETAILS_KEY");
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // The buttons are looked up in bindViews, so that hook must have run before listeners are
        // bound.
        attendanceLocationButton.setOnClickListener(view -> onAttendanceLocationClick(view));
        trackingButton.setOnClickListener(view -> onTrackingClick(view));
    }

    @Override
    protected void loadData() {
        super.loadData();
        fetchAttendanceList();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        attendanceLocationButton = findViewById(R.id.btn_attendance_location);
        trackingButton = findViewById(R.id.btn_tracking);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        updateLocationButton();
    }

    @Override
    protected void setupTrackingPermission() {
        super.setupTrackingPermission();
        // Tracking needs the VIEW_LOCATION permission; how the button reacts when it is missing is
        // decided by applyPermission.
        applyPermission(trackingButton, Permission.VIEW_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * handle attendance show location click
     *
     * @param view {@link View}
     */
    private void onAttendanceLocationClick(View view) {
        openAttendanceMap();
    }

    /**
     * handle tracking button click action
     *
     * @param view {@link View}
     */
    private void onTrackingClick(View view) {
        openTrackingMap();
    }

    /**
     * update location buttons
     */
    private void updateLocationButton() {
        // The location map is offered only once records exist: the button is enabled only when
        // StringUtils.isNotEmpty reports the loaded list as non-empty.
        setButtonEnabled(attendanceLocationButton, StringUtils.isNotEmpty(attendanceList));
    }

    @Override
    public void onAttendanceAction(UserAttendanceDTO item, Boolean forwarded, Boolean approved) {
        approveAttendance(item, forwarded, approved);
    }

    /**
     * Sends a decision for one record and reports the outcome in a dialog; a null item is ignored
     * and no request is sent.
     */
    private void approveAttendance(UserAttendanceDTO item, Boolean forwarded, Boolean approved) {
        if (item == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        // The record passed in by the adapter is changed in place before the request, so its flags
        // hold the new values even if the call later fails.
        item.setForwarded(forwarded);
        item.setIsApproved(approved);
        Call<BaseAddResponse> apiCall = retrofit.create(AttendanceApi.class).submitApproval(item);
        showProgress();
        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    //401: Un-authenticated
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        // A body that is present is handled like a success even on a non-2xx code.
                        // Only when there is none is the error body parsed with Jackson into the
                        // same response type, so the server's message reaches
                        // handleApprovalResponse either way.
                        if (response.isSuccessful() || response.body() != null) {
                            BaseAddResponse body = response.body();
                            handleApprovalResponse(body, forwarded, approved);
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            String errorMsg = errorBody.string();
                            BaseAddResponse res = new ObjectMapper().readValue(errorMsg, BaseAddResponse.class);
                            handleApprovalResponse(res, forwarded, approved);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here, such as an unparsable error body, are printed and shown in
                    // an error dialog; the progress indicator has already been hidden.
                    e.printStackTrace();
                    showDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                // Network or conversion failures show the throwable's message in an error dialog.
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * handles the approval response
     *
     * @param body      {@link BaseAddResponse}
     * @param forwarded whether the attendance was forwarded
     * @param approved  whether the attendance was approved
     */
    private void handleApprovalResponse(BaseAddResponse body, Boolean forwarded, Boolean approved) {
        try {
            // Any exception from checkResponse or from the checks below ends in the error dialog,
            // showing its message.
            checkResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) throw new MissingDataException("Data");
            // A missing id in the returned data is treated as a failed approval.
            if (data.getId() == null) throw new MissingDataException("Attendance Approve");
            // Approved wins over forwarded, and rejection is the fallback. With approved=false and
            // forwarded=true the dialog reads "Attendance Forwarded Successfully"; with both null
            // it reads "Attendance Rejected Successfully".
            String status = "Rejected";
            if (approved != null && approved) status = "Approved";
            else if (forwarded != null && forwarded) status = "Forwarded";
            showDialog(R.string.dialog_title_success, String.format("Attendance %s Successfully", status));
            // Re-fetches the whole list for the same user and day so the rows reflect the new
            // state.
            loadData();
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * opens {@link AttendanceMapActivity}
     */
    private void openAttendanceMap() {
        Intent intent = new Intent(this, AttendanceMapActivity.class);
        // The extra must be Serializable, so the list is cast to ArrayList; the stored list must
        // be an ArrayList at runtime, and a null list is passed as null.
        intent.putExtra("ATTENDANCE_LIST_KEY", (ArrayList<UserAttendanceDTO>) attendanceList);
        startActivity(intent);
    }

    /**
     * opens {@link TrackingMapActivity}
     */
    private void openTrackingMap() {
        Intent intent = new Intent(this, TrackingMapActivity.class);
        // Uses the same keys this activity reads, so the tracking screen gets the user and day
        // unchanged.
        intent.putExtra("CALENDAR_KEY", selectedDate);
        intent.putExtra("USER_DETAILS_KEY", userDetails);
        startActivity(intent);
    }

    /**
     * fetch the attendance list
     */
    private void fetchAttendanceList() {
        // Without a user there is nothing to query; the current list stays as it is and no
        // progress is shown.
        if (userDetails == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setUserId(userDetails.getId());
        // The window covers the whole selected day, from its start to its end as computed by
        // DateUtils.
        searchCriteria.setFromDateTime(DateUtils.getStartOfDay(selectedDate));
        searchCriteria.setToDateTime(DateUtils.getEndOfDay(selectedDate));
        Call<AttendanceListResponse> apiCall = retrofit.create(AttendanceApi.class).getAttendanceList(searchCriteria);
        showProgress();
        apiCall.enqueue(new Callback<AttendanceListResponse>() {
            @Override
            public void onResponse(Call<AttendanceListResponse> call, Response<AttendanceListResponse> response) {
                hideProgress();
                try {
                    //401: Un-authenticated
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        // Same routing as in approveAttendance: a present body is handled
                        // directly; otherwise the error body is parsed into
                        // AttendanceListResponse.
                        if (response.isSuccessful() || response.body() != null) {
                            AttendanceListResponse body = response.body();
                            handleAttendanceListResponse(body);
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            String errorMsg = errorBody.string();
                            AttendanceListResponse res = new ObjectMapper().readValue(errorMsg, AttendanceListResponse.class);
                            handleAttendanceListResponse(res);
                        }
                    }
                } catch (Exception e) {
                    // Parse or handler exceptions are printed and shown in an error dialog,
                    // leaving the previous list in place.
                    e.printStackTrace();
                    showDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AttendanceListResponse> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * handles the attendance list response
     *
     * @param body {@link AttendanceListResponse}
     */
    private void handleAttendanceListResponse(AttendanceListResponse body) {
        try {
            checkResponse(body);
            AttendanceListResponseData data = body.getData();
            if (data == null) throw new MissingDataException("Data");
            List<UserAttendanceDTO> attendanceList = data.getContent();
            if (attendanceList == null) throw new MissingDataException("Attendance List");
            // An empty list is still accepted: the no-data dialog is shown and the empty list
            // replaces the old one, which disables the location button.
            if (attendanceList.size() == 0)
                showDialogResource(R.string.dialog_title_success, R.string.common_no_data);
            this.attendanceList = attendanceList;
            // updateViews refreshes the location button from the newly stored list.
            updateViews();
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
