/*
 * Checks logging out from the More screen of HomeActivity under Robolectric against a Backend set
 * as the Retrofit server URL. setUp stores one user record marked signed in, builds the activity
 * and saves a user with id 1 into UserSession. logOut goes through the navigation bar, the logout
 * link and its confirmation dialog, then waits for the activity to finish. One test lets the
 * server answer and the other stops it first.
 */
package com.dalveno.generic.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import backend.Backend;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Log out from the More screen, which the navigation bar's More button opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        // The first record added, so it gets id 1, the id the first test reads back.
        backend.resource("user").add(JsonParser.parseString("{name:'Rina Das', signedIn:true}").getAsJsonObject());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserDTO me = new UserDTO();
        me.setId(1L);
        // Saved on the built activity's context, so logging out has a session id to clear.
        UserSession.saveUser(activity, me);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    private void logOut() throws InterruptedException {
        activity.findViewById(R.id.btn_nav_more).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_more, activity.getNavController().getCurrentDestination().getId());
        activity.findViewById(R.id.tv_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Up to 300 rounds of 10 ms, about three seconds, ending early once the activity finishes;
        // if it never finishes, the loop simply runs out.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void logsOutWhenTheServerAccepts() throws Exception {
        logOut();
        assertTrue(activity.isFinishing());
        assertNull(UserSession.getUserId(activity));
        // The server record is now marked signed out.
        assertFalse(backend.resource("user").get(1).get("signedIn").getAsBoolean());
    }

    @Test
    public void staysSignedInWhenTheCallFails() throws Exception {
        // Stopping the server first makes the logout call fail.
        backend.stop();
        logOut();
        assertFalse(activity.isFinishing());
        // The session still holds id 1.
        assertEquals(Long.valueOf(1), UserSession.getUserId(activity));
    }
}
