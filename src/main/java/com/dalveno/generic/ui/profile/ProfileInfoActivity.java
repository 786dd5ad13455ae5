/*
 * Shows the signed-in user's profile, markets and the current date and time, and lets the user
 * submit an attendance In or Out stamped with the device location and, when a feature flag
 * requires it, a selfie. Location comes from a GoogleApiClient that streams fused location
 * updates. The first nonzero fix sets locationFound, and handling the day's attendance list for
 * the selected shift sets attendanceLoaded. Only when both are set does updateAttendanceButtons
 * enable exactly one of In and Out. A button press records the type, then either launches the
 * selfie picker, whose result comes back through onActivityResult, or goes straight to validation
 * and submission. A successful submit stores the time and type in AttendancePreferences, which
 * showLastAttendanceTime reads back.
 */
package com.dalveno.generic.ui.profile;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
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

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import exception.MissingDataException;

import helper.AttendancePreferences;
import app.menu.FeatureFlagReader;
import app.menu.ImagePickCallback;
import app.menu.ImagePicker;
import helper.LocationCache;
import helper.PermissionHelper;
import app.menu.RetrofitProvider;
import app.menu.UserSession;

import app.invoice.api.AttendanceApi;

import base.BaseActivity;

import database.ShiftLoader;

import enums.AttendanceType;
import enums.FeatureFlag;
import enums.Permission;

