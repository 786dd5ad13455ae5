/*
 * Shows prescription summaries on pager tabs, fed by up to four server requests whose results go
 * into a PrescriptionSummaryViewModel scoped to the activity, so the pages and the filter dialog
 * share one state. On the first start the view model is reset, and each start gives it a default
 * filter (approved items, start and end both now, the view model's user), then the pager is built
 * and loadInitialData sends the requests once, guarded by the initialized flag. Replies come back
 * through onApiResponse, which matches each request code and stores the content in the view model.
 * A true value on the reload LiveData clears the flag, resets the view model and sends everything
 * again with the current filter.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponseData;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponseData;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import pager.TitledPagerAdapter;

import bindings.PrescriptionSummaryFragmentBinding;

import enums.ApprovalStatus;

import app.filter.RxReportFilter;

import app.menu.UserSession;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prescription.MarketChamberRxCountRequest;
import app.prescription.MarketRxReportByRxFromRequest;
import app.prescription.PrescriptionMarketRxCalendarRequest;
import app.prescription.PrescriptionProductRxCalendarRequest;

import util.StringUtils;

import viewmodels.FilterDialogFragment;
import viewmodels.PrescriptionSummaryViewModel;

public class PrescriptionSummaryFragment extends Fragment implements ResponseListener {
    private Context context;
    /**
     * Prevents repeat requests when onActivityCreated runs again; only onReloadChanged sets it
     * back to false.
     */
    private boolean initialized = false;
    private PrescriptionSummaryViewModel viewModel;
    private PrescriptionSummaryFragmentBinding binding;
    private TitledPagerAdapter pagerAdapter;
    /**
     * These three request objects are rebuilt by initRequests on every load and reused across
     * pages, so each keeps its own page position between calls.
     */
    private PrescriptionMarketRxCalendarRequest marketCalendarRequest;
    private PrescriptionProductRxCalendarRequest productCalendarRequest;
    private MarketRxReportByRxFromRequest rxFromRequest;

    public PrescriptionSummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.prescription_summary_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model comes from the activity rather than this fragment, so child pages and the
        // filter dialog can reach the same filter, data and reload signal.
        viewModel = new ViewModelProvider(requireActivity()).get(PrescriptionSummaryViewModel.class);
        // A view made again for this screen keeps the loaded data, since loadInitialData sends
        // nothing then.
        if (!initialized) resetData();
        setDefaultFilter();
        // With a single page the tab layout is removed from the pager, so no tab strip is shown.
        if (viewModel.getPages().size() == 1) binding.viewPager.removeView(binding.tabLayout);
        setupPager();
        // Must follow setDefaultFilter, because initRequests copies the filter's current value
        // into each request.
        loadInitialData();
        observeReload();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the filter action is consumed; any other item returns false and is left to other
        // handlers.
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    private void setDefaultFilter() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        RxReportFilter filter = new RxReportFilter();
        // Both dates are set to the current instant, so the default window runs from now to now,
        // limited to approved records for the view model's user.
        filter.setApproveFilter(ApprovalStatus.APPROVED.getName());
        filter.setFromDate(startDate);
        filter.setToDate(endDate);
        filter.setUserId(viewModel.getUserId());
        viewModel.applyFilter(filter);
    }

    private void loadInitialData() {
        if (!initialized) {
            initRequests();
            // Each request method checks its own enabled flag in the view model, so disabled
            // sections are never requested.
            requestMarketCalendar();
            requestProductCalendar();
            requestRxCalendar();
            requestRxFromReport();
            initialized = true;
        }
    }

    private void initRequests() {
        marketCalendarRequest = new PrescriptionMarketRxCalendarRequest(context, this);
        marketCalendarRequest.setFilter(viewModel.getFilter().getValue());
        // Every paged request starts at page -1 with 100 records per page, and goToNextPage is
        // always called before each request is sent.
        marketCalendarRequest.setPageNumber(-1);
        marketCalendarRequest.setRecordPerPage(100);
        productCalendarRequest = new PrescriptionProductRxCalendarRequest(context, this);
        productCalendarRequest.setFilter(viewModel.getFilter().getValue());
        productCalendarRequest.setPageNumber(-1);
        productCalendarRequest.setRecordPerPage(100);
        rxFromRequest = new MarketRxReportByRxFromRequest(context, this);
        rxFromRequest.setFilter(viewModel.getFilter().getValue());
        rxFromRequest.setPageNumber(-1);
        rxFromRequest.setRecordPerPage(100);
    }

    private void onReloadChanged(Boolean reload) {
        // A false value leaves the data as it is. A true value rebuilds the requests from the
        // filter value at that moment, because loadInitialData calls initRequests again.
        if (reload) {
            initialized = false;
            viewModel.reset();
            loadInitialData();
        }
    }

    private void setupPager() {
        pagerAdapter = new TitledPagerAdapter(getChildFragmentManager(), viewModel.getPages());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A null response is ignored. In each branch an ApiException is thrown into the catch and
        // only printed, so the view model keeps its previous data for that section.
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), PrescriptionMarketRxCalendarRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else if (response.getData() instanceof PrescriptionMarketRxCalendarListResponseData) {
                    PrescriptionMarketRxCalendarListResponseData res = (PrescriptionMarketRxCalendarListResponseData) response.getData();
                    if (res != null) {
                        List<MarketRxCalendarDTO> content = res.getContent();
                        viewModel.setMarketCalendar(content);
                        if (StringUtils.isFalse(res.getLast())) requestMarketCalendar();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), PrescriptionProductRxCalendarRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else if (response.getData() instanceof PrescriptionProductRxCalendarListResponseData) {
                    PrescriptionProductRxCalendarListResponseData res = (PrescriptionProductRxCalendarListResponseData) response.getData();
                    if (res != null) {
                        List<ProductDcrOrRxCalendarDTO> content = res.getContent();
                        viewModel.setProductCalendar(content);
                        if (StringUtils.isFalse(res.getLast())) requestProductCalendar();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), MarketChamberRxCountRequest.requestTag)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    // Data that is neither an ApiException nor a list makes this cast fail and
                    // ends in the catch, so nothing is stored for this reply.
                    List<MarketRxCalendarDTO> data = (List<MarketRxCalendarDTO>) response.getData();
                    // A null list is passed on as a null map rather than an empty one.
                    Map<Long, Integer> map = null;
                    if (data != null) {
                        map = new HashMap<Long, Integer>();
                        for (MarketRxCalendarDTO item : data) {
                            if (item == null || item.getMarket() == null) continue;
                            // Entries with no market are skipped, and a repeated market id keeps
                            // the last count. For example, [(market 7, 12), (market 7, 3)] becomes
                            // {7: 3}.
                            map.put(item.getMarket().getId(), item.getTotalRxCount());
                        }
                    }
                    viewModel.setMarketRxCounts(map);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), MarketRxReportByRxFromRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else if (response.getData() instanceof MarketRxReportByRxFromListResponseData) {
                    MarketRxReportByRxFromListResponseData res = (MarketRxReportByRxFromListResponseData) response.getData();
                    if (res != null) {
                        List<MarketRxByRxFromDTO> content = res.getList();
                        viewModel.setRxFromReport(content);
                        if (StringUtils.isFalse(res.getLast())) requestRxFromReport();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void requestRxCalendar() {
        if (viewModel.isRxCountEnabled() && viewModel.isMarketEnabled()) {
            // A new request is built for every call and carries no paging. It runs only when both
            // rx counts and markets are enabled.
            MarketChamberRxCountRequest request = new MarketChamberRxCountRequest(context, this);
            request.setFilter(viewModel.getFilter().getValue());
            request.request();
        }
    }

    private void requestMarketCalendar() {
        if (viewModel.isMarketEnabled()) {
            marketCalendarRequest.goToNextPage();
            marketCalendarRequest.request();
        }
    }

    private void requestProductCalendar() {
        if (viewModel.isProductEnabled()) {
            productCalendarRequest.goToNextPage();
            productCalendarRequest.request();
        }
    }

    private void requestRxFromReport() {
        if (viewModel.isRxFromEnabled()) {
            UserDTO user = UserSession.getUser(context);
            // The market level id is set only when the session user, role and level are all
            // present; otherwise the request is sent without one.
            if (user != null && user.getUserRole() != null && user.getUserRole().getMarketLevel() != null) {
                rxFromRequest.setMarketLevelId(user.getUserRole().getMarketLevel().getId());
            }
            rxFromRequest.goToNextPage();
            rxFromRequest.request();
        }
    }

    private void resetData() {
        viewModel.reset();
    }

    private void showFilterDialog() {
        // The dialog goes into this fragment's child manager under the tag "filter".
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FilterDialogFragment dialogFragment = FilterDialogFragment.newInstance();
        dialogFragment.show(transaction, "filter");
    }

    private void observeReload() {
        observeReloadData(viewModel.getReloadLiveData());
    }

    private void observeReloadData(LiveData<Boolean> reload) {
        // Observed with the view lifecycle owner, so a reload signal after the view is destroyed
        // does not call onReloadChanged.
        reload.observe(getViewLifecycleOwner(), this::onReloadChanged);
    }
}
