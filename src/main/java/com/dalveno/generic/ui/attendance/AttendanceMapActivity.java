/*
 * Plots a list of attendance records, passed in through the launching intent, as markers on the
 * map held by the base map activity. loadIntentExtras reads the list, and showAttendanceMarkers
 * clears the map and draws one marker for each non-null record, titled with its type and creation
 * time.
 */
package com.dalveno.generic.ui.attendance;

import android.os.Bundle;

import utils.AppUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import base.BaseMapActivity;

public class AttendanceMapActivity extends BaseMapActivity {
    private List<UserAttendanceDTO> attendanceList;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_attendance_map);
    }

    @Override
    protected void showAttendanceMarkers() {
        // Nothing happens until the list is non-empty and the map exists, so an empty or missing
        // extra leaves the map as it is rather than clearing it.
        if (AppUtils.isNotEmpty(attendanceList) && googleMap != null) {
            googleMap.clear();
            for (UserAttendanceDTO attendance : attendanceList) {
                if (attendance == null) continue;
                LatLng latLng = new LatLng(attendance.getLatitude(), attendance.getLongitude());
                googleMap.addMarker(
                        new MarkerOptions()
                                .position(latLng)
                                .title(String.format("%s: %s",attendance.getAttendanceType(),attendance.getCreatedAt()))
                                .icon(BitmapDescriptorFactory.defaultMarker()));
                // The camera moves on every pass, so it ends at zoom 14 on the last non-null
                // record.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            }
        }
    }

    @Override
    protected void loadIntentExtras() {
        super.loadIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the extra is taken to be a list of attendance records. If the bundle
            // is null, the field stays null.
            this.attendanceList =
                    (List<UserAttendanceDTO>) bundle.get("ATTENDANCE_LIST_KEY");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
