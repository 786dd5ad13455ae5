/*
 * Fills in BaseMapActivity's steps: the layout, the extras, the summary view and the request for
 * one day's timeline. The timeline reply replaces the stored list, writes the summary and redraws
 * the markers. showAttendanceMarkers draws from whatever list is stored, so before any reply it
 * draws nothing.
 */
package com.dalveno.generic.ui.tracking;

import android.os.Bundle;
import android.widget.TextView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.UserLocationTimeLineDTO;
import com.dalveno.generic.dto.microservice.UserTimeLineRequestDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.location.UserLocationTimelineTask;
import base.BaseMapActivity;
import util.DateUtils;

/**
 * A user's location timeline of one day on a map: the user and the day come under USER_DETAILS_KEY
 * and CALENDAR_KEY; each point of the timeline is a marker, and the screen counts them.
 */
public class TrackingMapActivity extends BaseMapActivity implements ResponseListener {

    private UserDTO user;
    private Calendar day;
    /**
     * Starts empty so the count and the markers work before any reply.
     */
    private List<UserLocationTimeLineDTO> timeline = new ArrayList<>();
    private TextView summary;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_tracking_map);
    }

    @Override
    protected void loadIntentExtras() {
        super.loadIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (UserDTO) bundle.get("USER_DETAILS_KEY");
            day = (Calendar) bundle.get("CALENDAR_KEY");
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        summary = findViewById(R.id.tv_tracking_summary);
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        // Without a user no request is sent, so no reply arrives and the summary stays unset.
        if (user == null) return;
        UserTimeLineRequestDto request = new UserTimeLineRequestDto();
        request.setUserId(user.getId());
        // When the extras hold no day, today is used.
        request.setDate(DateUtils.toDate(day == null ? Calendar.getInstance() : day));
        new UserLocationTimelineTask(this, this).requestTimeline(request);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A reply whose data is not a list keeps the previous timeline, and the summary shows that
        // list's count.
        if (response.getData() instanceof List) {
            timeline = (List<UserLocationTimeLineDTO>) response.getData();
        }
        // The count includes points without coordinates, which get no marker: three points, one
        // lacking a longitude, give a count of 3 and two markers.
        summary.setText(getString(R.string.tracking_points, user.getName(), timeline.size()));
        showAttendanceMarkers();
    }

    @Override
    protected void showAttendanceMarkers() {
        // The map may not be ready yet, in which case nothing is drawn.
        if (googleMap == null) return;
        // Clearing first keeps a redraw from duplicating the earlier markers.
        googleMap.clear();
        for (UserLocationTimeLineDTO point : timeline) {
            if (point.getLatitude() == null || point.getLongitude() == null) continue;
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            googleMap.addMarker(new MarkerOptions().position(latLng).title(point.getLocationTime()));
            // The camera moves at every point, so it ends centred at zoom 14 on the last point
            // that has coordinates.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
    }
}
