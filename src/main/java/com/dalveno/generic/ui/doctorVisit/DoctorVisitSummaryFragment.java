/*
 * Shows DCR summary data in a tabbed pager by loading three paginated lists: per-doctor summaries,
 * per-product summaries and product-brand calendars. Each list has its own network service, and
 * all three reply through this fragment's onApiResponse. The activity-scoped view model holds the
 * filter, the collected rows and the next-page flags, so the pager's pages and the filter dialog
 * work on the same state. On activity creation the model is reset and given an approved-only
 * filter for today; the services are then built from that filter and the first page of each list
 * is requested. A true value on the model's reload LiveData empties the model and repeats the
 * whole load.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import databinding.DoctorVisitSummaryFragmentBinding;
import app.doctorvisit.DoctorVisitSummaryByDoctorService;
import app.doctorvisit.DoctorVisitSummaryByProductService;
import app.doctorvisit.ProductBrandDcrCalendarRequest;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponseData;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponseData;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.StringUtils;

import doctorvisit.DoctorVisitSummaryFilterDialog;
import doctorvisit.DoctorVisitSummaryViewModel;

import java.util.Calendar;
import java.util.List;

import pager.TitledPagerAdapter;

import enums.ApprovalStatus;

import app.filter.DcrSummaryFilter;

public class DoctorVisitSummaryFragment extends Fragment implements ResponseListener {

    private DoctorVisitSummaryFragmentBinding binding;
    private Context context;

    private DoctorVisitSummaryViewModel viewModel;
    private TitledPagerAdapter pagerAdapter;

    /**
     * Guards fetchAllIfNotLoaded so the three initial requests go out once per load;
     * onReloadRequested clears it to allow a fresh load.
     */
    private boolean dataLoaded = false;

    /**
     * Built in setupServices, which must run before any fetch method, because each fetch method
     * calls its service directly.
     */
    private DoctorVisitSummaryByDoctorService doctorVisitService;
    private DoctorVisitSummaryByProductService productService;
    private ProductBrandDcrCalendarRequest brandCalendarService;

    /**
     * Tells the three services' replies apart by request code, and each branch stores the page
     * content in the view model. An ApiException payload is turned into a thrown exception, so
     * that branch's catch only logs it and adds no rows. Replies with any other request code are
     * ignored.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitSummaryByDoctorService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                // instanceof is false for a null payload, so a null reply adds nothing and
                // requests no further page.
                if (response.getData() instanceof DoctorVisitSummaryByDoctorResponseData) {
                    DoctorVisitSummaryByDoctorResponseData responseData = (DoctorVisitSummaryByDoctorResponseData) response.getData();
                    if (responseData != null) {
                        List<DcrSummaryByDoctorDTO> items = responseData.getContent();
                        viewModel.addDoctorSummaries(items);
                        if (!StringUtils.isTrue(responseData.getLast())) {
                            fetchDoctorVisitPage();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitSummaryByProductService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                if (response.getData() instanceof DoctorVisitSummaryByProductResponseData) {
                    DoctorVisitSummaryByProductResponseData responseData = (DoctorVisitSummaryByProductResponseData) response.getData();
                    if (responseData != null) {
                        List<DcrSummaryByProductDTO> items = responseData.getContent();
                        viewModel.addProductSummaries(items);
                        if (!StringUtils.isTrue(responseData.getLast())) {
                            fetchProductPage();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), ProductBrandDcrCalendarRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                if (response.getData() instanceof ProductBrandDcrCalendarListResponseData) {
                    ProductBrandDcrCalendarListResponseData responseData =
                            (ProductBrandDcrCalendarListResponseData) response.getData();
                    if (responseData != null) {
                        List<ProductBrandOrRxDcrCalendarDTO> items = responseData.getContent();
                        viewModel.addBrandCalendars(items);
                        if (!StringUtils.isTrue(responseData.getLast())) {
                            fetchBrandCalendarPage();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so the filter dialog and the pager's pages can share the same
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitSummaryViewModel.class);
        // Order matters here: reset runs first, then the default filter, and the filter must be
        // set before setupServices reads it inside fetchAllIfNotLoaded.
        resetFilter();
        applyApprovedFilter();

        if (viewModel.getPages().size() == 1) {
            binding.viewPager.removeView(binding.tabLayout);
        }

        setupViewPager();
        fetchAllIfNotLoaded();
        observeFilter(viewModel.getReloadRequest());
    }

    /**
     * Both dates come from Calendar.getInstance() at call time, so the default range starts and
     * ends at the current moment, covering today only.
     */
    private void applyApprovedFilter() {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        DcrSummaryFilter filter = new DcrSummaryFilter();
        filter.setApprovalStatus(ApprovalStatus.APPROVED.getName());
        filter.setFromDate(start);
        filter.setToDate(end);
        viewModel.applyFilter(filter);
    }

    /**
     * The services are rebuilt on every load, so they use whatever filter the view model holds at
     * that moment rather than the one from the first load.
     */
    private void fetchAllIfNotLoaded() {
        if (!dataLoaded) {
            setupServices();
            fetchDoctorVisitPage();
            fetchProductPage();
            fetchBrandCalendarPage();
            dataLoaded = true;
        }
    }

    /**
     * All three services get the model's current filter and 100 records per page. Each page
     * counter starts at -1, and each fetch method calls goToNextPage before request.
     */
    private void setupServices() {
        doctorVisitService = new DoctorVisitSummaryByDoctorService(context, this);
        doctorVisitService.setFilter(viewModel.getFilterLiveData().getValue());
        doctorVisitService.setPageNumber(-1);
        doctorVisitService.setRecordPerPage(100);

        productService = new DoctorVisitSummaryByProductService(context, this);
        productService.setFilter(viewModel.getFilterLiveData().getValue());
        productService.setPageNumber(-1);
        productService.setRecordPerPage(100);

        brandCalendarService = new ProductBrandDcrCalendarRequest(context, this);
        brandCalendarService.setFilter(viewModel.getFilterLiveData().getValue());
        brandCalendarService.setPageNumber(-1);
        brandCalendarService.setRecordPerPage(100);
    }

    /**
     * Only a true value reloads. The flag is cleared, the model is emptied, and
     * fetchAllIfNotLoaded rebuilds the services from the current filter and requests first pages
     * again.
     */
    private void onReloadRequested(Boolean request) {
        if (request) {
            dataLoaded = false;
            viewModel.reset();
            fetchAllIfNotLoaded();
        }
    }

    /**
     * The adapter takes its page list from the view model and uses the child fragment manager
     * because the pages are nested inside this fragment; the tab layout then follows the pager.
     */
    private void setupViewPager() {
        pagerAdapter = new TitledPagerAdapter(getChildFragmentManager(), viewModel.getPages());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Each fetch method asks the view model whether another page exists before it advances and
     * sends a request; when the answer is no, nothing is sent.
     */
    private void fetchBrandCalendarPage() {
        if (viewModel.hasBrandCalendarNextPage()) {
            brandCalendarService.goToNextPage();
            brandCalendarService.request();
        }
    }

    private void fetchDoctorVisitPage() {
        if (viewModel.hasDoctorNextPage()) {
            doctorVisitService.goToNextPage();
            doctorVisitService.request();
        }
    }

    private void fetchProductPage() {
        if (viewModel.hasProductNextPage()) {
            productService.goToNextPage();
            productService.request();
        }
    }

    private void resetFilter() {
        dataLoaded = false;
        viewModel.reset();
    }

    /**
     * newInstance takes no arguments, so this fragment passes the dialog nothing. The dialog is
     * shown on the child fragment manager under the tag "filter".
     */
    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        DoctorVisitSummaryFilterDialog dialog = DoctorVisitSummaryFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    /**
     * Observing with the view lifecycle owner removes the observer when the view is destroyed, so
     * a recreated view never holds two observers.
     */
    private void observeFilter(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the services in setupServices.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.doctor_visit_summary_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call onCreateOptionsMenu is never invoked and the filter action never
        // appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning false for any other item leaves it for the host to handle.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }
}