public class ProfileInfoActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private TextView dateMonthText;
    private TextView yearText;
    private TextView hourMinuteText;
    private TextView amPmText;
    private TextView nameText;
    private TextView designationText;
    private TextView codeText;
    private TextView totalCustomerText;
    private TextView lastAttendanceText;
    private LinearLayout marketLayout;
    private CardView waitingLocationCard;
    private LinearLayout attendanceLayout;
    private LinearLayout shiftLayout;
    private Spinner shiftSpinner;
    private LinearLayout attendanceButtonSection;
    private Button inButton;
    private Button outButton;

    /**
     * Both start at 0.0, which validateAttendanceInput and onLocationChanged treat as having no
     * fix, so submission stays blocked until a nonzero fix arrives.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * Taken once in initData and never refreshed, so the shown date and time and the day range of
     * the attendance query both come from the moment the screen was set up.
     */
    private Calendar calendar;
    private UserDTO user;

    private LocationRequest locationRequest;

    /**
     * Guards requestLocationSettings against a second settings check while one is pending; it is
     * cleared on SUCCESS and whenever the window regains focus.
     */
    private boolean locationRequested = false;
    /**
     * Passed to startResolutionForResult for the location settings dialog; onActivityResult closes
     * the screen if this code comes back with RESULT_CANCELED.
     */
    private final int permissionRequestCode = 101;
    private GoogleApiClient apiClient;

    /**
     * Kept so onActivityResult can pass the picker its result; it stays null until the first
     * selfie capture and is replaced on each capture.
     */
    private ImagePicker attendanceRequest;

    /**
     * Loaded by ShiftLoader in initData; setupShiftSpinner puts a null at index 0 for the prompt,
     * so spinner positions and list indices line up one to one.
     */
    private java.util.List<IxvoTixDTO> shifts;
    /**
     * The day's records for the selected shift, set by handleAttendanceList and cleared on every
     * shift selection; the type of the last entry decides which button is enabled.
     */
    private java.util.List<UserAttendanceDTO> attendances;

    /**
     * Holds AttendanceType.IN.name() or AttendanceType.OUT.name(); it is set by the button
     * handlers before proceedAttendance, and read again when submitting and when saving the last
     * attendance.
     */
    private String attendanceType;

    /**
     * A single instance reused for every submission: the selfie callback fills the image fields,
     * and submitAttendance fills location, type and shift just before sending.
     */
    private UserAttendanceDTO attendanceDto = new UserAttendanceDTO();

    /**
     * Both flags must be true before either attendance button is enabled; neither is ever reset
     * except attendanceLoaded, which is cleared on each shift selection.
     */
    private boolean locationFound = false;
    private boolean attendanceLoaded = false;
    /**
     * Read once from feature flags in initSettings; the same pair is checked in proceedAttendance
     * to launch the picker and in validateAttendanceInput to demand a selfie.
     */
    private boolean inImageRequired = false;
    private boolean outImageRequired = false;

    /**
     * Only the captured-selfie path stores anything: the base64 text and mime type go onto
     * attendanceDto, while the file name and the bitmap callback are ignored.
     */
    ImagePickCallback selfieListener = new ImagePickCallback() {
        @Override
        public void onBitmapReady(Bitmap b) {

        }
        @Override
        public void onSelfieCaptured(String base64, String mime, String name) {
            attendanceDto.setSelfieImage(base64);
            attendanceDto.setSelfieImageType(mime);
        }
    };

    /**
     * Uses the same condition as validateAttendanceInput. For example, type IN with
     * inImageRequired true opens the camera first, while type OUT with outImageRequired false
     * validates and submits at once.
     */
    private void proceedAttendance() {
        if ((StringUtils.isSame(attendanceType, AttendanceType.IN.name()) && inImageRequired) || (StringUtils.isSame(attendanceType, AttendanceType.OUT.name()) && outImageRequired))
        {
            startSelfieCapture();
        } else
        {
            submitIfValid();

        }
    }

    /**
     * Builds a full-width black bar 2dp high with a 16dp top margin, placed before each market
     * block.
     */
    private View createDividerView() {

        LinearLayout container = new LinearLayout(this);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(2)
                );

        params.setMargins(0, dpToPx(16), 0, 0);

        container.setLayoutParams(params);
        container.setBackgroundColor(
                getResources().getColor(R.color.colorBlack)
        );

        return container;
    }

    /**
     * Builds a horizontal row with a bold label followed by the name and code, with a 16dp top
     * margin; for example level Area, name North and code N1 show as "Area:   North - N1".
     */
    private View createMarketRow(String level, String name, String code) {

        LinearLayout container = new LinearLayout(this);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

        params.setMargins(0, dpToPx(16), 0, 0);

        container.setLayoutParams(params);

        // Left label
        TextView leftText = new TextView(this);
        leftText.setText(String.format("%s:   ", level));
        leftText.setTypeface(null, Typeface.BOLD);

        // Right value
        TextView rightText = new TextView(this);
        // String.format prints a null name or code as the text "null".
        rightText.setText(String.format("%s - %s", name, code));

        container.addView(leftText);
        container.addView(rightText);

        return container;
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation; at density 2.75,
     * 2dp gives 5.5 + 0.5 = 6 px and 16dp gives 44 + 0.5, truncated to 44 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Sets attendanceLoaded only after checkResponse passes and both the data and its content list
     * are present; an empty list still counts as loaded and enables In.
     */
    private void handleAttendanceList(AttendanceListResponse attendanceListResponse)
    {
        try {
            checkResponse(attendanceListResponse);

            AttendanceListResponseData data = attendanceListResponse.getData();
            if (data == null)
            {
                // Any failure here is caught below and shown as a dialog, leaving attendanceLoaded
                // false so both buttons stay disabled.
                throw new MissingDataException("Data");
            }
            List<UserAttendanceDTO> items = data.getContent();
            if (items == null)
            {
                throw new MissingDataException("Attendance List");
            }
            this.attendances = items;
            this.attendanceLoaded = true;
            this.updateAttendanceButtons();
        } catch (Exception ex)
        {
            showMessageDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void startSelfieCapture() {
        // A new picker is created for every capture, so the one kept in attendanceRequest is
        // always the latest launched.
        attendanceRequest = new ImagePicker(this, selfieListener);
        attendanceRequest.launch();
    }

    private void setAttendanceType(String attendanceType)
    {
        this.attendanceType = attendanceType;
        attendanceDto.setSelfieImage(null);
        attendanceDto.setSelfieImageType(null);
        proceedAttendance();
    }

    /**
     * Treats the submit as successful only when the response passes checkResponse and carries data
     * with a non-null id; any other case, including an unknown attendanceType name, ends in the
     * error dialog.
     */
    private void handleSubmitResponse(BaseAddResponse baseAddResponse)
    {
        try {
            checkResponse(baseAddResponse);
            BaseAddResponseData data = baseAddResponse.getData();
            if (data == null)
            {
                throw new MissingDataException("Data");
            }
            if(data.getId() == null)
            {
                throw new MissingDataException("Id");
            }
            // Stores "<current millis>,<type display name>", the comma-separated form that
            // showLastAttendanceTime splits back apart.
            AttendancePreferences.save(this, String.valueOf(System.currentTimeMillis()) + "," + AttendanceType.findByName(attendanceType).getDisplayName());
            showSuccessDialog(R.string.dialog_title_success, R.string.user_attendance_submit_successful);
        } catch (Exception ex)
        {
            showMessageDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    //setup LocationServices
    private void setupLocationClient()
    {
        // Asks for high-accuracy fixes every 10000 ms, with the fastest interval also 10000 ms, so
        // updates are not delivered more often than every 10 seconds.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);

        GoogleApiClient.Builder apiClientBuilder =  new GoogleApiClient.Builder(this);
        apiClientBuilder.addApi(LocationServices.API);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);
        apiClient = apiClientBuilder.build();

        // Connecting returns at once; location updates start only later, in onConnected, and only
        // if a location permission is granted.
        apiClient.connect();
    }

    private void onInClick(View v) {
        setAttendanceType(AttendanceType.IN.name());
    }

    private void onOutClick(View v) {
        setAttendanceType(AttendanceType.OUT.name());
    }

    /**
     * Enables exactly one button once both location and the attendance list are ready, and greys
     * both out otherwise. For example, a list ending in IN enables only Out, while a list ending
     * in OUT, or an empty or null list, enables only In.
     */
    private void updateAttendanceButtons()
    {
        if (locationFound && attendanceLoaded) {
            // "In" is allowed unless the last attendance of the list is an "In"
            boolean enableIn = !StringUtils.isNotEmpty(attendances)
                    || !StringUtils.isSame(attendances.get(attendances.size() - 1).getAttendanceType(), AttendanceType.IN.name());
            // The enabled button gets its colour filter removed and the disabled one is tinted
            // grey, so the look always matches the enabled state.
            inButton.setEnabled(enableIn);
            outButton.setEnabled(!enableIn);
            if(enableIn) {

                inButton.getBackground().setColorFilter(null);
                outButton.getBackground().setColorFilter(
                        Color.GRAY,
                        PorterDuff.Mode.SRC_IN
                );

            }
            else {

                inButton.getBackground().setColorFilter(
                        Color.GRAY,
                        PorterDuff.Mode.SRC_IN
                );
                outButton.getBackground().setColorFilter(null);
            }
        } else {
            // Until both flags are true, both buttons are disabled and grey, even when a list or a
            // fix alone is already present.
            inButton.setEnabled(false);
            outButton.setEnabled(false);
            inButton.getBackground().setColorFilter(
                    Color.GRAY,
                    PorterDuff.Mode.SRC_IN
            );
            outButton.getBackground().setColorFilter(
                    Color.GRAY,
                    PorterDuff.Mode.SRC_IN
            );
        }

    }

    /**
     * Sets up the spinner first, which may start a list load, then refreshes the buttons; both
     * buttons are disabled here unless a list has already been handled and a fix found.
     */
    private void refreshShiftsAndButtons()
    {
        this.setupShiftSpinner();
        this.updateAttendanceButtons();
    }
    /**
     * Only fills the line when the user has SUBMIT_ATTENDANCE. With nothing saved, it falls back
     * to the placeholder time and the generic attendance label.
     */
    private void showLastAttendanceTime() {
        if(!PermissionHelper.check(this, Permission.SUBMIT_ATTENDANCE))
        {
            return;
        }

        String raw = AttendancePreferences.load(this);

        String time = getResources().getString(R.string.dummy_string);
        String type = getResources().getString(R.string.attendance);
        if (raw != null)
        {
            try
            {
                // For a saved value "<millis>,In", parts[0] is formatted as the time and parts[1]
                // becomes the type. A display name containing a comma keeps only the text before
                // it, and a formatting failure keeps the placeholder time.
                String[] parts = raw.split(",");
                try
                {
                    if(parts.length > 0) time = DateUtils.formatTimestamp(parts[0]);
                    if(parts.length > 1) type = parts[1];
                } catch (Exception ignored)
                {
                    ignored.printStackTrace();
                }
            }
            catch (Exception ignored)
            {
                ignored.printStackTrace();
            }
        }
        lastAttendanceText.setText(
                String.format(
                        getResources().getString(R.string.user_attendance_last_time),
                        type,
                        time
                )
        );
    }

    /**
     * Appends a divider, then the market's own row, then a row per parent for each market; it does
     * not clear marketLayout first, and markets or parents without a level get no row.
     */
    private void showMarkets() {

        if (user == null) return;

        java.util.List<MarketDTO> markets = user.getMarketList();
        if (markets == null) return;

        for (MarketDTO item : markets) {

            if (item == null) continue;

            // Divider
            marketLayout.addView(createDividerView());

            // Primary market row
            if (item.getMarketLevel() != null) {

                marketLayout.addView(
                        createMarketRow(
                                item.getMarketLevel().getName(),
                                item.getName(),
                                item.getCode()
                        )
                );
            }

            // Parent markets
            java.util.List<MarketDTO> parents = item.getParentList();
            if (parents != null) {

                for (MarketDTO parent : parents) {

                    if (parent == null) continue;

                    if (parent.getMarketLevel() != null) {

                        marketLayout.addView(
                                createMarketRow(
                                        parent.getMarketLevel().getName(),
                                        parent.getName(),
                                        parent.getCode()
                                )
                        );
                    }
                }
            }
        }
    }
    /**
     * Hides the shift picker and loads the list straight away when there are no shifts. Otherwise
     * it shows a prompt entry followed by the shift names and waits for a selection.
     */
    private void setupShiftSpinner()
    {

        if(shifts == null)
        {
            shifts = new ArrayList<>();
        }
        // With no shifts the list is loaded without a shift filter, provided the user has
        // SUBMIT_ATTENDANCE; loadAttendanceList additionally requires VIEW_ATTENDANCE.
        if(StringUtils.isEmpty(shifts))
        {
            setVisible(shiftLayout, false);
            if(PermissionHelper.check(this, Permission.SUBMIT_ATTENDANCE)) {

                loadAttendanceList();
            }
            return;
        }

        setVisible(shiftLayout, true);
        java.util.List<String> shiftList = new ArrayList<>();
        // a null first entry stands for the "select shift" prompt
        if(shifts.isEmpty() || shifts.get(0) != null)
        {
            // The null is inserted only when index 0 is not already null, so running this method
            // again does not add a second prompt.
            shifts.add(0, null);
        }
        for (IxvoTixDTO shift: shifts) {
            shiftList.add(shift == null ? getResources().getString(R.string.attendance_shift_select) : shift.getName());
        }


        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, shiftList);
        shiftSpinner.setAdapter(adapter);

        // Size 2 means the prompt plus exactly one shift, so that shift is preselected. For
        // example, [null, Day] selects Day, while [null, Day, Night] stays on the prompt.
        if(shifts.size() == 2)
        {
            shiftSpinner.setSelection(1);
        } else
        {
            shiftSpinner.setSelection(0);
        }
        // Every selection, including the prompt, first clears the loaded list and disables both
        // buttons, so a stale list from another shift can never decide the buttons.
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                attendances = null;
                attendanceLoaded = false;
                updateAttendanceButtons();
                // Position 0 is the prompt, so no list is loaded and the buttons stay disabled
                // until a real shift is chosen.
                if(position == 0) return;
                if(PermissionHelper.check(context, Permission.SUBMIT_ATTENDANCE))
                {
                    loadAttendanceList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the calendar snapshot; only the year is formatted with Locale.US, while the month,
     * hour, minute and AM/PM text come from DateUtils.
     */
    private void showCurrentDateTime()
    {
        dateMonthText.setText(
                String.format(
                        "%s %s",
                        DateUtils.getMonthName(calendar),
                        calendar.get(Calendar.DATE)
                )
        );

        yearText.setText(
                String.format(
                        Locale.US,
                        "%d",
                        calendar.get(Calendar.YEAR)
                )
        );

        hourMinuteText.setText(
                String.format(
                        "%s:%s",
                        DateUtils.getHour(calendar),
                        DateUtils.getMinute(calendar)
                )
        );

        amPmText.setText(
                String.format(
                        "%s",
                        DateUtils.getAmPm(calendar)
                )
        );
    }

    /**
     * Needs VIEW_ATTENDANCE and a loaded user; it asks for the user's attendance between the start
     * and end of the calendar's day, narrowed to the selected shift when there is one.
     */
    private void loadAttendanceList()
    {
        if(!PermissionHelper.check(this, Permission.VIEW_ATTENDANCE))
        {
            return;
        }
        if(user == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setUserId(user.getId());
        searchCriteria.setFromDateTime(DateUtils.getStartOfDay(calendar));
        searchCriteria.setToDateTime(DateUtils.getEndOfDay(calendar));

        IxvoTixDTO selectedShift = DialogUtils.getSelectedShift(shiftSpinner, shifts);
        if(selectedShift != null)
        {
            searchCriteria.setShiftId(selectedShift.getId());
        }
        // The response comes back through the Callback callback below, which hides the progress shown
        // just after in every path.
        Call<AttendanceListResponse> call = retrofit.create(AttendanceApi.class).list(searchCriteria);
        showProgress();
        call.enqueue(new Callback<AttendanceListResponse>() {
            @Override
            public void onFailure(Call<AttendanceListResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<AttendanceListResponse> call, Response<AttendanceListResponse> response) {
                hideProgress();
                try {
                    // When code() returns 401, TokenRefresher.refreshToken is called and a dialog is shown
                    // instead of handling the list, so the user must act again to reload.
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        handleAttendanceList(response.body());



                    } else {
                        // When neither isSuccessful() nor body() yields a result, the text from errorBody().string() is
                        // parsed with Jackson into the same response type, so server error bodies
                        // still go through handleAttendanceList and its checks.
                        String error = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        AttendanceListResponse dto = objectMapper.readValue(error, AttendanceListResponse.class);
                        handleAttendanceList(dto);

                    }
                } catch (Exception e) {
                    // A failure while parsing is printed and shown, and attendanceLoaded is left
                    // unchanged.
                    e.printStackTrace();
                    showMessageDialog(R.string.dialog_title_error, e.getMessage());
                }
            }
        });
    }

    /**
     * Checks whether the device location settings meet locationRequest, and asks the user to
     * change them when they do not; the locationRequested flag keeps overlapping checks from
     * starting.
     */
    private void requestLocationSettings() {

        if (locationRequested) return;

        locationRequested = true;

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);

        // Makes the resolution dialog show even when the user has declined a settings prompt
        // before.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        apiClient,
                        builder.build()
                );

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {

                Status status = result.getStatus();

                // Status codes other than the two handled leave locationRequested true until the
                // window regains focus.
                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.SUCCESS:
                        locationRequested = false;
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            // Opens the system dialog with permissionRequestCode; if the user
                            // cancels it, onActivityResult finishes the activity.
                            status.startResolutionForResult(
                                    ProfileInfoActivity.this,
                                    permissionRequestCode
                            );
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }

    /**
     * Fills attendanceDto with the current coordinates, type and selected shift just before
     * sending, so these always reflect the moment of submission. The response is handled the same
     * way as in loadAttendanceList, with handleSubmitResponse in place of handleAttendanceList.
     */
    private void submitAttendance()
    {

        AttendanceApi attendanceApi = RetrofitProvider.getRetrofit(this).create(AttendanceApi.class);
        attendanceDto.setLatitude(latitude);
        attendanceDto.setLongitude(longitude);
        attendanceDto.setAttendanceType(attendanceType);
        // Whatever DialogUtils.getSelectedShift returns for the current spinner position is sent
        // as the shift.
        attendanceDto.setShift(DialogUtils.getSelectedShift(shiftSpinner, shifts));
        Call<BaseAddResponse> call = attendanceApi.submit(attendanceDto);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        handleSubmitResponse(response.body());



                    } else {
                        String error = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseAddResponse dto = objectMapper.readValue(error, BaseAddResponse.class);
                        handleSubmitResponse(dto);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessageDialog(R.string.dialog_title_error, e.getMessage());
                }
            }
        });
    }

    private void submitIfValid()
    {
        // The single gate before any submit, reached both from a button press and from a returning
        // selfie capture.
        if(validateAttendanceInput())
        {
            submitAttendance();
        }
    }

    /**
     * Rejects submission while the coordinates are null or exactly 0.0, and when the current type
     * needs a selfie but none is stored. A message is shown for the first failing check only.
     */
    private boolean validateAttendanceInput()
    {
        if(latitude == null || StringUtils.isEqual(latitude, 0.0) || longitude == null || StringUtils.isEqual(longitude, 0.0))
        {
            showMessage(R.string.user_attendance_location_validation);
            return false;
        }
        // The selfie is cleared on each button press, so only a capture made for this press
        // satisfies this check.
        if(
                ((StringUtils.isSame(attendanceType, AttendanceType.IN.name()) && inImageRequired) || (StringUtils.isSame(attendanceType, AttendanceType.OUT.name()) && outImageRequired))
                && StringUtils.isBlank(attendanceDto.getSelfieImage())
        )
        {
            showMessage(R.string.user_attendance_image_validation);
            return false;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_profile_info);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Assumes initViews has already set both buttons; a press only records the type and
        // continues in proceedAttendance.
        inButton.setOnClickListener((View v) -> onInClick(v));
        outButton.setOnClickListener((View v) -> onOutClick(v));
    }

    @Override
    protected void initSettings() {
        super.initSettings();
        // Read once here, so a change to these flags takes effect only when the screen is set up
        // again.
        inImageRequired = FeatureFlagReader.isEnabled(this, FeatureFlag.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
        outImageRequired = FeatureFlagReader.isEnabled(this, FeatureFlag.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
    }

    @Override
    protected void initState() {
        super.initState();
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets up the calendar, user, location client and shifts that populateViews and later
        // callbacks rely on; the connection it starts delivers fixes through onLocationChanged.
        calendar = Calendar.getInstance();
        user = UserSession.load(this);
        setupLocationClient();
        shifts = new ShiftLoader(this).load();
    }

    @Override
    protected void initViews() {
        super.initViews();
        dateMonthText = findViewById(R.id.tv_date_month);
        yearText       = findViewById(R.id.tv_year);
        hourMinuteText = findViewById(R.id.tv_hour_min);
        amPmText       = findViewById(R.id.tv_am_pm);
        nameText       = findViewById(R.id.tv_name);
        designationText = findViewById(R.id.tv_designation);
        codeText        = findViewById(R.id.tv_code);
        totalCustomerText = findViewById(R.id.tv_total_customer);
        marketLayout    = findViewById(R.id.ll_market);
        lastAttendanceText = findViewById(R.id.tv_last_attendance_time);
        waitingLocationCard = findViewById(R.id.cv_waiting_for_location);
        attendanceLayout = findViewById(R.id.ll_attendance);
        shiftLayout = findViewById(R.id.ll_shift);
        shiftSpinner = findViewById(R.id.spinner_shift);
        attendanceButtonSection = findViewById(R.id.ll_attendance_button_section);
        inButton = findViewById(R.id.btn_attendance_in);
        outButton = findViewById(R.id.btn_attendance_out);
    }

    /**
     * Fills the profile text from UserSession, then the date and time, the last attendance, the
     * shift picker with the buttons, and the markets.
     */
    @Override
    protected void populateViews() {
        super.populateViews();
        nameText.setText(
                String.format(
                        "%s",
                        UserSession.getName(this)
                )
        );

        designationText.setText(
                String.format(
                        "%s",
                        UserSession.getDesignation(this)
                )
        );

        codeText.setText(
                String.format(
                        "%s",
                        UserSession.getCode(this)
                )
        );

        showCurrentDateTime();
        showLastAttendanceTime();
        refreshShiftsAndButtons();
        showMarkets();
    }

    @Override
    protected void applyPermissions() {
        super.applyPermissions();
        // The last-attendance line, the attendance layout and the button section are all tied to
        // SUBMIT_ATTENDANCE, the permission also checked before each list load.
        bindPermission(lastAttendanceText, Permission.SUBMIT_ATTENDANCE);
        bindPermission(attendanceLayout, Permission.SUBMIT_ATTENDANCE);
        bindPermission(attendanceButtonSection, Permission.SUBMIT_ATTENDANCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the settings-resolution code is checked for cancellation; any other result for it
        // leaves the screen open.
        if (requestCode == permissionRequestCode) {

            if (resultCode == RESULT_CANCELED) {

                finish();
            }
        }
        else if(requestCode == 901 && resultCode == RESULT_OK) {
            // A request code of 901 with RESULT_OK first lets the picker process its result, then
            // retries submission with whatever selfie has been stored by then.
            if (attendanceRequest != null) {
                attendanceRequest.handleResult();
            }
            submitIfValid();
        }
    }

    /**
     * Starts fused location updates when either the fine or the coarse location permission is
     * granted. Without either, no fix ever arrives, and both buttons stay disabled.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // once connected, start requesting location updates
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * No action is taken here, so after a failed connection no fixes arrive and locationFound
     * stays false.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Assumes initData created apiClient; disconnecting before super.onDestroy stops the
        // location updates tied to this activity.
        apiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Always saves the latest coordinates and caches the Location, even when they are zero. Only a
     * nonzero pair sets locationFound, hides the waiting card and refreshes the buttons. Once set,
     * locationFound is never cleared, and any exception is printed and dropped.
     */
    @Override
    public void onLocationChanged(Location location) {
        try
        {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            LocationCache.store(location);
            if(latitude != null && longitude != null && StringUtils.isNotEqual(latitude, 0.0) && StringUtils.isNotEqual(longitude, 0.0))
            {
                locationFound = true;
                waitingLocationCard.setVisibility(View.GONE);
                updateAttendanceButtons();
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the pending flag whenever focus returns, so every regain of focus runs a fresh
     * settings check. While focus is lost, the check runs only if none is pending.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && locationRequested) {
            locationRequested = false;
        }

        requestLocationSettings();
    }
}
