/*
 * Records a chemist's current position. Play services location updates fill the view model with
 * coordinates and a geocoded address, the last known fix is drawn on the embedded map, and a photo
 * can optionally be picked. On submit, the inputs are validated and any photo is compressed and
 * uploaded first, so its returned id can travel with the location update request. The save result
 * comes back through onApiResponse, which copies the coordinates and address onto the local order
 * record for the same chemist and shows a success dialog. The context captured in onAttach is used
 * by every step, and onCreateView must run before onActivityCreated because the binding and map
 * fragment are set there.
 */
package com.dalveno.generic.ui.chemist;

import app.chemist.ChemistLocationUpdateService;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import viewmodel.ChemistLocationViewModel;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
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
import com.google.android.gms.maps.model.MarkerOptions;

import model.Chemist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import databinding.UpdateChemistLocationFragmentBinding;

import app.menu.ImageUtils;
import app.menu.ImagePicker;
import app.menu.ImagePickCallback;
import image.ImageCompressor;

import repository.ChemistDetailRepository;

import enums.AttachmentType;

import model.ImageItem;

import app.connection.FileUploader;

/**
 * Implements ResponseListener so the save service can report back, and the GoogleApiClient
 * callbacks so location updates start only after the client connects.
 */
public class UpdateChemistLocationFragment extends Fragment
        implements ResponseListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private UpdateChemistLocationFragmentBinding binding;
    private ChemistLocationViewModel viewModel;
    /**
     * Set in onAttach; permission checks, geocoding, the image picker and both services all read
     * it.
     */
    private Context context;
    /**
     * Built in startLocationClient and consumed in onConnected, so startLocationClient must run
     * before the connection completes.
     */
    private LocationRequest locationRequest;
    private GoogleApiClient googleClient;
    /**
     * Assigned in onCreateView for the last-location request, then replaced in onConnected by the
     * client that carries the update callback; onDestroyView removes updates from whichever one is
     * current.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private SupportMapFragment mapFragment;
    private final String TAG = UpdateChemistLocationFragment.class.getSimpleName();
    /**
     * Becomes true once the first usable fix has been geocoded, so later fixes update the
     * coordinates without replacing the address again.
     */
    private boolean locationSaved;
    private ImagePicker imageHelper;
    private List<LatLng> latLngs = new ArrayList<>();

    /**
     * Fetches the last known fix once, if either fine or coarse permission is held, and hands it
     * to onLocationReady, which ignores a null fix.
     */
    private void requestLastLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient
                .getLastLocation()
                .addOnSuccessListener(
                        location -> {
                            onLocationReady(location);
                        });
    }

    private void startLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000); // 10 seconds
        locationRequest.setFastestInterval(10 * 1000); // 10 seconds
        // Without a context no client is built, the null check below then skips connect, and no
        // location updates ever start.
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

    private void initImageHelper() {
        this.imageHelper = new ImagePicker(context, this, imageCallback);
    }

    /**
     * Re-geocodes from the latest coordinates in the view model for the refresh button, because
     * onLocationUpdate geocodes only the first fix.
     */
    private void updateAddress() {
        viewModel.setAddress(
                StringUtils.getAddressFromLocation(context, viewModel.getLatitude(), viewModel.getLongitude()));
    }

    /**
     * Checks run in this order and stop at the first failure, showing only that message:
     * coordinates present and non-zero, an image with a path when the view model requires one, a
     * chemist id, then a non-empty address. A zero latitude or longitude counts as no fix,
     * matching the filter in onLocationUpdate.
     */
    private boolean validateInput() {
        // Location checks
        if (viewModel.getLatitude() == null
                || viewModel.getLongitude() == null
                || StringUtils.isEqualDouble(viewModel.getLatitude(), 0d)
                || StringUtils.isEqualDouble(viewModel.getLongitude(), 0d)) {
            DialogUtils.showMessage(context, R.string.user_attendance_location_validation);
            return false;
        }
        if (viewModel.isImageRequired()
                && (viewModel.getImage() == null
                || StringUtils.isEmpty(viewModel.getImage().getPath()))) {
            DialogUtils.showMessage(context, R.string.image_validation);
            return false;
        }
        if (viewModel.getChemistId() == null) {
            DialogUtils.showMessage(context, R.string.validation_chemist);
            return false;
        }
        if (StringUtils.isEmpty(viewModel.getAddress().getValue())) {
            DialogUtils.showMessage(context, R.string.common_validation_address);
            return false;
        }
        return true;
    }

    private void bindClickListeners() {
        binding.btnSubmit.setOnClickListener(this::onSubmitClicked);
        binding.btnRefreshAddress.setOnClickListener(this::onLocationClicked);
        binding.btnPhoto.setOnClickListener(this::onPhotoClicked);
        binding.ivImage.setOnClickListener(this::onImageClicked);
    }

    private void onSubmitClicked(View view) {
        submitIfValid();
    }

    private void onLocationClicked(View view) {
        updateAddress();
    }

    private void onPhotoClicked(View view) {
        capturePhoto();
    }

    private void onImageClicked(View view) {
        openImageViewer();
    }

    /**
     * Validation must pass before anything is uploaded, so an invalid form never sends a photo.
     */
    private void submitIfValid() {
        if (!validateInput()) return;
        uploadImage();
    }

    private void capturePhoto() {
        imageHelper.openCamera();
    }

    /**
     * Clearing the map first means only the newest marker is shown; showMarker then returns early
     * if neither location permission is granted.
     */
    private void showLocationOnMap(Location location, GoogleMap googleMap) {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.setMyLocationEnabled(true);
            latLngs.add(new LatLng(location.getLatitude(), location.getLongitude()));
            showMarker(googleMap, location.getLatitude(), location.getLongitude());
        }
    }

    private void onLocationReady(Location location) {
        if (location != null) {
            // The map may not be ready yet, so drawing waits for the getMapAsync callback.
            mapFragment.getMapAsync(googleMap -> showLocationOnMap(location, googleMap));
        }
    }

    private void openImageViewer() {
        if (viewModel.getImage() != null) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), binding.ivImage, "imageTransition");
            ImageUtils.showImage(context, viewModel.getImage().getPath(), options.toBundle());
        }
    }

    /**
     * With no photo the request is sent at once. Otherwise the compressed file is uploaded under
     * the chemist-image key, and the request is sent from onUploadResult only after the server id
     * is known.
     */
    private void uploadImage() {
        if (viewModel.getImage() == null) {
            submitChemistLocation();
        } else {
            ImageItem image = viewModel.getImage();
            new FileUploader(context, response -> onUploadResult(image, response))
                    .setUploadKey(AttachmentType.CHEMIST_IMAGE.getValue())
                    .uploadFile(ImageCompressor.compress(new File(image.getPath()), context));
        }
    }

    /**
     * Only a Long payload counts as success. The id is stored on the image and in the view model
     * before submitChemistLocation runs, so the request carries it. An ApiException payload or any
     * other type leads to no submission.
     */
    private void onUploadResult(ImageItem image, ApiResponse response) {
        try {
            if (response.getData() instanceof ApiException) {
                throw new Exception();
            } else if (response.getData() instanceof Long) {
                Long imageId = (Long) response.getData();
                image.setId(imageId);
                viewModel.setSiteImage(image);
                submitChemistLocation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void submitChemistLocation() {
        ChemistLocationUpdateRequest request = new ChemistLocationUpdateRequest();
        request.setChemistId(viewModel.getChemistId());
        request.setLatitude(viewModel.getLatitude());
        request.setLongitude(viewModel.getLongitude());
        // The address text goes through StringUtils.trim before it is sent.
        request.setAddress(StringUtils.trim(viewModel.getAddress().getValue()));
        // The image id is included only when a photo was picked; after an upload it is the id set
        // in onUploadResult.
        if (viewModel.getImage() != null) {
            request.setImageId(viewModel.getImage().getId());
        }
        // The service reports back through onApiResponse on this fragment.
        ChemistLocationUpdateService service = new ChemistLocationUpdateService(context, this);
        service.updateChemistLocation(request);
    }

    /**
     * Show marker at the provided location
     */
    private void showMarker(GoogleMap googleMap, Double latitude, Double longitude) {
        // Proceeds if either fine or coarse location permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (googleMap == null) return;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        LatLng latLng = new LatLng(latitude, longitude);
        googleMap.addMarker(new MarkerOptions().position(latLng));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
    }

    private ImageItem populateSiteImage(Bitmap bitmap, String path, String fileName) {
        ImageItem image = new ImageItem();
        image.setBitmap(bitmap);
        image.setPath(path);
        image.setName(fileName);
        return image;
    }

    /**
     * ImagePicker calls this after a pick. The bitmap is read from the picker itself, and nothing
     * is stored unless it is non-null. The path kept in ImageItem is what validation, the image
     * viewer and the upload read later.
     */
    private final ImagePickCallback imageCallback = new ImagePickCallback() {
        @Override
        public void onImageSelected(String path, String extension, String fileName) {
            try {
                if (imageHelper != null) {
                    Bitmap bitmap = imageHelper.getBitmap();
                    if (bitmap != null) {
                        ImageItem image = populateSiteImage(bitmap, path, fileName);
                        binding.setImageSelected(true);
                        binding.ivImage.setImageBitmap(bitmap);
                        viewModel.setSiteImage(image);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // not needed
        }
    };

    private void onLocationUpdate(Location location) {
        if (location == null) return;
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        // A fix with a zero latitude or longitude is dropped entirely, so the previous coordinates
        // stay in place.
        if (StringUtils.isNotEqualDouble(latitude, 0D) && StringUtils.isNotEqualDouble(longitude, 0D)) {
            Log.d(TAG, "lat: " + latitude + ", lng: " + longitude);
            viewModel.setLatitude(latitude);
            viewModel.setLongitude(longitude);
            binding.setLocationSelected(true);
            // The address is looked up only for the first usable location
            if (!StringUtils.isInvalidLocation(latitude, longitude) && !locationSaved) {
                viewModel.setAddress(StringUtils.getAddressFromLocation(context, latitude, longitude));
                locationSaved = true;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ChemistLocationViewModel.class);
        binding.setViewModel(viewModel);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so the view model then holds 0
            // rather than null.
            Long chemistId = bundle.getLong("CHEMIST_ID");
            viewModel.setChemistId(chemistId);
        }
        // The image helper, client and listeners are set up here because the view model that their
        // callbacks touch exists only from this point.
        this.initImageHelper();
        startLocationClient();
        bindClickListeners();
        // Only fine permission is checked here, while requestLastLocation itself also accepts
        // coarse.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with an OK result is passed to the picker to finish the pick.
        if (requestCode == 901
                && resultCode == Activity.RESULT_OK) {
            if (imageHelper != null) {
                imageHelper.onResult();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onConnected(@Nullable Bundle bundle) {
        // Updates are requested only after the client connects and a location permission is held;
        // each non-null fix in a delivered batch goes through onLocationUpdate in order.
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

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_chemist_location_fragment, container, false);
        binding.setLifecycleOwner(this);
        // The map fragment must already be declared in the inflated layout for this lookup to find
        // it; onLocationReady uses it later.
        mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_attendance);
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops updates and disconnects so that no location callback reaches the fragment after its
        // view is destroyed; onActivityCreated builds the client and callback again for a new view.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (googleClient != null && googleClient.isConnected()) {
            googleClient.disconnect();
        }
    }

    /**
     * Copies the coordinates and the address field's current text onto the local order and saves
     * it; a null order leaves the store untouched.
     */
    private void populateRecord(ChemistDetailRepository repository, Chemist order) {
        if (order != null) {
            order.setLatitude(viewModel.getLatitude());
            order.setLongitude(viewModel.getLongitude());
            order.setAddress(binding.etAddress.getText().toString());
            repository.updateOrder(order);
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // Only responses carrying the location service's request code are handled here.
        if (StringUtils.isEqual(response.getRequestCode(), ChemistLocationUpdateService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    DalveNoApplication app = (DalveNoApplication) requireActivity().getApplication();
                    ChemistDetailRepository repository = ChemistDetailRepository.getInstance(app.getDatabase());
                    // The order is looked up by chemist id and observed with the view lifecycle,
                    // so populateRecord runs whenever data is delivered, while the success dialog
                    // is shown right away.
                    repository.getOrder(viewModel.getChemistId()).observe(getViewLifecycleOwner(),
                            order -> populateRecord(repository, order));
                    DialogUtils.showSuccessDialog(
                            context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
