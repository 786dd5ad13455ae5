/*
 * Shows the surveys for one chemist, site, doctor or employee, chosen by the "survey_for"
 * argument. On activity creation it writes the chosen id into the activity-scoped
 * SurveyDetailsSharedViewModel and clears the other three. It then builds the RecyclerView and its
 * adapter before observing, so survey updates always find an adapter. On the first creation only,
 * it resets the fragment's own view model and sends a SurveyListService request with those ids.
 * onApiResponse stores the returned list in SurveyListViewModel, whose LiveData pushes it into the
 * adapter, and a shared shouldBack flag triggers navigation when it turns true.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.StringUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.DoctorHolder;
import model.Chemist;
import model.UserItem;
import model.Site;

import survey.SurveyListService;

import java.util.List;

import databinding.SurveyListFragmentBinding;

import surveys.SurveyDetailsSharedViewModel;
import surveylist.SurveyListAdapter;
import surveylist.SurveyListViewModel;

public class SurveyListFragment extends Fragment implements ResponseListener {

    private Context context;
    private SurveyListFragmentBinding binding;
    private SurveyListViewModel surveyViewModel;
    private SurveyDetailsSharedViewModel activityViewModel;
    private SurveyListAdapter adapter;
    /**
     * Set after the first onActivityCreated; it lives on the fragment instance rather than its
     * view, so when the view is rebuilt for the same instance the observers are attached again but
     * no second fetch is sent.
     */
    private boolean initialized = false;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_list_fragment, container, false);
        // Lets LiveData bound in the layout update while this fragment's view is active.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        surveyViewModel = new ViewModelProvider(this).get(SurveyListViewModel.class);
        binding.setViewModel(surveyViewModel);
        activityViewModel = new ViewModelProvider(requireActivity()).get(SurveyDetailsSharedViewModel.class);
        // Arguments must reach the shared view model before fetchSurveys reads them back, and
        // setupViews must create the adapter before observeViewModel, because showSurveys drops
        // any list that arrives while the adapter is null.
        applyArguments();
        setupViews();
        observeViewModel();
        if (!initialized) loadInitialData();
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void observeViewModel() {
        observeSurveys(surveyViewModel.getSurveyList());

        observeNavigation(activityViewModel.getShouldBack());
        // The order detail, site, doctor holder and product observers call empty handlers, so
        // these shared values are observed but nothing on screen changes.
        observeStatus(activityViewModel.getOrderDetail());
        observeDetail(activityViewModel.getSite());
        observeSummary(activityViewModel.getDoctorHolder());
        observeSync(activityViewModel.getProduct());
    }

    private void observeStatus(LiveData<Chemist> status) {
        status.observe(getViewLifecycleOwner(), SurveyListFragment::onStatusChanged);
    }

    private void observeSummary(LiveData<DoctorHolder> summary) {
        summary.observe(getViewLifecycleOwner(), SurveyListFragment::onSummaryChanged);
    }

    private void observeSync(LiveData<UserItem> sync) {
        sync.observe(getViewLifecycleOwner(), SurveyListFragment::onSyncChanged);
    }

    private void observeSurveys(LiveData<List<SurveyDTO>> surveys) {
        surveys.observe(getViewLifecycleOwner(), this::showSurveys);
    }

    private void observeDetail(LiveData<Site> detail) {
        detail.observe(getViewLifecycleOwner(), SurveyListFragment::onDetailChanged);
    }

    private void observeNavigation(LiveData<Boolean> shouldBack) {
        shouldBack.observe(getViewLifecycleOwner(), this::handleCompletion);
    }

    private void showSurveys(List<SurveyDTO> surveys) {
        // A list delivered before setupRecyclerView has run is ignored, not queued.
        if (adapter != null) {
            adapter.setSurveyList(surveys);
        }
    }

    /**
     * All four ids are written every time, so at most the one matching survey_for is non-null; for
     * example survey_for 3 with DOCTOR_ID 42 gives doctorId 42 and nulls for chemist, site and
     * employee. No bundle, a survey_for of 0 (the default) or outside 1 to 4, or a missing key
     * leaves all four null.
     */
    private void applyArguments() {
        Bundle args = getArguments();
        Long chemistId = null;
        Long siteId = null;
        Long doctorId = null;
        Long employeeId = null;
        if (args != null) {
            int surveyFor = args.getInt("survey_for", 0);

            if (surveyFor == 1 && args.containsKey("CHEMIST_ID")) {
                chemistId = args.getLong("CHEMIST_ID");
            }
            if (surveyFor == 2 && args.containsKey("site_id")) {
                siteId = args.getLong("site_id");
            }
            if (surveyFor == 3 && args.containsKey("DOCTOR_ID")) {
                doctorId = args.getLong("DOCTOR_ID");
            }
            if (surveyFor == 4 && args.containsKey("employee_id")) {
                employeeId = args.getLong("employee_id");
            }
        }

        activityViewModel.setChemistId(chemistId);
        activityViewModel.setSiteId(siteId);
        activityViewModel.setDoctorId(doctorId);
        activityViewModel.setEmployeeId(employeeId);
    }

    private void loadInitialData() {
        surveyViewModel.reset();
        fetchSurveys();
    }

    private static void onStatusChanged(Chemist status) {
    }

    private static void onSummaryChanged(DoctorHolder summary) {
    }

    private static void onSyncChanged(UserItem sync) {
    }

    private static void onDetailChanged(Site detail) {
    }

    private void handleCompletion(Boolean shouldBack) {
        // StringUtils.isTrue is used instead of unboxing, so null and false both do nothing. The
        // flag is cleared before navigating, so the value LiveData re-delivers to a later observer
        // does not navigate a second time.
        if (!StringUtils.isTrue(shouldBack)) return;
        activityViewModel.setShouldBack(false);
        Navigation.findNavController(binding.getRoot()).popBackStack();
    }

    private void setupRecyclerView() {
        // A vertical list with a divider between rows, using the context captured in onAttach.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, mLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addItemDecoration(mDividerItemDecoration);
        adapter = new SurveyListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupViews() {
        setupRecyclerView();
    }

    private void fetchSurveys() {
        // This fragment is the listener, so the result returns through onApiResponse; the ids come
        // from the shared view model as applyArguments left them.
        SurveyListService service = new SurveyListService(context, this);
        service.setChemistId(activityViewModel.getChemistId());
        service.setSiteId(activityViewModel.getSiteId());
        service.setDoctorId(activityViewModel.getDoctorId());
        service.setEmployeeId(activityViewModel.getEmployeeId());
        service.request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // Responses are told apart by request id, because any request given this fragment as its
        // listener reports here.
        if (StringUtils.isEqual(response.getRequestCode(), SurveyListService.requestId)) {
            try {
                // An ApiException payload is turned into a throw so it takes the same path as a
                // failed cast: it is logged and the current list stays unchanged.
                if (response.getData() instanceof ApiException) throw new Exception();
                List<SurveyDTO> surveys = (List<SurveyDTO>) response.getData();
                surveyViewModel.setSurveyList(surveys);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
