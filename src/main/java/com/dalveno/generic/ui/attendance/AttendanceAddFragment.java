/*
 * Runs the screen where a user records an IN or OUT attendance with a location fix, a chosen
 * shift, an optional selfie and an optional note. onActivityCreated wires it up: GoogleApiClient
 * connects, onConnected streams location fixes into the view model, and shift buttons are built
 * from the shift list of an embedded AttendanceListFragment. Pressing IN or OUT, or tryAutoSubmit
 * once every gate passes, saves a JSON draft and then opens the camera or the comment dialog. Both
 * paths end in saveAndSubmit, which restores the draft, validates, checks the age of the fix and
 * posts through AddAttendanceService. onApiResponse logs a success and leaves the screen.
 */
package com.dalveno.generic.ui.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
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
import com.google.gson.Gson;

import models.ShiftOption;

import attendance2.AttendanceSharedViewModel;

import java.util.ArrayList;
import java.util.List;

import bindings.AttendanceAddFragmentBinding;

import utils.AttendanceDraft;
import utils.AttendanceLog;
import app.menu.ImagePickCallback;
import app.menu.ImagePicker;

import enums.AttendanceType;

import attendance.AddAttendanceService;

import viewmodels.AttendanceAddViewModel;

/**
 * Implements ResponseListener so AddAttendanceService can call back into onApiResponse, and the
 * GoogleApiClient callbacks so the connection started in setupLocationClient reaches onConnected.
 */
