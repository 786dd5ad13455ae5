/*
 * Builds a paged order summary, loading three datasets for the filter held in the activity-scoped
 * OrderSummaryViewModel: per-chemist summaries, per-product summaries and the plain order list. On
 * each creation the view model is reset and given a default filter of approved status at the
 * current time. The filter is then narrowed to one chemist when the arguments ask for it, and the
 * first load starts. Chemist and product summaries arrive page by page, and each response asks for
 * the next page until the server marks the last one. A refresh event from the view model resets it
 * and loads again.
 */
package com.dalveno.generic.ui.order;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.generic.dto.OrderSummaryByProductDTO;
import com.dalveno.generic.response.OrderSummaryByChemistResponseData;
import com.dalveno.generic.response.OrderSummaryByProductResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import bindings.OrderSummaryFragmentBinding;

import pager.TitledPagerAdapter;

import model.Chemist;

import orderui.OrderSummaryFilterDialog;
import orderui.OrderSummaryViewModel;

import enums.ApprovalStatus;

import app.order.OrderListService;
import app.order.OrderSummaryByChemistService;
import app.order.OrderSummaryByProductService;

import filter.OrderFilter;
import filter.OrderSummaryFilter;

public class OrderSummaryFragment extends Fragment implements ResponseListener {

	private Context context;
	private OrderSummaryFragmentBinding binding;

	private TitledPagerAdapter pagerAdapter;
	private OrderSummaryViewModel summaryViewModel;

	/**
	 * Each requester keeps its filter and page position across requests, so both are created once
	 * per load in initRequesters.
	 */
	private OrderSummaryByChemistService obbeTecRequester;
	private OrderSummaryByProductService productListRequester;

	/**
	 * Guards loadDataOnce and is cleared by a refresh event or when the view is created again.
	 */
	private boolean isInitialized = false;

