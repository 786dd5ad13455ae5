/*
 * Shows one doctor service proposal in read-only form and lets the user approve it, or reject it
 * with a note. The proposal id is read from the arguments in onViewCreated, which runs before
 * onActivityCreated, so loadDetails already has it once the view models exist. The details
 * response goes into the fragment-scoped view model, and its observer calls bindDetails. Each
 * render method then clears its own container and inflates one row per list entry. A successful
 * approve or reject response sets the activity-scoped refresh flag, which the list screen observes
 * so it can reload.
 */
package com.dalveno.generic.ui.doctorDonation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalApproveRequest;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.DateAndStartEndTimeForDetailsLayoutBinding;
import databinding.DetailsDoctorPerformanceListItemBinding;
import databinding.DetailsSpecialSupportItemLayoutBinding;
import databinding.FragmentDoctorServiceProposalDetailsBinding;
import databinding.ItemLayoutWithDeleteBinding;
import bindings.OtherDonationDoctorListItemBinding;
import databinding.ProposalNoteDialogBinding;

import enums.WeekDay;

import app.doctor.DoctorProposalApproveRequest;
import app.doctor.DoctorProposalDetailsRequest;

import proposal.DoctorServiceProposalDetailsViewModel;
import proposal.DoctorServiceProposalRefreshViewModel;

public class DoctorServiceProposalDetailsFragment extends Fragment implements ResponseListener {

    private Context context;
    private DoctorServiceProposalDetailsViewModel detailsViewModel;
    private FragmentDoctorServiceProposalDetailsBinding binding;
    /**
     * Stays null until readArguments finds arguments, and is passed unchanged to both the details
     * request and the approve request.
     */
    Long proposalId;
    private AlertDialog noteDialog;
    /**
     * Becomes true once a rejection is submitted. onApiResponse combines it with the returned Boolean
     * to choose the success message.
     */
    private boolean rejecting = false;
    String note;
    /**
     * Scoped to the activity, so a refresh set here is seen by the list fragment hosted in the
     * same activity.
     */
    private DoctorServiceProposalRefreshViewModel sharedViewModel;

