package com.dalveno.generic.ui;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemsProvider;
import app.menu.RetrofitProvider;
import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import menu.ProfileMenuItem;

/** What the visit screens' tests share: the backend stand-in, HomeActivity, opening a screen from the home menu, waiting for replies. */
public abstract class VisitsTestSupport {

    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "T10:00:00";

    protected Backend backend;
    protected HomeActivity activity;

    @Before
    public void startApp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /** Signs the app in as the user with this id. */
    protected void signInAs(long userId) {
        activity.getSharedPreferences("user_session", 0).edit().putLong("user_id", userId).commit();
    }

    protected static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    /** Opens the home menu's entry with this title, as a tap on it does, and returns the screen shown. */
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

    /** Opens the home menu's order list, taps ADD and picks the first chemist; returns the order form once it shows this many products. */
    protected Fragment newOrderFormFrom(int menuEntry, int products) throws InterruptedException {
        openFromMenu(menuEntry);
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add);
        ShadowLooper.idleMainLooper();
        RecyclerView chemists = shown().requireView().findViewById(R.id.rv_chemists);
        await(() -> chemists.getAdapter().getItemCount() > 0);
        chemists.measure(0, 0);
        chemists.layout(0, 0, 1080, 1920);
        chemists.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown();
        ViewGroup lines = (ViewGroup) ((ViewGroup) form.requireView()).getChildAt(1);
        await(() -> lines.getChildCount() == 2 * products);
        return form;
    }

    protected Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Idles the main looper until the condition holds, for at most fifteen seconds (a loaded machine answers slowly). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Awaits the condition once no request's progress dialog is still showing, so every answer has been taken. */
    protected static void awaitAnswered(BooleanSupplier condition) throws InterruptedException {
        await(() -> condition.getAsBoolean() && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** The texts the view and its children show, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The file a camera writes the photo to: the app's file provider names it in the cache folder. */
    public static File cameraOutput(Context context, Intent camera) {
        return new File(context.getCacheDir(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
    }

    /** The message of the latest dialog shown other than a progress dialog, null when none was. */
    protected static String lastMessage() {
        String message = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                message = String.valueOf(Shadows.shadowOf((AlertDialog) dialog).getMessage());
            }
        }
        return message;
    }
}
