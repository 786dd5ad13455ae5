/*
 * Shows invoice and due figures per user as a drill-down report: tapping a row moves one role rank
 * deeper, and the filter button steps back one level. requestInvoices and requestDueTotal send
 * requests carrying the shared DateRangeFilter. onApiResponse stores the results in the
 * fragment-scoped InvoiceAndDueViewModel, whose LiveData observers rebuild the rows. Any change to
 * the selected user ids re-sends both requests, whether it comes from drilling down, stepping back
 * or a user-entry update. The activity-scoped refresh flag does the same. The filter object lives
 * in InvoiceAndDueSharedViewModel and is changed in place rather than replaced.
 */
package com.dalveno.generic.ui.dueReport;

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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.dto.dms.InvoiceAndDueTotal;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.KeyValueOption;

import invoice.InvoiceAndDueListRequest;
import invoice.InvoiceAndDueTotalRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import databinding.InvoiceAndDueReportByUserFragmentBinding;
import databinding.InvoiceAndDueReportByUserListItemBinding;

import result.DueReportFilterResult;

import invoicereport.InvoiceAndDueReportFilterDialog;
import invoicereport.InvoiceAndDueSharedViewModel;
import invoicereport.InvoiceAndDueViewModel;

import model.DateRangeFilter;

public class InvoiceAndDueReportByUserFragment extends Fragment implements ResponseListener {

    private InvoiceAndDueReportByUserFragmentBinding binding;
    private InvoiceAndDueViewModel viewModel;
    private InvoiceAndDueSharedViewModel sharedViewModel;
    private Context context;
    /**
     * Kept across view recreation, so the default filter is set only on the first onViewCreated.
     */
    private boolean initialized = false;
    /**
     * The last user-entry list handled, so a value redelivered to a recreated view is not applied
     * again.
     */
    private List<KeyValueOption> handledUserEntries;

    private void onFilterClicked(View view) {
        applyFilter();
    }

    /**
     * The view model is reset before anything else, even when the tap ends up changing nothing.
     * Market ids are taken from the user's non-null markets. The list stays null when the user or
     * its market list is null.
     */
    private void onUserClicked(InvoiceAndDueByUserDto dto, View view) {
        viewModel.reset();

        List<Long> selectedMarketIds = null;
        if (dto.getUser() != null && dto.getUser().getMarkets() != null) {
            selectedMarketIds = new ArrayList<>();
            for (MarketDTO marketDto : dto.getUser().getMarkets()) {
                if (marketDto == null) {
                    continue;
                }
                selectedMarketIds.add(marketDto.getId());
            }
        }

        // True here means the user or role is missing, or the role's rank differs from the maximum
        // rank; only then is a deeper level opened. A user at the maximum rank has no team below,
        // so the message is shown instead.
        if (isRoleMismatch(dto)) {
            DateRangeFilter filter = sharedViewModel.getFilter();
            // A missing user, role or market list ends the tap without drilling.
            if (dto.getUser() != null && dto.getUser().getUserRole() != null && dto.getUser().getMarkets() != null) {
                filter.setMarketIds(selectedMarketIds);
                // For example, with maxRank 3 and a tapped rank of 2, this returns
                // getUserIdsByRank(3).
                List<Long> userIds = buildUserIdList(
                        dto.getUser().getUserRole().getRank(),
                        dto.getUser().getUserRole().getId()
                );
                // pushLevel saves these ids so a later popLevel can restore them. setUserIds fires
                // the observer that writes the ids into the filter and sends both requests.
                viewModel.pushLevel(userIds, selectedMarketIds);
                viewModel.setUserIds(userIds);
            }
        } else {
            DialogUtils.showMessage(context, R.string.invoice_no_team_info);
        }
    }

    private void onRefreshRequested(Boolean flag) {
        // The flag is reset after requesting because LiveData redelivers its last value when a new
        // view re-observes it; a value left at true would request again.
        if (flag) {
            requestInvoices();
            requestDueTotal();
            sharedViewModel.setRefresh(Boolean.FALSE);
        }
    }

    private void onReportChanged(List<InvoiceAndDueByUserDto> invoiceAndDueByUserDtoList) {
        showReport(invoiceAndDueByUserDtoList);
    }

