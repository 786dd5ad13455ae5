/*
 * The whole launch is a single test method, so running that one JUnit test starts the program.
 * Native graphics mode makes drawing the decor view produce real pixels, so the saved PNG shows
 * the screen as it renders. When the start.screen property is set, it also opens that screen
 * before capturing.
 */
package launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import app.user.api.UserSelfRequest;
import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The program's start on its host, Robolectric: starts the backend stand-in with the records of
 * stubs/backend/seed.json and points the app's server setting at it, boots HomeActivity, writes a
 * PNG of the screen to target/screen.png and prints the texts the screen shows. Run by the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend;
        // The reader closes as soon as the constructor returns, so the seed must be read inside
        // the Backend constructor.
        try (FileReader seed = new FileReader("stubs/backend/seed.json")) {
            backend = new Backend(seed);
        }
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        System.out.println("Backend stand-in: " + backend.url());
        // visible() attaches the window, so the decor view has laid-out content to draw.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Runs the work the activity posted during setup before anything is captured.
        ShadowLooper.idleMainLooper();
        // Without this property only the home screen is captured. With it, its value must be the
        // name of an id resource, which getIdentifier turns into the id that is navigated to.
        String screen = System.getProperty("start.screen");
        if (screen != null) {
            // sign-in stand-in: the seed's user 1 with the given permissions, then the screen as its menu entry opens it
            UserSession.savePermissions(activity, new HashSet<>(Arrays.asList(System.getProperty("start.permissions", "").split(","))));
            // No callback is passed, so the reply is not awaited here. The idle that follows gives
            // it two seconds to arrive.
            new UserSelfRequest(activity, null).request();
            idle(2000);
            activity.getNavController().navigate(activity.getResources().getIdentifier(screen, "id", activity.getPackageName()));
            idle(2000);
        }
        View root = activity.getWindow().getDecorView();
        // Measuring with EXACTLY specs at 720 by 1280 makes the layout match the bitmap size, so
        // the whole view fills the image and nothing is cut off.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        printTexts(root);
        backend.stop();
    }

    /**
     * Unlike awaitResult, this waits the full time on the wall clock and idles the main looper
     * every 10 ms, because there is no result to stop on.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Walks the view tree depth first, parents before children. A view that is not VISIBLE is
     * skipped together with its whole subtree, and TextViews with empty text print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
