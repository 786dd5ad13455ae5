/*
 * Shows a paged list of market and product target-versus-achievement rows, filtered by year,
 * month, market, product line, products and brands. The filter lives in an activity-scoped
 * MarketProductTargetFilterViewModel. Paging state and loaded rows live in a fragment-scoped
 * MarketProductTargetAchievementViewModel. The year and month spinners write straight into the
 * current filter object and trigger a reload, and a reload flag on the shared model does the same
 * for filter changes made elsewhere. Every reload resets paging and requests page 0, reaching the
 * bottom of the scroll view requests the next page, and onApiResponse hands each returned page to
 * the view model.
 */
package com.dalveno.generic.ui.targetAndAchievementV2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.StringUtils;

import app.market.MarketFilterDialogFragment;
import targetachievement.MarketProductTargetAchievementViewModel;
import targetachievement.MarketProductTargetFilterViewModel;
import app.market.TargetAchievementAdapter;

import databinding.MarketProductTargetAchievementFragmentBinding;

import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementRequestDto;
import com.dalveno.generic.response.MarketProductTargetAchievementResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import market.target.request.VelviRenRequest;

import model.FilterOption;

import filter.MarketFilterState;

public class MarketProductTargetAchievementFragment
        extends Fragment
        implements ResponseListener {

    /**
     * Captured in onAttach and used for the spinner adapters, the layout manager and the network
     * request, so those calls need the fragment to be attached.
     */
    private Context context;

    private MarketProductTargetFilterViewModel filterViewModel;
    private MarketProductTargetAchievementViewModel marketViewModel;
    private MarketProductTargetAchievementFragmentBinding binding;
    private TargetAchievementAdapter adapter;
    /**
     * Maps year-spinner positions to year values, so it must stay index-aligned with the labels
     * given to the year spinner's adapter.
     */
    private List<Integer> yearList = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.market_product_target_achievement_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // This model is scoped to the fragment, so paging state goes away with it. The filter
        // model below is scoped to the activity, so anything else in that activity that asks for
        // MarketProductTargetFilterViewModel gets the same instance.
        marketViewModel = new ViewModelProvider(this)
                .get(MarketProductTargetAchievementViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity())
                .get(MarketProductTargetFilterViewModel.class);

        binding.setViewModel(marketViewModel);
        binding.setFilterViewModel(filterViewModel);

        // The adapter must exist before observeData, because onItemsLoaded calls it without a null
        // check. The spinners read the filter model, so both models are obtained first.
        setupRecyclerView();
        setupYearSpinner();
        setupMonthSpinner();
        setupScrollListener();
        observeData();

        // Initial load of page 0 with the filter the shared model holds; nothing is sent if it
        // holds none.
        refreshData();
    }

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

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).onFragmentResumed();
        }
    }

    private void setupYearSpinner() {
        MarketFilterState currentState =
                filterViewModel.getFilter().getValue();

        int currentYear = java.util.Calendar.getInstance()
                .get(java.util.Calendar.YEAR);

        // Prefers the year stored in the shared filter, so a recreated view shows the same choice,
        // and falls back to the current year only when there is no filter.
        int selectedYear = currentState != null
                ? currentState.getYear()
                : currentYear;

        yearList = new ArrayList<>();
        List<String> yearLabels = new ArrayList<>();

        // Offers the current year and the five before it, newest first. With current year Y the
        // list is Y, Y-1 … Y-5, six entries.
        for (int year = currentYear; year >= currentYear - 5; year--) {
            yearList.add(year);
            yearLabels.add(String.valueOf(year));
        }

        // A filter year outside that window, say Y-8, is inserted at index 0 so it still shows and
        // can be selected, giving seven entries.
        if (!yearList.contains(selectedYear)) {
            yearList.add(0, selectedYear);
            yearLabels.add(0, String.valueOf(selectedYear));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                yearLabels
        );

        binding.spinnerYear.setAdapter(adapter);
        // The selected year is always in the list by this point, so this selects its index.
        binding.spinnerYear.setSelection(
                Math.max(0, yearList.indexOf(selectedYear))
        );

        binding.spinnerYear.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id
                    ) {
                        MarketFilterState filterState =
                                filterViewModel.getFilter().getValue();

                        // Without a filter there is nowhere to store the year. The position check
                        // keeps the lookup inside yearList.
                        if (filterState == null ||
                                position < 0 ||
                                position >= yearList.size()) {
                            return;
                        }

                        int selectedYear = yearList.get(position);

                        // Setting the adapter and selection above makes the spinner report the
                        // initial position. This comparison turns that echo into a no-op, so only
                        // a real change resets the list and reloads page 0.
                        if (filterState.getYear() != selectedYear) {
                            filterState.setYear(selectedYear);
                            refreshData();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
    }


    private void setupMonthSpinner() {
        MarketFilterState currentState =
                filterViewModel.getFilter().getValue();

        // Calendar.MONTH counts from 0, so 1 is added to get the 1-to-12 numbering the filter
        // uses.
        int currentMonth = java.util.Calendar.getInstance()
                .get(java.util.Calendar.MONTH) + 1;

        int selectedMonth = currentState != null
                ? currentState.getMonth()
                : currentMonth;

        // DateFormatSymbols.getMonths returns localised names and can carry a thirteenth entry.
        // Only the first 12 are used, so positions 0 to 11 stand for months 1 to 12.
        String[] monthArray =
                new java.text.DateFormatSymbols()
                        .getMonths();

        List<String> months = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            months.add(monthArray[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                months
        );

        binding.spinnerMonth.setAdapter(adapter);

        // Converts the 1-based month to a position and clamps it to 0..11. Month 3 selects
        // position 2, while 0 or 13 would select 0 or 11.
        binding.spinnerMonth.setSelection(
                Math.min(11, Math.max(0, selectedMonth - 1))
        );

        binding.spinnerMonth.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id
                    ) {
                        MarketFilterState filterState =
                                filterViewModel.getFilter().getValue();

                        // Position 0 is the first month, so the month number is position plus one.
                        // The same echo check as in the year spinner prevents a reload on first
                        // layout.
                        int monthNumber = position + 1;

                        if (filterState != null &&
                                filterState.getMonth() != monthNumber) {

                            filterState.setMonth(monthNumber);
                            refreshData();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
    }

    private void setupRecyclerView() {
        adapter = new TargetAchievementAdapter();
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(context)
        );
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupScrollListener() {
        // The cast picks NestedScrollView's own listener type over the one inherited from View,
        // which also gives onScrolled a NestedScrollView to measure.
        binding.scrollView.setOnScrollChangeListener(
                (
                        NestedScrollView.OnScrollChangeListener
                        ) (
                        view,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY
                ) -> onScrolled(
                        view,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY
                )
        );
    }

    private void observeData() {
        marketViewModel.getItems().observe(
                getViewLifecycleOwner(),
                this::onItemsLoaded
        );

        // The reload flag lets any component sharing MarketProductTargetFilterViewModel ask this list to
        // refetch after it changes the filter.
        filterViewModel.getReload().observe(
                getViewLifecycleOwner(),
                this::onLoadingChanged
        );
    }


    /**
     * Collects ids while skipping null options and null ids. A null list gives an empty list, so
     * the request never gets null here.
     */
    private List<Long> toIdList(List<FilterOption> options) {
        List<Long> ids = new ArrayList<>();
        if (options != null) {
            for (FilterOption option : options) {
                if (option != null && option.getId() != null) {
                    ids.add(option.getId());
                }
            }
        }
        return ids;
    }

    private void onScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            View child = view.getChildAt(0);
            if (child == null) return;
            // True once the bottom of the content is on screen. With content 3000 px tall and a
            // 1200 px viewport, it fires for every scrollY of 1800 and above. That means repeated
            // calls, which loadNextPageIfNeeded has to filter.
            if (scrollY >= child.getMeasuredHeight() - view.getMeasuredHeight()) {
                loadNextPageIfNeeded();
            }
    }

    private void showFilterDialog() {
        FragmentTransaction fragmentManager =
                getChildFragmentManager().beginTransaction();
        MarketFilterDialogFragment
                .newInstance()
                .show(fragmentManager, "filter");
    }

    private void onItemsLoaded(List items) {
        adapter.setTargets(items);
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading != null && loading) {
            refreshData();
            // Cleared right after use, because LiveData replays its last value to new observers. A
            // leftover true would reload again when the view is recreated.
            filterViewModel.setReload(false);
        }
    }

    private void refreshData() {
        // Paging state in the view model is reset first, then page 0 is requested with the current
        // filter.
        marketViewModel.reset();
        loadPage(0);
    }

    private void loadNextPageIfNeeded() {
        // Skips the request before the first page has arrived, while a request is in flight, and
        // after the last page. Repeated bottom-of-scroll events therefore send at most one request
        // at a time.
        if (
                marketViewModel.hasLoaded() &&
                        !marketViewModel.isLoading() &&
                        !marketViewModel.isLastPage()
        ) {
            loadPage(marketViewModel.getNextPage());
        }
    }

    private void loadPage(int pageNumber) {
        MarketFilterState filterState =
                filterViewModel.getFilter().getValue();

        // With no filter there is nothing to build a request from, so nothing is sent and the
        // loading flag is left untouched.
        if (filterState == null) {
            return;
        }

        MarketProductTargetAchievementRequestDto requestDto =
                new MarketProductTargetAchievementRequestDto();

        requestDto.setYear(filterState.getYear());
        requestDto.setMonth(filterState.getMonth());

        // Market and product line are optional and only set when chosen. Products and brands are
        // always sent as lists, which may be empty.
        if (filterState.getMarket() != null) {
            requestDto.setMarketId(filterState.getMarket().getId());
        }

        if (filterState.getProductLine() != null) {
            requestDto.setProductLineId(filterState.getProductLine().getId());
        }

        requestDto.setProductIds(
                toIdList(filterState.getProducts())
        );

        requestDto.setBrandIds(
                toIdList(filterState.getBrands())
        );

        requestDto.setPageNumber(pageNumber);
        requestDto.setRecordsPerPage(0);

        // Marked as loading before the call so that loadNextPageIfNeeded holds off while this page
        // is pending.
        marketViewModel.setLoading(true);

        new VelviRenRequest(context, this)
                .fetchAchievement(requestDto);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }

        // Only the response tagged with VelviRenRequest.requestId is handled here.
        if (StringUtils.isEqual(response.getRequestCode(), VelviRenRequest.requestId)) {
            boolean isSuccess =
                    response.getData() instanceof
                            MarketProductTargetAchievementResponseData;

            if (isSuccess) {
                MarketProductTargetAchievementResponseData data =
                        (MarketProductTargetAchievementResponseData)
                                response.getData();

                // A missing last flag counts as the last page, so no further page is requested
                // after it.
                boolean isLast =
                        data.getLast() == null || data.getLast();

                marketViewModel.addPage(
                        data.getContent(),
                        isLast
                );

            } else if (response.getData() instanceof ApiException) {
                // An ApiException payload is reported to the view model as a failed load; any
                // other payload type is ignored.
                marketViewModel.onLoadFailed();
            }
        }
    }
}
