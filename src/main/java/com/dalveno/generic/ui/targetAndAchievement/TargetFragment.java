/*
 * Hosts the tabbed target screen and drives its data loading through the view model.
 * onActivityCreated sets up the pager, sets a default period and then registers observers, so a
 * date already held by the view model triggers the first refreshAll. Each date change clears the
 * view model and starts one loader per kind of data the view model allows. Results come back
 * asynchronously through onApiResponse, which writes them into the view model. A true reload flag
 * refetches only the product list. The options menu opens a filter dialog.
 */
package com.dalveno.generic.ui.targetAndAchievement;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.CommonUtils;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import misc.MiscTargetLoader;

import java.util.Calendar;
import java.util.List;

import databinding.TargetFragmentBinding;

import adapter.TargetPagerAdapter;

import product.ProductListLoader;
import product.ProductTargetLoader;

import target.FilterDialogFragment;
import target.TargetViewModel;

import sales.SalesTargetLoader;

/**
 * Target screen with tabs. Periods and loaded lists live in the activity-scoped TargetViewModel,
 * and loader results arrive through onApiResponse.
 */
public class TargetFragment extends Fragment implements ResponseListener {

    /**
     * Captured in onAttach and passed to every loader created here.
     */
    private Context context;
    private TargetViewModel viewModel;
    private TargetFragmentBinding binding;
    private TargetPagerAdapter pagerAdapter;

    /**
     * The date observer is registered first. LiveData hands its current value to a new observer
     * once the view lifecycle is active, so the date set in setDefaultPeriod starts a load without
     * a further change.
     */
    private void observeData() {
        observeCalendar(viewModel.getDate());
        observeFirstFlag(viewModel.getFirstFlag());
        observeThirdFlag(viewModel.getThirdFlag());
        observeSecondFlag(viewModel.getSecondFlag());
        observeReload(viewModel.getReloadFlag());
    }

    private void observeCalendar(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDateChanged);
    }

    private void observeReload(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeFirstFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), TargetFragment::onFirstFlagChanged);
    }

    private void observeSecondFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), TargetFragment::onSecondFlagChanged);
    }

    private void observeThirdFlag(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), TargetFragment::onThirdFlagChanged);
    }

    /**
     * Expects a 1-based month. For example 5 gives quarter 2, and any value above 9 or below 1
     * gives 4.
     */
    private int getQuarter(int month) {
        if (1 <= month && month <= 3) {
            return 1;
        }
        if (4 <= month && month <= 6) {
            return 2;
        }
        if (7 <= month && month <= 9) {
            return 3;
        }
        return 4;
    }

    /**
     * The date is the first day of the current month, with the time of day unchanged. The quarter
     * is computed from a separate reading of now. It is shifted from the zero-based
     * Calendar.MONTH: August (7) becomes 8, which gives quarter 3.
     */
    private void setDefaultPeriod() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        viewModel.setDate(calendar);
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        int quarter = getQuarter(month);
        viewModel.setQuarter(quarter);
    }

    /**
     * Data is cleared first so lists from the previous period are not shown beside new ones while
     * the four requests are pending. Their results may arrive in any order.
     */
    private void refreshAll() {
        viewModel.clearData();
        loadSalesTarget();
        loadProductTarget();
        loadProductList();
        loadMiscTarget();
    }

    private void onDateChanged(Calendar date) {
        refreshAll();
    }

    /**
     * The flag is reset to false after handling so that a later true starts another reload. The
     * false this sets reaches this observer and is ignored.
     */
    private void onReloadRequested(Boolean flag) {
        if (flag) {
            loadProductList();
            viewModel.setReload(false);
        }
    }

    private static void onFirstFlagChanged(Boolean flag) {
    }

    private static void onSecondFlagChanged(Boolean flag) {
    }

    private static void onThirdFlagChanged(Boolean flag) {
    }

    private void setupPager() {
        pagerAdapter = new TargetPagerAdapter(getChildFragmentManager(), viewModel.getTabs());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Each loader is created per request with this fragment as its listener. Its result returns
     * through onApiResponse under the loader's TYPE code.
     */
    private void loadSalesTarget() {
        if (CommonUtils.isNotNull(viewModel.canLoadSales())) {
            SalesTargetLoader loader = new SalesTargetLoader(context, this);
            loader.setDate(viewModel.getDate().getValue());
            loader.request();
        }
    }

    /**
     * The product list is requested for the view model's markets and does not depend on the
     * selected date.
     */
    private void loadProductList() {
        if (CommonUtils.isNotNull(viewModel.canLoadProductList())) {
            ProductListLoader loader = new ProductListLoader(context, this);
            loader.setMarkets(viewModel.getMarkets());
            loader.request();
        }
    }

    private void loadMiscTarget() {
        if (CommonUtils.isNotNull(viewModel.canLoadMisc())) {
            MiscTargetLoader loader = new MiscTargetLoader(context, this);
            loader.setDate(viewModel.getDate().getValue());
            loader.request();
        }
    }

    /**
     * One product target request serves both product targets and product achievement. It is made
     * when either check passes.
     */
    private void loadProductTarget() {
        if (CommonUtils.isNotNull(viewModel.canLoadProductTarget())
                || CommonUtils.isNotNull(viewModel.canLoadProductAchievement())) {
            ProductTargetLoader loader = new ProductTargetLoader(context, this);
            loader.setDate(viewModel.getDate().getValue());
            loader.request();
        }
    }

    /**
     * Opens the filter dialog through the child fragment manager under the tag "filter".
     */
    private void showFilter() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FilterDialogFragment filterFragment = FilterDialogFragment.newInstance();
        filterFragment.show(transaction, "filter");
    }

    /**
     * Results are routed by loader type. An ApiException, or data that is not a List, ends in the
     * catch and leaves the view model unchanged. A null response or an unknown type is ignored.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        if (CommonUtils.isEqual(response.getRequestCode(), SalesTargetLoader.TYPE)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                // This is a raw, unchecked cast, so the element type is never checked here. Data
                // that is not a List throws ClassCastException, which the catch below absorbs.
                List data = (List) response.getData();
                viewModel.setSalesTargets(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(response.getRequestCode(), ProductTargetLoader.TYPE)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                List data = (List) response.getData();
                viewModel.setProductTargets(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(response.getRequestCode(), ProductListLoader.TYPE)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                List data = (List) response.getData();
                viewModel.setProductList(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(response.getRequestCode(), MiscTargetLoader.TYPE)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                List data = (List) response.getData();
                viewModel.setMiscTargets(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The view model is scoped to the activity, so any fragment of the same activity that asks for
     * TargetViewModel gets this same instance.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(TargetViewModel.class);
        // remove tab layout if there is only 1 tab to show
        if(viewModel.getTabs().size() == 1){
            binding.viewPager.removeView(binding.tabLayout);
        }
        // The pager is set up before the default period and observers, so the tabs exist before
        // any data loads.
        setupPager();
        setDefaultPeriod();
        observeData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.target_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.target_fragment, container, false);
        // Registering the fragment as the binding's handler lets the layout refer to this
        // fragment.
        binding.setHandler(this);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the filter item is handled. Other items return false without passing to the
        // superclass.
        if (item.getItemId() == R.id.action_filter) {
            showFilter();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The options menu is requested on every resume rather than once at creation.
        setHasOptionsMenu(true);
    }
}