    /**
     * A null details object or an empty list leaves the section empty, because removeAllViews runs
     * before the emptiness check either way.
     */
    private void renderOtherDonationDoctors(DoctorServiceProposalDetailDto details){
        List<DoctorServiceProposalDetailDto.OtherDonationDoctorDto>otherDonationDoctors=null;
        if (details!=null){
            otherDonationDoctors=details.getOtherDonationDoctors();
        }
        // Clearing first keeps repeated LiveData emissions from stacking duplicate rows.
        binding.llOtherDonationDoctors.removeAllViews();
        if (StringUtils.hasItems(otherDonationDoctors)){
            for (DoctorServiceProposalDetailDto.OtherDonationDoctorDto doctor:otherDonationDoctors){
                OtherDonationDoctorListItemBinding view=(OtherDonationDoctorListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.other_donation_doctor_list_item,null,false);
                view.setOtherDonationDoctor(doctor);
                binding.llOtherDonationDoctors.addView(view.getRoot());
            }
        }
    }
    /**
     * Builds one row per practice day, showing the day name and a start–end time range.
     */
    private void renderPracticeDays(DoctorServiceProposalDetailDto details){
        List<DoctorServiceProposalDetailDto.ChamberDto.DoctorPracticeDayDto>doctorPracticeDays=null;
        if (details!=null){
            doctorPracticeDays=details.getChamber().getDoctorPracticeDays();
        }
        binding.llPracticeDays.removeAllViews();
        if (StringUtils.hasItems(doctorPracticeDays)){
            // Days are listed in the enum's order, not in the order received
            for (WeekDay day: WeekDay.values()){
                // For each weekday, every timing is scanned. Two entries with the same day
                // therefore both appear, next to each other, and an entry with a null day never
                // matches any weekday.
                for (DoctorServiceProposalDetailDto.ChamberDto.DoctorPracticeDayDto timing: doctorPracticeDays) {
                    if (timing!=null&&day.equals(timing.getDay())){
                        DateAndStartEndTimeForDetailsLayoutBinding view=(DateAndStartEndTimeForDetailsLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.date_and_start_end_time_for_details_layout,null,false);
                        if (timing.getDay()!=null) {
                            view.setDate(timing.getDay().getDisplayName());
                        }
                        // The pattern pair turns a 24-hour time with seconds into a 12-hour time
                        // with AM/PM, for example "14:30:00" becomes "02:30 PM".
                        String startTime = DateUtils.convertFormat("HH:mm:ss", "hh:mm a",timing.getStartTime());
                        String endTime = DateUtils.convertFormat("HH:mm:ss", "hh:mm a",timing.getEndTime());
                        // The converted start and end times fill the two placeholders of the
                        // from–to string resource, and the result becomes the row's time text.
                        String timings=DialogUtils.getFormattedString(context, R.string.doctor_service_proposal_practice_day_from_to_tv,startTime,endTime);
                        view.setTime(timings);
                        binding.llPracticeDays.addView(view.getRoot());
                    }
                }
            }
        }

    }
    /**
     * Builds one row per previous performance entry. Its year-month is set as its own binding
     * variable alongside the whole entry.
     */
    private void renderPreviousPerformances(DoctorServiceProposalDetailDto details){
        List<DoctorServiceProposalDetailDto.PreviousPerformanceDto> previousPerformances=null;
        if (details!=null){
            previousPerformances=details.getPreviousPerformances();
        }
        binding.llPreviousPerformances.removeAllViews();
        if (StringUtils.hasItems(previousPerformances)){
            for (DoctorServiceProposalDetailDto.PreviousPerformanceDto performance:previousPerformances){
                DetailsDoctorPerformanceListItemBinding view=(DetailsDoctorPerformanceListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.details_doctor_performance_list_item,null,false);
                view.setYearMonth(performance.getYearMonth());
                view.setPerformance(performance);
                binding.llPreviousPerformances.addView(view.getRoot());
            }
        }
    }
    /**
     * Builds one row per Rx brand target, skipping null entries. The title is "brand (target)", so
     * a brand named "A" with target 50 shows as "A (50)".
     */
    private void renderRxBrandTargets(DoctorServiceProposalDetailDto details){
        List<DoctorServiceProposalDetailDto.RxTargetDto> rxBrandTargets=null;
        if (details!=null){
            rxBrandTargets=details.getRxBrandTargets();
        }
        binding.llRxBrandTargets.removeAllViews();
        if (StringUtils.hasItems(rxBrandTargets)){
            for (DoctorServiceProposalDetailDto.RxTargetDto rxTarget:rxBrandTargets){
                if (rxTarget!=null){
                    ItemLayoutWithDeleteBinding view=(ItemLayoutWithDeleteBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_layout_with_delete,null,false);
                    view.setTitle(rxTarget.getBrand().getName()+" ("+rxTarget.getTarget()+")");
                    binding.llRxBrandTargets.addView(view.getRoot());
                }
            }
        }
    }
    /**
     * Builds one row per special support doctor, skipping null entries. The whole entry is handed
     * to the row's binding.
     */
    private void renderSpecialSupportDoctors(DoctorServiceProposalDetailDto details){
        List<DoctorServiceProposalDetailDto.SpecialSupportDoctorDto> specialSupportDoctors=null;
        if (details!=null){
            specialSupportDoctors=details.getSpecialSupportDoctors();
        }
        binding.llSpecialSupportDoctors.removeAllViews();
        if (StringUtils.hasItems(specialSupportDoctors)){
            for (DoctorServiceProposalDetailDto.SpecialSupportDoctorDto specialSupportDoctor:specialSupportDoctors){
                if (specialSupportDoctor!=null){
                    DetailsSpecialSupportItemLayoutBinding view=(DetailsSpecialSupportItemLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.details_special_support_item_layout,null,false);
                    view.setSpecialSupportDoctor(specialSupportDoctor);
                    binding.llSpecialSupportDoctors.addView(view.getRoot());
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating rows and showing dialogs after the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDoctorServiceProposalDetailsBinding.inflate(inflater, container, false);
        // Lets LiveData bound inside the layout update the views while this fragment is alive.
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The details view model belongs to this fragment alone, while the refresh view model is
        // shared through the activity with the list screen.
        detailsViewModel = new ViewModelProvider(this).get(DoctorServiceProposalDetailsViewModel.class);
        sharedViewModel=new ViewModelProvider(requireActivity()).get(DoctorServiceProposalRefreshViewModel.class);
        binding.setViewModel(detailsViewModel);
        // The observer is registered before the request is sent, so the details response is
        // rendered once it is stored.
        observeDetails();
        bindClickListeners();
        // Relies on onViewCreated having already run readArguments.
        loadDetails(proposalId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated, which uses proposalId to load the details.
        readArguments();
    }

    /**
     * The result comes back asynchronously through onApiResponse, recognised by the request's
     * requestCode.
     */
    private void loadDetails(Long proposalId) {
        DoctorProposalDetailsRequest detailsRequest = new DoctorProposalDetailsRequest(getContext(), this);
        detailsRequest.loadDetails(proposalId);
    }

    /**
     * Shared by both actions: approve sends true with a null note, and reject sends false with the
     * text the user typed.
     */
    private void submitApproval(Long proposalId, boolean approved,String note) {
        DoctorProposalApproveRequest approveRequest = new DoctorProposalApproveRequest(getContext(), this);
        DoctorServiceProposalApproveRequest request = new DoctorServiceProposalApproveRequest();
        request.setId(proposalId);
        request.setApproved(approved);
        request.setNote(note);
        approveRequest.approve(request);
    }

    /**
     * A new dialog is built on every call. The noteDialog field keeps the latest one so that
     * cancel and submit can dismiss it.
     */
    private void showNoteDialog() {
        ProposalNoteDialogBinding dialogBinding= ProposalNoteDialogBinding.inflate(LayoutInflater.from(getContext()));
        noteDialog=new AlertDialog.Builder(getContext(), R.style.PreferenceDialogLight)
                .setView(dialogBinding.getRoot())
                .create();
        noteDialog.show();
        dialogBinding.btnCancel.setOnClickListener(v -> onNoteCancel(v));
        dialogBinding.btnSubmit.setOnClickListener(v -> onNoteSubmit(dialogBinding, v));
    }

    private void observeDetails() {
        LiveData<DoctorServiceProposalDetailDto> details = detailsViewModel.getDetails();
        observeData(details);
    }

    private void observeData(LiveData<DoctorServiceProposalDetailDto> data) {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed. Every
        // emitted value, including null, goes to bindDetails.
        data.observe(getViewLifecycleOwner(), dto -> bindDetails(dto));
    }

    private void approve() {
        // Approval is sent at once, with no confirmation step and no note.
        rejecting = false;
        submitApproval(proposalId, true,null);
    }

    private void onRejectRequested() {
        showNoteDialog();
    }

    /**
     * Without arguments, proposalId stays null. If the arguments lack the key, Bundle.getLong
     * returns 0.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            proposalId = bundle.getLong("DOCTOR_SERVICE_PROPOSAL_DETAILS_ID_HEY");
        }
    }

    private void bindClickListeners() {
        binding.layoutApproveReject.btnApprove.setOnClickListener(v -> onApproveClick(v));
        binding.layoutApproveReject.btnReject.setOnClickListener(v -> onRejectClick(v));
    }

    private void onApproveClick(View view) {
        approve();
    }

    private void onRejectClick(View view) {
        onRejectRequested();
    }

    private void onNoteCancel(View view) {
        noteDialog.dismiss();
    }

    private void onNoteSubmit(ProposalNoteDialogBinding dialogBinding, View view) {
        // The text is kept in the note field before validation, so it is stored even when it turns
        // out empty.
        this.note=dialogBinding.etNote.getText().toString();
        // A rejection needs a note
        if (StringUtils.isEmpty(this.note)){
            // Shows the note hint as a message and leaves the dialog open so the user can type a
            // note.
            DialogUtils.showMessage(context, R.string.service_proposal_Note_hint);
        }else{
            // Set before the request goes out, so the flag is already in place when onApiResponse
            // handles the reply.
            rejecting = true;
            submitApproval(proposalId, false, note);
            noteDialog.dismiss();
        }

    }

    /**
     * Each render method touches only its own container, so the call order only affects which
     * section is built first. A null details object clears every section.
     */
    private void bindDetails(DoctorServiceProposalDetailDto details) {
        renderRxHabitBrands(details);
        renderPracticeDays(details);
        renderAdjacentChemists(details);
       renderRxBrandTargets(details);
       renderSpecialSupportDoctors(details);
       renderPreviousPerformances(details);
       renderOtherDonationDoctors(details);
    }

    /**
     * Title is "name (code)". A description is added only when the address is non-empty, formatted
     * through the address string resource.
     */
    private void renderAdjacentChemists(DoctorServiceProposalDetailDto details) {
        List<DoctorServiceProposalDetailDto.AdjacentChemistDto>adjacentObbeTec=null;
        if (details!=null){
            adjacentObbeTec=details.getAdjacentObbeTec();
        }
        binding.llAdjacentChemists.removeAllViews();
        if (StringUtils.hasItems(adjacentObbeTec)){
            for (DoctorServiceProposalDetailDto.AdjacentChemistDto chemist:adjacentObbeTec){
                if (chemist!=null){
                    ItemLayoutWithDeleteBinding view=(ItemLayoutWithDeleteBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_layout_with_delete,null,false);
                    view.setTitle(chemist.getName()+" ("+chemist.getCode()+")");
                    if (StringUtils.isNotEmpty(chemist.getAddress())){
                        view.setDescription(DialogUtils.getFormattedString(context,R.string.common_address_tv,chemist.getAddress()));
                    }
                    binding.llAdjacentChemists.addView(view.getRoot());
                }
            }
        }
    }

    /**
     * Builds one row per Rx habit brand, showing only its name and skipping null entries.
     */
    private void renderRxHabitBrands(DoctorServiceProposalDetailDto details) {
        List<DoctorServiceProposalDetailDto.ItemDto> rxHabitBrands = null;
        if (details != null) {
            rxHabitBrands = details.getRxHabitBrands();
        }
        binding.llRxHabitBrands.removeAllViews();
        if (StringUtils.hasItems(rxHabitBrands)) {
            for (DoctorServiceProposalDetailDto.ItemDto item : rxHabitBrands) {
                if (item != null) {
                    ItemLayoutWithDeleteBinding view = (ItemLayoutWithDeleteBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_layout_with_delete, null, false);
                    view.setTitle(item.getName());
                    binding.llRxHabitBrands.addView(view.getRoot());
                }
            }
        }
    }

    /**
     * Dispatches on the request id. When the data is an ApiException, an exception is thrown into
     * the local catch and printed, so a failed call leaves the screen as it was.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        Integer requestId = response.getRequestCode();
        if (StringUtils.isEqual(requestId, DoctorProposalDetailsRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    DoctorServiceProposalDetailDto details = (DoctorServiceProposalDetailDto) response.getData();
                    // Storing the details triggers the observer, which rebuilds every section.
                    detailsViewModel.setDetails(details);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(requestId, DoctorProposalApproveRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    Boolean approved = (Boolean) response.getData();
                    if(approved!=null){
                        // Any non-null result, true or false, asks the list screen to reload.
                        sharedViewModel.setRefresh(Boolean.TRUE);
                    }
                    // The rejecting flag picks which success message is shown
                    if (approved && !rejecting) {
                        DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.service_proposal_approved);
                    } else if (!approved && rejecting) {
                        DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.service_proposal_rejected);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
