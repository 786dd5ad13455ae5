/*
 * Drives ProfileInfoActivity directly with Robolectric and checks its attendance In/Out buttons
 * against what the backend holds. The signed-in user has one Territory market under a Region and
 * may submit and view attendance. Each test builds a fresh screen through open(), hands it a
 * location through onLocationChanged, clicks a button and inspects the record posted to the
 * attendance resource. The session, permissions and SharedPreferences must be written before
 * open(), because the screen reads them when it starts. A second open() in the same test shows how
 * a new screen reacts to the record the first one left.
 */
package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.menu.UserSession;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.Set;

/**
 * The legacy profile screen with attendance In/Out. Nothing in the program opens it; it is started
 * from HomeActivity as its manifest entry allows, and its location fix is handed to it as the fused
 * location updates would.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoActivityTest extends VisitsTestSupport {

    @Before
    public void signIn() {
        // The same user is stored twice from this JSON: as a record in the backend's user
        // resource, and as the session user after its single quotes are turned into double quotes.
        String me = "{'id': 1, 'name': 'Rahim', 'designation': 'MPO', 'code': 'U-1', 'marketList': [{'name': 'Gulshan', 'code': 'M-7',"
                + " 'marketLevel': {'name': 'Territory'}, 'parentList': [{'name': 'Dhaka', 'code': 'R-1', 'marketLevel': {'name': 'Region'}}]}]}";
        backend.resource("user").add(json(me));
        UserSession.saveUser(activity, new Gson().fromJson(me.replace('\'', '"'), UserDTO.class));
        UserSession.savePermissions(activity, Set.of("SUBMIT_ATTENDANCE", "VIEW_ATTENDANCE"));
    }

    /**
     * Passes an explicit Intent and runs setup(), so the activity has gone through its start-up
     * lifecycle when returned. Each call gives a new instance that loads its state again from the
     * session and backend.
     */
    private ProfileInfoActivity open() {
        return Robolectric.buildActivity(ProfileInfoActivity.class, new Intent(activity, ProfileInfoActivity.class)).setup().get();
    }

    /**
     * Only latitude and longitude are set, under the provider name "fused". The tests pass this to
     * onLocationChanged as if a fused location update had arrived.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Takes the first attendance record whose attendanceType matches. Callers use it only after
     * the post has been awaited, since an empty match has no element 0.
     */
    private JsonObject sent(String type) {
        return backend.resource("attendance").find(json("{'attendanceType': '" + type + "'}")).get(0);
    }

    @Test
    public void anInIsGivenAtTheFixThenOnlyOutIsOffered() throws Exception {
        ProfileInfoActivity screen = open();
        View in = screen.findViewById(R.id.btn_attendance_in);
        assertTrue(texts(screen.findViewById(R.id.ll_market)).containsAll(java.util.List.of("Territory:   ", "Gulshan - M-7", "Region:   ", "Dhaka - R-1")));
        assertEquals("Rahim", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // Before any fix arrives, In stays disabled and no message has been shown.
        await(() -> lastMessage() == null && !in.isEnabled());
        // The fix hides the waiting-for-location card straight away. With no attendance record
        // yet, In becomes enabled while Out stays off.
        screen.onLocationChanged(at(23.78, 90.41));
        assertEquals(View.GONE, screen.findViewById(R.id.cv_waiting_for_location).getVisibility());
        await(in::isEnabled);
        assertFalse(screen.findViewById(R.id.btn_attendance_out).isEnabled());

        in.performClick();
        await(() -> activity.getString(R.string.user_attendance_submit_successful).equals(lastMessage()));
        // The posted IN carries the fix's latitude (23.78) and, as createdBy, the session user's
        // id 1.
        assertEquals(23.78, sent("IN").get("latitude").getAsDouble(), 0);
        assertEquals(1, sent("IN").getAsJsonObject("createdBy").get("id").getAsInt());

        // A new instance reads back the record just posted. It shows a "Last In: " line and, once
        // given a fix, offers only Out.
        ProfileInfoActivity again = open();
        assertTrue(((TextView) again.findViewById(R.id.tv_last_attendance_time)).getText().toString().startsWith("Last In: "));
        again.onLocationChanged(at(23.78, 90.41));
        await(() -> again.findViewById(R.id.btn_attendance_out).isEnabled());
        assertFalse(again.findViewById(R.id.btn_attendance_in).isEnabled());
    }

    @Test
    public void theOneKeptShiftIsChosenAndAnInNeedsASelfie() throws Exception {
        // Today already has an IN for shift 1 (Morning), while the kept shift list in the
        // "attendance" preferences holds only shift 5 (Evening). The spinner must pick Evening,
        // and the feature flag makes In go through the camera first.
        backend.resource("attendance").add(json("{'createdBy': {'id': 1}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'shift': {'id': 1, 'name': 'Morning'}}"));
        activity.getSharedPreferences("attendance", 0).edit().putString("shifts", "[{\"id\": 5, \"name\": \"Evening\"}]").commit();
        activity.getSharedPreferences("feature_flags", 0).edit().putBoolean("IMAGE_REQUIRED_FOR_ATTENDANCE_IN", true).commit();
        ProfileInfoActivity screen = open();
        Spinner shifts = screen.findViewById(R.id.spinner_shift);
        assertEquals("Evening", shifts.getSelectedItem());
        screen.onLocationChanged(at(23.78, 90.41));
        View in = screen.findViewById(R.id.btn_attendance_in);
        await(in::isEnabled);

        in.performClick();
        // Clicking In starts an image-capture intent for a result instead of posting. The test
        // writes a 60x80 JPEG to the file derived from that intent, then returns RESULT_OK with no
        // data, so the screen has to read the picture from that output file.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(cameraOutput(screen, camera))) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Finding the post by shiftId 5 shows the kept shift was used. The selfie travels as a
        // string longer than 100 characters with type image/jpeg.
        await(() -> backend.resource("attendance").find(json("{'shiftId': 5}")).size() == 1);
        JsonObject given = backend.resource("attendance").find(json("{'shiftId': 5}")).get(0);
        assertEquals("image/jpeg", given.get("selfieImageType").getAsString());
        assertTrue(given.get("selfieImage").getAsString().length() > 100);
    }

    @Test
    public void anOutAfterAnInWithASelfieOnTheSameScreenCarriesNoSelfie() throws Exception {
        // Same set-up as the selfie test, but with no earlier IN, so In is offered. After the In
        // with a selfie, the Out on the same screen must not carry that picture.
        activity.getSharedPreferences("attendance", 0).edit().putString("shifts", "[{\"id\": 5, \"name\": \"Evening\"}]").commit();
        activity.getSharedPreferences("feature_flags", 0).edit().putBoolean("IMAGE_REQUIRED_FOR_ATTENDANCE_IN", true).commit();
        ProfileInfoActivity screen = open();
        screen.onLocationChanged(at(23.78, 90.41));
        View in = screen.findViewById(R.id.btn_attendance_in);
        await(in::isEnabled);
        in.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(cameraOutput(screen, camera))) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> backend.resource("attendance").find(json("{'attendanceType': 'IN'}")).size() == 1);
        assertTrue(sent("IN").get("selfieImage").getAsString().length() > 100);

        Spinner shifts = screen.findViewById(R.id.spinner_shift);
        // Selecting index 0 disables In; selecting index 1 again enables Out on the same instance
        // without reopening it.
        shifts.setSelection(0);
        await(() -> !in.isEnabled());
        shifts.setSelection(1);
        View out = screen.findViewById(R.id.btn_attendance_out);
        await(out::isEnabled);
        out.performClick();
        await(() -> backend.resource("attendance").find(json("{'attendanceType': 'OUT'}")).size() == 1);
        // The OUT record has no selfieImage field at all, not even an empty one.
        assertFalse(sent("OUT").has("selfieImage"));
    }

    @Test
    public void aFailedListLeavesBothButtonsOff() throws Exception {
        backend.stop();
        ProfileInfoActivity screen = open();
        await(() -> lastMessage() != null && lastMessage().contains("127.0.0.1"));
        screen.onLocationChanged(at(23.78, 90.41));
        assertFalse(screen.findViewById(R.id.btn_attendance_in).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_attendance_out).isEnabled());
    }
}
