/*
 * Lists users with attendance for one chosen day, today by default, and leads to each user's
 * attendance details. loadData calls fetchUsers, which requests all users for the day held in
 * filterDate and rebuilds the adapter from the reply. The filter icon opens
 * AttendanceListFilterActivity for a result; a returned date replaces filterDate and triggers a
 * new load. Typing in the search box filters the current adapter. Tapping a row opens
 * AttendanceDetailsListActivity with that user and the same day.
 */
package com.dalveno.generic.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import util.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.AttendanceUserListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.syvanor.UserListAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.AttendanceApi;

import base.BaseActivity;

public class AttendanceListActivity extends BaseActivity {
    private ListView listView;
    private EditText searchEditText;
    private ImageView filterButton;

    private List<UserDTO> users;
    /**
     * The day used both for the user query and for the details screen. initFilterDate sets it to
     * now, and the filter screen's result replaces it.
     */
    private Calendar filterDate;
    /**
     * Recreated on every setupAdapter call, so it always reflects the latest users list.
     */
    private UserListAdapter userAdapter;
    /**
     * Pairs openFilter with onActivityResult; results carrying any other request code are ignored.
     */
    private final int filterRequestCode = 101;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_attendance_list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A filter screen left without pressing Done returns no OK result, so the current day and
        // list stay untouched.
        if (requestCode != filterRequestCode || resultCode != RESULT_OK || data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        // Reads the Calendar that AttendanceListFilterActivity puts back under the same key, then
        // reloads for that day.
        filterDate = (Calendar) bundle.getSerializable("FILTER_DATE");
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = findViewById(R.id.list);
        searchEditText = findViewById(R.id.et_search);
        filterButton = findViewById(R.id.iv_filter);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openAttendanceDetails(position);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; text typed before the first adapter exists is
                // ignored.
                if (userAdapter != null) userAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        filterButton.setOnClickListener(view -> onFilterClick(view));
    }

    @Override
    protected void loadData() {
        super.loadData();
        fetchUsers();
    }

    @Override
    protected void initFilterDate() {
        super.initFilterDate();
        // Holds today's date and the current time; only the day matters, because fetchUsers widens
        // it to the whole day.
        filterDate = Calendar.getInstance();
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // Builds the adapter from users, which is still null before the first response arrives.
        setupAdapter();
    }

    /**
     * handle filter click action
     *
     * @param view {@link View}
     */
    private void onFilterClick(View view) {
        openFilter();
    }

    /**
     * initialize adapter
     */
    private void setupAdapter() {
        // A fresh adapter starts unfiltered, so text already in the search box is not reapplied
        // until it changes.
        userAdapter = new UserListAdapter(this, users);
        listView.setAdapter(userAdapter);
    }

    /**
     * fetches user list
     */
    private void fetchUsers() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // The query covers every user for the whole filter day, from its start to its end as
        // computed by DateUtils.
        searchCriteria.setShowAllUsers(true);
        searchCriteria.setFromDateTime(DateUtils.getStartOfDay(filterDate));
        searchCriteria.setToDateTime(DateUtils.getEndOfDay(filterDate));
        Call<AttendanceUserListResponse> apiCall = retrofit.create(AttendanceApi.class).getUserList(searchCriteria);
        showProgress();
        apiCall.enqueue(new Callback<AttendanceUserListResponse>() {
            @Override
            public void onResponse(Call<AttendanceUserListResponse> call, Response<AttendanceUserListResponse> response) {
                hideProgress();
                try {
                    //401: Un-authenticated
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        // A present body is handled directly even on a non-2xx code. Otherwise the
                        // error body is parsed with Jackson, so its content still goes through
                        // handleUserListResponse.
                        if (response.isSuccessful() || response.body() != null) {
                            AttendanceUserListResponse body = response.body();
                            handleUserListResponse(body);
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            String errorMsg = errorBody.string();
                            AttendanceUserListResponse res = new ObjectMapper().readValue(errorMsg, AttendanceUserListResponse.class);
                            handleUserListResponse(res);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading or parsing are printed and reported in an error
                    // dialog, leaving the previous list shown.
                    e.printStackTrace();
                    showDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AttendanceUserListResponse> call, Throwable t) {
                hideProgress();
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * handles the user list response
     *
     * @param body {@link AttendanceUserListResponse}
     */
    private void handleUserListResponse(AttendanceUserListResponse body) {
        try {
            checkResponse(body);
            AttendanceUserListResponseData data = body.getData();
            if (data == null) throw new MissingDataException("Data");
            List<UserDTO> userList = data.getContent();
            if (userList == null) throw new MissingDataException("List");
            // An empty list is accepted: the no-data dialog is shown and the empty list still
            // replaces the previous users.
            if (userList.size() == 0)
                showDialogResource(R.string.dialog_title_success, R.string.common_no_data);
            users = userList;
            setupAdapter();
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * opens attendance filter
     */
    private void openFilter() {
        Intent intent = new Intent(this, AttendanceListFilterActivity.class);
        intent.putExtra("FILTER_DATE", filterDate);
        // The current day is passed in so the picker opens on it; the answer arrives in
        // onActivityResult under request code 101.
        startActivityForResult(intent, filterRequestCode);
    }

    /**
     * opens details page
     */
    private void openAttendanceDetails(int position) {
        Intent intent = new Intent(this, AttendanceDetailsListActivity.class);
        intent.putExtra("CALENDAR_KEY", filterDate);
        // The user comes from the adapter row at the tapped position and the day is the current
        // filterDate, under the keys AttendanceDetailsListActivity reads.
        intent.putExtra("USER_DETAILS_KEY", userAdapter.getItem(position));
        startActivity(intent);
    }
}
