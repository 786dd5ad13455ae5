/*
 * Shows a searchable, filterable list of payments loaded from the server. The integer TYPE from
 * the arguments sets the request's user role; type 1 adds a chemist id, and type 5 starts with a
 * status filter. A PaymentListRequest built from these values and from the filter in the
 * activity-scoped SharedPaymentViewModel answers through onApiResponse into PaymentListViewModel,
 * whose list LiveData feeds the adapter. Setting the shared reload or refresh flag, as the details
 * screen does after an approval, clears and refetches the list. The flag is then reset, so each
 * request is handled once.
 */
package com.dalveno.generic.ui.payment;

import payment.PaymentListRequest;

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
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.StringUtils;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import bindings.PaymentListFragmentBinding;

import paymentui.PaymentFilterDialog;
import paymentui.PaymentListAdapter;
import paymentui.PaymentListViewModel;
import paymentui.SharedPaymentViewModel;

import enums.ApprovalStatus;

import filter.PaymentFilter;

public class PaymentListFragment extends Fragment implements ResponseListener {
  /**
   * Read from the arguments; 0 when absent.
   */
  private int type;
  private PaymentListFragmentBinding binding;
  private PaymentListViewModel paymentListViewModel;
  private SharedPaymentViewModel sharedPaymentViewModel;
  private Context context;
  private PaymentListAdapter adapter;
  /**
   * Stays null unless type is 1 and the arguments carry CHEMIST_ID. It is sent as it stands with
   * every request.
   */
  private Long chemistId;
  /**
   * Kept on the fragment instance rather than the view, so it survives view recreation, such as
   * returning from another destination. It stops the default filter and the first load from
   * running again.
   */
  private boolean initialized = false;

  private void updateList(List<PaymentDTO> list) {
    if (adapter != null) {
      adapter.setPayments(list);
    }
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      type = bundle.getInt("TYPE", 0);
      if (type == 1) {
        if (bundle.containsKey("CHEMIST_ID")) {
          chemistId = bundle.getLong("CHEMIST_ID");
        }
      }
    }
  }

  private void applyWaitingFilter() {
    // Once initialized, a filter the user has chosen is kept instead of being reset.
    if (!initialized) {
      String status = null;
      // type 5 lists only payments waiting for approval
      if (type == 5) {
        status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
      }
      // Both ends of the date range are the current moment, so the default filter covers only
      // today. Status stays null for every type other than 5.
      Calendar today = Calendar.getInstance();
      Calendar otherDay = Calendar.getInstance();
      PaymentFilter filter = new PaymentFilter();
      filter.setStatus(status);
      filter.setFromDate(today);
      filter.setToDate(otherDay);
      sharedPaymentViewModel.setFilter(filter);
    }
  }

  private void refresh() {
    // The list is emptied before the request, so old rows are not shown while waiting.
    paymentListViewModel.clearList();
    fetchPayments();
  }

  private void onRefreshChanged(Boolean b) {
    if (b) {
      refresh();
      // Resetting the flag makes each true value cause one reload. Otherwise the still-true value
      // would be handed to the next observer and fetch again.
      sharedPaymentViewModel.setRefresh(false);
    }
  }

  private void onReloadChanged(Boolean b) {
    if (b) {
      refresh();
      sharedPaymentViewModel.setReload(false);
    }
  }

  private void setupRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    DividerItemDecoration lineItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(lineItemDecoration);
    // A new adapter is made each time the view is created. The payments observer then hands the
    // current list to it.
    adapter = new PaymentListAdapter(context);
    binding.recyclerView.setAdapter(adapter);
  }

  private void fetchPayments() {
    PaymentListRequest paymentListRequest = new PaymentListRequest(context, this);
    // type is sent as the user role.
    paymentListRequest.setUserRole(type);
    paymentListRequest.setChemistId(chemistId);
    paymentListRequest.setFilter(sharedPaymentViewModel.getFilter());
    paymentListRequest.request();
  }

  private void showFilterDialog() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    PaymentFilterDialog.newInstance().show(transaction, "filter");
  }

  private void observeViewModel() {
    observePayments(paymentListViewModel.getPaymentList());
    observeReload(sharedPaymentViewModel.getReload());
    observeRefresh(sharedPaymentViewModel.getRefresh());
  }

  private void observeRefresh(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onRefreshChanged);
  }

  private void observeReload(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onReloadChanged);
  }

  private void observePayments(LiveData<List<PaymentDTO>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::updateList);
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) {
      return;
    }
    if (StringUtils.isEqual(response.getRequestCode(), PaymentListRequest.requestCode)) {
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        // An ApiException payload is thrown into the catch, which only prints it. Data of any
        // other type than PaymentListResponseData is ignored. In both cases the list stays as it
        // was.
        if (response.getData() instanceof PaymentListResponseData) {
          PaymentListResponseData data = (PaymentListResponseData) response.getData();
          paymentListViewModel.setResponseData(data);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // readArguments must run before applyWaitingFilter, which checks type, and before refresh,
    // whose request uses type and chemistId. Observers are registered for every new view, while
    // the first load happens only once.
    this.paymentListViewModel = new ViewModelProvider(this).get(PaymentListViewModel.class);
    binding.setViewModel(paymentListViewModel);
    this.sharedPaymentViewModel =
        new ViewModelProvider(requireActivity()).get(SharedPaymentViewModel.class);
    // STEP 1: READ KEYS FROM ARGUMENTS
    readArguments();
    // STEP 2: SET REQUIRED FILTER IN THE VIEW MODEL (IF NEEDED)
    applyWaitingFilter();
    // STEP 3: INITIALIZE RECYCLER
    setupRecycler();
    // STEP 4: REFRESH
    if (!initialized) {
      refresh();
    }
    // STEP 5 OBSERVE VIEW MODEL
    observeViewModel();
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // Android calls this only because setHasOptionsMenu(true) is set in onCreateView.
    inflater.inflate(R.menu.payment_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem searchMenu = menu.findItem(R.id.action_search);
    SearchView sv = (SearchView) searchMenu.getActionView();
    sv.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          // Filters the adapter's rows only when a query is submitted. Returning false keeps the
          // SearchView's default submit handling.
          @Override
          public boolean onQueryTextSubmit(String query) {
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
            return false;
          }

          // Typing alone changes nothing; the list keeps its last filtered state until the next
          // submit.
          @Override
          public boolean onQueryTextChange(String newText) {
            return false;
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding =
        DataBindingUtil.inflate(inflater, R.layout.payment_list_fragment, container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // Without this the fragment gets no options menu callbacks.
    this.setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.action_filter) {
      // The dialog is shown as a child fragment under the tag "filter".
      showFilterDialog();
      return true;
    }
    // Returning false leaves every other menu item to other handlers.
    return false;
  }
}
