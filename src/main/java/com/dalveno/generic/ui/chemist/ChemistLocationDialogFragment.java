/*
 * Shows a map dialog that follows the device location and lets the caller pick the current
 * position. Once the Play services client connects, high-accuracy updates arrive about every 10
 * seconds. Each one stores the latest non-zero fix and moves a single marker. The map and the
 * fixes can arrive in either order, because onMapReady draws any fix already stored. Confirm
 * passes the stored coordinates to the registered LocationPickListener and closes the dialog,
 * Cancel just closes it, and onDestroy removes updates and disconnects the client.
 */
package com.dalveno.generic.ui.chemist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import databinding.ChemistLocationUpdateDialogFragmentBinding;

public class ChemistLocationDialogFragment extends DialogFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private Context context;
    private ChemistLocationUpdateDialogFragmentBinding binding;
    private LocationRequest locationRequest;
    private GoogleApiClient googleClient;
    private GoogleMap map;
    /**
     * These hold the latest accepted fix and stay null until the first non-zero update, which
     * keeps Confirm inert until then.
     */
    private Double latitude, longitude;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * One marker is reused for every fix instead of a new one being added each time.
     */
    private Marker marker;

    /**
     * Does nothing and leaves the dialog open until a fix has been stored; once one exists the
     * dialog closes even when no listener is set.
     */
    private void submitSelection() {
        if (this.latitude != null && this.longitude != null) {
            if (this.locationListener != null) {
                this.locationListener.onLocationPicked(latitude, longitude);
            }
            dismiss();
        }
    }

    /**
     * Receives the chosen coordinates once, just before the dialog is dismissed.
     */
    public interface LocationPickListener {
        void onLocationPicked(double latitude, double longitude);
    }

    private LocationPickListener locationListener;

    public void setLocationListener(LocationPickListener locationListener) {
        this.locationListener = locationListener;
    }

    private void bindClickListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
    }

    private void startLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000); // 10 seconds
        locationRequest.setFastestInterval(10 * 1000); // 10 seconds
        if (context != null) {
            googleClient =
                    new GoogleApiClient.Builder(context)
                            .addApi(LocationServices.API)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .build();
        }
        if (googleClient != null) {
            googleClient.connect();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        submitSelection();
    }

    /**
     * Covers a fix that arrived before the map was ready, when showMarker had returned early.
     */
    private void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        if (this.latitude != null && this.longitude != null) {
            showMarker(latitude, longitude);
        }
    }

    public static ChemistLocationDialogFragment newInstance() {
        return new ChemistLocationDialogFragment();
    }

    /**
     * Show marker at the provided location, adding it on first use
     */
    private void showMarker(double latitude, double longitude) {
        // Before the map is ready the call is a no-op; the stored coordinates are drawn later by
        // onMapReady.
        if (this.map == null) return;
        LatLng latLng = new LatLng(latitude, longitude);
        if (this.marker == null) {
            this.marker = this.map.addMarker(new MarkerOptions().position(latLng));
        } else {
            this.marker.setPosition(latLng);
        }
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindClickListeners();
        startLocationClient();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onConnected(@Nullable Bundle bundle) {
        // Proceeds if either fine or coarse permission is held; otherwise no updates start and
        // Confirm never takes effect.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) return;
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        onLocationUpdate(location);
                    }
                }
            }
        };
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    private void onLocationUpdate(Location location) {
        if (location == null) return;
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        // A zero latitude or longitude is treated as no fix and keeps the previous coordinates.
        if (StringUtils.isNotEqualDouble(latitude, 0D) && StringUtils.isNotEqualDouble(longitude, 0D)) {
            this.latitude = latitude;
            this.longitude = longitude;
            // Sets the bound flag, which starts false in onCreateView, once the first usable fix
            // is stored.
            binding.setLocationSelected(true);
            showMarker(latitude, longitude);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                        inflater, R.layout.chemist_location_update_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        binding.setLocationSelected(false);
        // change appearance
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The title bar is removed here, before the dialog's content is set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        // A new map fragment is placed in the container each time the view is created, and its
        // ready callback stores the map.
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.map_location_update, supportMapFragment)
                .commit();
        supportMapFragment.getMapAsync(googleMap -> onMapReady(googleMap));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleClient != null && (googleClient.isConnected() || googleClient.isConnecting())) {
            googleClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Width fills the screen and height is 80 percent of it; for example, a
                // 2000-pixel-tall display gives a 1600-pixel dialog after the int cast.
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
                window.setLayout(width, height);
            }
        }
    }
}
