/*
 * Shows a per-doctor, brand-wise prescription report for a date range, with a summary of the
 * doctor count and the total Rx. An activity-scoped ZalroTixSharedViewModel holds the filter, the
 * brand list and a reload signal. A fragment-scoped ZalroTixViewModel holds the fetched rows, and
 * a LiveData observer pushes them into the adapter and the summary. The first creation seeds a
 * filter running from the first of the current month to now and fetches; later fetches happen when
 * the reload signal becomes true. Each response replaces the rows and, while no brand is selected,
 * merges the brands it mentions into the shared brand list.
 */
package com.dalveno.generic.ui.doctorBrandWiseRx;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.DoctorBrandWiseRxListFragmentBinding;
import app.prescription.DoctorBrandRxReportRequest;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.DoctorsBrandWiseRxDto;
import com.dalveno.generic.response.DoctorBrandRxReportListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Brand;

import zalrotix.ZalroTixAdapter;
import zalrotix.ZalroTixSharedViewModel;
import zalrotix.ZalroTixViewModel;
import zalrotix.RxFilterDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import filters.RxFilter;

public class DoctorBrandWiseRxListFragment extends Fragment implements ResponseListener {

  private DoctorBrandWiseRxListFragmentBinding binding;
  private ZalroTixViewModel rxViewModel;
  private ZalroTixSharedViewModel sharedViewModel;

