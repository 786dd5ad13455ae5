/*
 * Captures a shop photo and the device's current location, then sends both with the customer or
 * distributor record that the COMMAND extra selects. readIntentExtras chooses which DTO is edited,
 * initComponents starts the fused-location client and the async map, and each location update
 * stores latitude and longitude and redraws the single map marker. A camera capture writes into a
 * temp file whose path is also kept in ImagePathStore; on return the photo is downscaled, rotated
 * per its EXIF tag, JPEG-compressed and stored Base64 on the DTO. The update button validates id,
 * location and image before calling the matching service and showing the reply. Each window focus
 * change runs a location-settings check that can prompt the user, and cancelling that prompt
 * closes the screen.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import exception.MissingDataException;

import common.ImagePathStore;
import app.menu.RetrofitProvider;

import services.DistributorUpdateService;
import services.CustomerUpdateService;

import base.BaseActivity;

public class UpdateLocationAndImageActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback {
    private static String TAG = UpdateLocationAndImageActivity.class.getCanonicalName();
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private GoogleApiClient googleApiClient;
    /**
     * Starts at 0.0, which both updateMapMarker and the validators treat as no fix yet, so
     * submission stays blocked until onLocationChanged delivers a non-zero value.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private ImageView captureImage;
    private Button updateButton;
    private LocationRequest locationRequest;
    private GoogleMap map;
    private Marker marker;
    private ImageView shopImage;
    /**
     * Guards checkLocationSettings against overlapping checks; it is cleared on SUCCESS and
     * whenever the window regains focus.
     */
    private boolean settingsCheckInProgress = false;
    /**
     * Request code for the settings resolution dialog; onActivityResult finishes the activity when
     * this request comes back cancelled.
     */
    private final int locationRequestCode = 101;
    /*For image capture*/
    private final int imageRequestCode = 102;
    /**
     * Absolute path of the latest capture file; onActivityResult reloads it from ImagePathStore
     * instead of relying on this field.
     */
    private String imagePath = "";
    /**
     * Expected to be UPDATE_CUSTOMER_LOCATION_AND_IMAGE or UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE;
     * any other value, including null, makes submitUpdate do nothing and leaves a captured image
     * stored on neither DTO.
     */
    private String command;

    /*For image capture*/
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "Acme_" + DateUtils.getTimestamp();
        // App-specific external files dir when storage is mounted, otherwise the internal files
        // dir.
        File storageDir;

        if (isExternalStorageMounted())
            storageDir = this.getExternalFilesDir(null);
        else
            storageDir = this.getFilesDir();

        // createTempFile adds a unique suffix to the timestamped prefix, so two captures with the
        // same timestamp never share a file.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // The path is kept both here and in ImagePathStore, and the result handler reads the
        // stored copy.
        imagePath = image.getAbsolutePath();
        ImagePathStore.setPath(this, imagePath);

        return image;
    }

    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, the click does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // On failure photoFile stays null and the camera is not launched.
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this, "com.dalveno.seliconPlus.robiSfaPlus.provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                // EXTRA_OUTPUT makes the camera write the full image into photoFile, which
                // onActivityResult then decodes from its path.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, imageRequestCode);
            }
        }


    }

    /*For image capture*/
    private void startCamera() {
        dispatchTakePicture();
    }

    /**
     * checkResponse may throw; that or a missing data object or id ends in an error dialog with
     * the exception message, so success needs a reply carrying a non-null id.
     */
    private void onCustomerUpdateResponse(BaseAddResponse baseResponse) {
        try {
            checkResponse(baseResponse);

            BaseAddResponseData data = baseResponse.getData();
            if (data == null)
                throw new MissingDataException("Data");

            Long Id = data.getId();
            if (Id == null)
                throw new MissingDataException("Id");

            showSuccessDialog(R.string.dialog_title_success, R.string.customer_update_successful);
        } catch (Exception e) {
            String msg = e.getMessage();
            showMessageDialog(R.string.dialog_title_error, msg);
        }
    }

    /**
     * Same checks as the customer handler, differing only in the success message.
     */
    private void onDistributorUpdateResponse(BaseAddResponse baseResponse) {
        try {
            checkResponse(baseResponse);

            BaseAddResponseData data = baseResponse.getData();
            if (data == null)
                throw new MissingDataException("Data");

            Long Id = data.getId();
            if (Id == null)
                throw new MissingDataException("Id");

            showSuccessDialog(R.string.dialog_title_success, R.string.distributor_update_location_and_image_successful);
        } catch (Exception e) {
            String msg = e.getMessage();
            showMessageDialog(R.string.dialog_title_error, msg);
        }
    }

    /**
     * Validation failures show a message and return before any network call.
     */
    private void submitUpdate() {
        if (StringUtils.isEqual(command, "UPDATE_CUSTOMER_LOCATION_AND_IMAGE")) {
            if (!validateCustomer())
                return;
            submitCustomerLocation();
        } else if (StringUtils.isEqual(command, "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE")) {
            if (!validateDistributor())
                return;
            submitDistributorLocation();
        }
    }

    /**
     * Asks for high-accuracy fixes every 10 seconds (10 * 1000 ms), with the fastest interval
     * equal so updates come no faster; updates only start once onConnected runs after connect().
     */
    private void setupLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
    }

    /**
     * The map arrives later in onMapReady; until then updateMapMarker returns early.
     */
    private void setupMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // click listener for capture button
    private void onCaptureClick(View v) {
        // capture picture
        startCamera();
    }

    // click listener for update button
    private void onUpdateClick(View v) {
        submitUpdate();
    }

    private void submitCustomerLocation() {
        Retrofit retrofitServiceImpl = RetrofitProvider.getRetrofit(this);
        // The coordinates are copied onto the DTO only at send time, so the server gets the last
        // fix received before the button press.
        customer.setLatitude(latitude);
        customer.setLongitude(longitude);

        Call<BaseAddResponse> call = retrofitServiceImpl.create(CustomerUpdateService.class).updateCustomer(customer);
        // The progress dialog is hidden first thing in both callbacks, so it closes on every
        // outcome.
        showProgressDialog();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgressDialog();
                showMessageDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgressDialog();

                // When code() returns 401 the token refresh is attempted and a notice shown, and the
                // body is not handled, so the user must press update again.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }

                // If isSuccessful() is true or body() holds a body, that body goes straight to the handler;
                // otherwise the string from errorBody().string() is parsed with Jackson into the same type so
                // it still reaches onCustomerUpdateResponse, and a parse failure is logged and
                // shown in an error dialog.
                if (response.isSuccessful() || response.body() != null) {
                    BaseAddResponse baseResponse = response.body();
                    onCustomerUpdateResponse(baseResponse);
                } else {
                    try {
                        String json = response.errorBody().string();
                        ObjectMapper om = new ObjectMapper();
                        BaseAddResponse baseResponse = om.readValue(json, BaseAddResponse.class);
                        onCustomerUpdateResponse(baseResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessageDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Mirrors submitCustomerLocation with DistributorUpdateService and
     * onDistributorUpdateResponse; the 401 and fallback-parsing branches behave the same way.
     */
    private void submitDistributorLocation() {
        Retrofit retrofitServiceImpl = RetrofitProvider.getRetrofit(this);
        distributor.setLatitude(latitude);
        distributor.setLongitude(longitude);

        Call<BaseAddResponse> call = retrofitServiceImpl.create(DistributorUpdateService.class).updateDistributor(distributor);
        showProgressDialog();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgressDialog();
                showMessageDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgressDialog();

                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }

                if (response.isSuccessful() || response.body() != null) {
                    BaseAddResponse baseResponse = response.body();
                    onDistributorUpdateResponse(baseResponse);
                } else {
                    try {
                        String json = response.errorBody().string();
                        ObjectMapper om = new ObjectMapper();
                        BaseAddResponse baseResponse = om.readValue(json, BaseAddResponse.class);
                        onDistributorUpdateResponse(baseResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessageDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    private void checkLocationSettings() {
        // While a check is pending, later calls, such as focus changes caused by the resolution
        // dialog, return at once.
        if (settingsCheckInProgress) {
            return;
        } else {
            settingsCheckInProgress = true;
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // Tests whether current device settings can satisfy locationRequest; the answer arrives
        // asynchronously in onResult.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                Status status = result.getStatus();
                int statusCode = status.getStatusCode();

                switch (statusCode) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        settingsCheckInProgress = false;
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(UpdateLocationAndImageActivity.this, locationRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                            e.printStackTrace();
                        }
                        break;
                    // Nothing can be resolved here, so no prompt appears and the flag stays set
                    // until the window next regains focus.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    /**
     * Returns a new bitmap rotated clockwise by angle degrees with filtering; for 90 or 270 width
     * and height swap, e.g. 800x600 becomes 600x800.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void updateMapMarker() {
        // Called from both onLocationChanged and onMapReady because either may come first, so it
        // waits until a map and a non-zero fix both exist.
        if (map == null) return;
        if (latitude == null || longitude == null || latitude == 0 || longitude == 0)
            return;
        // Removing the previous marker keeps exactly one marker on the map.
        if (marker != null)
            marker.remove();
        LatLng location = new LatLng(latitude, longitude);
        marker = map.addMarker(new MarkerOptions().position(location));
        float zoomLevel = 14;
        // Jumps without animation, centring the fix at zoom level 14.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel));
    }

    /**
     * Checks id, then location, then image, showing only the first failing message; returns true
     * only when all pass, and a latitude or longitude of exactly 0 counts as missing.
     */
    private boolean validateCustomer() {
        if (customer == null || customer.getId() == null)
            showMessage(R.string.customer_validation_id);
        else if (latitude == null || latitude == 0 || longitude == null || longitude == 0)
            showMessage(R.string.customer_validation_location);
        else if (StringUtils.isEmpty(customer.getImage()))
            showMessage(R.string.customer_validation_image);
        else return true;
        return false;
    }

    /**
     * Same order and rules as validateCustomer, applied to the distributor.
     */
    private boolean validateDistributor() {
        if (distributor == null || distributor.getId() == null)
            showMessage(R.string.distributor_validation_id);
        else if (latitude == null || latitude == 0 || longitude == null || longitude == 0)
            showMessage(R.string.distributor_validation_location);
        else if (StringUtils.isEmpty(distributor.getImage()))
            showMessage(R.string.distributor_validation_image);
        else return true;
        return false;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_update_location_and_image);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();

        // Only the DTO matching command is loaded and the other stays null; a missing serialized
        // DTO becomes an empty one, which then fails validation on its null id instead of
        // crashing.
        if (bundle != null) {
            command = bundle.getString("COMMAND");
            if (StringUtils.isEqual(command, "UPDATE_CUSTOMER_LOCATION_AND_IMAGE")) {
                customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                if (customer == null) {
                    customer = new CustomerDTO();
                }
            } else if (StringUtils.isEqual(command, "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE")) {
                distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                if (distributor == null) {
                    distributor = new DistributorDTO();
                }
            }
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();

        // captureImage and updateButton must already be set by findViews, or these calls throw.
        captureImage.setOnClickListener(this::onCaptureClick);
        updateButton.setOnClickListener(this::onUpdateClick);
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
    }

    @Override
    protected void findViews() {
        super.findViews();
        this.shopImage = findViewById(R.id.iv_shop);
        this.captureImage = findViewById(R.id.iv_capture);
        this.updateButton = findViewById(R.id.btn_update_location_image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaving the settings prompt without enabling location closes the screen.
        if (requestCode == locationRequestCode) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == imageRequestCode) {
            if (resultCode == RESULT_OK) {
                // Read back the path stored when the image file was created.
                imagePath = ImagePathStore.getPath(this);
                Log.d(TAG, "Picture captured: " + imagePath);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A sample size of 4 decodes a quarter of each dimension, 1/16 of the pixels, e.g.
                // a 4000x3000 photo decodes as 1000x750, keeping memory low before the final
                // resize.
                options.inSampleSize = 4;

                Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath, options);

                int originalWidth = imageBitmap.getWidth();
                int originalHeight = imageBitmap.getHeight();

                // Change these values as per requirement
                int requiredWidth = 800;
                // Keeps the decoded aspect ratio: 1000x750 gives 750 * (800 / 1000) = 600, so
                // 800x600; width is always 800, so a narrower decode is scaled up.
                int requiredHeight = (int) (originalHeight * ((double) requiredWidth / originalWidth));

                Bitmap resizedImage = Bitmap.createScaledBitmap(imageBitmap, requiredWidth, requiredHeight, true);

                try {
                    ExifInterface exif;
                    // Orientation is read from the file because the decoded bitmap carries no EXIF
                    // data; rotation is applied after resizing.
                    exif = new ExifInterface(imagePath);

                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            resizedImage = rotateBitmap(resizedImage, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            resizedImage = rotateBitmap(resizedImage, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            resizedImage = rotateBitmap(resizedImage, 270);
                            break;
                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                    }

                } catch (IOException e) {
                    // If EXIF can't be read the image is kept unrotated.
                    e.printStackTrace();
                }

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG at quality 90; these bytes are Base64-encoded onto the DTO chosen by
                // command, which is what the validators' image check looks for.
                resizedImage.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                // The preview shows the rotated bitmap, not a decode of the compressed bytes.
                shopImage.setImageBitmap(resizedImage);
                if (StringUtils.isEqual(command, "UPDATE_CUSTOMER_LOCATION_AND_IMAGE")) {
                    customer.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                    customer.setImageType("JPEG");
                } else if (StringUtils.isEqual(command, "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE")) {
                    distributor.setImage(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                    distributor.setImageType("JPEG");
                }
            } else {
                // Delete the image from file as the user even don't want to add
                try {
                    // On cancel or failure the unused capture file at the stored path is removed; a
                    // failed delete is only logged.
                    File file = new File(ImagePathStore.getPath(this));
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only if fine or coarse location is already granted; without
        // either, latitude stays 0.0 and validation blocks submission.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Disconnects the client built in setupLocationClient.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Each fix overwrites the previous coordinates, so the values submitted are the latest
            // received.
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            updateMapMarker();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        updateMapMarker();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, e.g. after the settings dialog or the camera, clears the guard so the
        // check runs again and re-prompts if location is still off.
        if (hasFocus && settingsCheckInProgress)
            settingsCheckInProgress = false;
        checkLocationSettings();
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // Both complete asynchronously, through onConnected and onMapReady.
        setupLocationClient();
        setupMap();
    }
}
