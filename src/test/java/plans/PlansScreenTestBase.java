package plans;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.menu.MenuItemsProvider;
import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import menu.ProfileMenuItem;

/**
 * What the plan screens' tests share: the backend stand-in, HomeActivity signed in as user 7, a
 * screen opened from the home menu entry of a title, waiting for replies, and the texts shown.
 */
public abstract class PlansScreenTestBase {

    protected static final long USER = 7;
    protected Backend backend;
    protected HomeActivity activity;

    @Before
    public void startApp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.getSharedPreferences("user_session", 0).edit().putLong("user_id", USER).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /** Opens the screen of the home menu entry titled {@code titleRes}, as a tap on it does. */
    protected Fragment openFromMenu(int titleRes) {
        for (ProfileMenuItem item : MenuItemsProvider.getMenuItems(activity)) {
            if (item.getTitleRes() == titleRes) {
                activity.getNavController().navigate(item.getActionId(), item.getArguments());
                ShadowLooper.idleMainLooper();
                return shown();
            }
        }
        throw new AssertionError("No menu entry " + activity.getString(titleRes));
    }

    protected Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the app's calls reach the stand-in and their replies run, until {@code done} holds. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
        ShadowLooper.idleMainLooper();
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Lays the screen out, so that its lists bind their rows. */
    protected String screenText() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return texts(root);
    }

    protected static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }
}
