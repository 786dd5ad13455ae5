/*
 * Shows the exam's questions as a four-column grid of progress cells, built from the
 * activity-scoped ExamProgressViewModel. Picking a cell stores its position in that model, and the
 * back button sets finishRequested; each is followed by the NavController call. The answered-count
 * LiveData sets the layout's allAnswered flag once every question is answered. The toolbar is
 * hidden whenever this screen resumes.
 */
package com.dalveno.generic.ui.examV2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import app.exam.QuestionSelectionListener;
import exam.ExamProgressViewModel;
import app.exam.QuestionProgressAdapter;
import exam.ExamProgressListViewModel;

import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ExamProgressListFragmentBinding;

public class ExamProgressListFragment extends Fragment implements ResponseListener, QuestionSelectionListener {
    private Context context;
    private ExamProgressListFragmentBinding binding;

    private ExamProgressListViewModel viewModel;
    private ExamProgressViewModel sharedViewModel;

    private QuestionProgressAdapter adapter;
    private boolean dataLoaded = false;


    /************
     * LOAD PLACEHOLDER
     */

    private void readArguments() {
        Bundle arguments = getArguments();
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onButtonClick);
    }
    private void loadPlaceholder() {

    }

    /*************
     * EVENT HANDLERS
     */
    private void onButtonClick(View view) {
        goBackIfActivity();
    }
    private void setupGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        binding.rvQuestions.setLayoutManager(layoutManager);
        // Copies the question map's values once, so later changes to the map are not shown until
        // the view is rebuilt.
        List questions = new ArrayList<>(sharedViewModel.getQuestionMap().values());
        adapter = new QuestionProgressAdapter(context, this);
        adapter.setAllQuestions(questions);
        // The answered count is passed on only when it is already known.
        if (sharedViewModel.getAnsweredCount().getValue() != null) adapter.setQuestionCount(sharedViewModel.getAnsweredCount().getValue());
        binding.rvQuestions.setAdapter(adapter);
    }
    private void onCountChanged(Integer count) {
        // Sets allAnswered only when the count equals the number of questions, for example 10 of
        // 10, and never sets it back to false.
        if(count != null && count == sharedViewModel.getQuestionMap().size()) {
            binding.setAllAnswered(true);
        }
    }
    private void goBackIfActivity() {
        // Both the flag and the navigation call are skipped when the context is not an Activity.
        if(context instanceof Activity) {
            sharedViewModel.setFinishRequested(true);

            NavController controller = Navigation.findNavController(binding.getRoot());
            controller.popBackStack();
        }
    }

    private void observeData() {
        observeItems(viewModel.getItems());
        observeCount(sharedViewModel.getAnsweredCount());
    }

    private void observeItems(LiveData<List<Object>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onItemsChanged);
    }


    private void observeCount(LiveData<Integer> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onCountChanged);
    }

    private void onItemsChanged(List<Object> items) {
    }

    /**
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
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_progress_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        HomeActivity home = (HomeActivity) requireActivity();
        // Hidden on every resume, and ExamListV2Fragment shows it again in its own onResume.
        home.hideToolbar();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(ExamProgressListViewModel.class);
        // This model is shared across the activity, so the selected position and finish flag
        // written here stay readable after this screen leaves.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ExamProgressViewModel.class);

        readArguments();
        setupGrid();

        if (!dataLoaded) loadPlaceholder();

        setupClickListeners();
        observeData();

        dataLoaded = true;
    }

    @Override
    public void onQuestionSelected(int position) {
        // The position is stored before the navigation call, so it is already in the shared model
        // when that call runs.
        sharedViewModel.setSelectedPosition(position);
        NavController controller = Navigation.findNavController(binding.getRoot());
        controller.popBackStack();
    }

    /**************
     * SERVICE RESPONSE
     */

    @Override
    public void onApiResponse(ApiResponse response) {
    }
}
