/*
 * Lists invoices for a date-range filter and shows a totals summary. On first activity creation it
 * seeds InvoiceFilterViewModel with a seven-day filter and requests the list through
 * AlphaInvoiceListService. The service's reply lands in onApiResponse and is pushed into
 * InvoiceListViewModel. Observing that LiveData feeds the RecyclerView adapter and recomputes the
 * summary counts and amounts. Filter and reload signals raised on the filter view model trigger a
 * new request, after which this fragment resets them to false. The search box filters the
 * adapter's items locally without a new request.
 */
package com.dalveno.generic.ui.alphaOrder.invoice;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bindings.AlphaInvoiceListFragmentBinding;

import app.invoice.AlphaInvoiceListService;

import enums.ApprovalStatus;

import invoice3.AlphaInvoiceFilter;
import invoice3.InvoiceFilterDialog;
import invoice3.InvoiceListAdapter;
import invoice3.InvoiceFilterViewModel;
import invoice3.InvoiceListViewModel;

public class AlphaInvoiceListFragment extends Fragment implements ResponseListener {

  private Context context;
  private InvoiceListAdapter adapter;
  /**
   * Type 1 reads a chemist ID from the arguments, and type 5 seeds the filter with the
   * waiting-for-approval status. Any other value uses neither.
   */
  private int invoiceType = 0;
  /**
   * Stays null unless the type is 1 and a CHEMIST_ID argument was given. It is handed to the
   * service on every request.
   */
  private Long chemistId;

  private AlphaInvoiceListFragmentBinding binding;

  private InvoiceListViewModel listViewModel;
  private InvoiceFilterViewModel filterViewModel;

