/*
 * Shows the user's exams split into upcoming and past, switched with two chips. Both lists are
 * requested at start. onApiResponse sorts each reply by its upcoming flag into the exams or
 * filteredExams field and updates the counts, the server timestamp and the shown list on the
 * fragment-scoped ExamScheduleViewModel. Observers push the list, the upcoming mode and a
 * device-to-server time offset into the ExamListAdapter and recolour the chips. The toolbar search
 * passes text to the adapter's filter, and the filter button opens ExamFilterDialog as a child
 * fragment.
 */
package com.dalveno.generic.ui.examV2;

import android.content.Context;
import android.content.res.ColorStateList;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.ExamFilterDialog;
import app.exam.ExamListAdapter;
import app.exam.ExamScheduleSharedViewModel;
import exam.ExamV2SharedViewModel;
import exam.ExamScheduleViewModel;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.generic.response.customResponse.MyExamListCustomResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exam2.MyExamListService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import databinding.ExamListV2FragmentBinding;

public class ExamListV2Fragment extends Fragment implements ResponseListener {
    private Context context;
    private ExamListV2FragmentBinding binding;

    private ExamScheduleViewModel viewModel;
    private ExamV2SharedViewModel sharedViewModel;
    /** The filter the filter dialog applies (activity-scoped, as the dialog finds it). */
    private ExamScheduleSharedViewModel filterViewModel;

    private ExamListAdapter adapter;
    /**
     * Holds the latest upcoming reply, which the Upcoming chip shows.
     */
    private List<ExamInfoDTO> exams = new ArrayList<>();
    /**
     * Holds the latest past-exam reply, which the Past chip shows.
     */
    private List<ExamInfoDTO> filteredExams = new ArrayList<>();

    /**
     * Set at the end of onActivityCreated, so a new view for the same instance neither resets the
     * chip nor refetches.
     */
    private boolean dataLoaded = false;


    /***********
     * SETUP UI
     */
    private void updateChipColors(boolean isUpcomingSelected) {
        // The selected chip gets the primary background with white text, and the other chip gets a
        // white background with black text.
        if (isUpcomingSelected) {
            binding.chipUpcoming.setChipBackgroundColor(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary))
            );
            binding.chipUpcoming.setTextColor(getResources().getColor(R.color.colorWhite));

