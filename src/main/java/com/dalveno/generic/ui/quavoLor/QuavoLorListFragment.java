/*
 * Shows a searchable list of Rx surveys fetched from the server, optionally limited to one doctor.
 * On first creation it puts a default filter covering the last seven days into the activity-scoped
 * shared view model and fetches. Later fetches happen when the shared refresh or reset event
 * becomes true, for example after the edit screen saves. Results go into the list view model and
 * reach the adapter through the surveys LiveData.
 */
package com.dalveno.generic.ui.quavoLor;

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

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.StringUtils;

import quavolor.QuavoLorListRequest;
import quavolor.ui.QuavoLorFilterDialog;
import quavolor.ui.QuavoLorListAdapter;
import quavolor.ui.QuavoLorListViewModel;
import quavolor.ui.QuavoLorSharedViewModel;

import java.util.Calendar;
import java.util.List;

import databinding.RxSurveyListFragmentBinding;

import surveyfilter.QuavoLorFilter;

public class QuavoLorListFragment extends Fragment implements ResponseListener {
    private RxSurveyListFragmentBinding binding;
    private Context context;
    private QuavoLorListViewModel viewModel;
    private QuavoLorSharedViewModel sharedViewModel;
    private QuavoLorListAdapter adapter;
    private int type = 0;
    private Long doctorId;
    /**
     * Lives with the fragment instance across view recreation, so the default filter and the first
     * fetch happen only once, not each time the view comes back.
     */
    private boolean initialized = false;

    private void observeSurveys(LiveData<List<QuavoLorDTO>> live) {
        live.observe(getViewLifecycleOwner(), this::updateAdapter);
    }

    private void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            // Only TYPE 1 reads a doctor id; any other type leaves doctorId null.
            type = b.getInt("TYPE", 0);
            switch (type) {
                case 1:
                    doctorId = b.getLong("DOCTOR_ID", -1);
                    // -1 marks a missing DOCTOR_ID and becomes null, meaning no doctor
                    // restriction.
                    if (doctorId == -1) {
                        doctorId = null;
                    }
                    break;
            }
        }
    }

    private void setDefaultFilter() {
        // Six days back to now covers seven days counting today; for example, day 10 gives day 4
        // through day 10. The doctor id travels on the request, not on this filter.
        if (!initialized) {
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DATE, -6);
            Calendar endDate = Calendar.getInstance();
            QuavoLorFilter filter = new QuavoLorFilter();
            filter.setDoctorId(null);
            filter.setFromDate(startDate);
            filter.setToDate(endDate);
            sharedViewModel.setFilter(filter);
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Only list responses are handled. An ApiException payload is thrown into the catch, so a
        // failure only logs and leaves the list unchanged.
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), QuavoLorListRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                List<QuavoLorDTO> surveyList = (List<QuavoLorDTO>) response.getData();
                viewModel.setLoadedSurveys(surveyList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QuavoLorListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(QuavoLorSharedViewModel.class);
        readArguments();
        // The filter must exist before the first fetch, which reads it from the shared view model.
        setDefaultFilter();
        if (!initialized) {
            refreshSurveys();
            // This fetch answers a refresh another screen (the edit form) asked for before this list was open.
            sharedViewModel.setRefreshEvent(false);
        }
        setupRecyclerView();
        observeViewModel();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.rx_survey_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Method a passes its text to the adapter's filter when an adapter exists, and b ignores
        // its text. Both return false.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            return false;
        }
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        QuavoLorFilterDialog.newInstance().show(ft, "filter");
    }

    private void onRefreshEvent(Boolean event) {
        // The event is reset to false after it is handled. Otherwise the latest value, redelivered
        // when an observer reattaches, would trigger another fetch.
        if (event) {
            refreshSurveys();
            sharedViewModel.setRefreshEvent(false);
        }
    }

    private void onResetEvent(Boolean event) {
        if (event) {
            refreshSurveys();
            sharedViewModel.setResetEvent(false);
        }
    }

    private void refreshSurveys() {
        // Clearing the list first empties the display until the new result arrives.
        viewModel.setSurveys(null);
        fetchSurveys();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(itemDecoration);
        adapter = new QuavoLorListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateAdapter(List<QuavoLorDTO> items) {
        if (adapter != null) {
            adapter.setSourceItems(items);
        }
    }

    private void fetchSurveys() {
        // The filter is read at call time, so a changed shared filter takes effect on the next
        // refresh or reset.
        QuavoLorListRequest request = new QuavoLorListRequest(context, this);
        request.setDoctorId(doctorId);
        request.setFilter(sharedViewModel.getFilter());
        request.request();
    }

    private void observeViewModel() {
        observeSurveys(viewModel.getSurveys());
        observeResetEvent(sharedViewModel.getResetEvent());
        observeRefreshEvent(sharedViewModel.getRefreshEvent());
    }

    private void observeRefreshEvent(LiveData<Boolean> live) {
        live.observe(getViewLifecycleOwner(), this::onRefreshEvent);
    }

    private void observeResetEvent(LiveData<Boolean> live) {
        live.observe(getViewLifecycleOwner(), this::onResetEvent);
    }
}
