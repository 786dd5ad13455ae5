/*
 * Shows one visit's approval history and its typed fields, and lets the user approve or reject the
 * visit, open it on a map or open the manage screen. onActivityCreated puts the visit passed in
 * the arguments into the ViewModel, starts observing it and then asks the server for fresh
 * details. Every new value of the ViewModel's visit rebuilds both the approval list and the field
 * rows from scratch. Server replies reach onApiResponse and are told apart by tag. A details reply
 * replaces the visit, while an approval reply shows a success dialog and raises the shared refresh
 * flag. The context stored in onAttach is used for inflation, navigation and the network helpers.
 */
package com.dalveno.generic.ui.visit;

import android.app.Activity;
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

import databinding.FileDisplayLayoutBinding;
import databinding.ImageLayoutBinding;
import databinding.TextLayoutBinding;
import databinding.VisitDetailsFragmentBinding;

import app.menu.ApprovalListUtils;
import display.FileUtils;
import app.menu.ImageUtils;

import app.visit.VisitApprover;
import app.visit.VisitDetailsFetcher;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import visit.VisitDetailsViewModel;
import visit.VisitSharedViewModel;

import constants.VisitFieldType;

/**
 * Shows the details of a single visit.
 */
public class VisitDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Assigned in onCreateView. Every method that builds views uses it, so they may run only while
     * the view exists.
     */
    private VisitDetailsFragmentBinding binding;

    /**
     * Captured in onAttach. navigateToMap casts it to Activity to reach the nav host view.
     */
    private Context context;

    private VisitDetailsViewModel viewModel;
    /**
     * Scoped to the host activity rather than this fragment, so a refresh raised here is seen by
     * other fragments of the same activity.
     */
    private VisitSharedViewModel sharedViewModel;


    /**
     * Runs for every emission, including null. Both helpers clear their container first, so
     * repeated emissions never stack duplicate rows.
     */
    private void displayVisit(VisitDTO visit) {
        showApprovals(visit);
        showFields(visit);
    }

    private void navigateToMap() {
        VisitDTO visit = viewModel.getVisit().getValue();
        if (visit != null) {
            Bundle args = new Bundle();
            args.putSerializable("visit", visit);
            // The controller is found from the activity's nav host view, not from this fragment's
            // root. This requires the attached context to be an Activity.
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_visit_map, args);
        }
    }

    private void showApprovals(VisitDTO visit) {
        // Clearing before the null check means a null visit leaves an empty list rather than stale
        // rows.
        binding.layoutApproval.layoutApprovalList.removeAllViews();
        if (visit != null) {
            ApprovalListUtils.addApprovalViews(context, binding.layoutApproval.layoutApprovalList, visit.getApprovalList());
        }
    }

    /**
     * Fields that are null, or that have no VisitTypeFieldDTO, are skipped. The data type is
     * compared with the IMAGE and FILE names using StringUtils.isSameText. A null data type, or
     * one matching neither name, falls through to a plain text row. Rows are appended in list
     * order.
     */
    private void showFields(VisitDTO visit) {
        binding.layoutFields.removeAllViews();
        if (visit != null) {
            List<VisitFieldDTO> fields = visit.getFieldList();
            if (StringUtils.isNotEmpty(fields)) {
                for (VisitFieldDTO field : fields) {
                    if (field != null) {
                        VisitTypeFieldDTO visitType = field.getField();
                        if (visitType != null) {
                            String dataType = visitType.getDataType();
                            String label = visitType.getName();
                            String value = field.getValue();
                            String description = field.getFieldDescription();
                            if (StringUtils.isSameText(dataType, VisitFieldType.IMAGE.getName())) {
                                addImageField(label, value);
                            } else if (StringUtils.isSameText(dataType, VisitFieldType.FILE.getName())) {
                                addFileField(label, value, description);
                            } else {
                                addTextField(label, value);
                            }
                        }
                    }
                }
            }
        }
    }

    private void addFileField(String label, String value, String description) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so the parent's layout params apply. The row is then
        // appended explicitly after its bindings are set.
        FileDisplayLayoutBinding fileBinding = DataBindingUtil.inflate(inflater, R.layout.file_display_layout, binding.layoutFields, false);
        fileBinding.setName(label);
        fileBinding.setValue(value);
        fileBinding.setDescription(description);
        // The click handler captures this field's value, so each row opens its own file through
        // FileUtils.openFile.
        fileBinding.fileView.setOnClickListener(view -> onFileClicked(value, view));
        binding.layoutFields.addView(fileBinding.getRoot());
    }

    private void onFileClicked(String value, View view) {
        FileUtils.openFile(context, value);
    }

    private void addImageField(String label, String value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ImageLayoutBinding imageBinding = DataBindingUtil.inflate(inflater, R.layout.image_layout, binding.layoutFields, false);
        imageBinding.setName(label);
        imageBinding.setValue(value);
        // An empty value still adds a labelled row, but with no picture loaded and no click
        // handler.
        if (StringUtils.hasText(value)) {
            // The stored value is converted by StringUtils.getImageUrl before Picasso loads it into
            // the row's image view.
            Picasso.get().load(StringUtils.getImageUrl(value)).error(R.drawable.baseline_sync_problem_24).into(imageBinding.imageView);
            imageBinding.imageView.setOnClickListener(view -> onImageClicked(value, view));
        }
        binding.layoutFields.addView(imageBinding.getRoot());
    }

    private void onImageClicked(String value, View view) {
        ImageUtils.showImage(context, value);
    }

    private void addTextField(String label, String value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextLayoutBinding textBinding = DataBindingUtil.inflate(inflater, R.layout.text_layout, binding.layoutFields, false);
        textBinding.setName(label);
        textBinding.setValue(value);
        binding.layoutFields.addView(textBinding.getRoot());
    }

    /**
     * Does nothing when the ViewModel holds no visit. The outcome arrives later in onApiResponse
     * under VisitApprover.tag.
     */
    private void sendApproval(Boolean isApproved) {
        VisitApprover visitApprover = new VisitApprover(context, this);
        if (viewModel.getVisit().getValue() != null) visitApprover.approve(viewModel.getVisit().getValue().getId(), isApproved);
    }

    private void fetchVisit() {
        VisitDetailsFetcher visitDetailsFetcher = new VisitDetailsFetcher(context, this);
        // Relies on loadVisitFromArguments having set a visit first. Without one, no request is
        // sent and only the argument data (if any) is shown.
        if (viewModel.getVisit().getValue() != null)
            visitDetailsFetcher.fetchDetails(viewModel.getVisit().getValue().getId());
    }

    private void observeVisit() {
        observeVisitData(viewModel.getVisit());
    }

    private void observeVisitData(LiveData<VisitDTO> liveData) {
        // Tying the observer to the view lifecycle stops updates once the view is destroyed, so
        // displayVisit never touches a discarded binding.
        liveData.observe(getViewLifecycleOwner(), this::displayVisit);
    }

    private void approveVisit() {
        sendApproval(true);
    }

    private void navigateToManage() {
        Bundle args = new Bundle();
        // TYPE 2 is handed to the manage screen together with the current visit. Navigation here
        // starts from this fragment's root, unlike navigateToMap.
        args.putInt("TYPE", 2);
        args.putSerializable("visit", viewModel.getVisit().getValue());
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.dest_visit_manage, args);
    }

    private void rejectVisit() {
        sendApproval(false);
    }

    private void loadVisitFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing "visit" key yields null, which is still stored in the ViewModel and then
            // displayed as empty lists.
            VisitDTO visit = (VisitDTO) args.getSerializable("visit");
            viewModel.setVisit(visit);
        }
    }

    private void setClickListeners() {
        binding.btnMap.setOnClickListener(this::onMapClicked);
        binding.btnManage.setOnClickListener(this::onManageClicked);
        binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveClicked);
        binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectClicked);
    }

    private void refreshVisit() {
        fetchVisit();
    }

    private void onMapClicked(View view) {
        navigateToMap();
    }

    private void onManageClicked(View view) {
        navigateToManage();
    }

    private void onApproveClicked(View view) {
        approveVisit();
    }

    private void onRejectClicked(View view) {
        rejectVisit();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // GET VISIT DETAILS
        if (StringUtils.isEqual(response.getRequestCode(), VisitDetailsFetcher.tag)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                VisitDTO visit = (VisitDTO) response.getData();
                viewModel.setVisit(visit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // VISIT APPROVAL
        } else if (StringUtils.isEqual(response.getRequestCode(), VisitApprover.tag)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                Boolean isApprove = (Boolean) response.getData();
                int message;
                // The message is chosen by the returned flag: true gives approve_successful, false
                // gives reject_successful, and null gives operation_successful.
                if (StringUtils.isTrue(isApprove)) {
                    message = R.string.approve_successful;
                } else if (StringUtils.isFalse(isApprove)) {
                    message = R.string.reject_successful;
                } else {
                    message = R.string.operation_successful;
                }
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, message);
                // The flag lives in the activity-scoped model. VisitListFragment observes it,
                // reloads its list and resets it to false.
                sharedViewModel.setRefresh(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        // Order matters. The ViewModel must exist before it is bound. Arguments are loaded before
        // observing, so the first emission already carries the passed visit. The refresh runs
        // last, so the fetch has an id to use.
        viewModel = new ViewModelProvider(this).get(VisitDetailsViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(VisitSharedViewModel.class);
        loadVisitFromArguments();
        setClickListeners();
        observeVisit();
        refreshVisit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_details_fragment, container, false);
        // Lets binding expressions observe LiveData from the ViewModel that is attached later in
        // onActivityCreated.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a HomeActivity. Any other host throws
        // ClassCastException here.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
