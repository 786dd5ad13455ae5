/*
 * Shows one attendance record passed in the arguments under "ATTENDANCE_KEY", with its selfie, a
 * link to the map of its location, and approve and reject buttons. onActivityCreated builds the
 * view model from the record, loads the selfie and binds the buttons. Both decisions go to
 * ApproveAttendanceService. On a result, onApiResponse refreshes the activity-scoped
 * AttendanceSharedViewModel and shows a success dialog.
 */
package com.dalveno.generic.ui.attendance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import bindings.AttendanceDetailsFragmentBinding;

import app.menu.ImageUtils;

import attendance.ApproveAttendanceService;

import attendance2.AttendanceSharedViewModel;

public class AttendanceDetailsFragment extends Fragment implements ResponseListener {

    private AttendanceDetailsViewModel viewModel;
    private AttendanceDetailsFragmentBinding binding;
    private Context context;
    private AttendanceSharedViewModel sharedViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, the factory receives a null attendance, and loadSelfie and openMap
        // then do nothing.
        UserAttendanceDTO attendance = args!=null?(UserAttendanceDTO) args.getSerializable("ATTENDANCE_KEY"):null;
        AttendanceDetailsViewModel.Factory factory = new AttendanceDetailsViewModel.Factory(requireActivity().getApplication(), attendance);
        viewModel = ViewModelProviders.of(this, factory).get(AttendanceDetailsViewModel.class);
        binding.setViewModel(viewModel);
        // Activity-scoped, so the refresh after a decision reaches other screens sharing this
        // activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel.class);
        loadSelfie();
        bindListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void bindListeners() {
        binding.mapButton.setOnClickListener(this::onMapClick);
        binding.actionButtons.approveButton.setOnClickListener(this::onApproveClick);
        binding.actionButtons.rejectButton.setOnClickListener(this::onRejectClick);
    }

    private void onMapClick(View view) {
        openMap();
    }

    private void onApproveClick(View view) {
        approve();
    }

    private void onRejectClick(View view) {
        reject();
    }

    private void loadSelfie() {
        UserAttendanceDTO attendance = viewModel.getAttendance();
        // Only a non-empty selfie string is loaded; it is trimmed and handed to Picasso as the
        // load target, with a fallback drawable configured.
        if (attendance == null || !StringUtils.isNotEmpty(attendance.getSelfieImage())) {
            return;
        }
        final String imageBase64 = attendance.getSelfieImage();
        Picasso.get().load(StringUtils.trim(imageBase64)).error(R.drawable.baseline_sync_problem_24).into(binding.selfieImage);
        // Tapping the thumbnail shows the same selfie string in full through ImageUtils.
        binding.selfieImage.setOnClickListener(view -> onSelfieClick(attendance, view));
    }

    private void onSelfieClick(final UserAttendanceDTO attendance, View view){
        ImageUtils.showImage(context, attendance.getSelfieImage());
    }

    private void openMap() {
        UserAttendanceDTO attendance = viewModel.getAttendance();
        // Both coordinates must be present, since putDouble needs primitives and a null Double
        // would fail on unboxing.
        if (attendance == null || attendance.getLatitude()==null || attendance.getLongitude() == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putDouble("LATITUDE", attendance.getLatitude());
        args.putDouble("LONGITUDE", attendance.getLongitude());
        // The context must be an Activity hosting my_nav_host_fragment; the map destination reads
        // the LATITUDE and LONGITUDE keys.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_map, args);
    }

    private void approve() {
        sendApproval(Boolean.TRUE);
    }

    private void reject() {
        sendApproval(Boolean.FALSE);
    }

    private void sendApproval(final Boolean isApprove) {
        // TRUE approves and FALSE rejects the record, identified by its id.
        UserAttendanceDTO attendance = viewModel.getAttendance();
        if (attendance == null) {
            return;
        }
        new ApproveAttendanceService(context, this).approveAttendance(attendance.getId(), isApprove);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if(response==null){
            return;
        }
        final Integer requestKey = response.getRequestCode();
        if(StringUtils.isEqual(requestKey, ApproveAttendanceService.requestKey)){
            try{
                // An ApiException becomes a caught exception, so a failed call shows no dialog and
                // does not refresh.
                if(response.getData() instanceof ApiException){
                    throw new Exception();
                }
                Boolean isApprove = (Boolean) response.getData();
                sharedViewModel.refresh(Boolean.TRUE);
                // The message is picked by StringUtils.isApproval, then isRejection, and otherwise
                // falls back to the generic success text.
                int messageId = StringUtils.isApproval(isApprove)?R.string.attendance_approve_successful:StringUtils.isRejection(isApprove)?R.string.attendance_reject_successful:R.string.operation_successful;
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, messageId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