  /**
   * Keeps the seeded filter and the first request from repeating when the view is re-created on
   * the same instance.
   */
  private boolean initialized = false;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    listViewModel = new ViewModelProvider(this).get(InvoiceListViewModel.class);
    binding.setViewModel(listViewModel);
    filterViewModel = new ViewModelProvider(this).get(InvoiceFilterViewModel.class);
    readArguments();
    // The filter must be seeded before reloadList, because requestList reads it at request time.
    loadInitialList();
    if (!initialized) {
      this.reloadList();
    }
    // The adapter is created before the observers are attached, so onInvoicesLoaded has an adapter
    // when cached data is redelivered.
    setupRecyclerView();
    observeViewModels();
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Inflate the menu; this adds items to the action bar if it is present.
    inflater.inflate(R.menu.order_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
    // make the item searchable
    MenuItem searchItem = menu.findItem(R.id.action_search);
    // The first callback passes the query to the adapter's filter. The second ignores text
    // changes.
    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            if (adapter != null) {
              adapter.getFilter().filter(query);
            }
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
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(inflater, R.layout.alpha_invoice_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Without this call, onCreateOptionsMenu would never run and neither the search nor the filter
    // item would appear.
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Only the filter item is handled. Returning false lets other handlers process the remaining
    // items.
    switch (item.getItemId()) {
      case R.id.action_filter:
        showFilterDialog();
        return true;
      default:
        return false;
    }
  }

  @Override
  public void onApiResponse(@Nullable ApiResponse response) {
    if (response == null) {
      return;
    }
    Integer requestCode = response.getRequestCode();
    // Only replies tagged with AlphaInvoiceListService.listenerId are handled.
    if (StringUtils.isEqual(requestCode, AlphaInvoiceListService.listenerId)) {
      try {
        // An ApiException leaves the list as reloadList set it, which is null, so the screen stays
        // empty with a zeroed summary.
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        List<AlphaInvoiceListDto> data = (List<AlphaInvoiceListDto>) response.getData();
        listViewModel.setInvoices(data);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private void readArguments() {
    Bundle args = getArguments();
    if (args == null) {
      return;
    }
    // The type defaults to 0 when the TYPE key is absent.
    invoiceType = args.getInt("TYPE", 0);
    if (invoiceType == 1) {
      // -1 means no chemist was given
      chemistId = args.getLong("CHEMIST_ID", -1);
      if (chemistId == -1) {
        chemistId = null;
      }
    }
  }

  private void loadInitialList() {
    // Skipped after the first run so that a filter the user changed is not overwritten when the
    // view is re-created.
    if (initialized) {
      return;
    }
    String status = null;
    // The status stays null for every type except 5.
    if (invoiceType == 5) {
      status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
    }
    // default filter covers the last seven days
    Calendar fromDate = Calendar.getInstance();
    // fromDate is seven days before now, keeping the current time of day, and toDate is now.
    fromDate.add(Calendar.DATE, -7);
    Calendar toDate = Calendar.getInstance();
    AlphaInvoiceFilter filter = new AlphaInvoiceFilter();
    filter.setFromDate(fromDate);
    filter.setToDate(toDate);
    filter.setStatus(status);
    filterViewModel.setFilter(filter);
  }

  private void reloadList() {
    // Clearing the list first makes the observer blank the adapter and zero the summary until the
    // reply arrives.
    listViewModel.setInvoices(null);
    requestList();
  }

  private void onFilterSignal(Boolean data) {
    // The signal is reset to false after reloading, because LiveData redelivers its last value to
    // a new observer and would otherwise reload again.
    if (data) {
      reloadList();
      filterViewModel.setFilterSignal(false);
    }
  }

  private void onReloadSignal(Boolean data) {
    if (data) {
      reloadList();
      filterViewModel.setReloadSignal(false);
    }
  }

  private void onInvoicesLoaded(List<AlphaInvoiceListDto> data) {
    if (adapter != null) {
      adapter.setAllItems(data);
    }
    // update summary
    updateSummary(data);
  }

  private void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    binding.rvInvoiceList.setLayoutManager(layoutManager);
    binding.rvInvoiceList.addItemDecoration(dividerItemDecoration);
    // A new adapter is built each time the view is created. The list observer refills it from the
    // view model.
    adapter = new InvoiceListAdapter(context);
    binding.rvInvoiceList.setAdapter(adapter);
  }

  private void requestList() {
    AlphaInvoiceListService service = new AlphaInvoiceListService(context, this);
    service.setFilterParams(filterViewModel.getFilter());
    service.setChemistId(chemistId);
    service.request();
  }

  private void updateSummary(List<AlphaInvoiceListDto> data) {
    int invoices = 0;
    double net = 0;
    double outstanding = 0;

    int chemists = 0;
    int mpos = 0;
    if (StringUtils.isNotEmpty(data)) {
      Set<Long> obbeTec = new HashSet<>();
      Set<Long> mpoList = new HashSet<>();
      for (AlphaInvoiceListDto dto : data) {
        // Counts every entry, nulls included. It is reassigned to the same value on every pass.
        invoices = data.size();
        if (dto == null) {
          continue;
        }

        // Example: two invoices with net 1000 and 500 and dues 300 and 0 give net 1500,
        // outstanding 300 and a collection of 1200.
        net += dto.getNetPayable();
        outstanding += dto.getDueAmount();

        // Chemists and MPOs are counted as distinct non-null IDs, so repeat invoices for the same
        // chemist count once.
        if (dto.getChemist() != null && dto.getChemist().getId() != null) {
          obbeTec.add(dto.getChemist().getId());
        }
        if (dto.getMpo() != null && dto.getMpo().getId() != null) {
          mpoList.add(dto.getMpo().getId());
        }
      }
      chemists = obbeTec.size();
      mpos = mpoList.size();
    }
    // The paid figure is derived as net payable minus due, not read from the invoices.
    double collection = net - outstanding;

    binding.summaryLayout.tvInvoiceCount.setText(
        DialogUtils.getFormattedString(
            context, R.string.summary_invoice, Integer.toString(invoices)));
    binding.summaryLayout.tvTotalValue.setText(
        DialogUtils.getFormattedString(
            context,
            R.string.summary_value,
            String.valueOf(StringUtils.formatAmount(net, true))));
    binding.summaryLayout.tvPaidAmount.setText(
        DialogUtils.getFormattedString(
            context,
            R.string.summary_paid,
            String.valueOf(StringUtils.formatAmount(collection, true))));
    binding.summaryLayout.tvDueAmount.setText(
        DialogUtils.getFormattedString(
            context,
            R.string.summary_due,
            String.valueOf(StringUtils.formatAmount(outstanding, true))));
    binding.summaryLayout.tvChemistCount.setText(
        DialogUtils.getFormattedString(
            context, R.string.summary_from, Integer.toString(chemists)));
    // The person count uses the same color for both parts of the text.
    String personText =
        context.getResources().getString(R.string.summary_persons);
    binding.summaryLayout.tvPersonCount.setText(
        DialogUtils.formatStringWithColor(
            context,
            R.color.colorTextBlack,
            R.color.colorTextBlack,
            Integer.toString(mpos),
            personText,
            false));
  }

  private void showFilterDialog() {
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    InvoiceFilterDialog filterDialog = InvoiceFilterDialog.newInstance();
    // The dialog is shown through the child fragment manager under the tag "filter".
    filterDialog.show(ft, "filter");
  }

  private void observeViewModels() {
    observeInvoices(listViewModel.getInvoiceList());
    observeReloadSignal(filterViewModel.getReloadSignal());
    observeFilterSignal(filterViewModel.getFilterSignal());
  }

  private void observeFilterSignal(LiveData<Boolean> liveData) {
    // All three observers are tied to the view lifecycle, so they are removed when the view is
    // destroyed and re-added on the next onActivityCreated.
    liveData.observe(getViewLifecycleOwner(), this::onFilterSignal);
  }

  private void observeReloadSignal(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onReloadSignal);
  }

  private void observeInvoices(LiveData<List<AlphaInvoiceListDto>> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::onInvoicesLoaded);
  }
}
