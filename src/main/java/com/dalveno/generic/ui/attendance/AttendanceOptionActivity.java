/*
 * Deprecated menu screen with attendance buttons. Only the user-list button gets a click handler,
 * which opens AttendanceListActivity, and applyPermissions ties that button to the
 * REPORT_VIEW_ATTENDED_USERS permission.
 */
package com.dalveno.generic.ui.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import base.BaseActivity;

import enums.Permission;

@Deprecated
public class AttendanceOptionActivity extends BaseActivity {
    private Button addButton;
    private Button userListButton;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_attendance_option);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // bindViews must already have run, or userListButton is null here.
        userListButton.setOnClickListener(v -> onUserListClick(v));
    }

    private void onUserListClick(View v) {
        openAttendanceList();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        addButton = findViewById(R.id.btn_attendance_add);
        userListButton = findViewById(R.id.btn_attendance_user_list);
    }

    @Override
    protected void applyPermissions() {
        super.applyPermissions();
        // Only the user-list button goes through the permission check. addButton is bound but not
        // checked.
        applyPermission(userListButton, Permission.REPORT_VIEW_ATTENDED_USERS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void openAttendanceList() {
        startActivity(new Intent(this, AttendanceListActivity.class));
    }
}