public class AttendanceAddFragment extends Fragment implements ResponseListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * 2 * 60 * 1000 = 120000 ms. submitToServer passes it to isLocationTimedOut together with the
     * latest fix's time and the current elapsedRealtime.
     */
    private static final int LOCATION_TIMEOUT_MILLIS = 2 * 60 * 1000;

    /**
     * When present, the value is matched against shift ids in populateShiftButtons to preselect a
     * shift and to allow auto-submit.
     */
    private static final String ARG_SHIFT_ID = "ATTENDANCE_SHIFT_ID";

    /**
     * Only a value equal to AttendanceType.IN.name() means IN in tryAutoSubmit; any other
     * non-empty value is submitted as OUT.
     */
    private static final String ARG_AUTO_TYPE = "ATTENDANCE_AUTO_TYPE";
    private final String tag = AttendanceAddFragment.class.getSimpleName();
    private Context context;
    private AttendanceSharedViewModel sharedViewModel;
    private AttendanceAddViewModel attendanceViewModel;
    private AttendanceAddFragmentBinding binding;
    private Long shiftId;
    private String autoType;
    /**
     * Becomes true only when populateShiftButtons finds a shift whose id matches shiftId.
     * tryAutoSubmit refuses to run until then.
     */
    private boolean shiftPreselected = false;
    /**
     * Set once tryAutoSubmit fires. Nothing shown sets it back, so location callbacks and flag
     * changes can auto-submit at most once per fragment instance.
     */
    private boolean submitting = false;
    //location
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    //map
    private SupportMapFragment mapFragment;
    //image
    private ImagePicker cameraHelper;
    /**
     * Stores the picked selfie as base64 plus its file type in the view model; the file path and
     * the bitmap callback are ignored.
     */
    private ImagePickCallback cameraListener = new ImagePickCallback() {
        @Override
        public void onImageSelected(String base64, String fileType, String path) {
            attendanceViewModel.setSelfieImage(base64);
            attendanceViewModel.setSelfieImageType(fileType);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The attendance view model is scoped to this fragment. The SharedViewModel is scoped to
        // the activity, so the refresh posted after a successful submit reaches other screens.
        attendanceViewModel = new ViewModelProvider(this).get(AttendanceAddViewModel.class);
        binding.setViewModel(attendanceViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            // containsKey is checked because Bundle.getLong returns 0 for a missing key; without
            // this check shiftId would become 0 instead of staying null.
            if (args.containsKey(ARG_SHIFT_ID)) {
                this.shiftId = args.getLong(ARG_SHIFT_ID);
            }
            this.autoType = args.getString(ARG_AUTO_TYPE);
        }
        setupLocationClient();
        setupObservers();
        setupActions();
        initLocationAndShifts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_add_fragment, container, false);
        binding.setLifecycleOwner(this);
        // The map is looked up in the child fragment manager, so the inflated layout must host a
        // SupportMapFragment with this id.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_attendance);
        // The fused client is created here, before onActivityCreated, because requestLastLocation
        // and onConnected both use it.
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        return binding.getRoot();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are registered only if fine or coarse permission is granted; otherwise no fix
        // ever arrives and both tryAutoSubmit and validateInputs keep failing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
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
                            // Fixes at exactly 0.0 latitude or longitude are treated as "no fix"
                            // here, in tryAutoSubmit and in validateInputs.
                            if (StringUtils.isNotEqual(lat, 0.0) && StringUtils.isNotEqual(lng, 0.0)) {
                                Log.d(tag, "lat: " + lat + ", lng: " + lng);
                                attendanceViewModel.setLatitude(lat);
                                attendanceViewModel.setLongitude(lng);
                                // Each fix stamps the time, so the age checked in submitToServer
                                // runs from the latest fix. Example: last fix at elapsed
                                // 1,000,000 ms and submit at 1,130,000 ms gives an age of
                                // 130,000 ms against the 120,000 ms limit.
                                attendanceViewModel.setLocationTime(SystemClock.elapsedRealtime());
                                attendanceViewModel.setLocationWallTime(System.currentTimeMillis());
                                binding.setLocationReady(true);
                                tryAutoSubmit();
                            }
                        }
                    }
                }
            };
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null && locationCallback != null) {
            // Updates are removed and the callback cleared so location results stop reaching this
            // destroyed fragment and its binding.
            locationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                apiClient.disconnect();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds a picker when cameraHelper is null in this instance. handleCameraResult then hands the
        // image to cameraListener, and the comment dialog resumes the submit flow.
        if (requestCode == 901 && resultCode == Activity.RESULT_OK) {
            if (cameraHelper == null) {
                cameraHelper = new ImagePicker(context, this, cameraListener);
            }
            cameraHelper.handleCameraResult();
            showCommentDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void setupActions() {
        binding.inButton.setOnClickListener(this::onInClick);
        binding.outButton.setOnClickListener(this::onOutClick);
    }

    private void setupObservers() {
        // The shift list rebuilds the radio buttons. The three flag streams only retry
        // tryAutoSubmit, whatever their method names say.
        attendanceViewModel.getShifts().observe(getViewLifecycleOwner(), this::populateShiftButtons);
        attendanceViewModel.getInputFlag().observe(getViewLifecycleOwner(), this::onInputFlagChanged);
        attendanceViewModel.getInFlag().observe(getViewLifecycleOwner(), this::onLocationFlagChanged);
        attendanceViewModel.getOutFlag().observe(getViewLifecycleOwner(), this::onImageFlagChanged);
    }

    private void initLocationAndShifts() {
        // Here only fine permission starts the last-location request, although requestLastLocation
        // itself also accepts coarse.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        }
        loadShiftList();
    }

    private void setupLocationClient() {
        locationRequest = LocationRequest.create();
        // High accuracy, with both the normal and the fastest interval set to 10 seconds, so fixes
        // arrive about every 10 s.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        // context comes from onAttach, which runs before onActivityCreated. If it were null, no
        // client is built and onConnected never runs.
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

    private void onInputFlagChanged(Boolean flag) {
        tryAutoSubmit();
    }

    private void onLocationFlagChanged(Boolean flag) {
        tryAutoSubmit();
    }

    private void onImageFlagChanged(Boolean flag) {
        tryAutoSubmit();
    }

    private void onInClick(View view) {
        submitAttendance(AttendanceType.IN.name());
    }

    private void onOutClick(View view) {
        submitAttendance(AttendanceType.OUT.name());
    }

    /**
     * Stores and caches the loaded list, then re-applies the stored selected index so the view
     * model's shift matches the radio selection.
     */
    private void onShiftsLoaded(List<ShiftOption> shiftList) {
        attendanceViewModel.setShifts(shiftList);
        attendanceViewModel.setShiftsLoaded(true);
        attendanceViewModel.cacheShifts(shiftList);
        attendanceViewModel.selectShift(attendanceViewModel.getSelectedShiftIndex());
    }

    private void onLastLocation(final List<LatLng> latLngList, final Location location) {
        if (location != null) {
            mapFragment.getMapAsync(googleMap -> onMapReady(latLngList, location, googleMap));
        }
    }

    /**
     * The list starts empty in requestLastLocation, so the fix added here is element 0, which
     * moveMapCamera centres on.
     */
    private void onMapReady(final List<LatLng> latLngList, final Location location, final GoogleMap googleMap) {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.setMyLocationEnabled(true);
            latLngList.add(new LatLng(location.getLatitude(), location.getLongitude()));
            moveMapCamera(googleMap, location.getLatitude(), location.getLongitude(), latLngList);
        }
    }

    /**
     * checkedId equals the shift's list index, because createShiftButton uses the index as the
     * view id.
     */
    private void onShiftChecked(RadioGroup group, int checkedId) {
        binding.setShiftSelected(true);
        attendanceViewModel.setSelectedShiftIndex(checkedId);
        attendanceViewModel.selectShift(checkedId);
    }

    /**
     * Cancel still submits, only without a note.
     */
    private void onCommentCancel(DialogInterface dialog, int which) {
        saveAndSubmit();
    }

    private void onCommentConfirm(EditText editText, DialogInterface dialog, int which) {
        String comment = StringUtils.trim(editText.getText().toString());
        attendanceViewModel.setNote(comment);
        saveAndSubmit();
    }

    /**
     * Dismissing the location-timeout warning leaves the screen; nothing is sent.
     */
    private void onTimeoutDismiss(DialogInterface dialog, int which) {
        navigateBack();
    }

    /**
     * Every gate must pass: not already submitting, shift preselected from arguments, autoType
     * set, input flag true, non-zero coordinates, and the IN or OUT flag true. Example: autoType
     * "IN", a shift id matched, flags true, lat 23.7 and lng 90.4 mark it submitting and call
     * submitAttendance("IN"). Latitude 0.0 returns early.
     */
    private void tryAutoSubmit() {
        if (submitting) {
            return;
        }
        if (!shiftPreselected) {
            return;
        }
        if (StringUtils.isEmpty(autoType)) {
            return;
        }
        if (!StringUtils.isTrue(attendanceViewModel.getInputFlag().getValue())) {
            return;
        }
        Double lat = attendanceViewModel.getLatitude();
        Double lng = attendanceViewModel.getLongitude();
        if (lat == null || lng == null || StringUtils.isEqual(lat, 0.0) || StringUtils.isEqual(lng, 0.0)) {
            return;
        }
        boolean isIn = StringUtils.isEqual(autoType, AttendanceType.IN.name());
        // IN checks the in flag and every other type checks the out flag.
        Boolean inFlag = isIn ? attendanceViewModel.getInFlag().getValue() : attendanceViewModel.getOutFlag().getValue();
        if (!StringUtils.isTrue(inFlag)) {
            return;
        }
        submitting = true;
        submitAttendance(isIn ? AttendanceType.IN.name() : AttendanceType.OUT.name());
    }

    /**
     * Pops back to the dashboard when it is on the back stack, otherwise falls back to the
     * controller's own call. If no NavController is found for the view, Navigation throws
     * IllegalStateException and the activity's back press is used instead.
     */
    private void navigateBack() {
        try {
            NavController navController = Navigation.findNavController(binding.getRoot());
            if (!navController.popBackStack(R.id.dest_dashboard, false)) {
                navController.navigateUp();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        }
    }

    /**
     * Embeds a shift list fragment built with 1 and gets its AttendanceListViewModel with the
     * child fragment as owner and the same factory argument. onShiftsLoaded then receives that
     * fragment's shift list for this view's lifecycle.
     */
    private void loadShiftList() {
        AttendanceListFragment frag = AttendanceListFragment.newInstance(1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.attendance_list_container, frag);
        transaction.commit();

        new ViewModelProvider(frag, new AttendanceListViewModel.Factory(1)).get(AttendanceListViewModel.class)
                .getShiftList().observe(getViewLifecycleOwner(), this::onShiftsLoaded);
    }

    /**
     * Only positions the map. The coordinates used for submission come only from the updates
     * registered in onConnected.
     */
    private void requestLastLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<LatLng> latLngList = new ArrayList<>();
        if (locationClient != null) {
            locationClient.getLastLocation().addOnSuccessListener(location -> onLastLocation(latLngList, location));
        }
    }

    private void populateShiftButtons(List<ShiftOption> shiftList) {
        // The listener is detached while buttons are rebuilt, so setChecked in createShiftButton
        // does not trigger onShiftChecked. It is reattached only when the list is non-empty.
        binding.shiftGroup.setOnCheckedChangeListener(null);
        binding.shiftGroup.removeAllViews();
        if (StringUtils.isNotEmptyList(shiftList)) {
            int i = 0;
            for (ShiftOption shift : shiftList) {
                boolean matched = shiftId != null && shift != null
                        && StringUtils.isSameId(shift.getId(), shiftId);
                if (matched) {
                    shiftPreselected = true;
                }
                // A single shift is always checked, but shiftPreselected needs an id match.
                // Example: shifts A (id 5) and B (id 7) with shiftId 7 check B at index 1 and
                // enable auto-submit.
                boolean selected = shiftList.size() == 1 || matched;
                RadioButton rb = createShiftButton(shift, i, selected);
                if (rb != null) {
                    binding.shiftGroup.addView(rb);
                }
                i++;
            }
            binding.shiftGroup.setOnCheckedChangeListener(this::onShiftChecked);
        }
        binding.setNoShifts(StringUtils.isEmptyList(shiftList));
    }

    /**
     * A null shift gives no button while the caller still advances the index, so view ids stay
     * equal to list positions.
     */
    private RadioButton createShiftButton(ShiftOption shift, int index, boolean selected) {
        if (shift == null) {
            return null;
        }
        RadioButton button = new RadioButton(context);
        button.setText(DialogUtils.getShiftLabel(context, shift.getName()));
        button.setId(index);
        if (selected) {
            button.setChecked(true);
            attendanceViewModel.setSelectedShiftIndex(index);
            binding.setShiftSelected(true);
            attendanceViewModel.selectShift(index);
        }
        return button;
    }

    /**
     * Zoom level 15 on the first list entry; the map is left as it is if neither location
     * permission is granted.
     */
    private void moveMapCamera(GoogleMap googleMap, Double lat, Double lng, List<LatLng> latLngList) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        LatLng latLng = new LatLng(lat, lng);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 15.0f));
    }

    /**
     * Not cancelable, so the user must choose OK or Cancel, and both lead to saveAndSubmit.
     */
    private void showCommentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.common_comment);
        LinearLayout lyt = new LinearLayout(context);
        lyt.setOrientation(LinearLayout.VERTICAL);
        lyt.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(context);
        lyt.addView(editText);
        builder.setView(lyt);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> {
            onCommentConfirm(editText, dialog, which);
        });
        builder.setNegativeButton(R.string.action_dialog_cancel, this::onCommentCancel);
        builder.show();
    }

    /**
     * Restoring runs first, so validation sees coordinates, type and shift recovered from the
     * saved draft.
     */
    private void saveAndSubmit() {
        restoreCachedAttendance();
        if (validateInputs()) {
            submitToServer();
        }
    }

    /**
     * Location is always required. A selfie is required only when the type's selfie flag is set.
     * Example: type OUT, hasOutSelfie true and an empty selfie show the image toast and return
     * false.
     */
    private boolean validateInputs() {
        if (attendanceViewModel.getLatitude() == null || attendanceViewModel.getLongitude() == null || StringUtils.isEqual(attendanceViewModel.getLatitude(), 0.0) || StringUtils.isEqual(attendanceViewModel.getLongitude(), 0.0)) {
            DialogUtils.showToast(context, R.string.user_attendance_location_validation);
            return false;
        }
        String type = attendanceViewModel.getAttendanceType();
        boolean isInAttendance = StringUtils.isEqual(type, AttendanceType.IN.name());
        boolean isOutAttendance = StringUtils.isEqual(type, AttendanceType.OUT.name());
        boolean isForce = attendanceViewModel.hasInSelfie();
        boolean isForceOut = attendanceViewModel.hasOutSelfie();
        String draftSelfieImage = attendanceViewModel.getDraft().getSelfieImage();
        if ((isInAttendance && isForce) || (isOutAttendance && isForceOut)) {
            if (StringUtils.isEmpty(attendanceViewModel.getSelfieImage())) {
                DialogUtils.showToast(context, R.string.user_attendance_image_validation);
                return false;
            }
        }
        return true;
    }

    /**
     * A fix older than the limit shows a warning instead of sending. Otherwise the DTO is built
     * entirely from view model state.
     */
    private void submitToServer() {
        Long locationTime = attendanceViewModel.getLocationTime();
        long nowElapsed = SystemClock.elapsedRealtime();
        if (attendanceViewModel.isLocationTimedOut(locationTime, nowElapsed, LOCATION_TIMEOUT_MILLIS)) {
            DialogUtils.showWarningDialog(context, R.string.dialog_title_warning, R.string.user_attendance_location_timeout_validation, false, this::onTimeoutDismiss);
            return;
        }
        UserAttendanceDTO attendance = new UserAttendanceDTO();
        attendance.setLatitude(attendanceViewModel.getLatitude());
        attendance.setLongitude(attendanceViewModel.getLongitude());
        attendance.setSelfieImage(attendanceViewModel.getSelfieImage());
        attendance.setSelfieImageType(attendanceViewModel.getSelfieImageType());
        attendance.setAttendanceType(attendanceViewModel.getAttendanceType());
        attendance.setShift(attendanceViewModel.getShift());
        attendance.setNote(attendanceViewModel.getNote());
        new AddAttendanceService(context, this).addAttendance(attendance);
    }

    private void proceedWithCapture() {
        // A selfie is required when the current type's selfie flag is set. The camera result path
        // in onActivityResult then reaches the same comment dialog.
        boolean isInWithSelfie = StringUtils.isEqual(attendanceViewModel.getAttendanceType(), AttendanceType.IN.name()) && attendanceViewModel.hasInSelfie();
        boolean isOutWithSelfie = StringUtils.isEqual(attendanceViewModel.getAttendanceType(), AttendanceType.OUT.name()) && attendanceViewModel.hasOutSelfie();
        if (isInWithSelfie || isOutWithSelfie) {
            startCamera();
        } else {
            showCommentDialog();
        }
    }

    private void startCamera() {
        cameraHelper = new ImagePicker(context, this, cameraListener);
        cameraHelper.openCamera();
    }

    private void restoreCachedAttendance() {
        // Runs only when a coordinate is missing or zero, or the type or shift is null. Any
        // failure while parsing or applying the stored draft is caught, leaving the view model as
        // it was.
        if (attendanceViewModel.getLatitude() == null || attendanceViewModel.getLongitude() == null || StringUtils.isEqual(attendanceViewModel.getLatitude(), 0.0) || StringUtils.isEqual(attendanceViewModel.getLongitude(), 0.0) || attendanceViewModel.getAttendanceType() == null || attendanceViewModel.getShift() == null) {
            String json = AttendanceDraft.load(context);
            try {
                UserAttendanceDTO draft = new Gson().fromJson(json, UserAttendanceDTO.class);
                // The selfie from the in-memory draft overrides the one in the stored JSON.
                draft.setSelfieImage(attendanceViewModel.getDraft().getSelfieImage());
                draft.setSelfieImageType(attendanceViewModel.getDraft().getSelfieImageType());
                attendanceViewModel.restoreDraft(draft);
                attendanceViewModel.setLatitude(attendanceViewModel.getDraft().getLatitude());
                attendanceViewModel.setLongitude(attendanceViewModel.getDraft().getLongitude());
                attendanceViewModel.setAttendanceType(attendanceViewModel.getDraft().getAttendanceType());
                attendanceViewModel.setShift(attendanceViewModel.getDraft().getShift());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records type, coordinates and the selected shift id into the draft and saves it as JSON
     * before capture, so restoreCachedAttendance has something to fall back on.
     */
    private void submitAttendance(final String type) {
        attendanceViewModel.setAttendanceType(type);
        attendanceViewModel.getDraft().setLatitude(attendanceViewModel.getLatitude());
        attendanceViewModel.getDraft().setLongitude(attendanceViewModel.getLongitude());
        attendanceViewModel.getDraft().setAttendanceType(attendanceViewModel.getAttendanceType());
        List<ShiftOption> shiftList = attendanceViewModel.getShifts().getValue();
        ShiftOption shift = StringUtils.isNotEmptyList(shiftList) ? shiftList.get(attendanceViewModel.getSelectedShiftIndex()) : null;
        if (shift != null) {
            IxvoTixDTO dto = new IxvoTixDTO();
            // Only the shift id is copied into the IxvoTixDTO that is sent.
            dto.setId(shift.getId());
            attendanceViewModel.getDraft().setShift(dto);
        }
        final Gson gson = new Gson();
        AttendanceLog.saveDraft(context, gson.toJson(attendanceViewModel.getDraft()));
        proceedWithCapture();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        final Integer requestKey = response.getRequestCode();
        if (StringUtils.isEqual(requestKey, AddAttendanceService.requestKey)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                List<ShiftOption> shiftList = attendanceViewModel.getShifts().getValue();
                ShiftOption shift = StringUtils.isNotEmptyList(shiftList) ? shiftList.get(attendanceViewModel.getSelectedShiftIndex()) : null;
                String shiftName = shift != null ? shift.getName() : null;
                // The success is recorded with the wall-clock time, type, selected shift name and
                // device info, then the shared model is refreshed.
                AttendanceLog.record(context, System.currentTimeMillis(), attendanceViewModel.getAttendanceType(), shiftName, DialogUtils.getDeviceInfo(context, null));
                AttendanceLog.log(System.currentTimeMillis(), attendanceViewModel.getAttendanceType(), shiftName, DialogUtils.getDeviceInfo(context, null));
                sharedViewModel.refresh(Boolean.TRUE);
                try {
                    Navigation.findNavController(binding.getRoot()).navigateUp();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
