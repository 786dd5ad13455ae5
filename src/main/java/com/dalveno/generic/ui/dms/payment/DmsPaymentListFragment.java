/*
 * Lists payments for a filter held in the activity-scoped ActivityPaymentViewModel, with a summary
 * of count, total, distinct chemists and distinct users. The arguments can narrow the list to one
 * chemist or to an account adjustment type. A default filter of the last seven days is set only
 * the first time. Other screens trigger a new fetch by setting the shared refresh or reload flags,
 * which this fragment then clears. Replies land in the fragment's own view model, and its observer
 * feeds the adapter and the summary.
 */
package com.dalveno.generic.ui.dms.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import databinding.DmsPaymentListFragmentBinding;

import app.payment.PaymentListService;

import dms.payment.PaymentFilterDialogFragment;
import dms.payment.PaymentListAdapter;
import payment.ActivityPaymentViewModel;
import payment.PaymentListViewModel;

import app.enums.AdjustmentType;

import filter.FilterCriteria;

public class DmsPaymentListFragment extends Fragment implements ResponseListener {

  private Context context;
  private DmsPaymentListFragmentBinding binding;

  private PaymentListViewModel viewModel;
  private ActivityPaymentViewModel sharedViewModel;

  /**
   * This stays true for the fragment instance after the first onActivityCreated, so a rebuilt view
   * keeps the current filter and list instead of starting over.
   */
  private boolean initialized = false;

  private PaymentListAdapter adapter;

