/*
 * Shows one chemist gross payment record and lets the user approve or reject it. The fragment
 * reads a record id from its arguments and asks GrossPaymentDetailsService for the record. The
 * reply arrives in onApiResponse, which stores it in the view model. An observer on those details
 * then draws the payment rows, the image and the status badge. Approve and reject go through a
 * confirm dialog to GrossPaymentApproveService, whose reply raises the activity-wide refresh flag,
 * shows a result message and fetches the details again. Both services answer through the same
 * onApiResponse, told apart by the response tag.
 */
package com.dalveno.generic.ui.zenbeTec;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.zenbetec.GrossPaymentApproveService;
import app.zenbetec.GrossPaymentDetailsService;

import databinding.ChemistGrossPaymentDetailsFragmentBinding;
import databinding.ChemistGrossPaymentDetailsInvoiceItemBinding;

import app.dialog.SharedViewModel;

import app.menu.ImageUtils;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecApproveRequestDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecDetailsDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import paymentfilter.ZenbeTecDetailsViewModel;

import java.util.List;

public class ZenbeTecDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Kept from onAttach and used later for inflation, colours, drawables, dialogs and
     * constructing both services.
     */
    private Context context;
    private ChemistGrossPaymentDetailsFragmentBinding binding;
    private ZenbeTecDetailsViewModel viewModel;
    /**
     * Scoped to the activity, not this fragment, so raising its refresh flag here reaches any
     * other fragment of the same activity that observes it.
     */
    private SharedViewModel sharedViewModel;
    /**
     * Stays null when there are no arguments; when a bundle exists but has no "ID" entry it
     * becomes -1 rather than null.
     */
    private Long id;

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
        binding =
            DataBindingUtil.inflate(inflater, R.layout.chemist_gross_payment_details_fragment, container, false);
        // Lets LiveData bound in the layout push updates to the views while the fragment is
        // active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel =
            new ViewModelProvider(this).get(ZenbeTecDetailsViewModel.class);
        sharedViewModel =
            new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        binding.setViewModel(viewModel);
        // The id must be read before refreshDetails, because loadDetails sends nothing while id is
        // null. Observing afterwards still works, since LiveData hands its latest value to an
        // observer once the view lifecycle is active.
        readArguments();
        refreshDetails();
        observeDetails();
        setupClickListeners();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("ID", -1L);
        }
    }

    private void setupClickListeners() {
        binding.actionLayout.approveButton.setOnClickListener(this::onApproveClicked);
        binding.actionLayout.rejectButton.setOnClickListener(this::onRejectClicked);
    }

    private void observeDetails() {
        LiveData<ZenbeTecDetailsDTO> detailsLiveData = viewModel.getDetails();
        observeLiveData(detailsLiveData);
    }

    private void refreshDetails() {
        loadDetails();
    }

    private void observeLiveData(LiveData<ZenbeTecDetailsDTO> detailsLiveData) {
        detailsLiveData.observe(
            getViewLifecycleOwner(),
            this::handleDetails
        );
    }

    /**
     * A null value, such as before any reply has been stored, leaves the views as they are.
     */
    private void handleDetails(ZenbeTecDetailsDTO details) {
        if(details != null){
            showPayments(details.getPaymentList());
            loadImage(details.getImageUrl());
            updateStatus(details.isApproved());
        }
    }

    /**
     * true stands for approve and false for reject. The negative button gets a null listener, so
     * cancelling sends no request.
     */
    private void confirmAction(boolean value) {
        DialogUtils.showConfirmDialog(
            context,
            R.string.dialog_title_warning,
            R.string.delete_message_are_u_sure,
            (dialog, which) -> onConfirmed(value, dialog, which),
            null
        );
    }

    private void onConfirmed(boolean value, DialogInterface dialog, int which) {
        submitApproval(value);
    }

    private void onApproveClicked(View view) {
        confirmAction(true);
    }

    private void onRejectClicked(View view) {
        confirmAction(false);
    }

    private void onImageClicked(String imageUrl, View view) {
        ImageUtils.showImage(context, imageUrl);
    }

    /**
     * The Boolean has three meanings: null is pending, true is approved and false is rejected.
     * Each case picks a text colour, an icon and a background colour, and these three are applied
     * together.
     */
    private void updateStatus(Boolean approved) {
        int textColorRes;
        int iconRes;
        int bgRes;

        if (approved == null) {
            textColorRes = R.color.colorZenbeTecPendingText;
            iconRes = R.drawable.ic_pending_2;
            bgRes = R.color.colorZenbeTecPendingBackground;
        } else if (approved) {
            textColorRes = R.color.colorZenbeTecApprovedText;
            iconRes = R.drawable.ic_tick_circle;
            bgRes = R.color.colorZenbeTecApprovalBackground;
        } else {
            textColorRes = R.color.colorZenbeTecRejectedText;
            iconRes = R.drawable.ic_bordered_close;
            bgRes = R.color.colorZenbeTecRejectedBackground;
        }

        applyStatusStyle(bgRes, textColorRes, iconRes);
    }

    private void showPayments(List<ZenbeTecDetailsDTO.PaymentDTO> list) {
        // Cleared on every call so that re-rendering after an approval replaces the rows instead
        // of adding a second copy.
        binding.paymentContainer.removeAllViews();

        // Returns with the container already emptied when StringUtils.isNotEmpty rejects the list.
        if (!StringUtils.isNotEmpty(list)) return;

        for (ZenbeTecDetailsDTO.PaymentDTO dto : list) {
            // Inflated with attachToParent false so each row gets the container's layout params
            // but is added exactly once, by the addView below.
            ChemistGrossPaymentDetailsInvoiceItemBinding paymentBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.chemist_gross_payment_details_invoice_item,
                    binding.paymentContainer,
                    false
                );
            paymentBinding.setPayment(dto);
            binding.paymentContainer.addView(paymentBinding.getRoot());
        }
    }

    private void loadImage(String imageURL) {
        // Without a URL, no image request is made and no click listener is set.
        if (imageURL == null) return;
        Picasso.get()
            .load(StringUtils.getImageUrl(imageURL))
            .error(R.drawable.baseline_sync_problem_24)
            .into(binding.imageView);
        // The listener gets the raw imageURL, not the value built by StringUtils.getImageUrl.
        binding.imageView.setOnClickListener(v -> onImageClicked(imageURL, v));
    }

    private void loadDetails() {
        GrossPaymentDetailsService service =
            new GrossPaymentDetailsService(context, this);
        // The service is built either way, but the request goes out only for a non-null id; a -1
        // from a bundle without "ID" is still sent.
        if (id != null) {
            service.fetchDetails(id);
        }
    }

    private void applyStatusStyle(
        int backgroundColorRes,
        int textColorRes,
        int iconRes
    ) {
        // Text color
        binding.statusText.setTextColor(ContextCompat.getColor(context, textColorRes));

        // Background
        binding.statusText.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(context, backgroundColorRes)
            )
        );

        // Icon
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        // mutate() gives this drawable its own state, so tinting it does not recolour other views
        // that use the same resource. The bounds must be set by hand because
        // setCompoundDrawablesRelative, unlike its WithIntrinsicBounds variant, draws with
        // whatever bounds the drawable already has.
        if (icon != null) {
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(
                icon,
                ContextCompat.getColor(context, textColorRes)
            );
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }

        // Set drawable start
        binding.statusText.setCompoundDrawablesRelative(icon, null, null, null);
    }

    /**
     * Always uses the id held by this fragment, so it needs readArguments to have run first.
     */
    public void submitApproval(boolean approved) {
        ZenbeTecApproveRequestDTO approveRequestDTO =
            new ZenbeTecApproveRequestDTO();
        approveRequestDTO.setId(id);
        approveRequestDTO.setApproved(approved);
        viewModel.setApproveAction(approved);
        GrossPaymentApproveService service = new GrossPaymentApproveService(context, this);
        service.approveGrossPayment(approveRequestDTO);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(response.getRequestCode(), GrossPaymentDetailsService.tag)) {
                if (response.getData() instanceof ApiException) {
                    // An ApiException payload is turned into a plain Exception, so the catch block
                    // only logs it. The view model keeps its previous details; an error answer has
                    // already shown the service's error dialog.
                    throw new Exception();
                }
                ZenbeTecDetailsDTO dto =
                    (ZenbeTecDetailsDTO) response.getData();
                viewModel.setDetails(dto);
            } else if (
                StringUtils.isEqual(response.getRequestCode(), GrossPaymentApproveService.tag)
            ) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                Boolean approved = (Boolean) response.getData();
                // Raised before the message so that the list screen observing the same
                // activity-scoped model reloads its data.
                sharedViewModel.setRefresh(true);
                // The approve message appears only when the server returned true and
                // viewModel.isApproveAction() is also true; every other combination shows the
                // reject message. For example, a true reply with isApproveAction false gives
                // reject_successful.
                DialogUtils.showDialog(
                    context,
                    R.string.dialog_title_success,
                    StringUtils.isTrue(approved) && viewModel.isApproveAction()
                        ? R.string.approve_successful
                        : R.string.reject_successful
                );
                // Fetches the record again so the status badge shows the state the server now
                // holds.
                refreshDetails();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The cast requires the hosting activity to be a HomeActivity; any other host throws
        // ClassCastException here.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
