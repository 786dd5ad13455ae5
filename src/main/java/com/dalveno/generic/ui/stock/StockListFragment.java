/*
 * Shows a stock list as one inflated row per StockDTO and reloads it when asked through a view
 * model shared with the host activity. On first creation it clears the shared filter, starts
 * observing, and requests the list through the StockList task with the sales center of the shared
 * market. The reply comes back through onApiResponse into the fragment's own view model, and the
 * observer redraws the rows. A refresh flag in the shared model lets other screens, such as the
 * filter dialog opened from the menu, trigger a new request.
 */
package com.dalveno.generic.ui.stock;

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

import databinding.StockListFragmentBinding;
import databinding.StockListItemBinding;

import util.StringUtils;

import com.dalveno.generic.dto.StockDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import torbevia.TorbeVia;

import java.util.List;

import stocklist.SharedStockViewModel;
import stocklist.StockFilterDialog;
import stocklist.StockListViewModel;

import stock.StockList;

import model.Market;

public class StockListFragment extends Fragment implements ResponseListener {

    private StockListViewModel viewModel;
    private SharedStockViewModel sharedViewModel;
    private StockListFragmentBinding binding;

    /**
     * Survives view recreation while the fragment instance is kept, so the list is requested only
     * on the first onActivityCreated; later passes reuse the data already in the view model.
     */
    private boolean initialized = false;
    /**
     * Saved in onAttach and used both to inflate rows and as the task's context.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.stock_list_fragment, container, false);
        // Lets data-bound LiveData in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StockListViewModel.class);
        binding.setViewModel(viewModel);
        // Scoped to the activity, so the filter dialog and other fragments of the same activity
        // see the same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedStockViewModel.class);
        // Resets the shared filter to null on every pass, including after view recreation.
        clearFilter();
        observeData();
        if (!initialized) refreshStockList();
        initialized = true;
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        if (StringUtils.areEqual(apiResponse.getRequestCode(), StockList.tag)) {
            try {
                // An ApiException as data is turned into an exception so the catch skips it,
                // leaving the current list unchanged.
                if (apiResponse.getData() instanceof ApiException) throw new Exception();
                List<StockDTO> stockList = (List<StockDTO>) apiResponse.getData();
                viewModel.setStockList(stockList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.stock_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            return false;
        }
    }

    private void clearFilter() {
        sharedViewModel.setFilter(null);
    }

    private void observeData() {
        observeStockList(viewModel.getStockList());
        observeRefreshFlag(sharedViewModel.getRefreshFlag());
    }

    private void refreshStockList() {
        // Clears the list first so the old rows disappear while the new request is running.
        viewModel.clearStockList();
        requestStockList();
    }

    private void observeRefreshFlag(LiveData<Boolean> refreshFlag) {
        // Tied to the view lifecycle, so observers are dropped with the view and registered again
        // on the next onActivityCreated.
        refreshFlag.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeStockList(LiveData<List<StockDTO>> stockList) {
        stockList.observe(getViewLifecycleOwner(), this::renderStockList);
    }

    private void onRefreshRequested(Boolean refreshRequested) {
        // Acts only on true; after reloading it reports through setRefreshing(FALSE) that the
        // refresh has been handled.
        if (refreshRequested) {
            refreshStockList();
            sharedViewModel.setRefreshing(Boolean.FALSE);
        }
    }

    private void renderStockList(List<StockDTO> stockList) {
        // Rebuilds every row on each change instead of updating them in place.
        binding.stockContainer.removeAllViews();
        if(StringUtils.isNotEmpty(stockList)) {
            for (StockDTO stock : stockList) {
                // Inflated with no parent and then added explicitly to the container.
                StockListItemBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.stock_list_item, null, false);
                viewBinding.setStock(stock);
                binding.stockContainer.addView(viewBinding.getRoot());
            }
        }
    }

    private void requestStockList() {
        // Stays null when the shared model has no market or the market has no sales center; the
        // request is still sent with a null id.
        Long torbeViaId = null;
        Market market = sharedViewModel.getMarket();
        if(market != null) {
            TorbeVia torbeVia = market.getTorbeVia();
            if(torbeVia != null) torbeViaId = torbeVia.getId();
        }
        StockList task = new StockList(context, this);
        task.setTorbeViaId(torbeViaId);
        task.request();
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        StockFilterDialog filterDialog = StockFilterDialog.newInstance();
        // Shown through the child fragment manager under the tag "filter".
        filterDialog.show(transaction, "filter");
    }
}
