/*
 * Shows one expense claim, refreshes it from the server and lets the user edit, approve or reject
 * it. The claim arrives as a serialized argument and is put into the view model. Its LiveData is
 * then observed, and a details request by id follows. Every server reply comes back through
 * onApiResponse, which dispatches on request code: a details reply replaces the claim and
 * re-renders the views. An approve or reject reply shows a dialog and raises the activity-scoped
 * approval flag that the list screen watches.
 */
package com.dalveno.generic.ui.lanteRix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import databinding.ExpenseClaimDetailsFragmentBinding;
import app.lanterix.LanteRixApproveService;
import app.lanterix.LanteRixDetailsService;
import app.menu.ApprovalListUtils;
import app.menu.ImageUtils;

import lanterix.LanteRixDetailsViewModel;
import lanterix.SharedLanteRixViewModel;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.ExpenseInfoDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Registers itself as the ResponseListener of both services it creates, so all replies arrive in
 * one onApiResponse.
 */
public class LanteRixDetailsFragment extends Fragment implements ResponseListener {

    // DECLARATION
    private Context context;
    /**
     * Created in onCreateView, which runs before onActivityCreated, so every later method can use
     * it.
     */
    private ExpenseClaimDetailsFragmentBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INITIALIZATION
        viewModel = new ViewModelProvider(this).get(LanteRixDetailsViewModel.class);
        // The view model must exist before readArguments stores the claim in it, and the claim
        // must be stored before loadDetails reads its id.
        binding.setViewModel(viewModel);
        // Scoped to the activity so that LanteRixListFragment gets the same instance; that is
        // how an approval here reaches the list.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedLanteRixViewModel.class);

        // READ ARGUMENTS
        readArguments();
        // SET CLICK LISTENERS
        setClickListeners();
        // SUBSCRIBE TO LIVE DATA
        observeDetails();
        // LOAD
        loadDetails();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the services, dialogs, image helpers and dynamically created TextViews.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_details_fragment, container, false);
        // Lets data-bound expressions in the layout follow LiveData changes.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), LanteRixDetailsService.requestCode)) {
            try {
                // An ApiException payload is turned into the catch path, so a failed request is
                // only logged and the current claim stays shown.
                if (response.getData() instanceof ApiException) throw new Exception();
                LanteRixDTO details = (LanteRixDTO) response.getData();
                // Replacing the claim fires the observer again, which rebuilds every section from
                // the server copy.
                viewModel.setClaim(details);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), LanteRixApproveService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                Boolean isApproved = (Boolean) response.getData();
                // The message follows the Boolean reply: true picks the approve text, false the
                // reject text, and null or any other value the generic success text.
                DialogUtils.showSuccessDialog(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        StringUtils.isTrue(isApproved) ? R.string.approve_successful : StringUtils.isFalse(isApproved) ? R.string.reject_successful : R.string.operation_successful
                );
                // Raised after a reject as well; the list fragment reloads on it and resets it to
                // false.
                sharedViewModel.setApproved(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    // PRIVATE METHODS

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Same key the list fragment uses when opening this screen; if the key is missing the
            // claim is null and no details request is made.
            LanteRixDTO dto = (LanteRixDTO) bundle.getSerializable("EXPENSE_CLAIM_DETAILS_KEY");
            viewModel.setClaim(dto);
        }
    }

    private LanteRixDetailsViewModel viewModel;

    private SharedLanteRixViewModel sharedViewModel;

    private void setClickListeners() {
        binding.editButton.setOnClickListener(this::onEditClick);
        binding.actionButtons.approveButton.setOnClickListener(this::onApproveClick);
        binding.actionButtons.rejectButton.setOnClickListener(this::onRejectClick);
    }

    private void observeDetails() {
        observeClaim(viewModel.getClaim());
    }

    private void observeClaim(LiveData<LanteRixDTO> claim) {
        // Bound to the view lifecycle so the observer goes away with the view; an already set
        // claim is delivered at once.
        claim.observe(getViewLifecycleOwner(), this::updateViews);
    }

    private void loadDetails() {
        fetchDetails();
    }

    private void onEditClick(View view) {
        navigateToManage();
    }

    private void onApproveClick(View view) {
        approve();
    }

    private void onRejectClick(View view) {
        reject();
    }

    private void updateViews(LanteRixDTO claim) {
        showInfoList(claim);
        showApprovals(claim);
        bindImage(claim);
    }

    private void navigateToManage() {
        Bundle bundle = new Bundle();
        // The manage screen receives TYPE 2 and the currently shown claim under the same key this
        // screen reads.
        bundle.putInt("TYPE", 2);
        bundle.putSerializable("EXPENSE_CLAIM_DETAILS_KEY", viewModel.getClaim().getValue());
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_expense_claim_manage, bundle);
    }

    private void approve() {
        submitApproval(true);
    }

    private void reject() {
        submitApproval(false);
    }

    private void fetchDetails() {
        // FETCH DETAILS
        LanteRixDetailsService service = new LanteRixDetailsService(context, this);
        // Without a claim from the arguments there is no id to ask for, so nothing is requested.
        if (viewModel.getClaim().getValue() == null) return;
        service.fetchDetails(viewModel.getClaim().getValue().getId());
    }

    private void submitApproval(Boolean isApproved) {
        LanteRixApproveService service = new LanteRixApproveService(context, this);
        if (viewModel.getClaim().getValue() == null) return;
        // true submits an approval and false a rejection; the result comes back through
        // onApiResponse.
        service.approve(viewModel.getClaim().getValue().getId(), isApproved);
    }

    private void showApprovals(LanteRixDTO claim) {
        // Cleared before every rebuild so repeated updates do not stack duplicate approval rows.
        binding.approvalSection.approvalContainer.removeAllViews();
        if (claim != null)
            ApprovalListUtils.addApprovalViews(
                    context,
                    binding.approvalSection.approvalContainer,
                    claim.getApprovalList()
            );
    }

    private void bindImage(LanteRixDTO claim) {
        // A null claim or empty image path returns early, leaving the image view and its click
        // listener as they were.
        if (claim == null || !StringUtils.isNotEmpty(claim.getImage())) return;
        Picasso
                .get()
                .load(StringUtils.getImageUrl(claim.getImage()))
                .error(R.drawable.baseline_sync_problem_24)
                .into(binding.claimImage);
        // Captures the claim of this update, so a tap opens the image of the claim last bound.
        binding.claimImage.setOnClickListener(v -> onImageClick(claim, v));
    }

    private void onImageClick(LanteRixDTO claim, View view) {
        ImageUtils.showImage(context, claim.getImage());
    }

    private void showInfoList(LanteRixDTO claim) {
        // Cleared first so each update replaces the rows rather than appending to them.
        binding.infoContainer.removeAllViews();
        if (claim == null) return;
        List<ExpenseInfoDTO> list = claim.getInfoList();
        if (!StringUtils.isNotEmptyList(list)) return;
        for (ExpenseInfoDTO item : list) {
            if (item == null) continue;
            // An item without a field still gets a row, with a null name handed to getDisplayText.
            String fieldName = item.getField() != null ? item.getField().getFieldName() : null;
            // Fills the expense_info_tv format with the display text of the field name and of the
            // value, one TextView per non-null item.
            String infoText = String.format(
                    getString(R.string.expense_info_tv),
                    DialogUtils.getDisplayText(
                            context,
                            fieldName
                    ),
                    DialogUtils.getDisplayText(context, item.getValue())
            );
            TextView tv = new TextView(context);
            tv.setText(infoText);

            binding.infoContainer.addView(tv);
        }
    }
}
