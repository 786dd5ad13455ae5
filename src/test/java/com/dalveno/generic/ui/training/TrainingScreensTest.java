/*
 * Drives the training list and training details screens of a real HomeActivity against a local
 * Backend, whose URL is handed to the app through a system property. Each test seeds trainings and
 * navigates, then polls with await while idling the main looper until the asynchronous calls land.
 * The rows helper lays out a RecyclerView at a fixed size so its child views exist and can be read
 * as text. The last test calls the request classes directly and collects what their callbacks
 * deliver in results.
 */
package com.dalveno.generic.ui.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import training.TrainingDetailsRequest;
import training.TrainingListRequest;

@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Holds every ApiResponse the request classes pass back in the last test, in arrival order;
     * indexes 0 and 1 are the two calls.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // Set before the activity is built and cleared in tearDown, so each test's app points at
        // that test's own backend URL.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Stores a training and returns its id. The other flag picks which of the two lists it belongs
     * to, and toDate decides whether it is still current. Both seeded activities are the same for
     * every training: one with a comment from Rahim and one without a comment from Karim.
     */
    private long training(String title, boolean other, String to) {
        return backend.resource("training").add(JsonParser.parseString("{'title': '" + title + "', 'other': " + other
                + ", 'active': true, 'description': '<p>Detailing " + title + "</p>', 'fromDate': '2020-01-01T00:00:00', 'toDate': '" + to + "',"
                + " 'activities': [{'id': 1, 'userName': 'Rahim', 'comment': 'Clear slides', 'createdAt': '2026-03-01T10:00:00'},"
                + " {'id': 2, 'userName': 'Karim', 'createdAt': '2026-03-01T11:00:00'}]}").getAsJsonObject());
    }

    /**
     * Polls up to 500 times, 10 ms apart, so about five seconds, idling the main looper each round
     * so that posted callbacks run. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private View screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown.getView();
    }

    /** The text of each row the list shows, its visible texts joined. */
    private static List<String> rows(RecyclerView list) {
        // Without an exact measure and layout, here 720 by 1280, the RecyclerView has no child
        // views and the loop below would read nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Hidden children are skipped and the rest are joined with " | ". Each child of a
                // row is cast to TextView, so a row holding any other view type would throw.
                if (row.getChildAt(j).getVisibility() == View.VISIBLE) text.append(text.length() > 0 ? " | " : "").append(((TextView) row.getChildAt(j)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private RecyclerView openList(Bundle args, int count) throws InterruptedException {
        activity.getNavController().navigate(R.id.dest_training_list, args);
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen().findViewById(R.id.rvTrainings);
        // Waits for the exact item count, so a list that loads more or fewer items times out.
        await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private View openDetails(long id) throws InterruptedException {
        RecyclerView list = openList(null, 1);
        // Lays the list out so that child 0 exists to be clicked.
        rows(list);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_training_details, activity.getNavController().getCurrentDestination().getId());
        View screen = screen();
        RecyclerView activities = screen.findViewById(R.id.rvActivities);
        await(() -> activities.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void listsMyTrainingsOrTheOtherTrainings() throws Exception {
        training("Product launch", false, "2099-12-31T23:59:59");
        training("Compliance", true, "2099-12-31T23:59:59");
        training("Last year", false, "2020-12-31T23:59:59");
        // Of the three trainings, only the current one of the own kind shows; the other one and
        // the one that ended in 2020 are left out.
        assertEquals(List.of("Product launch"), rows(openList(null, 1)));

        Bundle other = new Bundle();
        // TYPE 2 switches the list to the other trainings.
        other.putInt("TYPE", 2);
        assertEquals(List.of("Compliance"), rows(openList(other, 1)));
    }

    @Test
    public void opensATrainingWithItsCommentsAndWhoSawIt() throws Exception {
        long id = training("Product launch", false, "2099-12-31T23:59:59");
        View screen = openDetails(id);

        assertEquals("Product launch", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // Only the activity with a comment appears among the comments, its time shown as day,
        // short month, year and 12-hour clock.
        assertEquals(List.of("Rahim | Clear slides | 01 Mar 2026, 10:00 AM"), rows(screen.findViewById(R.id.rvActivities)));
        // The screen marks the training seen in a call of its own, which may come back later.
        JsonObject training = backend.resource("training").get(id);
        await(() -> training.has("seen") && training.get("seen").getAsBoolean());

        screen.findViewById(R.id.btnNotSeen).performClick();
        ShadowLooper.idleMainLooper();
        // The seen-by popup is an AppCompat dialog, so it is found through ShadowDialog rather
        // than ShadowAlertDialog. It lists Karim, the activity without a comment.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Seen by 1 users", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        RecyclerView seenBy = dialog.findViewById(R.id.recycler_view);
        assertEquals(List.of("Karim | 01 Mar 2026, 11:00 AM"), rows(seenBy));
    }

    @Test
    public void commentsOnATraining() throws Exception {
        long id = training("Product launch", false, "2099-12-31T23:59:59");
        View screen = openDetails(id);
        EditText comment = screen.findViewById(R.id.etComment);

        screen.findViewById(R.id.btnComment).performClick();
        ShadowLooper.idleMainLooper();
        // An empty comment only raises the warning toast.
        assertEquals(activity.getString(R.string.comment_warning), ShadowToast.getTextOfLatestToast());

        comment.setText("  Very useful  ");
        screen.findViewById(R.id.btnComment).performClick();
        RecyclerView activities = screen.findViewById(R.id.rvActivities);
        await(() -> activities.getAdapter().getItemCount() == 2);
        JsonArray stored = backend.resource("training").get(id).getAsJsonArray("activities");
        // The posted comment is trimmed and stored after the two seeded activities, at index 2.
        // The list counts only commented activities, Rahim's and the new one, hence 2.
        assertEquals("Very useful", stored.get(2).getAsJsonObject().get("comment").getAsString());
        assertEquals("", comment.getText().toString());
        assertTrue(rows(activities).get(1).startsWith("Very useful | "));
    }

    @Test
    public void anUnknownTrainingOrAFailedCallEndsInAnApiException() throws Exception {
        // Id 99 was never stored, so the backend answers with an error. The callback gets an
        // ApiException tagged with the request's code, and an alert shows the backend's message.
        new TrainingDetailsRequest(activity, results::add).loadTraining(99L);
        await(() -> results.size() == 1);
        assertEquals(TrainingDetailsRequest.requestTag, results.get(0).getRequestCode());
        assertTrue(results.get(0).getData() instanceof ApiException);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No record with id 99", shadowOf(dialog).getMessage().toString());

        // With the backend stopped, the list call cannot connect, and that failure must also reach
        // the callback as an ApiException.
        backend.stop();
        new TrainingListRequest(activity, results::add).loadTrainings(1);
        await(() -> results.size() == 2);
        assertEquals(TrainingListRequest.requestTag, results.get(1).getRequestCode());
        assertTrue(results.get(1).getData() instanceof ApiException);
    }
}
