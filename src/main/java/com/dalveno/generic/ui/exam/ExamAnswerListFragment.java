/*
 * Lists exam respondents for a date range in a searchable RecyclerView. Respondents are loaded
 * through ExamRespondentListLoader using the date range held by the activity-scoped
 * ExamFilterViewModel. onApiResponse stores the list in the fragment-scoped ExamAnswerViewModel,
 * whose LiveData fills the adapter. Two activity-level flags, load and refresh, each cause a reset
 * and reload and are then cleared. The first onActivityCreated sets a seven-day default range and
 * loads once; later calls only rebuild the list view and re-attach the observers.
 */
package com.dalveno.generic.ui.exam;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.StringUtils;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.exam2.ExamRespondentListLoader;

import java.util.Calendar;
import java.util.List;

import databinding.ExamAnswerListFragmentBinding;

import model.DateRange;

import app.ui.survey.ExamAnswerViewModel;
import app.ui.survey.ExamFilterViewModel;
import app.ui.survey.ElviLioAdapter;

public class ExamAnswerListFragment extends Fragment implements ResponseListener {

    private ExamAnswerListFragmentBinding binding;
    private ExamAnswerViewModel viewModel;
    private ExamFilterViewModel filterViewModel;
    private Context context;
    private ElviLioAdapter adapter;
    private boolean initialized = false;

    /**
     * Applied only when the bundle exists and holds the key.
     */
    private void readEmployeeArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("employee_id")) {
                Long employeeId = bundle.getLong("employee_id");
                viewModel.setEmployeeId(employeeId);
            }
        }
    }

    /**
     * Covers the last seven days up to now: called at noon on the 10th, it starts at noon on the
     * 3rd. After the first call this is skipped, so a range set later in the shared view model is
     * kept.
     */
    private void setDefaultDateRange() {
        if (!initialized) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            DateRange dateRange = new DateRange();
            startDate.add(Calendar.DATE, -7);
            dateRange.setStartDate(startDate);
            dateRange.setEndDate(endDate);
            filterViewModel.setDateRange(dateRange);
        }
    }

    /**
     * Resets the view model, then sends a new request whose result arrives in onApiResponse.
     */
    private void refreshData() {
        viewModel.reset();
        requestAnswers();
    }

    private void onRefreshFlagChanged(Boolean refresh) {
        // Clearing the flag after reloading stops a redelivered true value from reloading again
        // when the observers are re-attached.
        if (refresh) {
            refreshData();
            filterViewModel.setRefreshFlag(Boolean.FALSE);
        }
    }

    private void onLoadFlagChanged(Boolean flag) {
        if (flag) {
            refreshData();
            filterViewModel.setLoadFlag(Boolean.FALSE);
        }
    }

    /**
     * Runs on every onActivityCreated, so each new view gets a new adapter. The respondent
     * observer then fills it from the view model.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context,
                linearLayoutManager.getOrientation()
        );
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new ElviLioAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void requestAnswers() {
        ExamRespondentListLoader request = new ExamRespondentListLoader(context, this);
        // The current shared date range is read at send time.
        request.setDateFilter(filterViewModel.getDateRange());
        request.request();
    }

    private void observeViewModel() {
        observeAnswers(viewModel.getRespondents());
        observeLoad(filterViewModel.getLoadFlag());
        observeRefresh(filterViewModel.getRefreshFlag());
    }

    private void observeRefresh(LiveData<Boolean> refresh) {
        refresh.observe(getViewLifecycleOwner(), flag -> onRefreshFlagChanged(flag));
    }

    private void observeLoad(LiveData<Boolean> load) {
        load.observe(getViewLifecycleOwner(), flag -> onLoadFlagChanged(flag));
    }

    private void observeAnswers(LiveData<List<ElviLioDTO>> answerList) {
        answerList.observe(getViewLifecycleOwner(), answers -> onAnswersChanged(answers));
    }

    private void onAnswersChanged(List<ElviLioDTO> data) {
        if (adapter != null) {
            adapter.setAllItems(data);
        }
    }

    /**
     * Matches the response by ExamRespondentListLoader.requestCode and stores its data as the
     * respondent list. Any exception thrown while doing so is printed, and the previous list
     * stays.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        if (StringUtils.areEqual(response.getRequestCode(), ExamRespondentListLoader.requestCode)) {
            try {
                @SuppressWarnings("unchecked")
                List<ElviLioDTO> srList =
                        (List<ElviLioDTO>) response.getData();
                viewModel.setRespondents(srList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Respondents are scoped to this fragment, while the date range and flags are scoped to
        // the activity so other fragments there can share them.
        viewModel = new ViewModelProvider(this).get(ExamAnswerViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(ExamFilterViewModel.class);
        readEmployeeArgument();
        setDefaultDateRange();
        setupRecyclerView();
        // Only the first creation loads. Later ones rely on the view model still holding the list,
        // which the observer redelivers to the new adapter.
        if (!initialized) {
            refreshData();
        }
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
        inflater.inflate(R.menu.survey_answer_list_menu, menu);
        // The shared menu's filter item has no dialog on this list.
        menu.removeItem(R.id.action_filter);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // a hands the text it receives to the adapter's filter and is skipped while there is no
        // adapter. Both methods return false, leaving the SearchView's own handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_answer_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

}
