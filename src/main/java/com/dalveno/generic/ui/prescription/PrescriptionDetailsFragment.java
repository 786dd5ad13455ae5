/*
 * Shows one prescription passed in through the fragment arguments and lets the user approve it,
 * reject it or open it for management. On start, the argument prescription goes into the details
 * view model, whose LiveData is observed, and then a details request is sent. Its response is
 * written back into that same LiveData, so every load and reload passes through
 * onPrescriptionLoaded. That method patches the shared list at the stored position and rebinds the
 * product lists, image and deadline. Approve and reject share one request whose response shows a
 * snackbar and fetches the details again, and both requests report back through onApiResponse, told
 * apart by their tags.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import bindings.PrescriptionDetailsFragmentBinding;
import app.menu.ImageUtils;
import api.ApproveRequest;
import app.prescription.PrescriptionDetailsRequest;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.GlideImageLoader;
import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.PrescriptionDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.List;

import prescriptions.PrescriptionDetailsViewModel;
import prescriptions.PrescriptionViewModel;

public class PrescriptionDetailsFragment extends Fragment implements ResponseListener {
    /**
     * Set in onAttach and used to build requests, text views and snackbars, so it is null before
     * the fragment is attached.
     */
    private Context context;
    /**
     * Created in onCreateView; every bind method writes to it, so none of them may run before the
     * view exists.
     */
    private PrescriptionDetailsFragmentBinding binding;
    /**
     * Scoped to this fragment, unlike the activity-scoped list view model touched in
     * updateListItem; it holds this screen's position and prescription.
     */
    private PrescriptionDetailsViewModel viewModel;

    private void approve() {
        this.submitApproval(true);
    }

    private void reject() {
        this.submitApproval(false);
    }

    private void openManage() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 4);
        // Passes whatever value the LiveData currently holds, which may still be null if nothing
        // was ever set.
        bundle.putSerializable("PRESCRIPTION_KEY", viewModel.getPrescription().getValue());
        NavController nav = Navigation.findNavController(binding.getRoot());
        nav.navigate(R.id.dest_prescription_manage, bundle);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Stays -1 when there are no arguments or no POSITION_KEY; updateListItem uses it as a
        // list index, where -1 throws and is only logged, leaving the shared list untouched.
        int position = -1;
        if (bundle != null) {
            position = bundle.getInt("POSITION_KEY", -1);
            PrescriptionDTO prescription = (PrescriptionDTO) bundle.getSerializable("PRESCRIPTION_KEY");
            // Setting the value here, before observePrescription, means the argument copy is the
            // first value bound, and the fetched copy replaces it later.
            viewModel.setPrescription(prescription);
        }
        viewModel.setPosition(position);
    }

    private void setClickListeners() {
        binding.manageButton.setOnClickListener(this::onManageClicked);
        binding.approveButton.setOnClickListener(this::onApproveClicked);
        binding.rejectButton.setOnClickListener(this::onRejectClicked);
    }

    private void refresh() {
        this.fetchPrescription();
    }

    private void onManageClicked(View view) {
        this.openManage();
    }

    private void onApproveClicked(View view) {
        this.approve();
    }

    private void onRejectClicked(View view) {
        this.reject();
    }

    private void onImageClicked(PrescriptionDTO prescription, View view) {
        ImageUtils.showImage(context,prescription.getImage());
    }

    // Shows the approval deadline once it falls within the next five days.
    private void bindApprovalDeadline(PrescriptionDTO prescription) {
        // A missing prescription or capture time, or zero validity days, leaves the flag untouched,
        // so whatever the binding held before stays.
        if (prescription == null || prescription.getCapturedAt() == null || viewModel.getValidityDays() == 0) return;
        Calendar deadline = DateUtils.toCalendar(prescription.getCapturedAt());
        int validityDays = viewModel.getValidityDays();
        // The capture day counts as day one: captured on day 1 with 10 validity days gives a
        // deadline at the end of day 10.
        deadline.add(Calendar.DAY_OF_MONTH, validityDays - 1);
        deadline = DateUtils.endOfDay(deadline);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, 5);
        // With that deadline, now plus 5 days is strictly after the end of day 10 from the start
        // of day 6 on, so the date shows during the last five days and after expiry.
        boolean showDeadline = now.after(deadline);
        if (showDeadline) {
            binding.setApprovalDeadline(DateUtils.formatDate(deadline));
        }
        // The flag is written on every call, so a reload that no longer qualifies hides the
        // deadline, while the old deadline text is left in place.
        binding.setShowApprovalDeadline(showDeadline);
    }

    private void bindCompetitorProducts(PrescriptionDTO prescription) {
        // Runs on every LiveData delivery, so old rows are cleared first to avoid duplicates.
        binding.competitorContainer.removeAllViews();
        // Stays true for a null prescription, an empty or null detail list, or details without
        // competitor products; each case ends with one placeholder row.
        boolean isDummy = true;
        if (prescription != null) {
            List<PrescriptionDetailDTO> list = prescription.getDetailList();
            if (StringUtils.isNotEmpty(list)) {
                // A detail can add a row here and in bindProducts, since each list reads its own
                // field of the same entry.
                for (PrescriptionDetailDTO dto : list) {
                    if (dto == null) continue;
                    CompetitorProductDTO product = dto.getCompetitorProduct();
                    if (product != null) {
                        isDummy = false;
                        TextView textView = new TextView(context);
                        textView.setText(DialogUtils.getDisplayText(context, product.getName()));
                        binding.competitorContainer.addView(textView);
                    }
                }
            }
        }

        if (isDummy) {
            TextView textView = new TextView(context);
            textView.setText(R.string.dummy_string);
            binding.competitorContainer.addView(textView);
        }
    }

    private void bindImage(PrescriptionDTO prescription) {
        // With no prescription or no image, the image view and any earlier click listener are left
        // as they were.
        if (prescription != null && StringUtils.isNotEmpty(prescription.getImage())) {
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .priority(Priority.HIGH);
            new GlideImageLoader(binding.imageView, binding.imageProgress)
                .load(StringUtils.getImageUrl(prescription.getImage()),options);
            // The lambda captures this prescription, so a tap opens the image of the most recently
            // bound one.
            binding.imageView.setOnClickListener(v -> onImageClicked(prescription,v));
        }
    }

    private void bindProducts(PrescriptionDTO prescription) {
        binding.productContainer.removeAllViews();
        boolean isDummy = true;
        if (prescription != null) {
            List<PrescriptionDetailDTO> list = prescription.getDetailList();
            if (StringUtils.isNotEmpty(list)) {
                for (PrescriptionDetailDTO dto : list) {
                    if (dto == null) continue;
                    ProductDTO product = dto.getProduct();
                    if (product != null) {
                        isDummy = false;
                        TextView textView = new TextView(context);
                        textView.setText(DialogUtils.getDisplayText(context, product.getName()));
                        binding.productContainer.addView(textView);
                    }
                }
            }
        }

        if (isDummy) {
            TextView textView = new TextView(context);
            textView.setText(R.string.dummy_string);
            binding.productContainer.addView(textView);
        }
    }

    /**
     * Called for each value the observed LiveData delivers, including the fetched copy written by
     * onApiResponse.
     */
    private void bindPrescription(PrescriptionDTO prescription) {
        this.bindProducts(prescription);
        this.bindCompetitorProducts(prescription);
        this.bindImage(prescription);
        this.bindApprovalDeadline(prescription);
    }

    /**
     * Sends nothing when no prescription has been set; the outcome arrives in onApiResponse under
     * ApproveRequest.requestTag.
     */
    private void submitApproval(Boolean approve) {
        ApproveRequest task = new ApproveRequest(context, this);
        if (viewModel.getPrescription().getValue() != null) {
            task.approve(viewModel.getPrescription().getValue().getId(), approve);
        }
    }
    
    private void fetchPrescription() {
        PrescriptionDetailsRequest task = new PrescriptionDetailsRequest(context,this);
        // Needs an id, so the first fetch depends on readArguments having stored a prescription.
        if (viewModel.getPrescription().getValue() != null) {
            task.loadDetails(viewModel.getPrescription().getValue().getId());
        }
    }

    private void observePrescription() {
        this.observeData(viewModel.getPrescription());
    }

    private void observeData(LiveData<PrescriptionDTO> liveData) {
        // Bound to the view lifecycle so the observer is removed with the view and never writes to
        // a destroyed binding.
        liveData.observe(getViewLifecycleOwner(), this::onPrescriptionLoaded);
    }

    private void onPrescriptionLoaded(PrescriptionDTO prescription) {
        this.updateListItem(prescription);
        // The list entry is patched before the view model records the loaded copy and the views
        // are bound.
        viewModel.setLoadedPrescription(prescription);
        this.bindPrescription(prescription);
    }

    private void updateListItem(PrescriptionDTO prescription) {
        // Gets the activity-scoped list view model, the same instance PrescriptionListFragment
        // uses, and replaces the entry inside its current list. No new value is set, so list
        // observers are not notified. Any failure, such as a -1 or out-of-range position, is only
        // logged.
        try {
            PrescriptionViewModel prescriptionViewModel =
                    new ViewModelProvider(requireActivity()).get(PrescriptionViewModel.class);
            List<PrescriptionDTO> list = prescriptionViewModel.getPrescriptions().getValue();
            if (list != null) {
                list.set(viewModel.getPosition(), prescription);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), ApproveRequest.requestTag)) {
            try {
                // An ApiException payload is turned into an exception so it reaches the catch,
                // which only logs it: no snackbar and no refetch.
                if (response.getData() instanceof ApiException) throw new Exception();
                Boolean isSuccess = (Boolean) response.getData();
                // The message follows the returned value, not the button pressed: true gives the
                // approved text, false the rejected text, and anything else keeps the generic
                // success text.
                int message = R.string.operation_successful;
                if(StringUtils.isTrue(isSuccess)) {
                    message = R.string.prescription_approve_successful;
                }
                else if (StringUtils.isFalse(isSuccess)) {
                    message = R.string.prescription_rejected_successful;
                }
                DialogUtils.showSuccessDialog(context, binding.getRoot(),R.string.dialog_title_success, message);
                // Fetches again so the view shows the status after the change.
                this.fetchPrescription();
            } catch (Exception e) { e.printStackTrace(); }
        }
        else if (StringUtils.isEqual(response.getRequestCode(), PrescriptionDetailsRequest.requestTag)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                PrescriptionDTO prescription = (PrescriptionDTO) response.getData();
                // Written into the LiveData instead of bound directly, so the observer both
                // rebinds the views and patches the shared list.
                viewModel.setPrescription(prescription);
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the view model must exist before arguments are read, and arguments
        // must be read before refresh, which needs the prescription id.
        viewModel = new ViewModelProvider(this).get(PrescriptionDetailsViewModel.class);
        binding.setViewModel(viewModel);
        this.readArguments();
        this.setClickListeners();
        this.observePrescription();
        this.refresh();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.prescription_details_fragment, container, false);
        // Lets the layout's data-binding expressions follow LiveData held in the view model.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The host activity is cast to HomeActivity, so hosting this fragment elsewhere throws
        // here.
        super.onResume();
        ((HomeActivity)requireActivity()).onFragmentResumed();
    }
}
