/*
 * Lists prescriptions in a two-column grid with paging, status buttons, a search box and a filter
 * dialog, and lets the user approve or reject an entry after confirming. The list and filter view
 * models are scoped to the activity, so the list, paging state and filter survive while this
 * fragment's view is recreated, and PrescriptionDetailsFragment writes into the same list. Every
 * reload resets paging and sends a fresh PrescriptionListRequest, and the adapter's load-more
 * callback asks the same request for the next page. onApiResponse then replaces or extends the
 * shared list, whose observer feeds the adapter and the distinct-user count. Reload, refresh and
 * search signals from the view models all lead into the same reload path.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.ChangeBounds;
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
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import bindings.PrescriptionListFragmentBinding;
import api.ApproveRequest;
import app.prescription.PrescriptionListRequest;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.PrescriptionListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import image.viewer.ImageViewerDialog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import enums.ApprovalStatus;

import listener.OnLoadMoreListener;
import prescriptions.PrescriptionFilterDialog;
import prescriptions.PrescriptionFilterViewModel;
import prescriptions.PrescriptionViewModel;

import app.filter.PrescriptionFilter;

public class PrescriptionListFragment extends Fragment implements ResponseListener {

    private Context context;
    private PrescriptionListFragmentBinding binding;
    private PrescriptionViewModel viewModel;
    private PrescriptionFilterViewModel filterViewModel;
    private PrescriptionAdapter adapter;
    /**
     * Kept so loadNextPage can reuse the request built by the last reload, with its scope, doctor
     * and filter; it is null until loadPrescriptions first runs.
     */
    private PrescriptionListRequest listTask;
    /**
     * Read from the TYPE argument and 0 when absent: 3 and 4 make the list read-only with the
     * doctor filter, 4 also puts the pending status into the first filter, and 1 reads DOCTOR_ID.
     */
    private int type = 0;
    /**
     * Null unless type is 1 and a DOCTOR_ID other than -1 was passed.
     */
    private Long doctorId;
    private boolean doctorFilter;
    /**
     * An instance field, so it survives view recreation; the first filter and the "all" selection
     * happen only on the first onActivityCreated.
     */
    private boolean initialized = false;

    /**
     * Each listener acts only when its button becomes checked, so the false callback for the
     * button being unchecked does nothing.
     */
    private void setFilterListeners() {
        binding.allFilter.setOnCheckedChangeListener(this::onAllChecked);
        binding.approvedFilter.setOnCheckedChangeListener(this::onApprovedChecked);
        binding.pendingFilter.setOnCheckedChangeListener(this::onPendingChecked);
        binding.rejectedFilter.setOnCheckedChangeListener(this::onRejectedChecked);
    }

    private void loadPrescriptions() {
        // A new request replaces listTask on every reload, so later next-page calls carry the
        // newest filter.
        this.listTask = new PrescriptionListRequest(context, this);
        this.listTask.setUserScope(type);
        this.listTask.setDoctorId(doctorId);

        PrescriptionFilter filter = this.filterViewModel.getFilter();
        this.listTask.setFilter(filter);
        this.listTask.request();
    }

    private void reloadList() {
        // Paging state is reset in the view model before the request goes out; onApiResponse later
        // checks isReplacing to choose between replacing and appending.
        viewModel.setLoading(true);
        viewModel.resetPaging();
        this.loadPrescriptions();
    }

    private void onApprovalConfirmed(Long id, boolean approve, DialogInterface dialog, int button) {
        // The dialog and button arguments are ignored; a positive confirmation goes straight to
        // the request.
        this.submitApproval(id, approve);
    }

    private void onAllChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.setStatusFilter(ApprovalStatus.ALL.name());
        }
    }

    private void onApprovedChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.setStatusFilter(ApprovalStatus.APPROVED.name());
        }
    }
    private void onPendingChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.setStatusFilter(ApprovalStatus.PENDING.getName());
        }
    }
    private void onRejectedChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            viewModel.setStatusFilter(ApprovalStatus.REJECTED.getName());
        }
    }

    private void showImageViewer(String imageUrl, View sharedView, int position) {
        // The tapped view is handed over for a shared-element transition, with ChangeBounds used
        // on the way in and on the way back; the dialog lives in the child fragment manager under
        // the tag "image_viewer".
        ImageViewerDialog dialog = ImageViewerDialog.newInstance(imageUrl, ViewCompat.getTransitionName(sharedView));
        dialog.setSharedElementEnterTransition(new ChangeBounds());
        dialog.setSharedElementReturnTransition(new ChangeBounds());
        dialog.show(getChildFragmentManager(), "image_viewer");
    }

    private void confirmApprovalChange(Long id, boolean approve) {
        if (id != null) {
            // Remembers which action was asked for, because the approve response reads
            // isPendingApproval to choose its message; a null id does nothing.
            viewModel.setPendingApproval(approve);
            showApprovalDialog(id, approve);
        }
    }

    // Observer Method
    private void onListLoaded(List<PrescriptionDTO> list) {
        // Runs for every new list value, including after pages are appended, so the count and the
        // adapter always cover the whole loaded list.
        this.updateUserCount(list);
        if (this.adapter != null) {
            this.adapter.setAllItems(list);
        }
    }

    private void onSearchChanged(String query) {
        // The query is stored in the filter first, so the request built during the reload carries
        // it.
        this.updateSearchFilter(query);
        this.reloadList();
    }

    private void onRefreshRequested(Boolean refresh) {
        if (refresh) {
            this.reloadList();
            // The signal is set back to false after use so its stored true value does not trigger
            // another reload when an observer is attached again.
            filterViewModel.setRefreshing(false);
        }
    }

    private void onReloadRequested(Boolean reload) {
        if (reload) {
            this.reloadList();
            filterViewModel.setReloading(false);
        }
    }

    private void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the validity days and current filter once, at construction; image taps
        // are sent to showImageViewer.
        adapter = new PrescriptionAdapter(context, viewModel.canApprove(), viewModel.getValidityDays(),this::showImageViewer);
        // The layout's doctorFilter flag also makes the adapter read-only, for types 3 and 4.
        adapter.setReadOnly(doctorFilter);
        adapter.setApproveListener(this::confirmApprovalChange);
        binding.recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean reachedEndOfList) {
                if (reachedEndOfList) {
                    loadNextPage();
                }
            }
        });
    }

    private void loadNextPage() {
        // Needs both a next-page value and a loaded list; the offset is the current list size, so
        // 20 loaded items with next page 2 send requestNextPage(20, 2). Unlike reloadList, loading
        // is set to false.
        if (viewModel.getNextPage().getValue() != null && viewModel.getPrescriptions().getValue() != null) {
            viewModel.setLoading(false);
            listTask.requestNextPage(viewModel.getPrescriptions().getValue().size(), viewModel.getNextPage().getValue());
        }
    }

    private void updateSearchFilter(String query) {
        PrescriptionFilter filter = filterViewModel.getFilter();
        // Creates a filter when none exists yet, then writes it back so the view model holds the
        // updated one.
        if (filter == null) {
            filter = new PrescriptionFilter();
        }
        filter.setApproveFilter(query);
        filterViewModel.setFilter(filter);
    }

    private void updateUserCount(List<PrescriptionDTO> prescriptions) {
        // Counts distinct user ids. Prescriptions by users 7, 7 and 9 give 2, and entries without
        // a user are skipped. A null or empty list leaves the set null, and that count is bound.
        Set<Long> idSet = null;
        if (StringUtils.isNotEmpty(prescriptions)) {
            idSet = new HashSet<>();
            for (PrescriptionDTO dto : prescriptions) {
                if (dto.getUser() != null) {
                    idSet.add(dto.getUser().getId());
                }
            }
        }
        int count = StringUtils.count(idSet);
        binding.setUserCount(count);
    }

    private void showFilterDialog() {
        // Uses the child fragment manager so the dialog belongs to this fragment; it is shown
        // under the tag "filter".
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DialogFragment dialog = PrescriptionFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    private void observeList(LiveData<List<PrescriptionDTO>> liveData) {
        // These observers are bound to the view lifecycle, so they are removed with the view and
        // attached again on each onActivityCreated.
        liveData.observe(getViewLifecycleOwner(), this::onListLoaded);
    }

    private void observeSearch(LiveData<String> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onSearchChanged);
    }
    private void observeRefresh(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }
    private void observeReload(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void showApprovalDialog(Long id, boolean approve) {
        // Only the positive button has a listener; the negative button just closes the dialog.
        int message = approve ? R.string.approve_message_are_u_sure : R.string.reject_message_are_u_sure;
        DialogUtils.showConfirmDialog(context,R.string.dialog_title_warning, message,
                (dialog,option)->onApprovalConfirmed(id, approve, dialog,option),null);
    }

    private void selectAllFilter() {
        // Checking the button fires onAllChecked, which sets the ALL status filter.
        binding.allFilter.setChecked(true);
    }

    private void initFilter() {
        if (!initialized) {
            String status = null;
            if (type == 4) {
                status = ApprovalStatus.PENDING.getName();
            }

            // The first filter has both start and end set to the current moment.
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();


            PrescriptionFilter filter = new PrescriptionFilter();
            filter.setApproveFilter(status);
            filter.setFromDate(fromDate);
            filter.setToDate(toDate);

            // User scope is on only for types 3 and 4.
            filterViewModel.setUserScope(type == 4 || type == 3);
            filterViewModel.setFilter(filter);
        }
    }

    public void submitApproval(Long id, boolean approve) {
        // The result comes back to onApiResponse under ApproveRequest.requestTag.
        new ApproveRequest(context, this).approve(id, approve);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), PrescriptionListRequest.requestCode)) {
            try {
                // An ApiException payload is thrown into the catch and only logged, so the list
                // stays as it was.
                if (response.getData() instanceof ApiException) throw new Exception();
                PrescriptionListResponseData data = (PrescriptionListResponseData) response.getData();
                viewModel.setTotalElements(data.getTotalElements());
                if (adapter != null) {
                    // The total is given to both the view model and the adapter, which gets it
                    // only when it already exists.
                    adapter.setTotalItems(data.getTotalElements());
                }
                List<PrescriptionDTO> list = data.getContent();
                // A reload replaces the shared list with page one; other responses are appended as
                // later pages.
                if (viewModel.isReplacing()) {
                    viewModel.setItems(list);
                }
                else {
                    viewModel.appendItems(list);
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        else if (StringUtils.isEqual(response.getRequestCode(), ApproveRequest.requestTag)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                Boolean isSuccess = (Boolean) response.getData();

                int message;
                // The approve message appears only when the result is true and the pending action
                // was approve; a false or null result, or a reject, shows the reject message.
                if(StringUtils.isTrue(isSuccess) && viewModel.isPendingApproval()) {
                    message = R.string.approve_successful;
                }
                else {
                    message = R.string.reject_successful;
                }

                DialogUtils.showSuccessDialog(context,R.string.dialog_title_success, message);
                // Reloads from page one so the changed status shows up.
                reloadList();
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            doctorFilter = type == 4 || type == 3;
            binding.setDoctorFilter(doctorFilter);
            if (type == 1) {
                // The -1 default marks a missing id and becomes null, so no doctor is set on the
                // request.
                doctorId = bundle.getLong("DOCTOR_ID", -1);
                if (doctorId == -1) {
                    doctorId = null;
                }
            }
        }
        // Scoped to the activity, so this is the same instance PrescriptionDetailsFragment patches
        // in updateListItem.
        viewModel = new ViewModelProvider(requireActivity()).get(PrescriptionViewModel.class);
        binding.setViewModel(viewModel);
        filterViewModel = new ViewModelProvider(requireActivity()).get(PrescriptionFilterViewModel.class);
        // Runs before the listeners and recycler are set up, so the first filter exists before
        // anything can trigger a load.
        this.initFilter();

        this.setFilterListeners();
        this.setupRecycler();
        if (!initialized) {
            this.selectAllFilter();
        }

        this.observeList(viewModel.getPrescriptions());
        this.observeReload(filterViewModel.getReloadSignal());
        this.observeRefresh(filterViewModel.getRefreshSignal());
        // If the search query LiveData already holds a value, this observer fires on attach and
        // starts a reload at once.
        this.observeSearch(viewModel.getSearchQuery());
        // Set last, so the one-time steps above have all run before it changes.
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.prescription_list_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filters only the items already in the adapter through its own Filter; no request
                // is sent.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.prescription_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            this.showFilterDialog();
            return true;
        }
        // Items other than the filter action are reported as not handled.
        return false;
    }
}