  private int paymentType;
  private Long chemistId;
  private String accountAdjustmentType;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.dms_payment_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.payment_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem item = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) item.getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            if (adapter != null) adapter.getFilter().filter(query);
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            if (adapter != null && newText.isEmpty()) adapter.getFilter().filter(newText);
            return false;
          }
        });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_filter) {
      showFilterDialog();
      return true;
    }
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(PaymentListViewModel.class);
    binding.setViewModel(viewModel);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ActivityPaymentViewModel.class);
    readArguments();
    applyDefaultFilter();
    setupRecyclerView();
    if (!initialized) reloadPayments();
    observeViewModel();
    initialized = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle == null) return;
    paymentType =
        bundle.getInt("TYPE", 0);
    // A chemist id is kept only when TYPE is 1 and the key is present; otherwise it stays null and
    // the service gets null.
    if (paymentType == 1
        && bundle.containsKey("CHEMIST_ID"))
      chemistId = bundle.getLong("CHEMIST_ID");
    accountAdjustmentType =
        bundle.getString("ACCOUNT_ADJUSTMENT_TYPE");
  }

  private void applyDefaultFilter() {
    if (initialized) return;
    Calendar calFrom = Calendar.getInstance();
    calFrom.add(Calendar.DATE, -7);
    Calendar calTo = Calendar.getInstance();
    FilterCriteria criteria = new FilterCriteria();
    // Only a plain listing, with no adjustment type and TYPE not 1, is limited to regular
    // payments; the other cases leave the payment type null.
    boolean filterPayment =
        accountAdjustmentType == null
            && this.paymentType != 1;
    criteria.setPaymentType(
        filterPayment ? AdjustmentType.REGULAR_PAYMENT.getName() : null);
    criteria.setFromDate(calFrom);
    criteria.setToDate(calTo);
    // The filter goes into the activity-scoped model so the filter dialog and later requests read
    // the same criteria.
    sharedViewModel.setFilter(criteria);
  }

  private void reloadPayments() {
    // Old rows are cleared first so stale payments are not shown while the new request runs.
    viewModel.clearPayments();
    requestPayments();
  }

  private void requestPayments() {
    PaymentListService service = new PaymentListService(context, this);
    service.setChemistId(chemistId);
    service.setAccountAdjustmentType(accountAdjustmentType);
    // The service takes the filter current at request time, so a changed filter followed by a
    // refresh uses the new criteria.
    service.setFilter(sharedViewModel.getFilter());
    service.request();
  }

  private void showFilterDialog() {
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    PaymentFilterDialogFragment dialog =
        PaymentFilterDialogFragment.newInstance();
    dialog.show(transaction, "filter");
  }

  private void observeViewModel() {
    observePayments(viewModel.getPayments());
    observeRefreshRequested(sharedViewModel.getRefresh());
    observeReloadRequested(sharedViewModel.getReload());
  }

  private void observeRefreshRequested(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), refreshRequest -> onRefreshRequested(refreshRequest));
  }

  private void observeReloadRequested(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), reloadRequest -> onReloadRequested(reloadRequest));
  }

  private void observePayments(LiveData<List<PaymentDto>> data) {
    data.observe(getViewLifecycleOwner(), paymentDtoList -> onPaymentsLoaded(paymentDtoList));
  }

  private void onPaymentsLoaded(List<PaymentDto> paymentDtoList) {
    updateAdapter(paymentDtoList);
    updateSummary(paymentDtoList);
  }

  private void onReloadRequested(Boolean reloadRequest) {
    if (reloadRequest) {
      reloadPayments();
      // The flag is set back to false because LiveData hands its last value to new observers, and
      // a true left in place would trigger another reload when the view is rebuilt.
      sharedViewModel.setReload(false);
    }
  }

  private void onRefreshRequested(Boolean refreshRequest) {
    if (refreshRequest) {
      reloadPayments();
      // Reset for the same reason as the reload flag, so a refresh is handled only once.
      sharedViewModel.setRefresh(false);
    }
  }

  private void setupRecyclerView() {
    RecyclerView recyclerView = binding.rvPayments;
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    binding.rvPayments.setLayoutManager(layoutManager);
    binding.rvPayments.addItemDecoration(dividerItemDecoration);
    adapter = new PaymentListAdapter(context);
    // Rows offer details only for plain payments, not for account adjustment listings.
    adapter.setShowDetails(accountAdjustmentType == null);
    recyclerView.setAdapter(adapter);
  }

  private void updateAdapter(List<PaymentDto> data) {
    if (adapter != null) adapter.setPayments(data);
  }

  private void updateSummary(List<PaymentDto> dataList) {
    int countPayments = 0;
    Double total = 0.0;
    int countChemists = 0;
    int countPerson = 0;
    // The chemist and user counts go through sets, so repeated ids count once. For example,
    // amounts 100, 50 and null with chemist ids 7, 7 and 9 give 3 payments, a total of 150.0 and 2
    // chemists.
    if (StringUtils.isNotEmpty(dataList)) {
      Set<Long> obbeTec = new HashSet<>();
      Set<Long> personList = new HashSet<>();
      for (PaymentDto data : dataList) {
        countPayments = dataList.size();
        // A null entry still counts in the payment total count, which comes from the list size,
        // but adds nothing to the amount or the id sets.
        if (data == null) continue;
        if (data.getAmount() != null) total += data.getAmount();
        if (data.getChemist() != null && data.getChemist().getId() != null)
          obbeTec.add(data.getChemist().getId());
        if (data.getUser() != null && data.getUser().getId() != null)
          personList.add(data.getUser().getId());
      }
      countChemists = obbeTec.size();
      countPerson = personList.size();
    }

    binding.layoutSummary.tvPaymentCount.setText(
        DialogUtils.getFormattedString(context, R.string.summary_payment, Integer.toString(countPayments)));
    binding.layoutSummary.tvTotalAmount.setText(
        DialogUtils.getFormattedString(context, R.string.summary_value, total.toString()));
    binding.layoutSummary.tvChemistCount.setText(
        DialogUtils.getFormattedString(context, R.string.summary_from, Integer.toString(countChemists)));
    binding.layoutSummary.tvPersonCount.setText(
        DialogUtils.getColoredText(
            context,
            R.color.colorTextBlack,
            R.color.colorTextBlack,
            Integer.toString(countPerson),
            context.getResources().getString(R.string.summary_persons),
            false));
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    try {
      if (StringUtils.isEqual(
          response.getRequestCode(), PaymentListService.requestCode)) {
        if (response.getData() instanceof ApiException) throw new Exception();
        // The payload is cast without a check, so any other type fails in the catch, which only
        // logs it.
        List<PaymentDto> data = (List<PaymentDto>) response.getData();
        viewModel.setPayments(data);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
