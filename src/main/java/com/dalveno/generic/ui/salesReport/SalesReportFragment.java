/*
 * Shows a market- and user-wise sales report in a list, driven by a filter held in an
 * activity-scoped view model. When the view is created it sets the filter dates to the first of
 * the current month through now, subscribes to the report list and to a shared fetch-request flag,
 * then sends a first request. Each fetch builds one request DTO from the filter and hands it to
 * two fetchers, one for the rows and one for the total. Both answer through onApiResponse,
 * which tells them apart by request id and stores the result in the fragment-scoped view model,
 * whose observer passes the rows to the adapter. Setting the shared fetch flag to true from
 * anywhere in the same activity triggers another fetch.
 */
package com.dalveno.generic.ui.salesReport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportDto;
import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportRequestDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import salesreport.SalesReportAdapter;
import salesreport.SalesReportFilterDialog;
import salesreport.SalesReportFilterViewModel;
import salesreport.SalesReportViewModel;

import databinding.SalesReportFragmentBinding;

import sales.report.MarketUserWiseSalesReportFetcher;
import sales.report.MarketUserWiseSalesTotalFetcher;

import filter.SalesReportFilter;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Sales report fragment.
 */
public class SalesReportFragment extends Fragment implements ResponseListener {

    /**
     * Assigned in onCreateView and read by every later callback, so nothing that touches the views
     * may run before the view exists.
     */
    private SalesReportFragmentBinding binding;

    /**
     * Captured in onAttach and used both for the list's layout manager and as the context handed
     * to the two fetchers.
     */
    private Context context;

    /**
     * Scoped to this fragment, so the rows and the total it holds are dropped when the fragment is
     * destroyed.
     */
    private SalesReportViewModel reportViewModel;
    /**
     * Scoped to the activity, so the filter and the fetch flag stay in place while this fragment's
     * view is recreated and can be shared with other components of the activity.
     */
    private SalesReportFilterViewModel filterViewModel;

    private SalesReportAdapter adapter;
    private boolean datesInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sales_report_fragment, container, false);
        // Lets LiveData-bound expressions in the layout update automatically while this fragment
        // is active.
        binding.setLifecycleOwner(this); // attach lifecycle owner
        // Without this the framework never calls onCreateOptionsMenu, and the filter action would
        // not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize view models
        reportViewModel = new ViewModelProvider(this).get(SalesReportViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(SalesReportFilterViewModel.class);

        binding.setViewModel(reportViewModel);
        binding.setFilterViewModel(filterViewModel);

        // Order matters: the adapter must exist before the list observer can deliver rows, and the
        // dates must be in the filter before fetchReport reads it for the first request.
        setupRecyclerView();
        initDateFilter();
        observeViewModels();

        // Initial fetch
        fetchReport();
    }

    // ===================== Menu & Filter =====================

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFilterDialog() {
        // The child fragment manager ties the dialog's lifetime to this fragment rather than to
        // the activity.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SalesReportFilterDialog dialog = SalesReportFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    // ===================== RecyclerView =====================

    private void setupRecyclerView() {
        adapter = new SalesReportAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    private void showReport(List<MarketUserWiseSalesReportDto> data) {
        adapter.setItems(data);
    }

    // ===================== Filters =====================

    private void initDateFilter() {
        Calendar toDate = Calendar.getInstance();
        Calendar fromDate = Calendar.getInstance();
        // Only the day changes, so the time of day and the month come from now: on the 17th, the
        // range runs from the 1st of that month at the current time to the current moment.
        fromDate.set(Calendar.DAY_OF_MONTH, 1); // default: 1st day of month
        // If the filter LiveData has no value yet, no dates are set, and fetchReport then returns
        // without sending a request.
        SalesReportFilter filter = filterViewModel.getFilter().getValue();
        if (filter != null && !datesInitialized) {
            filter.setFromDate(fromDate);
            filter.setToDate(toDate);
            datesInitialized = true;
        }
    }

    private void onFetchRequested(Boolean fetchRequested) {
        // The explicit null check avoids unboxing a null Boolean when the flag LiveData emits
        // null.
        if (fetchRequested != null && fetchRequested) {
            fetchReport();
            // Clearing the flag stops a stored true from being redelivered when the view is
            // recreated, which would trigger a duplicate fetch.
            filterViewModel.setFetchRequested(false); // reset flag
        }
    }

    private void fetchReport() {
        SalesReportFilter filter = filterViewModel.getFilter().getValue();
        if (filter == null) return;

        MarketUserWiseSalesReportRequestDto requestDto = new MarketUserWiseSalesReportRequestDto();
        requestDto.setFromDate(DateUtils.formatDate(filter.getFromDate()));
        requestDto.setToDate(DateUtils.formatDate(filter.getToDate()));

        // Each optional selection becomes a one-element id list. Selections that are not set leave
        // the matching request field unset, so the request does not narrow on them.
        if (filter.getMarket() != null) {
            requestDto.setMarketIds(Collections.singletonList(filter.getMarket().getId()));
        }
        if (filter.getMarketLevel() != null) {
            requestDto.setMarketLevelIds(Collections.singletonList(filter.getMarketLevel().getId()));
        }
        if (filter.getUserRole() != null) {
            requestDto.setUserRoleIds(Collections.singletonList(filter.getUserRole().getId()));
        }

        // The two requests are independent and their responses may come back in either order;
        // onApiResponse handles each one on its own.
        new MarketUserWiseSalesReportFetcher(context, this).fetch(requestDto);
        new MarketUserWiseSalesTotalFetcher(context, this).fetchTotal(requestDto);
    }

    // ===================== Observers =====================

    private void observeViewModels() {
        // Observing with the view's lifecycle owner removes these observers when the view is
        // destroyed, so they never touch a stale binding.
        reportViewModel.getReportList().observe(getViewLifecycleOwner(), this::showReport);
        filterViewModel.getFetchRequested().observe(getViewLifecycleOwner(), this::onFetchRequested);
    }

    // ===================== Service Callbacks =====================

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;

        // Responses are told apart by request id. An ApiException payload is skipped silently, so
        // the last good rows or total stay on screen.
        if (StringUtils.isEqual(apiResponse.getRequestCode(), MarketUserWiseSalesReportFetcher.requestId)) {
            if (!(apiResponse.getData() instanceof ApiException)) {
                @SuppressWarnings("unchecked")
                List<MarketUserWiseSalesReportDto> list = (List<MarketUserWiseSalesReportDto>) apiResponse.getData();
                reportViewModel.setReportList(list);
            }
        } else if (StringUtils.isEqual(apiResponse.getRequestCode(), MarketUserWiseSalesTotalFetcher.requestId)) {
            if (!(apiResponse.getData() instanceof ApiException)) {
                MarketUserWiseSalesReportDto total = (MarketUserWiseSalesReportDto) apiResponse.getData();
                reportViewModel.setTotal(total);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The type check keeps this fragment usable under a host other than HomeActivity; in that
        // case no layout adjustment is made.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideNavigationBar();
        }
    }
}
