/*
 * Lists exams for an optional employee. It stores the employee id from the arguments in the
 * activity-scoped ExamSharedViewModel model, requests the exam list once, and shows each reply through the
 * fragment-scoped ExamListViewModel and a SurveyAdapter. The list LiveData feeds the adapter. A
 * true submitted flag on ExamSharedViewModel is cleared and then followed by the NavController call.
 */
package com.dalveno.generic.ui.exam;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.StringUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.exam2.ExamListService;

import java.util.List;

import databinding.ExamListFragmentBinding;

import survey.ExamListViewModel;
import survey.ExamSharedViewModel;
import app.ui.survey.SurveyAdapter;

public class ExamListFragment extends Fragment implements ResponseListener {
    private Context context;
    private ExamListFragmentBinding binding;

    private ExamListViewModel viewModel;
    private ExamSharedViewModel sharedViewModel;

    private SurveyAdapter adapter;
    private boolean dataLoaded = false;

    /**
     * READ EMPLOYEE ID
     */

    private void readEmployeeId() {
        Bundle arguments = getArguments();
        // A missing key yields null rather than getLong's default of 0, so the shared model can
        // tell "no employee" apart from an id of 0.
        Long employeeId = (arguments != null && arguments.containsKey("employee_id"))
                ? arguments.getLong("employee_id")
                : null;
        sharedViewModel.setEmployeeId(employeeId);
    }

    /**
     * LOAD EXAMS
     */
    private void loadExams() {
        // Empties the view model before the request, and onApiResponse refills it when the list
        // arrives.
        viewModel.reset();
        requestExams();
    }

    private void handleSubmitted(Boolean submitted) {
        if (StringUtils.isTrue(submitted)) {
            // Reset before the navigation call so the flag acts only once and is not seen again
            // when this screen observes it later.
            sharedViewModel.setSubmitted(false);
            NavController controller = Navigation.findNavController(binding.getRoot());
            controller.popBackStack();
        }
    }

    /**
     * SETUP UI
     */

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvExams.setLayoutManager(layoutManager);
        binding.rvExams.addItemDecoration(dividerItemDecoration);
        // Created before observeData runs, so showExams normally finds the adapter, and its null
        // check covers any earlier delivery.
        adapter = new SurveyAdapter(context);
        binding.rvExams.setAdapter(adapter);
    }

    private void setupUi() {
        setupRecyclerView();
    }

    /**
     * REQUEST DATA
     */

    private void requestExams() {
        // A new service is made each time, and this fragment receives its reply in onApiResponse.
        new ExamListService(context, this).request();
    }

    /**
     * OBSERVE DATA
     */

    private void observeData() {
        observeExamList(viewModel.getSurveyList());
        observeSubmitted(sharedViewModel.getSubmitted());
    }

    private void observeExamList(LiveData<List<SurveyDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showExams);
    }

    private void observeSubmitted(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::handleSubmitted);
    }

    private void showExams(List<SurveyDTO> surveyList) {
        if (adapter != null) {
            adapter.setAllItems(surveyList);
        }
    }

    /**
     * SERVICE RESPONSE
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;

        try {
            if(StringUtils.isEqual(response.getRequestCode(), ExamListService.requestId)) {
                // An error payload is turned into an exception and only logged, so the shown list
                // stays as it was before the reply.
                if(response.getData() instanceof ApiException) throw new Exception();
                // Unchecked cast: the payload for this request code is taken to be a list of
                // SurveyDTO.
                List<SurveyDTO> survey = (List<SurveyDTO>) response.getData();
                viewModel.setSurveyList(survey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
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
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_list_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list model belongs to this fragment, while ExamSharedViewModel comes from the activity and is
        // shared with ExamDetailsFragment.
        viewModel = new ViewModelProvider(this).get(ExamListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ExamSharedViewModel.class);

        readEmployeeId();
        setupUi();
        observeData();

        // dataLoaded survives a view re-creation of the same fragment instance, so returning here
        // keeps the existing list instead of resetting and refetching.
        if (!dataLoaded) loadExams();

        dataLoaded = true;

    }
}
