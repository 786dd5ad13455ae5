/*
 * Exercises the doctor request classes and the lookup lists used by the doctor form, against a
 * local Backend seeded through record(). Each request is created with the test activity and a
 * callback that appends to results. awaitResult drains the main looper until one response arrives
 * and removes it, so each request is followed by one check of its request code and data. Tests
 * cover market and active filtering, add, edit, save and detail round trips, approval, and the
 * ApiException delivered as data both for a missing record and for a stopped server.
 */
package doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.menu.RetrofitProvider;
import app.speciality.SubSpecialityFetcher;
import backend.Backend;
import contacttype.ContactTypeListService;
import degree.DegreeListRequest;
import doctor.designation.DoctorDesignationList;
import doctorimage.DoctorImageTypeService;
import galvanix.GalvaNixFetcher;
import speciality.SpecialityListService;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoctorServicesTest {

    private Backend backend;
    private HomeActivity activity;
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Gson's JsonParser.parseString is lenient, so the seed text can use unquoted keys and single
     * quotes; the server's new id is returned.
     */
    private long record(String resource, String json) {
        return backend.resource(resource).add(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Same wait as elsewhere: up to about 5 seconds of 10 ms rounds with the main looper idled. It
     * fails unless exactly one reply arrived, and removes that reply.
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
    public void listsTheActiveDoctorsOfTheChosenMarkets() throws Exception {
        // Three doctors: one active in market 7, one active in market 8 and one inactive in market
        // 7, so only the first passes both the market and the active filter.
        record("doctor", "{name: 'Dr. Rahman', active: true, doctorMarketList: [{market: {id: 7}}]}");
        record("doctor", "{name: 'Dr. Karim', active: true, doctorMarketList: [{market: {id: 8}}]}");
        record("doctor", "{name: 'Dr. Old', active: false, doctorMarketList: [{market: {id: 7}}]}");
        DoctorList list = new DoctorList(activity, results::add);
        list.setMarketIds(Arrays.asList(7L));
        list.request();
        ApiResponse result = awaitResult();
        assertEquals(DoctorList.requestCode, result.getRequestCode());
        List<DoctorDTO> doctors = ((DoctorListResponseData) result.getData()).getContent();
        assertEquals(1, doctors.size());
        assertEquals("Dr. Rahman", doctors.get(0).getName());
    }

    @Test
    public void addsEditsAndSavesADoctorWithTheFormsLookups() throws Exception {
        // Each lookup resource gets one active record named after it, for example "degree one".
        for (String lookup : new String[]{"speciality", "subSpeciality", "degree", "doctorDesignation", "doctorCategory", "doctorImageType", "contactType"}) {
            record(lookup, "{name: '" + lookup + " one', active: true}");
        }
        // These arrays run in parallel: lookups[i], tags[i] and names[i] describe the same
        // resource, so GalvaNixFetcher is paired with doctorCategory.
        BaseRetrofitService[] lookups = {new SpecialityListService(activity, results::add), new SubSpecialityFetcher(activity, results::add),
                new DegreeListRequest(activity, results::add), new DoctorDesignationList(activity, results::add),
                new GalvaNixFetcher(activity, results::add), new DoctorImageTypeService(activity, results::add),
                new ContactTypeListService(activity, results::add)};
        Integer[] tags = {SpecialityListService.requestCode, SubSpecialityFetcher.listTag, DegreeListRequest.requestTag,
                DoctorDesignationList.requestTag, GalvaNixFetcher.requestKey, DoctorImageTypeService.requestKey, ContactTypeListService.requestCode};
        String[] names = {"speciality", "subSpeciality", "degree", "doctorDesignation", "doctorCategory", "doctorImageType", "contactType"};
        for (int i = 0; i < lookups.length; i++) {
            lookups[i].request();
            ApiResponse result = awaitResult();
            assertEquals(tags[i], result.getRequestCode());
            assertEquals(1, ((List<?>) result.getData()).size());
            // The element is turned into a JSON tree so its name can be read without knowing each
            // lookup's DTO type.
            assertEquals(names[i] + " one", new Gson().toJsonTree(((List<?>) result.getData()).get(0)).getAsJsonObject().get("name").getAsString());
        }

        new DoctorAdd(activity, results::add).addDoctor(new Gson().fromJson("{name: 'Dr. New', code: 'D1'}", DoctorDTO.class));
        // Add replies with the new record's id, edit replies with the same id, and save replies
        // with another, higher id.
        Long id = (Long) awaitResult().getData();
        new DoctorEdit(activity, results::add).editDoctor(new Gson().fromJson("{id: " + id + ", name: 'Dr. Renamed'}", DoctorDTO.class));
        assertEquals(id, awaitResult().getData());
        new DoctorSave(activity, results::add).saveDoctor(new Gson().fromJson("{name: 'Dr. Draft'}", DoctorDTO.class));
        Long saved = (Long) awaitResult().getData();
        assertTrue(saved > id);
        // The details show the edited name but still carry code D1 from the add, although the edit
        // payload sent no code.
        new DoctorDetails(activity, results::add).loadDetails(id);
        DoctorDTO doctor = (DoctorDTO) awaitResult().getData();
        assertEquals("Dr. Renamed", doctor.getName());
        assertEquals("D1", doctor.getCode());
    }

    @Test
    public void approvesOrRejectsADoctor() throws Exception {
        long id = record("doctor", "{name: 'Dr. Rahman', active: true}");
        // Passing false rejects the doctor; the reply echoes FALSE and the stored isApproved
        // becomes false.
        new DoctorApprove(activity, results::add).approveDoctor(id, false);
        ApiResponse result = awaitResult();
        assertEquals(DoctorApprove.requestCode, result.getRequestCode());
        assertEquals(Boolean.FALSE, result.getData());
        assertEquals(false, backend.resource("doctor").get(id).get("isApproved").getAsBoolean());
    }

    @Test
    public void aReplyWithoutDataOrAFailedCallEndsInAnApiException() throws Exception {
        // Id 42 was never recorded, so the reply carries an ApiException, and the server's message
        // is also shown in an alert dialog.
        new DoctorDetails(activity, results::add).loadDetails(42L);
        ApiResponse result = awaitResult();
        assertTrue(result.getData() instanceof ApiException);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No record with id 42", shadowOf(dialog).getMessage().toString());

        backend.stop();
        // With the server stopped and no market ids set, the reply still carries DoctorList's
        // request code, with an ApiException as its data.
        new DoctorList(activity, results::add).request();
        result = awaitResult();
        assertEquals(DoctorList.requestCode, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
    }
}
