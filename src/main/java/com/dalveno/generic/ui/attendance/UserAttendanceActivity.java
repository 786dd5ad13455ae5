/*
 * Takes a camera selfie, shrinks, rotates and Base64-encodes it into attendanceDto, and posts it
 * together with the newest fused-location fix. The location path runs from initLocation, which
 * builds the Google API client, to onConnected, which starts updates, to onLocationChanged, which
 * keeps latitude and longitude current. Every window focus change re-runs the location-settings
 * check, and the settingsRequestPending flag stops overlapping checks. The capture path saves the
 * temp-file path to AttendancePrefs before the camera starts, and onActivityResult reads it back
 * from there. A submit is only sent after a selfie exists, and a confirmed id from the server
 * records the last submit time.
 */
package com.dalveno.generic.ui.attendance;

import android.Manifest;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;
import androidx.exifinterface.media.ExifInterface;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import exception.MissingDataException;

import helper.LocationStore;
import app.menu.RetrofitProvider;
import helper.AttendancePrefs;

import api.UserAttendanceApi;

import base.BaseActivity;

/**
 * Activity which captures a selfie and submits it together with the current location as user attendance.
 */
@Deprecated
public class UserAttendanceActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * The same instance gathers the selfie in onActivityResult and the coordinates in
     * uploadAttendance, and it is reused for every submit.
     */
    UserAttendanceDTO attendanceDto = new UserAttendanceDTO();

    private static String TAG = "com.dalveno.generic.ui.attendance.UserAttendanceActivity";

    private ImageView captureImage;
    private ImageView previewImage;
    private Button submitButton;

    /**
     * These stay 0.0 until the first location update arrives, and they are sent as they are if no
     * fix has come yet.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;

    /**
     * Set when a settings check starts and cleared on SUCCESS or when the window regains focus, so
     * only one check is outstanding at a time.
     */
    private boolean settingsRequestPending = false;

    /**
     * Request codes that let onActivityResult tell the settings-resolution result apart from the
     * camera result.
     */
    private final int locationSettingsRequestCode = 101;
    private final int imageCaptureRequestCode = 102;

    /**
     * Absolute path of the latest temp image, empty until createImageFile runs.
     */
    private String photoPath = "";

    // [Start of Create Image File]
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "Acmesoft_" + DateUtils.timestamp();
        // Uses the app-specific external files directory when external storage is mounted, and
        // internal storage otherwise.
        File storageDir = isExternalStorageMounted() ? getExternalFilesDir(null) : getFilesDir();
        // createTempFile puts random characters between prefix and suffix, so two captures in the
        // same timestamp still get distinct files.
        File image = File.createTempFile(imageFileName /* prefix */, ".jpg" /* suffix */,
                storageDir /* directory */);

        // Save a file: path for using again
        photoPath = image.getAbsolutePath();
        // The path is also written to preferences because onActivityResult reads it from there,
        // not from the field.
        AttendancePrefs.savePhotoPath(this, photoPath);

        return image;
    }
    // [End of Create Image File]

    // [Start of Take Image by Camera]
    private void dispatchTakePictureIntent() {
        // If no app can handle the capture intent, resolveActivity returns null and the method
        // does nothing.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            // On IOException photoFile stays null, so the camera is never launched.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(this, "com.acmesoft.fieldsales.provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }

                // With EXTRA_OUTPUT the camera writes the full image into this file and returns no
                // thumbnail, which is why the result handler decodes from the saved path.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, imageCaptureRequestCode);
            }
        }
    }
    // [End of Take Image by Camera]

    private void capturePhoto() {
        dispatchTakePictureIntent();
    }

    private void submitAttendance() {
        // Nothing is uploaded until a photo has been captured.
        if (validateSelfieImage()) {
            uploadAttendance();
        }
    }

    private boolean validateSelfieImage() {
        // The selfie is only set after a successful capture in onActivityResult, so an empty value
        // means no photo yet.
        if (StringUtils.isEmpty(attendanceDto.getSelfieImage())) {
            showMessage(R.string.user_attendance_image_validation);
            return false;
        }
        return true;
    }


    /**
     * The bitmap returned is a new one with swapped dimensions for 90 and 270 degrees, and
     * filter=true smooths the resampling.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Success needs non-null data with a non-null id, and any exception here, including
     * MissingDataException, shows its message in an error dialog.
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException("Data");
            if (data.getId() == null) throw new MissingDataException("Id");

            // Stored as epoch milliseconds in string form.
            AttendancePrefs.saveLastSubmitTime(this, String.valueOf(System.currentTimeMillis()));
            showSuccessDialog(R.string.dialog_title_success, R.string.user_attendance_submit_successful);
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void buildGoogleApiClient() {
        // High accuracy with a 10 s interval, but updates only begin once onConnected runs.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000); // 10 seconds, in milliseconds
        locationRequest.setFastestInterval(10000); // 10 seconds, in milliseconds


        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // connect is asynchronous, and the result arrives through onConnected or
        // onConnectionFailed.
        googleApiClient.connect();
    }

    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void onCaptureClick(View view) {
        capturePhoto();
    }

    private void onSubmitClick(View view) {
        submitAttendance();
    }

    /**
     * Checks the location settings and asks the user to enable them when needed.
     */
    private void checkLocationSettings() {
        // The pending flag blocks a second check while one is running or its resolution dialog is
        // showing.
        if (!settingsRequestPending) {
            settingsRequestPending = true;

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            // This local shadows the locationRequest field, and the builder above was fed the
            // field.
            LocationSettingsRequest locationRequest = builder.build();

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                    .checkLocationSettings(googleApiClient, locationRequest);
            //noinspection unchecked
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Codes other than these two do nothing here, so the pending flag stays set
                    // until the window regains focus.
                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            UserAttendanceActivity.this.settingsRequestPending = false;
                            break;
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Shows the system dialog for enabling location, whose answer
                                // comes back to onActivityResult with locationSettingsRequestCode.
                                status.startResolutionForResult(UserAttendanceActivity.this, locationSettingsRequestCode);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        }

    }

    private void uploadAttendance() {
        UserAttendanceApi api = RetrofitProvider.getRetrofit(this).create(UserAttendanceApi.class);

        // Coordinates are copied at submit time, so whatever fix arrived last is sent.
        attendanceDto.setLatitude(latitude);
        attendanceDto.setLongitude(longitude);

        Call<BaseAddResponse> call = api.addUserAttendance(attendanceDto);
        // Progress is shown before enqueue and hidden first thing in both callbacks.
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {

            @Override
            public void onResponse(Call<BaseAddResponse> call,
                                   Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    // On 401 the token is refreshed and the user is told to retry, and the
                    // attendance is not resent automatically.
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        BaseAddResponse body = response.body();
                        handleSubmitResponse(body);
                    } else {
                        // The error body is parsed as BaseAddResponse so the server's error goes
                        // through handleSubmitResponse; a read or parse failure shows an error dialog.
                        String errorString = response.errorBody().string();

                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseAddResponse invoiceError = objectMapper.readValue(errorString, BaseAddResponse.class);

                        handleSubmitResponse(invoiceError);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                // Transport-level failures show the throwable's message.
                String error = t.getMessage();
                showErrorDialog(R.string.dialog_title_error, error);
            }
        });

    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_user_attendance);
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();

        // captureImage and submitButton must already be set by findViews, or these calls throw
        // NullPointerException.
        captureImage.setOnClickListener(this::onCaptureClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void findViews() {
        super.findViews();
        captureImage = findViewById(R.id.iv_capture);
        previewImage = findViewById(R.id.iv_show_image);
        submitButton = findViewById(R.id.btn_submit);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user declines to enable location, the activity closes.
        if (requestCode == locationSettingsRequestCode) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == imageCaptureRequestCode) {
            if (resultCode == RESULT_OK) {

                // Re-read from preferences, matching what createImageFile stored.
                photoPath = AttendancePrefs.getPhotoPath(this);
                Log.d(TAG, "Picture captured: " + photoPath);

                // Final width in pixels, and the JPEG quality used when compressing.
                int IMAGE_MAX_SIZE = 800;
                float IMAGE_QUALITY = 90;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // inSampleSize 4 decodes at a quarter of the width and height, for example
                // 4000x3000 becomes 1000x750, which cuts memory sixteenfold.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);

                // Width is fixed at 800 and height keeps the aspect ratio, so 1000x750 gives ratio
                // 0.8 and 800x600; a decoded width under 800 is scaled up.
                double ratio = (double) IMAGE_MAX_SIZE / (double) bitmap.getWidth();
                int width = IMAGE_MAX_SIZE;
                int height = (int) (bitmap.getHeight() * ratio);

                // Scale to a fixed width, keeping the aspect ratio
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

                int rotate = 0;
                try {
                    // Orientation is read from the file's EXIF because BitmapFactory does not
                    // apply it to the decoded pixels.
                    ExifInterface exif = new ExifInterface(photoPath);
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    // Only the three pure rotations are handled, and flipped or transposed
                    // orientations leave rotate at 0.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                    }

                    // Rotation happens after scaling, so a 90 degree turn of 800x600 yields
                    // 600x800.
                    if (rotate != 0) {
                        bitmap = rotateBitmap(bitmap, rotate);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                //Compression
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                // Compresses into memory only, and the file on disk is left unchanged.
                bitmap.compress(Bitmap.CompressFormat.JPEG, (int) IMAGE_QUALITY, bytearrayoutputstream);

                //Saving
                previewImage.setImageBitmap(bitmap);
                // Clears any tint on the preview so the photo shows in its real colors.
                ImageViewCompat.setImageTintList(previewImage, null);
                // Base64.DEFAULT inserts a line break every 76 characters of output.
                attendanceDto.setSelfieImage(android.util.Base64.encodeToString(bytearrayoutputstream.toByteArray(), android.util.Base64.DEFAULT));
                attendanceDto.setSelfieImageType("JPEG");

            } else {
                // When capture is cancelled or fails, the empty temp file created for it is
                // removed.
                try {
                    photoPath = AttendancePrefs.getPhotoPath(this);
                    new File(photoPath).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Either permission is enough, and with neither no updates are requested and the
        // coordinates stay 0.0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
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
        // Disconnecting ends the location updates registered through this client.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // Each update overwrites the stored coordinates and is also saved to LocationStore.
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            LocationStore.save(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after the settings dialog closes, clears the flag so the
        // check below can run again.
        if (hasFocus && settingsRequestPending) {
            settingsRequestPending = false;
        }
        // Runs on focus loss as well as gain, and the pending flag suppresses repeats while a
        // check is outstanding.
        checkLocationSettings();
    }

    @Override
    protected void initLocation() {
        super.initLocation();
        // The location client is created in this hook, so onConnected and onLocationChanged only
        // fire after it runs.
        buildGoogleApiClient();
    }


}
