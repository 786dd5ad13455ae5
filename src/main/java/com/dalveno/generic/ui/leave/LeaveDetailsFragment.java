/*
 * Shows one leave request with its approval list, and lets the user edit, approve or reject it.
 * The leave passed in the arguments is stored in the fragment-scoped view model and then fetched
 * again from the server by its id. The details LiveData in that view model is the single source
 * for the approval list and for the id used by approve, reject and edit. Server replies reach
 * onApiResponse and are matched by request code. A details reply replaces the stored leave. An
 * approve or reject reply shows a success dialog and raises the activity-scoped sync flag, so the
 * leave list reloads.
 */
package com.dalveno.generic.ui.leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.LeaveDetailsFragmentBinding;
import leave.LeaveSharedViewModel;
import leave.LeaveDetailsViewModel;
import app.leave2.UserLeaveApproveService;
import app.leave2.UserLeaveDetailsService;
import app.menu.ApprovalListUtils;

public class LeaveDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Host context captured in onAttach. Services and dialogs depend on it, so they can only run
     * after the fragment is attached.
     */
    private Context context;
    private LeaveDetailsFragmentBinding binding;
    private LeaveDetailsViewModel viewModel;
    /**
     * Activity-scoped view model shared with the other leave screens. Setting its sync flag here
     * is how the list learns that data changed.
     */
    private LeaveSharedViewModel sharedViewModel;


    private void observeDetails() {
        LiveData<UserLeaveDTO> liveData = viewModel.getDetails();
        observeDetailsData(liveData);
    }

    private void observeDetailsData(LiveData<UserLeaveDTO> liveData) {
        // Tied to the view lifecycle owner, so the observer is dropped when the view is destroyed.
        // LiveData delivers its current value on registration, so the approval list renders at
        // once if details are already set.
        liveData.observe(getViewLifecycleOwner(), this::showApprovals);
    }

    private void approve() {
        updateStatus(true);
    }

    private void openEditScreen() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        // Passes TYPE 2 with the current leave. LeaveRequestFragment reads this as edit mode and
        // prefills its form from the leave. The value may be null if no leave was loaded.
        bundle.putSerializable("USER_LEAVE_DETAILS", viewModel.getDetails().getValue());
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.dest_leave_request, bundle);
    }

    private void reject() {
        updateStatus(false);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        UserLeaveDTO dto = null;
        if (bundle != null) {
            dto = (UserLeaveDTO) bundle.getSerializable("USER_LEAVE_DETAILS");
        }
        // Called even when the arguments hold nothing. Details then become null, the approval list
        // stays empty, and approve, reject and reload all do nothing.
        viewModel.setDetails(dto);
    }

    private void setupClickListeners() {
        binding.btnEdit.setOnClickListener(this::onEditClick);
        binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveClick);
        binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectClick);
    }

    private void loadApprovals() {
        loadDetails();
    }

    private void onEditClick(View view) {
        openEditScreen();
    }

    private void onApproveClick(View view) {
        approve();
    }

    private void onRejectClick(View view) {
        reject();
    }

    private void showApprovals(UserLeaveDTO dto) {
        // Old rows are cleared first, so each new emission of the details replaces the approval
        // list rather than adding to it.
        binding.layoutApprovalList.llApprovalList.removeAllViews();
        if (dto != null) {
            ApprovalListUtils.addApprovalViews(context, binding.layoutApprovalList.llApprovalList, dto.getApprovalList());
        }
    }

    private void updateStatus(final Boolean approve) {
        // A new service is made on every call, and its reply comes back through onApiResponse on
        // this fragment. Without a current leave the request is skipped and the user sees nothing.
        UserLeaveApproveService service = new UserLeaveApproveService(context, this);
        if (viewModel.getDetails().getValue() != null) {
            service.approveUserLeave(viewModel.getDetails().getValue().getId(), approve);
        }
    }

    private void loadDetails() {
        UserLeaveDetailsService service = new UserLeaveDetailsService(context, this);
        if (viewModel.getDetails().getValue() != null) {
            service.loadUserLeaveDetails(viewModel.getDetails().getValue().getId());
        }
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }
        try {
            // Request codes tell replies apart, because this fragment listens to two services.
            if (StringUtils.isEqual(apiResponse.getRequestCode(), UserLeaveApproveService.listenerId)) {
                if (apiResponse.getData() instanceof ApiException) {
                    // An error payload is turned into an exception so the shared catch below
                    // handles it. An error answer has already shown the service's error dialog; the
                    // sync flag stays unchanged.
                    throw new Exception();
                }
                Boolean approve = (Boolean) apiResponse.getData();
                // The message is chosen from the returned Boolean through the StringUtils helpers.
                // A generic success message is used when neither helper matches.
                int message = StringUtils.isApproval(approve)
                        ? R.string.approve_successful :
                        StringUtils.isRejection(approve)
                                ? R.string.reject_successful
                                : R.string.operation_successful;
                DialogUtils.showDialog(context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        message);
                // Signals screens that observe the shared view model, such as the leave list, to
                // reload.
                sharedViewModel.setSyncFlag(true);
            } else if (StringUtils.isEqual(apiResponse.getRequestCode(), UserLeaveDetailsService.listenerId)) {
                if (apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                }
                UserLeaveDTO dto = (UserLeaveDTO) apiResponse.getData();
                // Replaces the copy from the arguments with the server version, which triggers
                // showApprovals again through the observer.
                viewModel.setDetails(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LeaveDetailsViewModel.class);
        binding.setViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(LeaveSharedViewModel.class);

        // The order matters: arguments must be stored before loadApprovals, because loadDetails
        // reads the leave id from the view model.
        loadArguments();
        loadApprovals();
        setupClickListeners();
        observeDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.showNavigationBar();
    }

}
