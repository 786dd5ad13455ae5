/*
 * Shows a list of doctor visits with search, a filter dialog, and bulk approval or rejection of
 * selected rows. The visit list and the filter live in view models scoped to the activity, so they
 * outlive this fragment's view. requestVisitList sends the type, doctor id and current filter to
 * DoctorVisitListService, and the reply is stored in the list view model, whose observer feeds the
 * adapter. The filter view model's approved and rejected flags act as reload triggers. The
 * initialized field stops the default filter and the first load from repeating when the view is
 * recreated.
 */
package com.dalveno.generic.ui.doctorVisit;

import databinding.DoctorVisitListFragmentBinding;
import app.doctorvisit.DoctorVisitApprovalService;
import app.doctorvisit.DoctorVisitListService;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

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

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import doctorvisit.DoctorVisitAdapter;
import doctorvisit.DoctorVisitFilterDialog;
import doctorvisit.DoctorVisitFilterViewModel;
import doctorvisit.DoctorVisitListViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import app.filter.DoctorVisitFilter;

public class DoctorVisitListFragment extends Fragment implements ResponseListener {

    /**
     * Set at the end of the first onActivityCreated and kept by the fragment instance, so a
     * recreated view keeps the current filter and loaded list instead of resetting them.
     */
    private boolean initialized = false;
    /**
     * Sent as the screen class in the analytics screen-view event.
     */
    private final String tag = "DoctorVisitListFragment";
    private DoctorVisitListFragmentBinding binding;
    private Context context;
    private DoctorVisitListViewModel listViewModel;
    private DoctorVisitFilterViewModel filterViewModel;
    private DoctorVisitAdapter adapter;
    private FirebaseAnalytics analytics;

    /**
     * Read from the TYPE argument and 0 when absent; 1 enables the doctor id, 4 and 5 turn on
     * approval mode in the filter, and 5 also makes the default filter ask for pending visits.
     */
    private int visitType;
    /**
     * Only set for type 1; it stays null otherwise, and also when DOCTOR_ID is missing, because
     * its -1 default is turned back into null.
     */
    private Long doctorId;

    private void onRejectAllClicked(View view) {
        rejectAll();
    }

    /**
     * Does nothing with the value; it is the observer registered for the empty flag.
     */
    private static void ignoreFlag(Boolean aBoolean) {
    }

    /**
     * Acts as a one-shot trigger: a true value reloads the list and then sets the flag back to
     * false, so the observer's next call with false does nothing.
     */
    private void onApprovedChanged(Boolean approved) {
        if (approved) {
            refreshList();
            filterViewModel.setApproved(false);
        }
    }

    private void onRejectedChanged(Boolean rejected) {
        if (rejected) {
            refreshList();
            filterViewModel.setRejected(false);
        }
    }

    /**
     * Each new list goes to the adapter and is also rechecked for visits still awaiting a
     * decision.
     */
    private void onVisitsChanged(List<DoctorVisitDTO> visitList) {
        submitList(visitList);
        updateApprovalFlag(visitList);
    }

    /**
     * Must run before observers deliver a list, because submitList ignores lists while adapter is
     * null.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());

        binding.rvVisitList.setLayoutManager(layoutManager);
        binding.rvVisitList.addItemDecoration(itemDecoration);

        adapter = new DoctorVisitAdapter(context);
        binding.rvVisitList.setAdapter(adapter);
    }

    /**
     * Sends one request that covers every selected visit with the same decision; with nothing
     * selected it shows a message and sends nothing.
     */
    private void setSelectedApproval(Boolean isApproved) {
        if (adapter == null || StringUtils.isEmpty(adapter.getSelectedIds())) {
            DialogUtils.showMessage(context, R.string.common_no_item_selected);
            return;
        }
        // Copied into a new list, so later changes to the adapter's selection do not alter the
        // request being built.
        List<Long> selectedIds = new ArrayList<>(adapter.getSelectedIds());
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        if (StringUtils.isNotEmpty(selectedIds)) {
            List<ApproveDisapproveDTO> approveDisapproveDTOS = new ArrayList<>();
            // Example: selected ids 4 and 9 with isApproved false give two entries, {4, false} and
            // {9, false}, inside one wrapper DTO.
            for (Long selectedId : selectedIds) {
                ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
                dto.setId(selectedId);
                dto.setIsApproved(isApproved);
                approveDisapproveDTOS.add(dto);
            }
            approveDisapproveDTO.setList(approveDisapproveDTOS);
        }
        DoctorVisitApprovalService service = new DoctorVisitApprovalService(context, this);
        // The reply returns through onApiResponse under
        // DoctorVisitApprovalService.requestCode.
        service.approveDoctorVisit(approveDisapproveDTO, isApproved);
    }

