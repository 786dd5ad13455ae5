/*
 * Captures the device's current position and submits it as the user's attendance location. When
 * the activity is created it connects a GoogleApiClient. Once connected, and if either location
 * permission is already granted, it requests high-accuracy fused updates every ten seconds. Each
 * fix with non-zero coordinates goes into the view model and marks the binding as having a
 * location. Submit checks the stored coordinates and sends them; on success the user's own record
 * is fetched again and saved into the session. Updates and the client are released in onDestroy.
 */
package com.dalveno.generic.ui.profile;

import viewmodel.AttendanceLocationViewModel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import databinding.UpdateAttendanceLocationFragmentBinding;

import app.user.api.UserSelfRequest;
import app.user.api.LocationUpdateRequest;

import app.menu.UserSession;

public class UpdateAttendanceLocationFragment extends Fragment implements ResponseListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private final String tag = UpdateAttendanceLocationFragment.class.getSimpleName();
    private Context context;
    private UpdateAttendanceLocationFragmentBinding binding;
    private AttendanceLocationViewModel viewModel;
    /**
     * Used only to learn when location services are connected; the actual updates come from
     * locationClient.
     */
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * Both this and locationCallback stay null when no location permission is granted, which
     * onDestroy checks for.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_attendance_location_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(
            @Nullable Bundle savedInstanceState
    ) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AttendanceLocationViewModel.class);
        binding.setViewModel(viewModel);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        // The submit listener is attached before tracking starts, so pressing submit before the
        // first fix only shows the validation toast.
        startLocationTracking();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null)
            return;
        if (StringUtils.isEqual(response.getRequestCode(), LocationUpdateRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                // The user details are refreshed before the success dialog. A failed update is only
                // logged here; an error answer has already shown the request's error dialog.
                refreshUserDetails();
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), UserSelfRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                // A reply of another type throws ClassCastException here, which is caught and
                // logged, so the session is not updated.
                UserDTO data = (UserDTO) response.getData();
                UserSession.saveUser(context, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startLocationTracking() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The normal and fastest intervals are both 10000 ms, so updates arrive at most every ten
        // seconds.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);

        // With no context there is no client, so onConnected never runs and no location is ever
        // recorded.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (apiClient != null) {
            apiClient.disconnect();
        }
        if (context != null) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    private void onSubmitClick(View view) {
        submitIfValid();
    }

    private void submitIfValid() {
        if (isLocationValid()) {
            submitLocation();
        }
    }

    private void submitLocation() {
        LocationDTO location = new LocationDTO();
        // The coordinates come from the latest accepted fix; isLocationValid has already rejected
        // null or zero values.
        location.setLatitude(viewModel.getLatitude());
        location.setLongitude(viewModel.getLongitude());
        new LocationUpdateRequest(context, this).updateLocation(location);
    }

    private void refreshUserDetails() {
        new UserSelfRequest(context, this).request();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either fine or coarse permission is enough. No permission is requested here, so with
        // neither one nothing is tracked and submit keeps failing validation.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            locationClient = LocationServices.getFusedLocationProviderClient(context);

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double lat = location.getLatitude();
                            double lng = location.getLongitude();
                            // A fix is dropped when either coordinate is exactly zero, and within
                            // one batch the last accepted fix wins. Example: the batch [(0, 90.4),
                            // (23.8, 90.4)] stores 23.8 and 90.4.
                            if (StringUtils.isNotEqual(lat, 0D) && StringUtils.isNotEqual(lng, 0D)) {
                                Log.d(tag, "lat: " + lat + ", lng: " + lng);
                                viewModel.setLatitude(lat);
                                viewModel.setLongitude(lng);
                                binding.setHasLocation(true);
                            }

                        }
                    }
                }
            };

            // With a null Looper, updates arrive on the looper of the calling thread.
            locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null   /* Looper */
            );
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // No implementation needed
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // No implementation needed
    }

    @Override
    public void onDestroy() {
        // Removing the updates stops the callback from writing into the view model and binding
        // once the fragment is destroyed.
        super.onDestroy();
        // Remove location updates
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        // Disconnect from Google API Client if connected or still connecting
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    private boolean isLocationValid() {
        // A missing coordinate, or one exactly equal to zero, fails the check with a toast; only a
        // full non-zero pair passes.
        if (viewModel.getLatitude() == null || viewModel.getLongitude() == null || StringUtils.isEqual(viewModel.getLatitude(), 0D) || StringUtils.isEqual(viewModel.getLongitude(), 0D)) {
            DialogUtils.showToast(context, R.string.user_attendance_location_validation);
            return false;
        } else {
            return true;
        }
    }
}
