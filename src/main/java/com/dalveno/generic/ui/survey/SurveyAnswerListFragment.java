/*
 * Lists survey answers, that is, survey respondents, loaded from the server. Arguments choose a
 * view mode and a respondent kind, and for certain pairs the id of the chemist, site, doctor or
 * employee whose answers to show. These are stored in a fragment-scoped SurveyAnswerViewModel,
 * while the date and status filter and the refresh and retry flags live in an activity-scoped
 * SurveyAnswerSharedViewModel that any fragment of that activity sees. ElviLioListLoader
 * sends the request and reports through onApiResponse, which stores the list in the view model for
 * the observer to pass to the adapter.
 */
package com.dalveno.generic.ui.survey;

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

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.StringUtils;

import app.elvilio.ElviLioListLoader;

import java.util.Calendar;
import java.util.List;

import databinding.SurveyAnswerListFragmentBinding;

import surveys.SurveyAnswerAdapter;
import surveys.SurveyAnswerFilterDialog;
import surveys.SurveyAnswerSharedViewModel;
import surveys.SurveyAnswerViewModel;

import enums.ApprovalStatus;

import model.DateRange;

public class SurveyAnswerListFragment extends Fragment implements ResponseListener {

    private SurveyAnswerListFragmentBinding binding;
    private SurveyAnswerViewModel viewModel;
    private SurveyAnswerSharedViewModel sharedViewModel;
    private Context context;
    /**
     * Set true at the end of the first onActivityCreated. While false, a fresh filter is written
     * and an initial load runs; a view rebuilt by the same instance skips both.
     */
    private boolean loaded = false;
    private SurveyAnswerAdapter adapter;

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both viewMode and requiredType default to 0, which matches no branch below, so no id
            // is read.
            int viewMode = arguments.getInt("TYPE", 0);
            viewModel.setViewMode(viewMode);

            int requiredType = arguments.getInt("survey_for", 0);
            viewModel.setRequiredType(requiredType);

