/*
 * Runs the core's image viewers, in-app camera and older settings screen under Robolectric against
 * a local Backend. Each test starts a fresh Backend, publishes its URL through a system property
 * before any screen is built, and clears it afterwards. The picture helper writes a small PNG to a
 * temp file, and the viewer tests load it by path. The shared await helper from
 * SettingsFragmentTest polls each asynchronous outcome while draining the main looper. The tests
 * drive the screens by clicking their views, then check what the screens show, return or start.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import com.dalveno.generic.ui.imageViewer.ImageViewerActivity;
import com.dalveno.generic.ui.imageViewer.SurveyImageViewerActivity;
import com.dalveno.generic.ui.profile.MyLocationMapActivity;
import com.dalveno.generic.ui.settings.SettingsActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import common.SyncPreference;
import image.viewer.ImageViewerDialog;
import model.CameraXData;

/** The core's own screens: image viewers, the in-app camera and the legacy settings screen. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {

    /**
     * A fresh server for each test, created in setUp and stopped in tearDown so no records carry
     * over between tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // Set before any activity is built, so the screens' calls are made while this test's
        // server URL is in place.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so a later test class does not read the URL of a server that has already been
        // stopped.
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Returns a new temp file holding a real 40 by 30 solid blue PNG, so the viewers have actual
     * image bytes to decode.
     */
    private static File picture() throws Exception {
        File file = File.createTempFile("visit", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void viewsAnImageFullScreen() throws Exception {
        String path = picture().getPath();
        // Both viewer activities take the same IMAGE_PATH_KEY extra, so one loop checks each of
        // them with the same file.
        for (Class<? extends Activity> viewer : java.util.List.of(ImageViewerActivity.class, SurveyImageViewerActivity.class)) {
            Intent intent = new Intent().putExtra("IMAGE_PATH_KEY", path);
            // setup() runs the activity through create, start and resume, and visible() then makes
            // its window visible.
            Activity activity = Robolectric.buildActivity(viewer, intent).setup().visible().get();
            PhotoView photo = activity.findViewById(R.id.photo_view);
            // The image is set asynchronously, so this waits for the drawable and only then
            // expects the progress view to be gone.
            SettingsFragmentTest.await(() -> photo.getDrawable() != null);
            assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageViewerDialog dialog = ImageViewerDialog.newInstance(path, "visit_image");
        dialog.show(home.getSupportFragmentManager(), "image");
        // show() commits the fragment transaction asynchronously; idling the main looper runs it
        // so getView() is non-null on the next line.
        ShadowLooper.idleMainLooper();
        PhotoView photo = dialog.getView().findViewById(R.id.photo_view);
        SettingsFragmentTest.await(() -> photo.getDrawable() != null);
        dialog.getView().findViewById(R.id.close_button).performClick();
        // The close button's dismissal also goes through the fragment manager, so the tag lookup
        // is polled until the fragment is gone.
        SettingsFragmentTest.await(() -> home.getSupportFragmentManager().findFragmentByTag("image") == null);
    }

    @Test
    public void takesPhotosInApp() throws Exception {
        // The camera permission is granted before the activity is built, since capturing needs it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // SHOULD_COPY_IMAGE asks for a copy of each shot as well as the original; the last
        // assertion checks that the copy's path exists.
        ActivityController<CameraXActivity> controller = Robolectric.buildActivity(CameraXActivity.class,
                new Intent().putExtra("SHOULD_COPY_IMAGE", true)).setup();
        CameraXActivity camera = controller.get();
        TextView count = camera.findViewById(R.id.tv_image_count);
        assertEquals("0", count.getText().toString());
        camera.findViewById(R.id.iv_capture).performClick();
        // Capturing is asynchronous, so the counter is polled until it goes from 0 to 1 after the
        // single click.
        SettingsFragmentTest.await(() -> "1".equals(count.getText().toString()));
        // Done finishes the screen with a result intent that carries the captured list as
        // CameraXData.
        camera.findViewById(R.id.btn_done).performClick();
        Intent result = shadowOf(camera).getResultIntent();
        CameraXData data = (CameraXData) result.getSerializableExtra("CAMERAX_DATA");
        assertEquals(1, data.getImageList().size());
        File photo = new File(data.getImageList().get(0).getOriginalImagePath());
        // A non-zero length shows the capture wrote image bytes, not just an empty file.
        assertTrue(photo.length() > 0);
        assertTrue(new File(data.getImageList().get(0).getCopyImagePath()).exists());
    }

    @Test
    public void legacySettingsShowStatusTestTheServerAndSync() throws Exception {
        JsonObject vat = new JsonObject();
        vat.addProperty("name", "CALCULATE_VAT");
        vat.addProperty("enabled", true);
        backend.resource("organizationSettings").add(vat);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Field Force version 1.0", ((TextView) settings.findViewById(R.id.tv_version_copyright)).getText().toString());
        // Nothing follows the label because no sync has run yet in this fresh environment.
        assertEquals("Last sync: ", ((TextView) settings.findViewById(R.id.tv_settings_last_sync_time)).getText().toString());

        settings.findViewById(R.id.btn_check_internet).performClick();
        // The check is polled until the latest dialog is a showing AlertDialog with the success
        // message; a missing, non-alert or not-yet-shown dialog just keeps the loop waiting.
        SettingsFragmentTest.await(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                && ShadowAlertDialog.getLatestDialog().isShowing()
                && settings.getString(R.string.settings_internet_success)
                .equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())));

        settings.findViewById(R.id.btn_sync).performClick();
        // The sync button starts SyncActivity rather than syncing in place, so the test builds
        // that activity from the captured intent to run the sync.
        Intent sync = shadowOf(settings).getNextStartedActivity();
        assertEquals(SyncActivity.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildActivity(SyncActivity.class, sync).setup();
        // The stored last-sync time stays null until a sync completes, so it serves as the
        // completion signal.
        SettingsFragmentTest.await(() -> SyncPreference.getLastSyncTime(settings) != null);

        settings.findViewById(R.id.btn_check_my_location).performClick();
        // The location button only starts MyLocationMapActivity, which is all that is checked
        // here.
        assertEquals(MyLocationMapActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
