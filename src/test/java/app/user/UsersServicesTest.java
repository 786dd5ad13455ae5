/*
 * Calls the user, role, vehicle, location and password requests of the home activity against a
 * local backend. setUp seeds three users, so they take ids 1 to 3, and tearDown stops the backend
 * and clears the URL property. Each request gets results::add as its listener. awaitResults idles
 * the main looper until the expected number of responses has arrived, asserts that exact count,
 * and clears the list for the next call. The tests cover a password change, paged and active-only
 * listings, stored vehicle and location records, and failures delivered as an ApiException.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.location.LastLocationTask;
import app.location.UserLastLocationTask;
import app.location.UserLocationTimelineTask;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import app.user.api.ChangePasswordRequest;
import app.user.api.ProfileImageUploadRequest;
import app.user.api.SubordinateRoleListRequest;
import app.user.api.UserListRequest;
import app.user.api.VehicleAddRequest;
import backend.Backend;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserLastLocationDTO;
import com.dalveno.generic.dto.UserLastLocationRequestDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.microservice.UserLocationTimeLineDTO;
import com.dalveno.generic.dto.microservice.UserTimeLineRequestDto;
import com.dalveno.generic.dto.vehicle.UserVehicleAddRequestDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import userrole.list.UserRoleListRequest;
import userrole.list.UserRoleVisitListRequest;

/** The users' calls that no screen of this checkout drives, as the app makes them. */
@RunWith(RobolectricTestRunner.class)
public class UsersServicesTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Responses from every listener; awaitResults copies them out and empties this list after each
     * wait.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // The server URL property must name the running backend before the activity and its
        // requests exist.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Stored in this order, the users get ids 1, 2 and 3. User 1 has the password 'old' and a
        // rank-1 role, and user 3 is inactive.
        add("user", "{name:'Rina Das', code:'U-1', password:'old', active:true, userRole:{name:'Manager', rank:1}}");
        add("user", "{name:'Sumon Roy', code:'U-2', active:true}");
        add("user", "{name:'Left Company', code:'U-3', active:false}");
    }

    @After
    public void tearDown() {
        backend.stop();
        // The property is JVM-wide, so it is cleared to keep it from reaching later tests.
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Stores the parsed record, then sets the assigned id as an id property on the parsed object
     * and returns that object.
     */
    private JsonObject add(String resource, String json) {
        JsonObject record = JsonParser.parseString(json).getAsJsonObject();
        record.addProperty("id", backend.resource(resource).add(record));
        return record;
    }

    private ApiResponse awaitResult() throws InterruptedException {
        return awaitResults(1).get(0);
    }

    /**
     * Polls up to 500 times at 10 ms, idling the main looper each time, until count responses are
     * present. It then asserts the number is exactly count and returns a copy of them, leaving the
     * shared list empty.
     */
    private List<ApiResponse> awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, results.size());
        List<ApiResponse> got = new ArrayList<>(results);
        results.clear();
        return got;
    }

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() throws Exception {
        // A wrong old password must fail and leave user 1's stored password as 'old'. The right
        // one must return true and store the new password.
        ChangePasswordDTO wrong = new ChangePasswordDTO();
        wrong.setOldPassword("guess");
        wrong.setNewPassword("new");
        new ChangePasswordRequest(activity, results::add).changePassword(wrong);
        assertTrue(awaitResult().getData() instanceof ApiException);
        assertEquals("old", backend.resource("user").get(1).get("password").getAsString());

        ChangePasswordDTO right = new ChangePasswordDTO();
        right.setOldPassword("old");
        right.setNewPassword("new");
        new ChangePasswordRequest(activity, results::add).changePassword(right);
        ApiResponse result = awaitResult();
        assertEquals(ChangePasswordRequest.requestCode, result.getRequestCode());
        assertEquals(true, result.getData());
        assertEquals("new", backend.resource("user").get(1).get("password").getAsString());
    }

    @Test
    public void loadsTheActiveUsersPageByPage() throws Exception {
        // The 21 new active users plus the two active seeded users make 23, and the inactive one
        // is left out. So the pages hold 20 and 3, with seeded user 1 first.
        for (int i = 0; i < 21; i++) add("user", "{name:'Member " + i + "', active:true}");
        new UserListRequest(activity, results::add).request();
        List<ApiResponse> pages = awaitResults(2);
        List<?> first = (List<?>) pages.get(0).getData();
        List<?> second = (List<?>) pages.get(1).getData();
        assertEquals(20, first.size());
        assertEquals(3, second.size());
        assertEquals("Rina Das", ((UserDTO) first.get(0)).getName());
    }

    @Test
    public void loadsTheRolesAndTheSubordinateRoles() throws Exception {
        add("userRole", "{name:'Manager', rank:1, active:true}");
        add("userRole", "{name:'Field officer', rank:2, active:true}");
        // There are three roles and one is inactive, so both role listings must return two.
        add("userRole", "{name:'Retired role', rank:3, active:false}");
        new UserRoleListRequest(activity, results::add).request();
        assertEquals(2, ((List<?>) awaitResult().getData()).size());
        new UserRoleVisitListRequest(activity, results::add).request();
        assertEquals(2, ((List<?>) awaitResult().getData()).size());
        new SubordinateRoleListRequest(activity, results::add).request();
        // The subordinate listing also returns two roles, and the rank-2 role must come first.
        List<?> below = (List<?>) awaitResult().getData();
        assertEquals(2, below.size());
        assertEquals("Field officer", ((UserRoleDTO) below.get(0)).getName());
    }

    @Test
    public void addsAVehicleWaitingForApproval() throws Exception {
        UserVehicleAddRequestDTO vehicle = new UserVehicleAddRequestDTO();
        // User 2 is the second seeded user. The request sets no name, yet the stored vehicle must
        // carry user 2's name and an isApproved value that is JSON null.
        vehicle.setUserId(2L);
        vehicle.setVehicleType("Motorcycle");
        vehicle.setRegistrationNumber("DHA-11-2233");
        new VehicleAddRequest(activity, results::add).addVehicle(vehicle);
        ApiResponse result = awaitResult();
        assertEquals(VehicleAddRequest.requestCode, result.getRequestCode());
        JsonObject stored = backend.resource("userVehicle").get(1);
        assertEquals("Sumon Roy", stored.get("userName").getAsString());
        assertTrue(stored.get("isApproved").isJsonNull());
    }

    @Test
    public void tracksTheUsersLocations() throws Exception {
        // Today's date in yyyy-MM-dd form, used to build location times that fall on the current
        // day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        add("location", "{active:true, userId:2, userName:'Sumon Roy', locationTime:'" + today + "T09:00:00', latitude:23.81, longitude:90.41}");
        add("location", "{active:true, userId:2, userName:'Sumon Roy', locationTime:'" + today + "T11:30:00', latitude:23.75, longitude:90.39}");
        // User 1's only location lies in a long-past year, unlike user 2's two entries from today.
        add("location", "{active:true, userId:1, userName:'Rina Das', locationTime:'2001-01-01T10:00:00', latitude:22.3, longitude:91.8}");

        new LastLocationTask(activity, results::add).request();
        // Only user 2's recent entry is returned; user 1's old location is excluded.
        List<?> lastWeek = (List<?>) awaitResult().getData();
        assertEquals(1, lastWeek.size());
        assertEquals("Sumon Roy", ((LastLocationDTO) lastWeek.get(0)).getUserName());

        UserLastLocationRequestDTO who = new UserLastLocationRequestDTO();
        who.setUserIdList(List.of(1L, 2L));
        new UserLastLocationTask(activity, results::add).requestUserLastLocation(who);
        // Asking for both user ids gives one entry per user, with user 1's first.
        List<?> last = (List<?>) awaitResult().getData();
        assertEquals(2, last.size());
        assertEquals(Long.valueOf(1), ((UserLastLocationDTO) last.get(0)).getUserId());

        UserTimeLineRequestDto day = new UserTimeLineRequestDto();
        day.setUserId(2L);
        day.setDate(today);
        new UserLocationTimelineTask(activity, results::add).requestTimeline(day);
        List<?> timeline = (List<?>) awaitResult().getData();
        // Both of user 2's points for today come back, earliest first.
        assertEquals(2, timeline.size());
        assertEquals(today + "T09:00:00", ((UserLocationTimeLineDTO) timeline.get(0)).getLocationTime());
    }

    @Test
    public void aReplyWithoutDataOrAFailedCallReachesTheListenerAsAnError() throws Exception {
        UserDTO unknown = new UserDTO();
        unknown.setId(99L);
        unknown.setImage("aW1hZ2U=");
        // There is no user 99, so the upload fails. The listener gets an ApiException with the
        // upload's request code, and no stored session is loaded afterwards.
        new ProfileImageUploadRequest(activity, results::add).uploadProfileImage(unknown);
        ApiResponse result = awaitResult();
        assertEquals(ProfileImageUploadRequest.requestCode, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
        assertEquals(null, UserSession.load(activity));

        // With the backend stopped, the user listing fails at the connection. It must reach the
        // listener as an ApiException and must not finish the activity.
        backend.stop();
        new UserListRequest(activity, results::add).request();
        result = awaitResult();
        assertEquals(UserListRequest.requestCode, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
        assertFalse(activity.isFinishing());
    }
}
