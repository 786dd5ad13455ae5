/*
 * Shows a list of orders in a RecyclerView with a summary strip underneath, and keeps the list in
 * the activity-scoped OrderViewModel. In onActivityCreated the arguments pick the role and an
 * optional chemist, a default filter goes into the shared OrderSharedViewModel, and the first fetch runs
 * only once per fragment instance. OrderListService answers through onApiResponse, which stores the
 * list in the view model. Its LiveData then drives showOrders, which feeds the adapter and
 * recomputes the summary. Saved-order and saved-stock flags in OrderSharedViewModel trigger a refetch
 * and are then cleared, the search box filters the adapter locally, and the filter item opens
 * OrderFilterDialog.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bindings.OrderListFragmentBinding;

import orderui.OrderFilterDialog;
import orderui.OrderViewModel;
import orderui.OrderSharedViewModel;

import enums.ApprovalStatus;

import app.order.OrderListService;

import filter.OrderFilter;

public class OrderListFragment extends Fragment implements ResponseListener {

	private Context context;
	private OrderListFragmentBinding binding;
	private OrderViewModel orderViewModel;
	private OrderSharedViewModel sharedViewModel;
	private OrderListAdapter orderAdapter;
	/**
	 * Set only when TYPE is 1 and CHEMIST_ID is present and not -1; otherwise it stays null and is
	 * passed to the service as null.
	 */
	private Long chemistId;
	/**
	 * Read from the TYPE argument (0 when absent) and sent to the service as its role; the value 5
	 * also makes the first filter ask for orders waiting for approval.
	 */
	private int orderType = 0;
	/**
	 * Becomes true at the end of onActivityCreated, so a later view recreation on the same
	 * instance neither replaces the filter nor refetches; the observers then replay the list
	 * already held by the view model.
	 */
	private boolean isInitialized = false;

	/**
	 * loads initial filters
	 */
	private void loadInitialFilter() {
		// Skipped after the first setup so that a filter already stored in the activity-scoped
		// OrderSharedViewModel is kept when the view is rebuilt.
		if (!isInitialized) {
			String status = null;
			if (this.orderType == 5) {
				status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
			}
			// Both ends of the default range start at the current time; a null status leaves
			// orders unfiltered by approval state.
			Calendar fromDate = Calendar.getInstance();
			Calendar toDate = Calendar.getInstance();
			OrderFilter filter = new OrderFilter();
			filter.setStatus(status);
			filter.setFromDate(fromDate);
			filter.setToDate(toDate);
			sharedViewModel.setFilter(filter);
		}
	}

	private void refreshOrders() {
		// The request only starts the fetch; the new list reaches the screen later through
		// onApiResponse and the observed LiveData, not through this method.
		orderViewModel.clearOrders();
		requestOrderList();
	}

	private void showOrders(List<OrderDTO> orders) {
		// When the adapter is missing, only the list update is skipped and the summary is still
		// recomputed.
		if (orderAdapter != null) {
			orderAdapter.setOrders(orders);
		}
		updateSummary(orders);
	}

	private void onStockSaved(Boolean isSaved) {
		// The flag is reset after refetching because LiveData replays its latest value to each new
		// observer; left true, every view recreation would refetch again for the same save.
		if (isSaved) {
			refreshOrders();
			sharedViewModel.setStockSaved(false);
		}
	}

	private void onOrderSaved(Boolean isSaved) {
		if (isSaved) {
			refreshOrders();
			sharedViewModel.setOrderSaved(false);
		}
	}

	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		// The divider takes the layout manager's orientation so the lines run between vertical
		// rows.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
		binding.rvList.setLayoutManager(layoutManager);
		binding.rvList.addItemDecoration(dividerItemDecoration);

		orderAdapter = new OrderListAdapter(context);
		binding.rvList.setAdapter(orderAdapter);
	}

	private void requestOrderList() {
		// A new service is built for each request and reads the filter that OrderSharedViewModel holds
		// at call time, so filter changes apply on the next refresh.
		OrderListService service = new OrderListService(context, this);
		service.setRole(orderType);
		service.setChemistId(chemistId);
		service.setFilter(sharedViewModel.getFilter());
		service.request();
	}

	/**
	 * Example: orders of 100.0, null and 50.5 from chemists 7, 7 and 9, all created by user 2,
	 * give 3 orders, value 150.5, 2 chemists and 1 person. Null entries and null ids are left out
	 * of the sums and sets but still count toward the order total, which is the list size. An
	 * empty list gives all zeros.
	 */
	private void updateSummary(List<OrderDTO> orders) {
		int totalOrders = 0;
		int totalFrom = 0;
		int totalFor = 0;
		// The value is boxed, so toString prints its plain double form such as 150.5, with no
		// rounding applied here.
		Double totalValue = 0.0;
		if (StringUtils.isNotEmpty(orders)) {
			Set<Long> uniqueChemistId = new HashSet<>();
			Set<Long> uniqueCreatedByUserId = new HashSet<>();
			for (OrderDTO order : orders) {
				totalOrders = orders.size();
				if (order != null) {
					if (order.getTotalAmount() != null) {
						totalValue += order.getTotalAmount();
					}
					if (order.getChemist() != null && order.getChemist().getId() != null) {
						uniqueChemistId.add(order.getChemist().getId());
					}
					if (order.getCreatedBy() != null && order.getCreatedBy().getId() != null) {
						uniqueCreatedByUserId.add(order.getCreatedBy().getId());
					}
				}
			}
			totalFrom = uniqueChemistId.size();
			totalFor = uniqueCreatedByUserId.size();
		}
		binding.layoutSummary.tvOrderCount.setText(
                DialogUtils.getFormattedText(context, R.string.summary_order, Integer.toString(totalOrders)));
		binding.layoutSummary.tvValue.setText(
                DialogUtils.getFormattedText(context, R.string.summary_value, totalValue.toString()));
		binding.layoutSummary.tvFrom.setText(
                DialogUtils.getFormattedText(context, R.string.summary_from, Integer.toString(totalFrom)));
		// The persons line is built as coloured text from the distinct creator count and the
		// persons label, with black given for both colours.
		binding.layoutSummary.tvPersons.setText(DialogUtils.getColoredText(context,
                R.color.colorTextBlack,
                R.color.colorTextBlack,
                Integer.toString(totalFor),
				context.getResources().getString(R.string.summary_persons),
				false));
	}

	private void showFilterDialog() {
		// The child fragment manager ties the dialog to this fragment, and "filter" is its tag.
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		OrderFilterDialog dialog = OrderFilterDialog.newInstance();
		dialog.show(ft, "filter");
	}

	/**
	 * observes the order list
	 *
	 * @param data order list
	 */
	private void observeOrders(LiveData<List<OrderDTO>> data) {
		// Observing with the view lifecycle drops the observer when the view is destroyed, so a
		// rebuilt view never ends up with two observers calling showOrders.
		data.observe(getViewLifecycleOwner(), this::showOrders);
	}

	/**
	 * observes the stock saved flag
	 * 
	 * @param data stock saved flag
	 */
	private void observeStockChanges(final LiveData<Boolean> data) {
		data.observe(getViewLifecycleOwner(), this::onStockSaved);
	}

	/**
	 * observe order feedback
	 * 
	 * @param data order saved flag
	 */
	private void observeOrderChanges(final LiveData<Boolean> data) {
		data.observe(getViewLifecycleOwner(), this::onOrderSaved);
	}

	@Override
	public void onApiResponse(ApiResponse response) {
		if (response == null) {
			return;
		}
		// Only OrderListService responses are handled. An ApiException payload is turned into an
		// exception so it ends in the catch, and the view model keeps its current list.
		if (StringUtils.isEqual(response.getRequestCode(), OrderListService.responseId)) {
			try {
				if (response.getData() instanceof ApiException) {
					throw new Exception();
				}
				// The payload is cast without checking its element type.
				List<OrderDTO> orders = (List<OrderDTO>) response.getData();
				orderViewModel.setOrders(orders);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			orderType = bundle.getInt("TYPE", 0);
			if (orderType == 1) {
				// -1 is the default for a missing key and is mapped back to null, meaning no
				// chemist restriction.
				chemistId = bundle.getLong("CHEMIST_ID", -1);
				if (chemistId == -1) {
					chemistId = null;
				}
			}
		}

		// view models
		orderViewModel = new ViewModelProvider(requireActivity()).get(OrderViewModel.class);
		binding.setViewModel(orderViewModel);

		sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSharedViewModel.class);

		// filters
		loadInitialFilter();

		// setup recycler view
		setupRecyclerView();

		// The first fetch happens once; later view recreations rely on the list already stored in
		// the view model.
		if (!isInitialized) {
			refreshOrders();
		}

		// observers
		observeOrders(orderViewModel.getOrders());
		// The observers are registered after the adapter exists, so showOrders always has an
		// adapter to fill.
		observeOrderChanges(sharedViewModel.getOrderSaved());
		observeStockChanges(sharedViewModel.getStockSaved());

		isInitialized = true;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The context is kept for building the adapter and the services and for formatting the
		// summary texts.
		this.context = context;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.order_list_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);

		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String newText) {
				if (orderAdapter != null) {
					orderAdapter.getFilter().filter(newText);
				}
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}
		});
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.order_list_fragment, container, false);
		binding.setLifecycleOwner(this);
		// Without this call the fragment's options menu callbacks are not invoked, so neither
		// search nor the filter item would work.
		setHasOptionsMenu(true);
		return binding.getRoot();
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.action_filter) {
			showFilterDialog();
			return true;
		}

		// Returning false for any other item lets other handlers process it.
		return false;
	}
}