    // =============================================================================================
    //
    //
    // Service invocation methods
    //
    //
    // =============================================================================================
    private void requestVisitList() {
        // A new service is built per request, and the filter is read at this moment, so it must
        // already be set; on the first run applyFilter does that before refreshList.
        DoctorVisitListService service = new DoctorVisitListService(context, this);
        service.setViewMode(visitType);
        service.setDoctorId(doctorId);
        service.setFilter(filterViewModel.getFilter());
        service.request();
    }

    // =============================================================================================
    //
    //
    // View invocation methods
    //
    //
    // =============================================================================================
    private void showFilterDialog() {
        // Uses the child fragment manager so the dialog is tied to this fragment, under the tag
        // filter.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DoctorVisitFilterDialog filterDialog = DoctorVisitFilterDialog.newInstance();
        filterDialog.show(transaction, "filter");
    }

    // =============================================================================================
    //
    //
    // Data observe/change methods
    //
    //
    // =============================================================================================
    private void observeViewModels() {
        // All four observers use the view lifecycle, so each recreated view registers its own set
        // and receives any value already held, such as a previously loaded list, once it becomes
        // active.
        observeVisits(listViewModel.getVisitList());
        observeEmptyFlag(listViewModel.getEmptyFlag());
        observeRejected(filterViewModel.getRejected());
        observeApproved(filterViewModel.getApproved());
    }

    private void observeEmptyFlag(LiveData<Boolean> emptyLiveData) {
        emptyLiveData.observe(getViewLifecycleOwner(), DoctorVisitListFragment::ignoreFlag);
    }

    private void observeApproved(LiveData<Boolean> approvedLiveData) {
        approvedLiveData.observe(getViewLifecycleOwner(), this::onApprovedChanged);
    }

    private void observeRejected(LiveData<Boolean> rejectedLiveData) {
        rejectedLiveData.observe(getViewLifecycleOwner(), this::onRejectedChanged);
    }

    private void observeVisits(LiveData<List<DoctorVisitDTO>> visitsLiveData) {
        visitsLiveData.observe(getViewLifecycleOwner(), this::onVisitsChanged);
    }

    // =============================================================================================
    //
    //
    // Adapter invocation method
    //
    //
    // =============================================================================================
    private void submitList(List<DoctorVisitDTO> list) {
        if (adapter == null) return;
        adapter.setVisits(list);
        // The show-user flag is only pushed when it has a value; null leaves the adapter's
        // previous setting in place.
        if (listViewModel.getShowUser().getValue() == null) return;
        adapter.setShowUser(listViewModel.getShowUser().getValue());
    }

    /**
     * Clears the select-all box and the adapter's selection separately, because the programmatic
     * setChecked does not reach selectAll through the pressed-only listener.
     */
    private void resetSelection() {
        binding.cbSelectAll.setChecked(false);
        if(adapter != null) {
            adapter.clearSelection();
        }
    }

    private void approveAll() {
        setSelectedApproval(true);
    }

    private void rejectAll() {
        setSelectedApproval(false);
    }

    // =============================================================================================
    //
    //
    // Private methods
    //
    //
    // =============================================================================================
    private void updateApprovalFlag(List<DoctorVisitDTO> list) {
        // True when any visit has a null isApproved; for example, a list with true, false and null
        // yields true, while an empty or null list yields false.
        boolean isUnderApproval = false;
        if (StringUtils.isNotEmpty(list)) {
            for (DoctorVisitDTO dto : list) {
                if (dto.getIsApproved() == null) {
                    isUnderApproval = true;
                    break;
                }
            }
        }
        listViewModel.setUnderApproval(isUnderApproval);
    }

