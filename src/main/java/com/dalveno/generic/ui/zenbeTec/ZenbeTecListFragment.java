/*
 * Lists chemist gross payments for a date range, an optional chemist and one approval status,
 * along with totals for every status, and lets the user approve or reject items. On first creation
 * it sets the range from the start of today to now and the status to APPROVED, then asks the list
 * and total services. Replies come back to onApiResponse, split by tag, and are pushed into the
 * view model. Its observers fill the adapter and choose which amount to show. Status chips reload
 * only the list. The filter dialog's flag and the activity-wide shared flag reload both list and
 * totals, as does each completed approve or reject, which first passes through a confirm dialog.
 */
package com.dalveno.generic.ui.zenbeTec;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zenbetec.GrossPaymentApproveService;
import app.zenbetec.GrossPaymentListService;
import app.zenbetec.GrossPaymentTotalService;

import databinding.ChemistGrossPaymentListFragmentBinding;

import app.dialog.SharedViewModel;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecApproveRequestDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecListDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecListRequestDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalRequestDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.chip.Chip;

import paymentfilter.ZenbeTecListViewModel;
import paymentfilter.DateRangeFilter;
import paymentfilter.FilterViewModel;
import paymentfilter.PaymentFilterDialogFragment;

import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;

public class ZenbeTecListFragment
    extends Fragment
    implements ResponseListener {

    private Context context;
    private ChemistGrossPaymentListFragmentBinding binding;
    private ZenbeTecListViewModel viewModel;
    /**
     * Holds the date range and optional chemist read by both requests, plus the refresh flag that
     * triggers a full reload.
     */
    private FilterViewModel filterViewModel;
    private SharedViewModel sharedViewModel;
    private ZenbeTecAdapter adapter;
    /**
     * A field of the fragment instance, not of its view, so it survives view recreation. When
     * onActivityCreated runs again, for example on return from the back stack, the default range,
     * the APPROVED filter and the first load are skipped and the user's choices are kept.
     */
    private boolean initialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        setHasOptionsMenu(true);
        binding = ChemistGrossPaymentListFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel =
            new ViewModelProvider(this).get(ZenbeTecListViewModel.class);
        binding.setViewModel(viewModel);
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        sharedViewModel =
            new ViewModelProvider(requireActivity()).get(SharedViewModel.class);

        // Order matters: the default range must exist before reloadData, because loadList and
        // loadTotal read getDateRange() without a null check. Observers are attached before the
        // default filter is set, so onApproveFilterChanged highlights the first chip.
        setupClickListeners();
        applyDefaultDateRange();
        observeViewModels();
        setupRecyclerView();
        if (!initialized) {
            // Set before reloadData, because loadList reads the filter back from the view model
            // for its request.
            viewModel.setApproveFilter(ApprovalStatus.APPROVED.getName());
            reloadData();
        }
        initialized = true;
    }

    private void setupClickListeners() {
        binding.approvedChip.setOnClickListener(this::onApprovedFilterClicked);
        binding.pendingChip.setOnClickListener(this::onPendingFilterClicked);
        binding.rejectedChip.setOnClickListener(this::onRejectedFilterClicked);
    }

    private void applyDefaultDateRange() {
        if (initialized) {
            return;
        }

        // The range runs from what DateUtils.toStartOfDay returns for the current time up to the
        // current moment. Opening the screen at 14:30 therefore asks for today from its start
        // until 14:30.
        Calendar fromDate = DateUtils.toStartOfDay(Calendar.getInstance());
        Calendar toDate = Calendar.getInstance();
        DateRangeFilter filter = new DateRangeFilter();
        filter.setFromDate(fromDate);
        filter.setToDate(toDate);
        filterViewModel.setDateRange(filter);
    }

    private void observeViewModels() {
        observeList(viewModel.getList());
        observeRefresh(filterViewModel.getRefresh());
        observeTotal(viewModel.getTotal());
        observeApproveFilter(viewModel.getApproveFilter());
        observeSharedRefresh(sharedViewModel.getRefresh());
    }

    private void observeTotal(LiveData<ZenbeTecTotalDTO> totalLiveData) {
        totalLiveData.observe(getViewLifecycleOwner(), this::updateTotals);
    }

    private void observeRefresh(LiveData<Boolean> refreshLiveData) {
        refreshLiveData.observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    private void observeSharedRefresh(LiveData<Boolean> refreshLiveData) {
        refreshLiveData.observe(getViewLifecycleOwner(), this::onSharedRefreshChanged);
    }

    private void observeList(LiveData<List<ZenbeTecListDTO>> orderLiveData) {
        orderLiveData.observe(getViewLifecycleOwner(), this::updateAdapterItems);
    }

    private void observeApproveFilter(LiveData<String> approveFilterLiveData) {
        approveFilterLiveData.observe(
            getViewLifecycleOwner(),
            this::onApproveFilterChanged
        );
    }

    private void onFilterChanged(Boolean refresh) {
        // The flag is reset after reloading because LiveData re-delivers its last value to a new
        // observer. Otherwise a recreated view would reload again on a stale true.
        if (refresh) {
            reloadData();
            filterViewModel.setRefresh(false);
        }
    }

    private void onSharedRefreshChanged(Boolean refresh) {
        // Same pattern as onFilterChanged. The flag is cleared first, so the true set by the
        // details screen triggers exactly one reload here.
        if (StringUtils.isTrue(refresh)) {
            sharedViewModel.setRefresh(false);
            reloadData();
        }
    }

    private void onApproveFilterChanged(String approveFilter) {
        // Empty or missing text is ignored. Any value other than APPROVED or PENDING falls through
        // to the rejected chip and the rejected amount.
        if (StringUtils.hasText(approveFilter)) {
            updateAmount(approveFilter);
            if (approveFilter.equals(ApprovalStatus.APPROVED.getName())) {
                selectChip(binding.approvedChip);
                binding.setAmount(viewModel.getApprovedAmount());
            } else if (approveFilter.equals(ApprovalStatus.PENDING.getName())) {
                selectChip(binding.pendingChip);
                binding.setAmount(viewModel.getPendingAmount());
            } else {
                selectChip(binding.rejectedChip);
                binding.setAmount(viewModel.getRejectedAmount());
            }
        }
    }

    /**
     * All three amounts come from one totals reply and are stored, and the one shown follows the
     * current filter. Example: pending 500, approved 1200 and rejected 0 with filter PENDING shows
     * 500; tapping the rejected chip later shows 0 without a new request.
     */
    private void updateTotals(ZenbeTecTotalDTO totalDTO) {
        if (totalDTO != null) {
            viewModel.setPendingAmount(totalDTO.getPendingAmount());
            viewModel.setApprovedAmount(totalDTO.getApprovedAmount());
            viewModel.setRejectedAmount(totalDTO.getRejectedAmount());
            // Guards against a totals reply that arrives while no filter value is set, since
            // updateAmount calls equals on its argument.
            if (viewModel.getApproveFilter().getValue() != null) {
                String approveFilter = viewModel.getApproveFilter().getValue();
                updateAmount(approveFilter);
            }
        }
    }

    /**
     * approveFilter must not be null. Any value other than APPROVED or PENDING selects the
     * rejected amount.
     */
    private void updateAmount(String approveFilter) {
        if (approveFilter.equals(ApprovalStatus.APPROVED.getName())) {
            binding.setAmount(viewModel.getApprovedAmount());
        } else if (approveFilter.equals(ApprovalStatus.PENDING.getName())) {
            binding.setAmount(viewModel.getPendingAmount());
        } else {
            binding.setAmount(viewModel.getRejectedAmount());
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layManager = new LinearLayoutManager(context);
        layManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layManager);
        adapter = new ZenbeTecAdapter(context);
        adapter.setListener(this::onItemAction);
        // Editability is read once at setup; a later change in the view model does not reach this
        // adapter.
        adapter.setEditable(viewModel.isEditable());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateAdapterItems(List<ZenbeTecListDTO> items) {
        if (adapter != null && items != null) {
            adapter.setItems(items);
        }
    }

    /**
     * The chosen action is stored in the view model so onApiResponse can pick the approve or the
     * reject message when the server answers.
     */
    private void onItemAction(ZenbeTecListDTO dto, boolean approvedAction) {
        if (dto != null) {
            viewModel.setApproveAction(approvedAction);
            confirmAction(dto.getId(), approvedAction);
        }
    }

    /**
     * The negative button gets a null listener, so cancelling sends nothing. The id and action are
     * captured in the lambda until the user confirms.
     */
    private void confirmAction(Long id, boolean approvedAction) {
        DialogUtils.showConfirmDialog(
            context,
            R.string.dialog_title_warning,
            R.string.delete_message_are_u_sure,
            (dialog, which) -> confirmApproval(id, approvedAction, dialog, which),
            null
        );
    }

    /**
     * Chips reload only the list, because the totals request always asks for all statuses and does
     * not change with this filter.
     */
    private void onApprovedFilterClicked(View view) {
        viewModel.setApproveFilter(ApprovalStatus.APPROVED.getName());
        loadList();
    }

    private void onPendingFilterClicked(View view) {
        viewModel.setApproveFilter(ApprovalStatus.PENDING.getName());
        loadList();
    }

    private void onRejectedFilterClicked(View view) {
        viewModel.setApproveFilter(ApprovalStatus.REJECTED.getName());
        loadList();
    }

    private void confirmApproval(
        Long id,
        boolean approved,
        DialogInterface dialog,
        int which
    ) {
        submitApproval(id, approved);
    }

    @Override
    public void onCreateOptionsMenu(
        Menu menu,
        MenuInflater inflater
    ) {
        // Typing filters the adapter's current items on the device without a new request.
        // onQueryTextSubmit returns false, so the SearchView keeps its default submit handling.
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
            .getActionView();

        searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    if (adapter != null) {
                        adapter.getFilter().filter(query);
                    }
                    return false;
                }
            }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for other items leaves them to the activity or other fragments.
        if (item.getItemId() != R.id.action_filter) {
            return false;
        }
        showFilterDialog();
        return true;
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        PaymentFilterDialogFragment dialog = PaymentFilterDialogFragment.newInstance();
        // Using the child fragment manager ties the dialog to this fragment rather than to the
        // activity.
        dialog.show(transaction, "filter");
    }

    private void selectChip(Chip selectedChip) {
        ViewGroup chipGroup = binding.chipGroup;
        // Every Chip child is restyled, so exactly one appears selected; passing null styles them
        // all as unselected. Non-Chip children are skipped.
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View child = chipGroup.getChildAt(i);
            if (child instanceof Chip) {
                Chip chip = (Chip) child;
                boolean isSelected =
                    selectedChip != null && chip.getId() == selectedChip.getId();
                styleChip(isSelected, chip);
            }
        }
    }

    private void styleChip(boolean selected, Chip chip) {
        if (selected) {
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextColor(
                ContextCompat.getColor(chip.getContext(), R.color.colorWhite)
            );
        } else {
            chip.setChipBackgroundColorResource(R.color.colorWhite);
            chip.setTextColor(
                ContextCompat.getColor(chip.getContext(), R.color.colorPrimary)
            );
            chip.setChipStrokeColorResource(R.color.colorPrimary);
        }
    }

    /**
     * Public, with the same request shape as the details screen. The reply is handled under
     * GrossPaymentApproveService.tag in onApiResponse.
     */
    public void submitApproval(Long id, boolean approved) {
        ZenbeTecApproveRequestDTO approveRequestDTO =
            new ZenbeTecApproveRequestDTO();
        approveRequestDTO.setId(id);
        approveRequestDTO.setApproved(approved);
        GrossPaymentApproveService service = new GrossPaymentApproveService(context, this);
        service.approveGrossPayment(approveRequestDTO);
    }

    /**
     * Sends two independent requests. Each reply is matched by its tag in onApiResponse, so their
     * order does not matter.
     */
    private void reloadData() {
        loadList();
        loadTotal();
    }

    public void loadList() {
        ZenbeTecListRequestDTO request =
            new ZenbeTecListRequestDTO();
        // Dates are formatted by DateUtils.formatDate from the shared range, which must already be
        // set.
        request.setFromDate(DateUtils.formatDate(filterViewModel.getDateRange().getFromDate()));
        request.setToDate(DateUtils.formatDate(filterViewModel.getDateRange().getToDate()));
        // The chemist is optional; without one, no chemist id goes into the request.
        if (filterViewModel.getDateRange().getChemist() != null) {
            request.setChemistId(filterViewModel.getDateRange().getChemist().getId());
        }
        // Uses whatever status is currently in the view model, so a chip must set the filter
        // before calling this.
        request.setApproveFilter(viewModel.getApproveFilter().getValue());
        GrossPaymentListService service = new GrossPaymentListService(context, this);
        service.fetchList(request);
    }

    public void loadTotal() {
        ZenbeTecTotalRequestDTO request =
            new ZenbeTecTotalRequestDTO();
        request.setFromDate(DateUtils.formatDate(filterViewModel.getDateRange().getFromDate()));
        request.setToDate(DateUtils.formatDate(filterViewModel.getDateRange().getToDate()));
        if (filterViewModel.getDateRange().getChemist() != null) {
            request.setChemistId(filterViewModel.getDateRange().getChemist().getId());
        }
        // Always ALL, whatever chip is selected, so a single reply carries the pending, approved
        // and rejected amounts together.
        request.setApproveFilter(ApprovalStatus.ALL.getName());
        GrossPaymentTotalService service = new GrossPaymentTotalService(context, this);
        service.fetchTotal(request);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(response.getRequestCode(), GrossPaymentListService.tag)) {
                // An ApiException payload becomes a plain Exception that is only logged. The view
                // model keeps its old list, totals or state, and no error is shown.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                // An unchecked cast; it relies on the list service placing a List of
                // ZenbeTecListDTO in the data for this tag.
                List<ZenbeTecListDTO> list = (List<ZenbeTecListDTO>) response.getData();
                viewModel.setList(list);
            } else if (
                StringUtils.isEqual(response.getRequestCode(), GrossPaymentTotalService.tag)
            ) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                ZenbeTecTotalDTO dto =
                    (ZenbeTecTotalDTO) response.getData();
                viewModel.setTotal(dto);
            } else if (
                StringUtils.isEqual(response.getRequestCode(), GrossPaymentApproveService.tag)
            ) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                Boolean approved = (Boolean) response.getData();
                // The approve message needs both a true reply and isApproveAction, set by
                // onItemAction; otherwise the reject message is shown.
                DialogUtils.showDialog(
                    context,
                    R.string.dialog_title_success,
                    StringUtils.isTrue(approved) && viewModel.isApproveAction()
                        ? R.string.approve_successful
                        : R.string.reject_successful
                );
                // Reloads both list and totals so the screen matches the server after the change,
                // which a chip click alone would not do for the amounts.
                reloadData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