    private void onUserSelectionChanged(List<KeyValueOption> selectedUsers) {
        if (selectedUsers == handledUserEntries) {
            return;
        }
        handledUserEntries = selectedUsers;
        applyUserSelection(selectedUsers);
    }

    /**
     * A null filter skips only the id update; both requests are still sent.
     */
    private void applySelectedUsers(List<Long> selectedUserIds) {
        DateRangeFilter filter = sharedViewModel.getFilter();
        if (filter != null) {
            filter.setUserIds(selectedUserIds);
        }
        requestInvoices();
        requestDueTotal();
    }

    /**
     * Both requests report to this one listener, so the request id picks the branch. An
     * ApiException payload is turned into an exception that is only printed. The view model then
     * keeps its previous list or total.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        if (StringUtils.areEqual(response.getRequestCode(), InvoiceAndDueListRequest.requestId)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    @SuppressWarnings("unchecked")
                    List<InvoiceAndDueByUserDto> invoiceAndDueByUserDtoList = (List<InvoiceAndDueByUserDto>) response.getData();
                    viewModel.setReportList(invoiceAndDueByUserDtoList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.areEqual(response.getRequestCode(), InvoiceAndDueTotalRequest.requestId)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    // A payload of another type throws ClassCastException here, which the catch
                    // below prints.
                    InvoiceAndDueTotal invoiceAndDueTotal = (InvoiceAndDueTotal) response.getData();
                    viewModel.setTotal(invoiceAndDueTotal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds every row on each change: it clears the container and inflates one item layout per
     * non-null DTO. It then updates the filter button for the current depth, so an empty or null
     * list leaves no rows.
     */
    private void showReport(List<InvoiceAndDueByUserDto> invoiceAndDueByUserDtoList) {
        binding.reportContainer.removeAllViews();
        if (invoiceAndDueByUserDtoList != null) {
            for (InvoiceAndDueByUserDto dto : invoiceAndDueByUserDtoList) {
                if (dto == null) {
                    continue;
                }
                // Inflated with no parent; the row is attached only by addView below.
                InvoiceAndDueReportByUserListItemBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.invoice_and_due_report_by_user_list_item,
                        null,
                        false
                );
                itemBinding.setDto(dto);
                if (dto.getUser() != null) {
                    // Rows without a user keep whatever text the layout binds from the dto.
                    String name = DialogUtils.formatString(
                            context,
                            R.string.name_and_code_bracket,
                            dto.getUser().getName(),
                            dto.getUser().getCode()
                    );
                    itemBinding.tvName.setText(name);
                }
                // Each listener captures its own dto, so a tap drills into exactly that row's
                // user.
                itemBinding.itemLayout.setOnClickListener(view -> onUserClicked(dto, view));
                binding.reportContainer.addView(itemBinding.getRoot());
            }
        }
        updateVisibility();
    }

    /**
     * Copies each non-null entry's key and value into the view model. If a current role is set, it
     * then opens the level below the current rank, pushing it with null market ids.
     */
    private void applyUserSelection(List<KeyValueOption> userEntryList) {
        if (userEntryList != null) {
            for (KeyValueOption userEntry : userEntryList) {
                if (userEntry == null) {
                    continue;
                }
                viewModel.putEntry(userEntry.getKey(), userEntry.getValue());
            }
        }
        if (viewModel.getCurrentRole() != null) {
            List<Long> userIds = buildUserIdList(
                    viewModel.getCurrentRank(),
                    viewModel.getCurrentRole().getId()
            );
            viewModel.pushLevel(userIds, null);
            viewModel.setUserIds(userIds);
        }
    }

    private boolean isRoleMismatch(InvoiceAndDueByUserDto dto) {
        return dto.getUser() == null
                || dto.getUser().getUserRole() == null
                || dto.getUser().getUserRole().getRank().intValue() != viewModel.getMaxRank();
    }

    /**
     * Gives the user ids for the level below currentRank. When currentRank + 1 exceeds the maximum
     * rank, the list holds only currentRoleId: with maxRank 3, currentRank 3 gives
     * [currentRoleId], while currentRank 1 gives getUserIdsByRank(2).
     */
    private List<Long> buildUserIdList(int currentRank, Long currentRoleId) {
        List<Long> userIds;
        if (currentRank + 1 > viewModel.getMaxRank()) {
            userIds = new ArrayList<>();
            userIds.add(currentRoleId);
        } else {
            userIds = viewModel.getUserIdsByRank(currentRank + 1);
        }
        return userIds;
    }

    private void showFilterDialog() {
        // Shown through the child fragment manager, so the dialog is owned by this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        InvoiceAndDueReportFilterDialog dialog = InvoiceAndDueReportFilterDialog.newInstance();
        dialog.show(transaction, "filter");
    }

    private void requestInvoices() {
        InvoiceAndDueListRequest request = new InvoiceAndDueListRequest(context, this);
        // The filter is read when the request is sent, so changes made before this call are
        // included. The result comes back through onApiResponse.
        request.setFilter(sharedViewModel.getFilter());
        request.request();
    }

    private void requestDueTotal() {
        InvoiceAndDueTotalRequest request = new InvoiceAndDueTotalRequest(context, this);
        request.setFilter(sharedViewModel.getFilter());
        request.request();
    }

    private void updateVisibility() {
        // At the root there is no level to step back to, so the button is hidden.
        if (viewModel.isAtRoot()) {
            binding.filterButton.setVisibility(View.GONE);
        } else {
            binding.filterButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps back one drill level. popLevel returns the saved market and user ids. The market ids
     * go straight into the filter, while the user ids go through setUserIds, whose observer sends
     * both requests again. Does nothing at the root.
     */
    private void applyFilter() {
        if (!viewModel.isAtRoot()) {
            DueReportFilterResult result = viewModel.popLevel();
            DateRangeFilter filter = sharedViewModel.getFilter();
            if (filter != null && result != null) {
                filter.setMarketIds(result.getMarketIds());
                viewModel.setUserIds(result.getUserIds());
            }
        }
    }

    /**
     * Called on every onViewCreated with the view lifecycle owner, so the observers are removed
     * with each view and added again for the next one.
     */
    private void observeViewModel() {
        observeReport(viewModel.getReportList());
        observeSelection(viewModel.getUserEntries());
        observeUserIds(viewModel.getSelectedUserIds());
        observeLoading(sharedViewModel.getRefresh());
    }

    private void observeLoading(LiveData<Boolean> refresh) {
        refresh.observe(getViewLifecycleOwner(), loading -> onRefreshRequested(loading));
    }

    private void observeReport(LiveData<List<InvoiceAndDueByUserDto>> reportList) {
        reportList.observe(getViewLifecycleOwner(), reports -> onReportChanged(reports));
    }

    private void observeUserIds(LiveData<List<Long>> userIds) {
        userIds.observe(getViewLifecycleOwner(), selectedIds -> applySelectedUsers(selectedIds));
    }

    private void observeSelection(LiveData<List<KeyValueOption>> userList) {
        userList.observe(getViewLifecycleOwner(), selection -> onUserSelectionChanged(selection));
    }

    private void readArguments() {
        getArguments();
    }

    /**
     * The range runs from the first day of the current month to now. For example, on the 17th at
     * 10:00, the start is the 1st at 10:00.
     */
    private void setDefaultFilter() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.DATE, 1);

        DateRangeFilter filter = new DateRangeFilter();
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
        sharedViewModel.setFilter(filter);
    }

    private void setupFilterClick() {
        binding.filterButton.setOnClickListener(view -> onFilterClicked(view));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_and_due_report_by_user_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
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
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Report state is scoped to this fragment. The filter and refresh flag are scoped to the
        // activity so other fragments there, such as the filter dialog, can see the same objects.
        viewModel = new ViewModelProvider(this).get(InvoiceAndDueViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(InvoiceAndDueSharedViewModel.class);
        binding.setViewModel(viewModel);
        binding.setSharedViewModel(sharedViewModel);
        // After the view is recreated, this is skipped and the filter already in the shared view
        // model is kept.
        if (!initialized) {
            readArguments();
            setDefaultFilter();
        }
        setupFilterClick();
        observeViewModel();
        initialized = true;
    }
}