            binding.chipPast.setChipBackgroundColor(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorWhite))
            );
            binding.chipPast.setTextColor(getResources().getColor(R.color.colorBlack));
        } else {
            binding.chipPast.setChipBackgroundColor(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary))
            );
            binding.chipPast.setTextColor(getResources().getColor(R.color.colorWhite));

            binding.chipUpcoming.setChipBackgroundColor(
                    ColorStateList.valueOf(getResources().getColor(R.color.colorWhite))
            );
            binding.chipUpcoming.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        binding.rvExams.setLayoutManager(layoutManager);
        binding.rvExams.addItemDecoration(dividerItemDecoration);
        adapter = new ExamListAdapter(context);
        binding.rvExams.setAdapter(adapter);
    }

    /**************
     * REQUEST DATA
     */
    private void requestUpcomingExams() {
        // The boolean is what separates this request from requestPastExams. The reply's isUpcoming
        // value then decides where onApiResponse stores it.
        MyExamListService service = new MyExamListService(context, this);
        service.setFilter(filterViewModel.getFilter().getValue());
        service.request(false);
    }

    private void requestPastExams() {
        MyExamListService service = new MyExamListService(context, this);
        service.setFilter(filterViewModel.getFilter().getValue());
        service.request(true);
    }

    /*************
     * OBSERVE DATA
     */
    private void observeData() {
        // isUpcoming drives the chips and the adapter mode, and the server timestamp feeds
        // applySearch.
        observeLoading(viewModel.getIsUpcoming());
        observeExamList(viewModel.getExamList());
        observeSearchText(viewModel.getServerTimeStamp());
        filterViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
    }

    /** A filter applied in the dialog asks for both lists again with it; the flag is cleared so it acts once. */
    private void onFilterApplied(Boolean applied) {
        if (StringUtils.isTrue(applied)) {
            filterViewModel.setApplied(false);
            loadExams();
        }
    }

    private void observeExamList(LiveData<List<ExamInfoDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showExams);
    }

    private void observeSearchText(LiveData<String> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::applySearch);
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    /**********
     * SHOW DATA
     */
    private void showExams(List<ExamInfoDTO> exams) {
        // The adapter is created in setupRecyclerView, which onActivityCreated runs after
        // observeData, so every observer callback checks it for null.
        if(adapter != null) adapter.setAllExams(exams);
    }

    /************
     * SEARCH DATA
     */
    private void applySearch(String searchText) {
        if (adapter != null) {
            // The argument is the observed server timestamp. The offset is device time minus
            // server time: device 10:05:00 and server 10:00:00 give 300000 ms. If the timestamp
            // does not parse, the previous offset stays, but the raw string is still passed on.
            String scheduleDate = viewModel.getServerTimeStamp().getValue();
            Date givenDate = DateUtils.parseDateTime(scheduleDate);
            if (givenDate != null) {
                // difference between device time and the server time stamp
                Date currentDate = new Date();
                long diff = currentDate.getTime() - givenDate.getTime();
                adapter.setTimeOffset(diff);
            }
            adapter.setServerTime(searchText);
        }
    }

    /*************
     * ADVANCE FILTER
     */

    private void filterByUpcoming(boolean upcoming) {
        // Shows whichever list the field holds at click time. If the past reply has not arrived
        // yet, that is the initial empty list.
        viewModel.setExamList(upcoming ? this.exams : this.filteredExams);
        viewModel.setIsUpcoming(upcoming);
    }
    private void showFilterDialog() {
        // Uses the child fragment manager so the dialog belongs to this fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ExamFilterDialog dialog = ExamFilterDialog.newInstance();

        dialog.show(ft, "filter");
    }

    /*************
     * SETUP LISTENERS
     */
    private void setupClickListeners() {
        binding.btnFilter.setOnClickListener(this::onFilterClick);
        binding.chipUpcoming.setOnClickListener(this::onUpcomingClick);
        binding.chipPast.setOnClickListener(this::onPastClick);
    }

    /*************
     * FETCH DATA
     */
    private void loadExams() {
        // Both lists are fetched up front so the chips can switch between them without another
        // request.
        requestPastExams();
        requestUpcomingExams();
    }

    private void initFilter() {
        if(!dataLoaded) {
            // Upcoming is the starting tab. It is applied only on first load, so a re-created view
            // keeps the chip the user chose in the fragment-scoped model.
            viewModel.setIsUpcoming(true);
        }
    }
    /**************
     * EVENT HANDLERS
     */

    private void onFilterClick(View view) {
        showFilterDialog();
    }
    private void onUpcomingClick(View view) {
        filterByUpcoming(true);
    }

    private void onPastClick(View view) {
        filterByUpcoming(false);
    }

    /**
     * Receives the isUpcoming value and applies it to both the adapter and the chips.
     */
    private void onLoadingChanged(Boolean isUpcoming) {
        if (adapter != null) {
            adapter.setReadOnly(isUpcoming);
        }
        updateChipColors(isUpcoming);
    }


    /**************
     * SERVICE RESPONSE
     */

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;

        try {
            if (StringUtils.isEqual(response.getRequestCode(), MyExamListService.requestId)) {
                // Error payloads are turned into an exception and only logged, so the stored lists
                // and counts stay as they were.
                if (response.getData() instanceof ApiException) throw new Exception();
                MyExamListCustomResponse exams = (MyExamListCustomResponse) response.getData();

                if(exams != null) {
                    List<ExamInfoDTO> content = exams.getResponseData().getContent();
                    if(exams.isUpcoming()) {
                        // Only upcoming replies carry the server timestamp used for the time
                        // offset. Each reply replaces the displayed list while its chip is chosen.
                        viewModel.setServerTimeStamp(exams.getServerTimeStamp());
                        this.exams = content;
                        if (StringUtils.isTrue(viewModel.getIsUpcoming().getValue())) viewModel.setExamList(this.exams);
                        // The counts are set only when the content is not null.
                        if(this.exams != null)viewModel.setUpcomingCount(this.exams.size());
                    } else {
                        this.filteredExams = content;
                        if (StringUtils.isFalse(viewModel.getIsUpcoming().getValue())) viewModel.setExamList(this.filteredExams);
                        if(this.filteredExams != null)viewModel.setPastCount(this.filteredExams.size());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**************
     * BASE FUNCTIONS
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Needed for onCreateOptionsMenu to be called, which adds the search action.
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_list_v2_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ExamScheduleViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ExamV2SharedViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(ExamScheduleSharedViewModel.class);

        initFilter();
        observeData();

        // Requests go out before the adapter exists. Replies land in the view model and reach the
        // adapter through the observers.
        if (!dataLoaded) loadExams();

        setupRecyclerView();
        setupClickListeners();

        dataLoaded = true;

    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.exam_list_v2_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Passes each text given to this method to the adapter's filter.
                if (adapter != null) adapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be HomeActivity. ExamProgressListFragment hides the
        // toolbar, so it is shown again here on every resume.
        HomeActivity home = (HomeActivity) requireActivity();
        home.showToolbar();
    }
}
