/*
 * Shows a month of attendance for users and has a filter screen for picking the month. reloadData
 * runs fetchAttendance, which asks the attendance service for the whole month held in calendar.
 * The reply, or an error body parsed into the same type, goes through handleListResponse. That
 * method stores userList and calls refreshViews, which redraws the month label and one row per
 * user. The filter screen is started for a result and returns a new calendar, and the data is then
 * fetched again. An optional user passed in the intent narrows the search.
 */
package com.dalveno.generic.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.AppUtils;
import utils.DateFormatUtils;
import util.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.AttendanceUserListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.ResponseException;

import app.menu.RetrofitProvider;

import service.AttendanceService;

import base.BaseActivity;

public class AttendanceMonthlyReportActivity extends BaseActivity {
    private List<UserDTO> userList;
    private TextView monthYearText;
    /**
     * Any day within the month to report. Only its month and year feed the search range and the
     * label, and the filter result replaces it outright.
     */
    private Calendar calendar;
    private LinearLayout dataLayout;
    private LinearLayout noDataLayout;
    private UserDTO selectedUser;

    /**
     * onActivityResult matches the filter screen's result against this code.
     */
    private final int REQUEST_CODE_FILTER = 1001;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_attendance_monthly_report);
    }

    @Override
    protected void loadIntentExtras() {
        super.loadIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // May stay null, in which case fetchAttendance sends no user id.
            selectedUser = (UserDTO) bundle.get("USER_DETAILS_KEY");
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        fetchAttendance();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        calendar = Calendar.getInstance();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        monthYearText = findViewById(R.id.tv_month_year);
        dataLayout = findViewById(R.id.ll_attendance_data);
        noDataLayout = findViewById(R.id.ll_attendance_no_data);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        updateMonthYearLabel();
        showAttendanceItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void handleListResponse(AttendanceUserListResponse listResponse) {
        try {
            validateResponse(listResponse);
            AttendanceUserListResponseData responseData = listResponse.getData();
            // A missing data block or list is turned into an exception, so it reaches the same
            // error dialog as a failed validation.
            if (responseData == null) throw new ResponseException("Data");
            List<UserDTO> list = responseData.getContent();
            if (list == null) throw new ResponseException("List");
            // An empty list still replaces userList and refreshes the views, so the no-data layout
            // shows behind the info dialog.
            if (list.size() == 0) {
                showInfoDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            userList = list;
            refreshViews();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Opens filter activity
     */
    private void openFilter() {
        Intent intent = new Intent(this, AttendanceMonthlyReportFilterActivity.class);
        // The current calendar is passed so the filter screen opens on the month being shown.
        intent.putExtra("FILTER_DATE", calendar);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK) {
            if (resultIntent != null) {
                Bundle bundle = resultIntent.getExtras();
                if (bundle != null) {
                    // The filter screen returns the chosen month under the same key, and the list
                    // is then fetched again for that month.
                    calendar = (Calendar) bundle.getSerializable("FILTER_DATE");
                    reloadData();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches this item id 0 to open the filter.
        int id = 0;
        MenuItem item = menu.add(Menu.NONE, id, Menu.NONE, getResources().getString(R.string.common_filter));
        item.setIcon(R.drawable.round_tune_white_48);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                openFilter();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null for a null user so showAttendanceItems can skip it. The row is inflated without
     * a parent.
     */
    private View createItemView(UserDTO user) {
        if (user == null) return null;
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.listitem_attendance_monthly_report, null);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvInTime = view.findViewById(R.id.tv_in_time);
        TextView tvOutTime = view.findViewById(R.id.tv_out_time);
        TextView tvInNote = view.findViewById(R.id.tv_in_note);
        TextView tvOutNote = view.findViewById(R.id.tv_out_note);
        return view;
    }

    private void updateMonthYearLabel() {
        String title = DateFormatUtils.format(this, DateUtils.toDate(calendar));
        monthYearText.setText(title);
    }

    private void showAttendanceItems(){
        if (AppUtils.isEmpty(userList)){
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }else{
            noDataLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first so a reload does not add to the previous month's rows.
            dataLayout.removeAllViews();
            for (UserDTO user:userList){
                View view = createItemView(user);
                if (view != null){
                    dataLayout.addView(view);
                }
            }
        }
    }

    private void fetchAttendance() {
        Retrofit client = RetrofitProvider.getRetrofit(this);
        AttendanceService service = client.create(AttendanceService.class);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Without a selected user no user id is set. showAllUsers is set to true in either case.
        if (selectedUser != null) {
            searchCriteria.setUserId(selectedUser.getId());
        }
        searchCriteria.setShowAllUsers(true);
        // The range spans the calendar's whole month, from its start to its end, whatever day the
        // calendar holds.
        searchCriteria.setFromDateTime(DateUtils.formatDateTime(DateUtils.startOfMonth(calendar)));
        searchCriteria.setToDateTime(DateUtils.formatDateTime(DateUtils.endOfMonth(calendar)));
        Call<AttendanceUserListResponse> call = service.listUserAttendance(searchCriteria);
        // Both callbacks hide the progress indicator shown here before anything else.
        showProgress();
        call.enqueue(new Callback<AttendanceUserListResponse>() {
            @Override
            public void onFailure(Call<AttendanceUserListResponse> call, Throwable ex) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, ex.getMessage());
            }

            @Override
            public void onResponse(Call<AttendanceUserListResponse> call, Response<AttendanceUserListResponse> response) {
                hideProgress();
                try {
                    // On a 401 the token is refreshed and the user is told. This request is not
                    // retried, and the list is left as it was.
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showInfoDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // Only a failed response with no body reaches this branch. Its error body is
                    // parsed with Jackson into the same response type, so its fields go through
                    // the normal validation path.
                    if (!response.isSuccessful() && response.body() == null) {
                        String error = response.errorBody().string();
                        AttendanceUserListResponse errorResponse = (new ObjectMapper()).readValue(error, AttendanceUserListResponse.class);
                        handleListResponse(errorResponse);
                    } else {
                        // Any other response hands its body on as it is, whether the call
                        // succeeded or failed but still carried a body.
                        AttendanceUserListResponse listResponse = response.body();
                        handleListResponse(listResponse);
                    }
                } catch (Exception ex) {
                    // Read or parse failures here are logged and shown in the error dialog.
                    ex.printStackTrace();
                    showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                }
            }
        });
    }
}
