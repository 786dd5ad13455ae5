/*
 * Runs a chain of requests in which each step starts only after the one before it succeeds:
 * organization settings, then distributors, then customers, then institutes, then the chemist
 * sync. The settings, institute and chemist steps reply through onApiResponse and are told apart
 * by request code. The distributor and customer steps use their own Retrofit callbacks and start
 * the next step by calling its method directly. A failure at any step shows the failed text and
 * ends the chain, because no later step is started. Only the chemist step's reply records the sync
 * time and shows done.
 */
package com.dalveno.generic.ui.sync;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.CustomerListResponse;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.PageResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import api.DistributorApi;
import app.chemist.ObbeTecSync;
import app.menu.RetrofitProvider;
import app.settings.org.OrganizationSettingsLoader;
import common.SyncPreference;
import database.CustomerStore;
import database.DistributorManager;
import institute.service.InstituteListRequest;
import repository.InstituteRepository;
import retrofit2.Response;
import service.CustomerService;

/**
 * Brings the organization's settings, then the distributors, customers, institutes and chemists
 * from the server to the device's stores that their lists read, and notes when, which the
 * settings screens show as the last sync.
 */
public class SyncActivity extends AppCompatActivity implements ResponseListener {

    /**
     * The whole screen is this one text view, whose text moves from running to done or failed.
     */
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusText = new TextView(this);
        statusText.setPadding(32, 32, 32, 32);
        statusText.setText(R.string.sync_running);
        setContentView(statusText);
        // Starts the chain; the reply comes back to onApiResponse under the settings loader's tag.
        new OrganizationSettingsLoader(this, this).request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // This is checked before any tag, so an error reply from any listener-based step stops the
        // chain here whatever its request code.
        if (response.getData() instanceof ApiException) {
            statusText.setText(R.string.sync_failed);
        } else if (OrganizationSettingsLoader.responseTag.equals(response.getRequestCode())) {
            syncDistributors();
        } else if (InstituteListRequest.requestId.equals(response.getRequestCode())) {
            // Each institute is inserted one at a time into the application's database before the
            // chemist sync begins, so chemists are fetched only after every institute is stored.
            InstituteRepository institutes = InstituteRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
            for (InstituteDTO institute : (List<InstituteDTO>) response.getData()) institutes.insert(institute);
            new ObbeTecSync(this, this).startSync(DalveNoApplication.getInstance().getDatabase());
        } else if (ObbeTecSync.callerId.equals(response.getRequestCode())) {
            // The time is stamped only here, at the end of the last step, so a sync that fails
            // partway leaves the stored time unchanged.
            SyncPreference.setLastSyncTime(this, Calendar.getInstance());
            statusText.setText(R.string.sync_done);
        }
    }

    private void syncDistributors() {
        RetrofitProvider.getRetrofit(this).create(DistributorApi.class).getDistributorList(new SearchCriteriaDTO())
                .enqueue(new RetrofitCallback<DistributorListResponse>(this) {
                    @Override
                    public void onResponse(Response<DistributorListResponse> response) {
                        List<DistributorDTO> distributors = content(response.body());
                        // A null list means content already showed the failure; returning without
                        // calling syncCustomers ends the chain.
                        if (distributors == null) return;
                        DistributorManager store = new DistributorManager(SyncActivity.this);
                        // Each distributor is saved on its own, and customers are requested only
                        // after the loop finishes.
                        for (DistributorDTO distributor : distributors) store.saveDistributor(distributor);
                        syncCustomers();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        statusText.setText(R.string.sync_failed);
                    }
                });
    }

    private void syncCustomers() {
        RetrofitProvider.getRetrofit(this).create(CustomerService.class).getCustomerList(new SearchCriteriaDTO())
                .enqueue(new RetrofitCallback<CustomerListResponse>(this) {
                    @Override
                    public void onResponse(Response<CustomerListResponse> response) {
                        List<CustomerDTO> customers = content(response.body());
                        // A null list ends the chain here, the same way as for distributors.
                        if (customers == null) return;
                        CustomerStore store = new CustomerStore(SyncActivity.this);
                        for (CustomerDTO customer : customers) store.save(customer);
                        // Hands control back to the listener path: the institute reply arrives in
                        // onApiResponse under InstituteListRequest's id.
                        new InstituteListRequest(SyncActivity.this, SyncActivity.this).request();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        statusText.setText(R.string.sync_failed);
                    }
                });
    }

    /** The records of a list reply; null, with the failure shown, when the server sent none. */
    private <T> List<T> content(BaseResponse<? extends PageResponseData<T>> body) {
        // Null at any level (no body, no data page, no content) gives null. An empty list is
        // returned as it is and lets the chain go on with nothing saved.
        List<T> records = body == null || body.getData() == null ? null : body.getData().getContent();
        if (records == null) statusText.setText(R.string.sync_failed);
        return records;
    }
}