            // Each respondent kind reads its id only for its own list type
            if (requiredType
                    == 1) {
                // An id is read only when kind and mode agree. For example, requiredType 2 with
                // viewMode 6 reads site_id, while requiredType 2 with viewMode 1 reads nothing.
                // containsKey stops getLong's default of 0 from being stored as an id.
                if (viewMode == 1) {
                    if (arguments.containsKey("CHEMIST_ID")) {
                        Long chemistId = arguments.getLong("CHEMIST_ID");
                        viewModel.setChemistId(chemistId);
                    }
                }
            } else if (
                    requiredType == 2) {
                if (viewMode == 6) {
                    if (arguments.containsKey("site_id")) {
                        Long siteId = arguments.getLong("site_id");
                        viewModel.setSiteId(siteId);
                    }
                }
            } else if (
                    requiredType == 3) {
                if (viewMode == 7) {
                    if (arguments.containsKey("DOCTOR_ID")) {
                        Long doctorId = arguments.getLong("DOCTOR_ID");
                        viewModel.setDoctorId(doctorId);
                    }
                }
            } else if (
                    requiredType == 4) {
                if (viewMode == 8) {
                    if (arguments.containsKey("employee_id")) {
                        Long employeeId = arguments.getLong("employee_id");
                        viewModel.setEmployeeId(employeeId);
                    }
                }
            }
        }
    }

    /**
     * Both Calendars are taken at call time, so the range runs from now to now. Status stays null
     * unless the view mode is 5. Writing the filter to the shared view model makes it the one
     * fetchSurveyAnswers sends.
     */
    private void applyStatusFilter() {
        if (!loaded) {
            String status = null;
            // View mode 5 lists answers waiting for approval
            if (viewModel.getViewMode() == 5) {
                status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            Calendar calStartDate = Calendar.getInstance();
            Calendar calEndDate = Calendar.getInstance();
            DateRange dateFilter = new DateRange();
            dateFilter.setStatus(status);
            dateFilter.setStartDate(calStartDate);
            dateFilter.setEndDate(calEndDate);
            sharedViewModel.setFilter(dateFilter);
        }
    }

    /**
     * The adapter is created here, before observeData registers the answer observer. updateList
     * skips any list that arrives before then.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new SurveyAnswerAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * A new loader is built per call with this fragment as listener. Every id is passed even when
     * unset, together with the shared filter as it stands now, and the result returns through
     * onApiResponse.
     */
    private void fetchSurveyAnswers() {
        ElviLioListLoader listLoader = new ElviLioListLoader(context, this);
        listLoader.setViewMode(viewModel.getViewMode());
        listLoader.setRequiredType(viewModel.getRequiredType());
        listLoader.setChemistId(viewModel.getChemistId());
        listLoader.setSiteId(viewModel.getSiteId());
        listLoader.setDoctorId(viewModel.getDoctorId());
        listLoader.setEmployeeId(viewModel.getEmployeeId());
        listLoader.setFilter(sharedViewModel.getFilter());
        listLoader.request();
    }

    /**
     * Shown with the tag "filter" on the child fragment manager, so the dialog belongs to this
     * fragment.
     */
    private void showFilterDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SurveyAnswerFilterDialog fragment = SurveyAnswerFilterDialog.newInstance();
        fragment.show(fragmentTransaction, "filter");
    }

    private void updateList(List<ElviLioDTO> answers) {
        if (adapter != null) {
            adapter.setItems(answers);
        }
    }

    private void observeAnswers(LiveData<List<ElviLioDTO>> answers) {
        answers.observe(getViewLifecycleOwner(), this::updateList);
    }

    /**
     * Reloads when the shared flag becomes true, then clears it. Otherwise the stored true would
     * be redelivered to a new observer and cause another load.
     */
    private void onRefreshChanged(Boolean refresh) {
        if (refresh) {
            reloadAnswers();
            sharedViewModel.setRefreshing(false);
        }
    }

    /**
     * Same pattern as refresh, for the retry flag.
     */
    private void onRetryChanged(Boolean retry) {
        if (retry) {
            reloadAnswers();
            sharedViewModel.setRetrying(false);
        }
    }

    /**
     * Every load path runs through here: the first load and the refresh and retry reactions.
     * viewModel.reset always runs before the request is sent.
     */
    private void reloadAnswers() {
        viewModel.reset();
        fetchSurveyAnswers();
    }

    private void observeRefresh(LiveData<Boolean> refresh) {
        refresh.observe(getViewLifecycleOwner(), this::onRefreshChanged);
    }

    private void observeRetry(LiveData<Boolean> retry) {
        retry.observe(getViewLifecycleOwner(), this::onRetryChanged);
    }

    /**
     * All three observers use the view lifecycle owner. Because the flags are observed after the
     * first load, a flag already true at that point causes one more reload and is then cleared.
     */
    private void observeData() {
        LiveData<List<ElviLioDTO>> liveAnswers = viewModel.getAnswersLiveData();
        observeAnswers(liveAnswers);
        LiveData<Boolean> liveRetry = sharedViewModel.getRetrying();
        observeRetry(liveRetry);
        LiveData<Boolean> liveRefresh = sharedViewModel.getRefreshing();
        observeRefresh(liveRefresh);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null responses and responses with other tags are ignored.
        if (response == null) {
            return;
        }
        if (StringUtils.isEqual(response.getRequestCode(), ElviLioListLoader.classTag)) {
            try {
                // An ApiException payload is turned into an exception so it ends in the same catch
                // as a bad cast. In both cases the stack trace is printed and setAnswers is not
                // called.
                if ((response.getData() instanceof ApiException)) {
                    throw new Exception();
                }
                // Any other payload is taken as the respondent list; the cast is unchecked.
                @SuppressWarnings("unchecked") List<ElviLioDTO> answerList = (List<ElviLioDTO>) response.getData();
                viewModel.setAnswers(answerList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The answer view model is per fragment, while the shared one is per activity and so is
        // seen by other fragments of that activity.
        viewModel = new ViewModelProvider(this).get(SurveyAnswerViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SurveyAnswerSharedViewModel.class);
        // readArguments must run before applyStatusFilter, which reads the view mode.
        // setupRecyclerView must run before observeData delivers a list.
        readArguments();
        applyStatusFilter();
        setupRecyclerView();
        if (!loaded) {
            reloadAnswers();
        }
        observeData();
        loaded = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.survey_answer_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The action_search item must carry a SearchView as its action view, or this cast fails.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = (SurveyAnswerListFragmentBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.survey_answer_list_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        // Required for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            // Any other item returns false, so other handlers may process it.
            showFilterDialog();
            return true;
        }
        return false;
    }
}
