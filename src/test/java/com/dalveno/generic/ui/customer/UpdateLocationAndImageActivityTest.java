/*
 * Tests the screen that sends a customer's or a distributor's location and shop photo; it is
 * opened with a COMMAND extra and the record under its details key. The location is fed through
 * onLocationChanged, and the photo through a registered camera activity whose result the test
 * delivers by hand. The submit button checks for the location first, then for the photo, and only
 * then calls the Backend. The tests cover an accepted update, a record the server does not hold,
 * and a stopped server.
 */
package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.provider.MediaStore;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import common.ImagePathStore;

/** A customer's or a distributor's location and shop photo, as their details screens open the update screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationAndImageActivityTest extends VisitsTestSupport {

    private UpdateLocationAndImageActivity open(String command, String key, Object record) {
        // The cast selects the Serializable putExtra overload, so any record passed here must be
        // Serializable.
        Intent intent = new Intent().putExtra("COMMAND", command).putExtra(key, (java.io.Serializable) record);
        return Robolectric.buildActivity(UpdateLocationAndImageActivity.class, intent).setup().get();
    }

    /** The camera app takes a 1200x900 photo into the file the screen handed it. */
    private static void takePhoto(UpdateLocationAndImageActivity screen) throws Exception {
        // Registers an activity with a default-category filter for the capture action, so the
        // implicit capture intent resolves to a handler.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera", "camera.Capture"));
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera", "camera.Capture"), filter);
        screen.findViewById(R.id.iv_capture).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The JPEG goes to the path ImagePathStore gives for this screen, where the screen is
        // expected to look after the result arrives.
        try (FileOutputStream out = new FileOutputStream(ImagePathStore.getPath(screen))) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Null data, as returned by a camera that writes straight into the output file.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void sendsTheCustomersLocationAndShopPhoto() throws Exception {
        backend.resource("customer").add(json("{'name': 'Lazz Pharma'}"));
        UpdateLocationAndImageActivity screen = open("UPDATE_CUSTOMER_LOCATION_AND_IMAGE", "CUSTOMER_DETAILS_KEY", new Gson().fromJson("{\"id\": 1, \"name\": \"Lazz Pharma\"}", CustomerDTO.class));
        screen.findViewById(R.id.btn_update_location_image).performClick();
        // With no location yet, submitting stops at the first check.
        assertEquals("Wait for your location.", lastMessage());

        // Once a location is set, the same button moves on to the photo check.
        screen.onLocationChanged(at(23.75, 90.39));
        screen.findViewById(R.id.btn_update_location_image).performClick();
        assertEquals("Take a photo of the shop.", lastMessage());

        takePhoto(screen);
        screen.findViewById(R.id.btn_update_location_image).performClick();
        await(() -> "The customer's location and photo were updated.".equals(lastMessage()));
        // The update lands on the seeded customer, id 1, which keeps its name.
        JsonObject saved = backend.resource("customer").get(1);
        assertEquals("Lazz Pharma", saved.get("name").getAsString());
        assertEquals(23.75, saved.get("latitude").getAsDouble(), 0);
        assertEquals("JPEG", saved.get("imageType").getAsString());
        // A length over 100 characters shows that the encoded photo itself reached the server.
        assertTrue(saved.get("image").getAsString().length() > 100);
    }

    @Test
    public void aDistributorTheServerDoesNotHoldIsShownAsAnError() throws Exception {
        UpdateLocationAndImageActivity screen = open("UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE", "DISTRIBUTOR_DETAILS_KEY", new Gson().fromJson("{\"id\": 4}", DistributorDTO.class));
        screen.onLocationChanged(at(23.8, 90.4));
        takePhoto(screen);
        screen.findViewById(R.id.btn_update_location_image).performClick();
        // The Backend holds no distributor 4, so its not-found message is expected.
        await(() -> "No record with id 4".equals(lastMessage()));
    }

    @Test
    public void aFailedCallIsShownAsAnError() throws Exception {
        // Stopped before the screen opens, so the submit call cannot connect and the error text
        // names the server host.
        backend.stop();
        UpdateLocationAndImageActivity screen = open("UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE", "DISTRIBUTOR_DETAILS_KEY", new Gson().fromJson("{\"id\": 4}", DistributorDTO.class));
        screen.onLocationChanged(at(23.8, 90.4));
        takePhoto(screen);
        screen.findViewById(R.id.btn_update_location_image).performClick();
        await(() -> lastMessage() != null && lastMessage().contains("127.0.0.1"));
        // Runs main-thread work still queued after the message so that it finishes before
        // teardown.
        ShadowLooper.idleMainLooper();
    }
}
