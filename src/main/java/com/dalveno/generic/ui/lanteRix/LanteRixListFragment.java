/*
 * Lists expense claims for a role number taken from the arguments, filtered by a filter held in
 * the activity-scoped shared view model, and opens a claim's details on tap. On first creation it
 * reads the role, builds the default filter and requests the list. The reply arrives in
 * onApiResponse and goes into the view model, whose list LiveData rebuilds the rows. It also
 * observes the shared approval and rejection flags, which the details screen raises, to refetch the
 * list and then reset the flag.
 */
package com.dalveno.generic.ui.lanteRix;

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
import androidx.navigation.Navigation;

import databinding.ExpenseClaimListFragmentBinding;
import databinding.ExpenseClaimListItemBinding;
import app.lanterix.LanteRixListService;

import lanterix.LanteRixFilterDialog;
import lanterix.LanteRixListViewModel;
import lanterix.SharedLanteRixViewModel;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.response.LanteRixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;

import model.ExpenseClaimFilter;

public class LanteRixListFragment extends Fragment implements ResponseListener {
    // DECLARATION
    private Context context;
    private LanteRixListViewModel viewModel;
    private SharedLanteRixViewModel sharedViewModel;
    private ExpenseClaimListFragmentBinding binding;

    /**
     * Stays true across view re-creations of the same instance, so the default filter and first
     * fetch happen once and a filter the user changed is not overwritten on return.
     */
    private boolean initialized = false;

    // OBSERVERS
    private void observeAll() {
        // All three observers use the view lifecycle, so each new view re-subscribes and gets the
        // current values.
        observeList(viewModel.getList());
        observeRejectionState(sharedViewModel.getRejectionState());
        observeApprovalState(sharedViewModel.getApprovalState());
    }

    private void observeList(LiveData<List<LanteRixDTO>> list) {
        list.observe(getViewLifecycleOwner(), this::showList);
    }

    private void observeRejectionState(LiveData<Boolean> isRejected) {
        isRejected.observe(getViewLifecycleOwner(), this::onRejectionChanged);
    }

    private void observeApprovalState(LiveData<Boolean> isApproved) {
        isApproved.observe(getViewLifecycleOwner(), this::onApprovalChanged);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INITIALIZATION
        viewModel = new ViewModelProvider(this).get(LanteRixListViewModel.class);
        // Same activity-scoped instance the details screen writes to, which is how its approval
        // reaches this list.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedLanteRixViewModel.class);
        // BIND
        binding.setViewModel(viewModel);
        binding.setSharedViewModel(sharedViewModel);
        // READ ARGUMENTS
        readArguments();
        // SET FILTERS
        prepareFilter();
        // RELOAD LIST: a first load also covers an approval flag left raised before this list was opened
        if (!initialized) {
            reload();
            sharedViewModel.setApproved(false);
        }
        // SUBSCRIBE EVENTS
        observeAll();
        // Set only after the first pass, so both prepareFilter and the reload check see false the
        // first time.
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.expense_claim_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this the fragment would not be asked for its menu, and the filter action would
        // not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Other items return false so that other handlers can still process them.
        if (item.getItemId() != R.id.action_filter) return false;
        showFilterDialog();
        return true;
    }

    @Override
    public void onApiResponse(@Nullable ApiResponse response) {
        if (response == null) return;
        // Only list replies are handled; replies with any other request code are ignored.
        if (!StringUtils.isEqual(response.getRequestCode(), LanteRixListService.requestCode))
            return;
        try {
            if (response.getData() instanceof ApiException) throw new Exception();
            // An ApiException payload goes to the catch path and is only logged; any payload of an
            // unexpected type is ignored.
            if (response.getData() instanceof LanteRixListResponseData) {
                LanteRixListResponseData data = (LanteRixListResponseData) response.getData();
                viewModel.setListData(data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // PRIVATE METHODS

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // TYPE defaults to 0 when missing and is stored as the role id used by prepareFilter
            // and fetchList.
            int type = bundle.getInt("TYPE", 0);
            viewModel.setRoleId(type);
        }
    }

    private void prepareFilter() {
        if (initialized) return;
        ExpenseClaimFilter filter = new ExpenseClaimFilter();
        // Role 5 gets a WAITING_FOR_APPROVAL status and approval mode; role 4 gets no status but
        // approval mode; role 0 gets neither. Every role gets today's date.
        filter.setStatus(viewModel.getRoleId() == 5 ? ApprovalStatus.WAITING_FOR_APPROVAL.getName() : null);
        sharedViewModel.setApprovalMode(viewModel.getRoleId() == 5 || viewModel.getRoleId() == 4);
        filter.setDate(DateUtils.toDate(Calendar.getInstance()));
        sharedViewModel.setFilter(filter);
    }

    private void reload() {
        // The view model is reloaded before the request goes out; the new list arrives later
        // through onApiResponse.
        viewModel.reload();
        // FETCH LIST
        fetchList();
    }

    private void openDetails(LanteRixDTO claim, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXPENSE_CLAIM_DETAILS_KEY", claim);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_expense_claim_details, bundle);
    }

    private void onApprovalChanged(Boolean isApproved) {
        // Resetting the flag to false matters because LiveData gives its last value to each new
        // observer, and a flag left true would refetch on every view re-creation.
        if (isApproved) {
            this.reload();
            this.sharedViewModel.setApproved(false);
        }
    }

    private void onRejectionChanged(Boolean isRejected) {
        if (isRejected) {
            this.reload();
            this.sharedViewModel.setRejected(false);
        }
    }

    private void showList(List<LanteRixDTO> list) {
        binding.claimListContainer.removeAllViews();
        // A null or empty list leaves the container empty.
        if (!StringUtils.isNotEmptyList(list)) return;
        for (LanteRixDTO item : list) {
            // Inflated without a parent, then added to the container below.
            ExpenseClaimListItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.expense_claim_list_item,
                    null,
                    false
            );
            itemBinding.setLanteRix(item);
            // Each row's listener captures its own claim, which openDetails passes as a serialized
            // argument.
            itemBinding.getRoot().setOnClickListener(v -> openDetails(item, v));

            binding.claimListContainer.addView(itemBinding.getRoot());
        }
    }

    private void fetchList() {
        LanteRixListService service = new LanteRixListService(context, this);
        service.setRoleId(viewModel.getRoleId());
        // Sends the filter's current value, which is the one prepareFilter set or a later one
        // stored in the shared view model.
        service.setFilter(sharedViewModel.getFilter().getValue());
        service.request();
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        LanteRixFilterDialog dialogFragment = LanteRixFilterDialog.newInstance();
        // Shown through the child fragment manager under the tag "filter".
        dialogFragment.show(ft, "filter");
    }
}