  private Context context;
  private ZalroTixAdapter adapter;
  /**
   * An instance field, so it stays true when only the view is recreated; the default filter and
   * the first fetch are then not repeated.
   */
  private boolean initialized = false;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.doctor_brand_wise_rx_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    rxViewModel = new ViewModelProvider(this).get(ZalroTixViewModel.class);
    binding.setViewModel(rxViewModel);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ZalroTixSharedViewModel.class);
    // Order matters: the filter must exist before loadDataIfNeeded reads it, and the adapter must
    // exist before observers deliver rows. A view rebuilt from saved state keeps the chosen filter.
    if (savedInstanceState != null && sharedViewModel.getFilter() != null) {
      initialized = true;
    }
    setDefaultDateRange();
    setupRecyclerView();
    if (!initialized) {
      loadDataIfNeeded();
    }
    // Observers are re-registered every time because they are bound to the view lifecycle, which
    // ends with each view.
    observeData();
    initialized = true;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.doctor_brand_wise_rx_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);

    // search
    SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    // Method a passes the query text to the adapter's filter and b resets the filter when the text
    // is cleared. Both return false.
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String s) {
            if (adapter != null) {
              adapter.getFilter().filter(s);
            }
            return false;
          }

          @Override
          public boolean onQueryTextChange(String s) {
            if (adapter != null && (s == null || s.isEmpty())) {
              adapter.getFilter().filter("");
            }
            return false;
          }
        });
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Other items return false, so they are left for other handlers.
    if (item.getItemId() == R.id.action_filter) {
      showFilterDialog();
      return true;
    }else {
      return false;
    }
  }

  private void observeData() {
    observeList(rxViewModel.getDoctors());
    observeLoading(sharedViewModel.getReloadSignal());
  }

  private void observeLoading(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onReloadSignal);
  }

  private void observeList(LiveData<List<DoctorsBrandWiseRxDto>> data) {
    data.observe(getViewLifecycleOwner(), this::displayDoctors);
  }

  /**
   * The summary is updated even when the adapter is missing or the list is null.
   */
  private void displayDoctors(List<DoctorsBrandWiseRxDto> doctors) {
    if (adapter != null) {
      adapter.setAllItems(doctors);
    }
    updateSummary(doctors);
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) {
      return;
    }
    // A failure payload, or a payload of another type that fails the cast, is caught and printed,
    // leaving the rows and brands as they were.
    if (StringUtils.isEqual(response.getRequestCode(), DoctorBrandRxReportRequest.requestTag)) {
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        DoctorBrandRxReportListResponseData data =
            (DoctorBrandRxReportListResponseData) response.getData();
        rxViewModel.setDoctors(data.getContent());
        mergeBrandList(data);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Runs only when no brand is selected; otherwise the shared list is left as is. Existing brands
   * come first, keeping the first entry per non-null id, and new ids from the response are
   * appended. Example: existing [1 "B"] and response brands 1 "B" and 2 "a" give [1 "B", 2 "a"],
   * which sorts to ["a", "B"].
   */
  private void mergeBrandList(DoctorBrandRxReportListResponseData data) {
    RxFilter filter = sharedViewModel.getFilter();
    if (filter == null || filter.getBrand() == null) {
      List<Brand> mergedBrands = new ArrayList<>();
      Set<Long> brandIds = new HashSet<>();
      List<Brand> existingBrands = sharedViewModel.getBrands();
      if (existingBrands != null) {
        for (Brand brand : existingBrands) {
          if (brand != null && brand.getId() != null && brandIds.add(brand.getId())) {
            mergedBrands.add(brand);
          }
        }
      }
      if (data.getContent() != null) {
        for (DoctorsBrandWiseRxDto doctor : data.getContent()) {
          if (doctor == null || doctor.getCountByBrandList() == null) {
            continue;
          }
          for (DoctorsBrandWiseRxDto.CountByBrandDaoDto countByBrand :
              doctor.getCountByBrandList()) {
            if (countByBrand == null) {
              continue;
            }
            addBrand(mergedBrands, brandIds, countByBrand.getBrandId(), countByBrand.getBrandName());
          }
        }
      }
      Collections.sort(
          mergedBrands,
          (brand1, brand2) -> compareByName(brand1, brand2));
      sharedViewModel.setBrands(mergedBrands);
    }
  }

  /**
   * Null ids are skipped. A repeated id keeps the name from its first occurrence.
   */
  private void addBrand(List<Brand> mergedBrands, Set<Long> brandIds, Long id, String name) {
    if (id == null) {
      return;
    }
    if (!brandIds.add(id)) {
      return;
    }
    Brand brand = new Brand();
    brand.setId(id);
    brand.setName(name);
    mergedBrands.add(brand);
  }

  /**
   * Case-insensitive comparison; a null name counts as empty, so unnamed brands sort first.
   */
  private static int compareByName(Brand brand1, Brand brand2) {
    String name1 = brand1.getName() == null ? "" : brand1.getName();
    String name2 = brand2.getName() == null ? "" : brand2.getName();
    return name1.compareToIgnoreCase(name2);
  }

  /**
   * Null and false are ignored. After a fetch the signal is reset to false, so the latest value
   * that LiveData hands a new observer does not trigger the fetch again.
   */
  private void onReloadSignal(Boolean reload) {
    if (reload == null) {
      return;
    }
    if (reload) {
      loadDataIfNeeded();
      sharedViewModel.setReloadSignal(false);
    }
  }

  /**
   * Only the day is moved, so the time of day is kept: on the 17th at 10:30 the range is the 1st
   * at 10:30 to the 17th at 10:30.
   */
  private void setDefaultDateRange() {
    if (initialized) {
      return;
    }
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    startDate.set(Calendar.DAY_OF_MONTH, 1);
    RxFilter filter = new RxFilter();
    filter.setStartDate(startDate);
    filter.setEndDate(endDate);
    sharedViewModel.setFilter(filter);
  }

  /**
   * Clears the rows before fetching. With no brand selected the brand list is reset to null, so
   * mergeBrandList rebuilds it from the new response alone.
   */
  private void loadDataIfNeeded() {
    rxViewModel.clear();
    RxFilter filter = sharedViewModel.getFilter();
    if (filter == null || filter.getBrand() == null) {
      sharedViewModel.setBrands(null);
    }
    fetchReport();
  }

  /**
   * Null entries still count as doctors but add no Rx, and neither does a null count. Example:
   * counts 3, null and 5 give 3 doctors and 8 Rx.
   */
  private void updateSummary(List<DoctorsBrandWiseRxDto> doctors) {
    int doctorCount = 0;
    int totalRx = 0;
    if (StringUtils.isNotEmpty(doctors)) {
      doctorCount = doctors.size();
      for (DoctorsBrandWiseRxDto doctor : doctors) {
        if (doctor == null || doctor.getRxCount() == null) {
          continue;
        }
        totalRx += doctor.getRxCount().intValue();
      }
    }
    binding.totalDoctorText.setText(
        DialogUtils.getFormattedString(
            context, R.string.dbwrx_summary_total_doctor, Integer.toString(doctorCount)));
    binding.totalRxText.setText(
        DialogUtils.getFormattedString(
            context, R.string.dbwrx_summary_total_rx, Integer.toString(totalRx)));
  }

  private void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new ZalroTixAdapter(context);
    binding.recyclerView.setAdapter(adapter);
  }

  /** Fetches the report with the given filter parameters */
  private void fetchReport() {
    // The reply returns to onApiResponse under DoctorBrandRxReportRequest.requestTag.
    DoctorBrandRxReportRequest request = new DoctorBrandRxReportRequest(context, this);
    request.setFilter(sharedViewModel.getFilter());
    request.request();
  }

  /** Shows filter dialog */
  private void showFilterDialog() {
    // The dialog is shown through the child fragment manager under the tag "filter".
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    RxFilterDialogFragment rxFilterDialogFragment = RxFilterDialogFragment.newInstance();
    rxFilterDialogFragment.show(transaction, "filter");
  }
}
