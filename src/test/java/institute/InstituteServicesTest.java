/*
 * Runs the institute and department requests against a fresh, empty Backend and checks the
 * ApiResponse each one hands to its callback. setUp points RetrofitProvider's server setting at
 * that backend before it builds HomeActivity, and tearDown stops the backend and clears the
 * setting. Every request delivers into the shared results list, and awaitResult takes the replies
 * out one at a time, in the order the test makes the calls.
 */
package institute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.menu.RetrofitProvider;
import backend.Backend;
import institute.service.InstituteAddRequest;
import institute.service.InstituteListRequest;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDepartmentDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstituteServicesTest {

    private Backend backend;
    private HomeActivity activity;
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // Points the app's server setting at this test's backend; tearDown clears it so no later
        // test is left with the URL of a stopped server.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Polls for up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
     * that callbacks posted there run. It asserts exactly one reply, so a missing or doubled
     * callback fails the test, and it removes that reply so the next request starts from an empty
     * list.
     */
    private ApiResponse awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void addsAnInstituteThenListsTheActiveOnesAndTheirDepartments() throws Exception {
        // The inactive record is the one the list must leave out. It also takes the first id,
        // which is why the institute added next is expected back as id 2.
        backend.resource("institute").add(JsonParser.parseString("{name: 'Closed Clinic', active: false}").getAsJsonObject());
        backend.resource("instituteDepartment").add(JsonParser.parseString("{name: 'Cardiology', active: true}").getAsJsonObject());
        new InstituteAddRequest(activity, results::add).addInstitute(new Gson().fromJson("{name: 'Square Hospital'}", InstituteDTO.class));
        ApiResponse added = awaitResult();
        assertEquals(InstituteAddRequest.requestId, added.getRequestCode());
        assertEquals(2L, added.getData());

        new InstituteListRequest(activity, results::add).request();
        // Only the institute added above is expected, because the seeded one is inactive.
        List<?> institutes = (List<?>) awaitResult().getData();
        assertEquals(1, institutes.size());
        assertEquals("Square Hospital", ((InstituteDTO) institutes.get(0)).getName());

        new InstituteDepartmentListRequest(activity, results::add).request();
        ApiResponse departments = awaitResult();
        // Unlike the institute requests, the department list reports its requestTag as the request
        // code.
        assertEquals(InstituteDepartmentListRequest.requestTag, departments.getRequestCode());
        assertEquals("Cardiology", ((InstituteDepartmentDTO) ((List<?>) departments.getData()).get(0)).getName());
    }

    @Test
    public void aFailedCallEndsInAnApiException() throws Exception {
        // Stopping the backend first makes the call itself fail rather than get an empty reply,
        // and that failure must still reach the callback under the list request's id.
        backend.stop();
        new InstituteListRequest(activity, results::add).request();
        ApiResponse result = awaitResult();
        assertEquals(InstituteListRequest.requestId, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
    }
}
