/*
 * Fetches an attendance summary and shows its pages in a tabbed pager backed by an activity-scoped
 * view model. onActivityCreated reloads the view model, sets a filter for today, builds the pager
 * from the current pages and starts one fetch. The request reads the filter back from the view
 * model and reports to onApiResponse, which stores the new pages. Whenever the view model's
 * loading flag turns true, the initialized guard is reset so another fetch can run.
 */
package com.dalveno.generic.ui.attendance;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import utils.AppUtils;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import bindings.AttendanceSummaryFragmentBinding;

import adapter.AttendancePagerAdapter;

import request.AttendanceSummaryRequest;

import attendance2.AttendanceSummaryFilterDialog;
import attendance2.AttendanceSummaryViewModel;

import filter.AttendanceSummaryFilter;

/**
 * Summary screen showing the view model's pages in a pager. The summary is fetched with a request
 * whose result arrives in onApiResponse.
 */
public class AttendanceSummaryFragment extends Fragment implements ResponseListener {
    /**
     * Saved in onAttach and handed to each summary request.
     */
    private Context context;
    private AttendanceSummaryFragmentBinding binding;
    private AttendanceSummaryViewModel viewModel;
    private AttendancePagerAdapter pagerAdapter;

    /**
     * Guards loadDataIfNeeded so a fetch starts once per activity creation or loading signal.
     */
    private boolean initialized = false;

    private void applyDateRange() {
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();

        AttendanceSummaryFilter f = new AttendanceSummaryFilter();
        f.setFromDate(fromDate);
        f.setToDate(toDate);

        // Both ends are the current moment. fetchSummary later reads this value back through
        // getFilterData.
        viewModel.setFilter(f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.attendance_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel =
                new ViewModelProvider(requireActivity()).get(AttendanceSummaryViewModel.class);
        refreshData();
        // The filter is set before loadDataIfNeeded, which reads it when building the request.
        applyDateRange();
        if (viewModel.getPages().size() == 1) {
            binding.viewPager.removeView(binding.tabLayout); // remove the tab strip when there is only one page
        }
        // The adapter gets the page list as it stands now. Pages that arrive later reach the view
        // model through setPages.
        setupViewPager();
        loadDataIfNeeded();
        observeData();
    }

    private void observeData() {
        observeLoading(viewModel.getLoading());
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void onLoadingChanged(Boolean loading) {
        // A true value clears the guard and reloads, so initialized does not block the fetch
        // below. A false value is ignored.
        if (loading) {
            initialized = false;
            viewModel.reload();
            loadDataIfNeeded();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                return true;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.attendance_summary_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    private void showFilterDialog() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        AttendanceSummaryFilterDialog dialogFragment = AttendanceSummaryFilterDialog.newInstance();
        dialogFragment.show(fragmentTransaction, "filter");
    }

    private void loadDataIfNeeded() {
        if (!initialized) {
            fetchSummary();
            // Set even when fetchSummary returns early because needsLoad is false.
            initialized = true;
        }
    }

    private void setupViewPager() {
        pagerAdapter = new AttendancePagerAdapter(
                getChildFragmentManager(),
                viewModel.getPages()
        );

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void fetchSummary() {
        // The view model decides whether a request is needed at all.
        if (!viewModel.needsLoad()) return;
        AttendanceSummaryRequest request = new AttendanceSummaryRequest(context, this);
        AttendanceSummaryFilter f = viewModel.getFilterData().getValue();
        request.setFilter(f);
        request.request();
    }

    private void refreshData() {
        viewModel.reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Results with any other status are ignored. ApiException data is treated as failure and only
        // logged. Pages change only on success.
        if (AppUtils.isEqual(response.getRequestCode(), AttendanceSummaryRequest.SUCCESS)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                // Raw cast: the data is taken to be a list. A wrong type throws and is logged the
                // same way.
                List pages = (List) response.getData();
                viewModel.setPages(pages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
