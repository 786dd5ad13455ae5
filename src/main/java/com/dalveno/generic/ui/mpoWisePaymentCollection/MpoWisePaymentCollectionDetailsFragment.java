/*
 * Shows one payment collection by id: its approval status, its payment rows and an optional image.
 * onActivityCreated builds the fragment-scoped PaymentDetailsViewModel, reads the id from the
 * arguments, subscribes to the view model's details and then starts DalreTraDetailsFetcher. The
 * reply arrives in onApiResponse and is stored in the view model. The observer then redraws
 * the status, rows and image from it. The binding created in onCreateView must already exist when
 * onActivityCreated uses it.
 */
package com.dalveno.generic.ui.mpoWisePaymentCollection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import bindings.PaymentDetailsFragmentBinding;
import databinding.MpoWisePaymentCollectionDetailsItemLayoutBinding;

import app.menu.ImageUtils;

import util.StringUtils;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionDetailsDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import dalretra.PaymentDetailsViewModel;
import brisalix.DalreTraDetailsFetcher;

public class MpoWisePaymentCollectionDetailsFragment
    extends Fragment
    implements ResponseListener {

    private PaymentDetailsViewModel viewModel;
    private Context context;
    /**
     * Stays null when the fragment has no arguments, and then no fetch is made; a bundle without
     * "ID" gives -1, which is still sent.
     */
    private Long paymentId;

    private PaymentDetailsFragmentBinding binding;

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentId = bundle.getLong("ID", -1);
        }
    }

    private void fetchDetails() {
        requestDetails();
    }

    /**
     * Runs from the image's click listener; the view argument is not used.
     */
    private void openImage(
        MpoWisePaymentCollectionDetailsDTO details,
        View view
    ) {
        ImageUtils.showImage(
            context,
            details.getImageUrl()
        );
    }

    private void bindDetails(
        MpoWisePaymentCollectionDetailsDTO details
    ) {
        // A null emission leaves the previous status, rows and image on screen.
        if (details != null) {
            bindApprovalStatus(details.isApproved());
            bindPayments(details);
            bindImage(details);
        }
    }

    private void bindApprovalStatus(
        Boolean approved
    ) {
        int textColor;
        int backgroundColor;
        int textStatus;

        // Maps three states: null means pending, true means approved and false means rejected, and
        // each state picks a text colour, a background tint and a label.
        if (approved == null) {
            textColor = R.color.colorTextPending;
            backgroundColor = R.color.colorPendingBackGround;
            textStatus = R.string.common_pending;
        } else if (approved) {
            textColor = R.color.colorApproved;
            backgroundColor = R.color.colorApprovedBackGround;
            textStatus = R.string.common_approved;
        } else {
            textColor = R.color.colorTextRejected;
            backgroundColor = R.color.colorRejectedBackGround;
            textStatus = R.string.common_rejected;
        }

        binding.setStatus(
            context.getString(textStatus)
        );
        // The colours are resource ids, so ContextCompat resolves them against the current context
        // before each is wrapped as a single-colour list.
        binding.tvStatus.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    backgroundColor
                )
            )
        );
        binding.tvStatus.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    textColor
                )
            )
        );
    }

    private void bindImage(
        MpoWisePaymentCollectionDetailsDTO details
    ) {
        // Without a non-empty URL the image view is left untouched and gets no click listener.
        if (
            details != null &&
            StringUtils.hasText(
                details.getImageUrl()
            )
        ) {
            // The stored URL is expanded with StringUtils.getFullUrl before it is handed over,
            // together with the baseline_sync_problem_24 drawable.
            Picasso
                .get()
                .load(
                    StringUtils.getFullUrl(
                        details.getImageUrl()
                    )
                )
                .error(R.drawable.baseline_sync_problem_24)
                .into(binding.ivImage);

            binding.ivImage.setOnClickListener(
                view -> openImage(
                    details,
                    view
                )
            );
        }
    }

    private void bindPayments(
        MpoWisePaymentCollectionDetailsDTO details
    ) {
        // Clearing first keeps repeated emissions from stacking duplicate rows; a null list leaves
        // the container empty.
        binding.llPaymentList.removeAllViews();
        if (
            details != null &&
            details.getPaymentList() != null
        ) {
            for (
                MpoWisePaymentCollectionDetailsDTO.PaymentDTO dto : details.getPaymentList()
            ) {
                if (dto != null) {
                    // Rows are inflated with attachToRoot false and then added explicitly, so each
                    // row is added once and takes its layout params from llPaymentList.
                    MpoWisePaymentCollectionDetailsItemLayoutBinding itemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.mpo_wise_payment_collection_details_item_layout,
                        binding.llPaymentList,
                        false
                    );
                    itemBinding.setPayment(dto);
                    binding.llPaymentList.addView(itemBinding.getRoot());
                }
            }
        }
    }

    private void requestDetails() {
        DalreTraDetailsFetcher fetcher = new DalreTraDetailsFetcher(
            context,
            this
        );
        // A fetcher is built even when there is no id, but nothing is loaded in that case.
        if (paymentId != null) {
            fetcher.loadPaymentDetails(paymentId);
        }
    }

    private void observeDetails() {
        LiveData<MpoWisePaymentCollectionDetailsDTO> data = viewModel.getDetails();
        observeDetailsData(data);
    }

    private void observeDetailsData(
        LiveData<MpoWisePaymentCollectionDetailsDTO> data
    ) {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a new
        // observer is attached if the view is recreated.
        data.observe(
            getViewLifecycleOwner(),
            this::bindDetails
        );
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;

        if (StringUtils.isEqual(response.getRequestCode(), DalreTraDetailsFetcher.requestKey)) {
            try {
                // An ApiException payload, or a payload that is not the details DTO, ends in the
                // catch and leaves the view model unchanged.
                if (response.getData() instanceof ApiException) throw new Exception();
                MpoWisePaymentCollectionDetailsDTO dto = (MpoWisePaymentCollectionDetailsDTO) response.getData();
                viewModel.setDetails(dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(
        Bundle savedInstanceState
    ) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(PaymentDetailsViewModel.class);
        binding.setViewModel(viewModel);

        // Arguments must be read before fetching, because requestDetails relies on paymentId.
        loadArguments();
        observeDetails();
        fetchDetails();
    }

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
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.mpo_wise_payment_collection_details_fragment,
            container,
            false
        );

        // Lets data-binding expressions in the layout follow LiveData from the view model that is
        // set in onActivityCreated.
        this.binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes a HomeActivity host; the cast fails otherwise.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