	private void loadArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			int orderType = bundle.getInt("TYPE", 0);
			summaryViewModel.setType(orderType);
			if (orderType == 1) {
				// A chemist is applied only for TYPE 1 and only when CHEMIST_ID is actually
				// present.
				if (bundle.containsKey("CHEMIST_ID")) {
					Long chemistId = bundle.getLong("CHEMIST_ID");
					Chemist chemist = new Chemist();
					chemist.setId(chemistId);
					// A filter is created only if none exists; the chemist is then set on the
					// current filter object in place, so no new filter value is posted.
					if (summaryViewModel.getFilter().getValue() == null) {
						OrderSummaryFilter filter = new OrderSummaryFilter();
						summaryViewModel.setFilter(filter);
					}
					summaryViewModel.getFilter().getValue().setChemist(chemist);
				}
			}
		}
	}

	private void setDefaultFilter() {
		// Both ends of the default range start at the current time, and only approved orders are
		// included.
		Calendar fromDate = Calendar.getInstance();
		Calendar toDate = Calendar.getInstance();
		OrderSummaryFilter filter = new OrderSummaryFilter();
		filter.setStatus(ApprovalStatus.APPROVED.getName());
		filter.setFromDate(fromDate);
		filter.setToDate(toDate);
		summaryViewModel.setFilter(filter);
	}

	private void loadDataOnce() {
		if (!isInitialized) {
			// The requesters must exist before the page requests, since those call goToNextPage
			// and request on them.
			initRequesters();
			requestNextChemistPage();
			requestNextProductPage();
			requestSummaryDetails();
			isInitialized = true;
		}
	}

	private void initRequesters() {
		obbeTecRequester = new OrderSummaryByChemistService(context, this);
		// Each requester gets the filter object current at creation time; a later filter reaches
		// them only when a refresh recreates them.
		obbeTecRequester.setFilter(summaryViewModel.getFilter().getValue());
		// Starting at -1 pairs with goToNextPage, which runs before every request including the
		// first.
		obbeTecRequester.setPageNumber(-1);
		obbeTecRequester.setRecordPerPage(100);

		productListRequester = new OrderSummaryByProductService(context, this);
		productListRequester.setFilter(summaryViewModel.getFilter().getValue());
		productListRequester.setPageNumber(-1);
		productListRequester.setRecordPerPage(100);
	}

	private void onRefreshRequested(Boolean refreshRequested) {
		// Clearing isInitialized lets loadDataOnce rebuild the requesters and fetch every dataset
		// again.
		if (refreshRequested) {
			isInitialized = false;
			summaryViewModel.reset();
			loadDataOnce();
		}
	}

	private void setupViewPager() {
		// The pages come from the view model, and the tab layout takes its tabs from the pager.
		pagerAdapter = new TitledPagerAdapter(getChildFragmentManager(), summaryViewModel.getPages());
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setupWithViewPager(binding.viewPager);
	}

	private void requestSummaryDetails() {
		OrderListService service = new OrderListService(context, this);
		OrderSummaryFilter filter = summaryViewModel.getFilter().getValue();
		if (filter != null) {
			// The service takes an OrderFilter, so status, dates and user are copied into one, and
			// the chemist is passed separately as an id.
			OrderFilter orderFilter = new OrderFilter();
			orderFilter.setStatus(filter.getStatus());
			orderFilter.setFromDate(filter.getFromDate());
			orderFilter.setToDate(filter.getToDate());
			orderFilter.setUser(filter.getUser());
			service.setFilter(orderFilter);

			Chemist chemist = filter.getChemist();
			if (chemist != null) {
				service.setChemistId(chemist.getId());
			}
		}
		// The request is sent even when no filter exists, and then carries no filter or chemist.
		service.request();

		// A second request with the same filter but role 4 follows. Both answer under
		// OrderListService.responseId, so both go to setOrders and the one that arrives last is
		// kept.
		OrderListService total = new OrderListService(context, this);
		if (filter != null) {
			OrderFilter orderFilter = new OrderFilter();
			orderFilter.setStatus(filter.getStatus());
			orderFilter.setFromDate(filter.getFromDate());
			orderFilter.setToDate(filter.getToDate());
			orderFilter.setUser(filter.getUser());
			total.setFilter(orderFilter);

			Chemist chemist = filter.getChemist();
			if (chemist != null) {
				total.setChemistId(chemist.getId());
			}
		}
		total.setRole(4);
		total.request();
	}

	/**
	 * request data for next page
	 */
	private void requestNextChemistPage() {
		// The view model decides when paging stops; goToNextPage is called only when another page
		// may be fetched.
		if (summaryViewModel.canLoadMoreChemists()) {
			obbeTecRequester.goToNextPage();
			obbeTecRequester.request();
		}
	}

	/**
	 * request data for next page
	 */
	private void requestNextProductPage() {
		if (summaryViewModel.canLoadMoreProducts()) {
			productListRequester.goToNextPage();
			productListRequester.request();
		}
	}

	private void resetFilter() {
		summaryViewModel.reset();
	}

	private void showFilterDialog() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		OrderSummaryFilterDialog dialog = OrderSummaryFilterDialog.newInstance();
		dialog.show(ft, "filter");
	}

	/**
	 * observes the refresh event
	 *
	 * @param data refresh flag
	 */
	private void observeRefresh(final LiveData<Boolean> data) {
		data.observe(getViewLifecycleOwner(), this::onRefreshRequested);
	}

	@Override
	public void onApiResponse(ApiResponse response) {
		if (response == null) {
			return;
		}
		// Chemist responses are matched on responseId and product responses on requestCode. An
		// ApiException payload goes to the catch and stops paging for that dataset.
		if (StringUtils.isEqual(response.getRequestCode(), OrderSummaryByChemistService.responseId)) {
			try {
				if (response.getData() instanceof ApiException) {
					throw new Exception();
				}
				if (response.getData() instanceof OrderSummaryByChemistResponseData) {
					OrderSummaryByChemistResponseData data = (OrderSummaryByChemistResponseData) response.getData();
					if (data != null) {
						List<OrderSummaryByChemistDTO> obbeTec = data.getContent();
						summaryViewModel.addChemistSummaries(obbeTec);
						// Each page's content is appended, and the next page is requested while
						// the server reports that this page is not the last.
						if (StringUtils.isFalse(data.getLast())) {
							requestNextChemistPage();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (StringUtils.isEqual(response.getRequestCode(), OrderSummaryByProductService.requestCode)) {
			try {
				if (response.getData() instanceof ApiException) {
					throw new Exception();
				}
				if (response.getData() instanceof OrderSummaryByProductResponseData) {
					OrderSummaryByProductResponseData data = (OrderSummaryByProductResponseData) response.getData();
					if (data != null) {
						List<OrderSummaryByProductDTO> productList = data.getContent();
						summaryViewModel.addProductSummaries(productList);
						if (StringUtils.isFalse(data.getLast())) {
							requestNextProductPage();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (StringUtils.isEqual(response.getRequestCode(), OrderListService.responseId)) {
			try {
				if (response.getData() instanceof ApiException) {
					throw new Exception();
				}
				// Whichever of the two order-list responses arrives last replaces the orders in
				// the view model.
				List<OrderDTO> orders = (List<OrderDTO>) response.getData();
				summaryViewModel.setOrders(orders);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The view model is shared by the whole activity, so the filter dialog and the pages can
		// see the same filter and data.
		summaryViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);

		// reset filter
		resetFilter();
		isInitialized = false;

		// set default filter
		setDefaultFilter();

		// load arguments
		loadArguments();

		// hide the tabs when there is only one page
		if (summaryViewModel.getPages().size() == 1) {
			binding.viewPager.removeView(binding.tabLayout);
		}

		setupViewPager();

		// Runs only after the filter and pager are ready, because the requesters read the filter
		// when they are created.
		loadDataOnce();

		// observer refresh event
		observeRefresh(summaryViewModel.getRefreshEvent());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.order_summary_menu, menu);
		// Of the inflated items, only the filter item is handled in onOptionsItemSelected.
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.order_summary_fragment, container, false);
		binding.setLifecycleOwner(this);
		setHasOptionsMenu(true);
		return binding.getRoot();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_filter) {
			showFilterDialog();
			return true;
		}
		// Returning false for other items lets them be handled elsewhere.
		return false;
	}
}