    private void applyFilter() {
        // Only the first run installs the default filter; later runs keep whatever the shared
        // filter view model holds.
        if (initialized) return;
        String approvalStatus = visitType == 5 ? ApprovalStatus.PENDING.getName() : null;
        // Both bounds start as the current moment.
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        DoctorVisitFilter filter = new DoctorVisitFilter();
        filter.setApprovalStatus(approvalStatus);
        filter.setFromDate(fromDate);
        filter.setToDate(toDate);
        // Approval mode is on for types 4 and 5 only.
        filterViewModel.setApprovalMode(visitType == 5 || visitType == 4);
        filterViewModel.setFilter(filter);
    }

    private void setupListeners() {
        binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveAllClicked);
        binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectAllClicked);
        binding.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates a user tap from setChecked calls in code, so only real taps
                // select or clear every row.
                if (buttonView.isPressed() && (adapter != null)) {
                    adapter.selectAll(isChecked);
                }
            }
        });

    }

    private void refreshList() {
        // Resets the stored list before asking for a new one; the filter triggers and a successful
        // approval both come through here.
        listViewModel.resetList();
        requestVisitList();
    }

    // =============================================================================================
    //
    //
    // Initialization methods
    //
    //
    // =============================================================================================
    private void loadByType() {
        listViewModel.setType(visitType);
    }

    // =============================================================================================
    //
    //
    // UI events methods
    //
    //
    // =============================================================================================
    private void onApproveAllClicked(View view) {
        approveAll();
    }


    // =============================================================================================
    //
    //
    // Service call-back
    //
    //
    // =============================================================================================
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // Routed by request code because this listener serves both the list and the approval
        // services.
        if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitListService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                // Unchecked cast of the payload; a payload of another type throws, and the catch
                // only logs it.
                List<DoctorVisitDTO> visitList = (List<DoctorVisitDTO>) response.getData();
                listViewModel.setVisitList(visitList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitApprovalService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                Boolean result = (Boolean) response.getData();
                // After a successful decision the list is reloaded and the selection cleared,
                // since the chosen rows may have changed state.
                refreshList();
                resetSelection();
                // true picks the approved message, false the rejected one, and null the generic
                // success text.
                DialogUtils.showSuccessDialog(context, R.string.dialog_title_success,
                        StringUtils.isTrue(result) ? R.string.doctor_visit_approve_successful : StringUtils.isFalse(result) ? R.string.doctor_visit_rejected_successful : R.string.operation_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    // =============================================================================================
    //
    //
    // Life cycle methods
    //
    //
    // =============================================================================================
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            visitType = bundle.getInt("TYPE", 0);
            if (visitType == 1) {
                doctorId = bundle.getLong("DOCTOR_ID", -1);
                if (doctorId == -1) {
                    doctorId = null;
                }
            }
        }
        // Both view models come from the activity, so the loaded list and filter outlive this
        // view; the details screen gets the same list view model instance this way.
        listViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitListViewModel.class);
        binding.setViewModel(listViewModel);
        filterViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitFilterViewModel.class);

        // Order matters: the filter is set before refreshList reads it, the type before loading,
        // and the adapter is created before observers deliver data.
        applyFilter();
        loadByType();
        setupListeners();
        setupRecyclerView();
        // Only the first creation loads the list; later ones rely on the list already held in the
        // activity-scoped view model.
        if(!initialized) {
            refreshList();
        }
        observeViewModels();
        // Set last so the checks above still see false on the first run.
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.doctor_visit_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Search text only goes to the adapter's own Filter when an adapter exists; no server
        // request is made, and both callbacks return false.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null && (query == null || query.isEmpty())) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        // context is already set here because onAttach runs before onCreateView.
        analytics = FirebaseAnalytics.getInstance(context);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection is cleared each time the screen returns to the foreground, so approve and
        // reject never act on rows picked before leaving.
        resetSelection();
        Bundle bundle = new Bundle();
        // Logs a screen view on every resume, not only on first display.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, tag);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }


}
