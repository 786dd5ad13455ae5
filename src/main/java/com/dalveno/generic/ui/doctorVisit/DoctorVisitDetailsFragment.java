/*
 * Shows one doctor visit in detail and lets the user approve or reject it. onActivityCreated puts
 * the visit passed in the arguments into the details view model, starts observing it and asks
 * DoctorVisitDetailsService for a fresh copy by id. The service reply goes back into the view
 * model, and its observer onVisitLoaded renders every section and writes the visit into the
 * activity-scoped list view model. Approve and reject send the visit id to
 * DoctorVisitApprovalByIdService. A successful reply shows a dialog and loads the details again so
 * the new status appears.
 */
package com.dalveno.generic.ui.doctorVisit;

import databinding.DoctorVisitDetailsListItemBinding;
import databinding.DoctorVisitDetailsFragmentBinding;
import app.doctorvisit.DoctorVisitApprovalByIdService;
import app.doctorvisit.DoctorVisitDetailsService;
import app.menu.ImageUtils;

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

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.GlideImageLoader;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitAccompanyWithDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.DoctorVisitDetailDTO;
import com.dalveno.generic.dto.DoctorVisitPromisedBrandDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import doctorvisit.DoctorVisitDetailsViewModel;
import doctorvisit.DoctorVisitListViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import enums.PromotionType;

public class DoctorVisitDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Inflated in onCreateView; every show method writes into its layouts, so they can only run
     * once the view exists.
     */
    private DoctorVisitDetailsFragmentBinding binding;
    /**
     * Holds the visit being shown; created in onActivityCreated, its visit LiveData is both the
     * source of the id sent to the services and the value that drives rendering.
     */
    private DoctorVisitDetailsViewModel viewModel;
    /**
     * Saved in onAttach and used to inflate rows, create TextViews, open images and construct both
     * services.
     */
    private Context context;

    /**
     * Rebuilds the detail rows from scratch on every call, so a reload never duplicates them; a
     * null visit or an empty list leaves the section blank.
     */
    private void showDetailList(DoctorVisitDTO visit) {
        binding.layoutDetailList.removeAllViews();
        if (visit == null) return;
        List<DoctorVisitDetailDTO> detailList = visit.getDetailList();
        if (!StringUtils.isNotEmpty(detailList)) return;
        for (DoctorVisitDetailDTO dto : detailList) {
            if (dto == null) continue;
            // promotional items are not listed here
            if (StringUtils.isEqual(dto.getPromotionType(), PromotionType.PROMO.getName())) continue;
            // Inflated without a parent and not attached, then added below, so each row goes into
            // layoutDetailList exactly once.
            DoctorVisitDetailsListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_visit_details_list_item, null, false);
            itemBinding.setDetail(dto);
            binding.layoutDetailList.addView(itemBinding.getRoot());
        }
    }

    /**
     * Lists the doctor's own brands, one TextView per brand name, skipping null entries and
     * entries without a product brand.
     */
    private void showDoctorBrands(DoctorVisitDTO visit) {
        binding.layoutDoctorBrands.removeAllViews();
        boolean hasData = false;
        if (visit != null) {
            DoctorDTO doctor = visit.getDoctor();
            if (doctor != null) {
                List<DoctorBrandDTO> brandList = doctor.getDoctorBrandList();
                if (StringUtils.isNotEmpty(brandList)) {
                    for (DoctorBrandDTO dto : brandList) {
                        if (dto == null) continue;
                        ProductBrandDTO brandDTO = dto.getProductBrand();
                        if (brandDTO == null) continue;
                        TextView tv = new TextView(context);
                        tv.setText(DialogUtils.getDisplayText(context, brandDTO.getName()));

                        binding.layoutDoctorBrands.addView(tv);
                        hasData = true;
                    }
                }
            }
        }
        // hasData is only set when a row was added, so a null visit, a null doctor, an empty list
        // or a list of only null entries all end with the single placeholder row.
        if (!hasData) {
            TextView tv = new TextView(context);
            tv.setText(R.string.dummy_string);
            binding.layoutDoctorBrands.addView(tv);
        }
    }

    /**
     * Loads the gift image only when the visit has a gift image id; with none, the image view and
     * its click handler are left as they were. Unlike the visit image, no progress view is passed
     * to the loader.
     */
    private void showGiftImage(DoctorVisitDTO visit) {
        if (visit == null || !StringUtils.hasText(visit.getGiftImageId())) return;
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
        new GlideImageLoader(binding.ivGiftImage, null)
                .load(StringUtils.getImageUrl(visit.getGiftImageId()), options);
        // Tapping opens the same gift image id through ImageUtils.
        binding.ivGiftImage.setOnClickListener(v -> openGiftImage(visit, v));
    }

    /**
     * Unlike the doctor brand and visit brand sections, this one adds no placeholder, so with no
     * promised brands the layout stays empty.
     */
    private void showPromisedBrands(DoctorVisitDTO visit) {
        binding.layoutPromisedBrands.removeAllViews();
        if (visit == null) return;
        List<DoctorVisitPromisedBrandDTO> brandList = visit.getPromisedBrandList();
        if (!StringUtils.isNotEmpty(brandList)) return;
        for (DoctorVisitPromisedBrandDTO dto : brandList) {
            if (dto == null) continue;
            ProductBrandDTO brandDTO = dto.getBrand();
            if (brandDTO == null) continue;
            TextView tv = new TextView(context);
            tv.setText(DialogUtils.getDisplayText(context, brandDTO.getName()));
            binding.layoutPromisedBrands.addView(tv);
        }
    }

    /**
     * Collects the distinct brands found across the visit's detail rows, keyed by brand id; for
     * example, details with brand ids 3, 3 and 7 produce two rows, 3 then 7, in first-seen order.
     */
    private void showBrands(DoctorVisitDTO visit) {
        binding.layoutBrands.removeAllViews();
        Set<Long> brandSet = new HashSet<>();
        if (visit != null) {
            List<DoctorVisitDetailDTO> detailList = visit.getDetailList();
            if (StringUtils.isNotEmpty(detailList)) {
                for (DoctorVisitDetailDTO dto : detailList) {
                    if (dto == null) continue;
                    ProductBrandDTO brandDTO = dto.getBrand();
                    // A brand with a null id is also shown only once, because HashSet holds a
                    // single null key and later null-id brands then match it.
                    if (brandDTO == null || brandSet.contains(brandDTO.getId())) continue;
                    TextView tv = new TextView(context);
                    tv.setText(DialogUtils.getDisplayText(context, brandDTO.getName()));
                    binding.layoutBrands.addView(tv);
                    brandSet.add(brandDTO.getId());
                }
            }
        }
        // The set only grows when a row is added, so an empty set means nothing was shown and the
        // placeholder row goes in instead.
        if (StringUtils.isEmpty(brandSet)) {
            TextView tv = new TextView(context);
            tv.setText(R.string.dummy_string);
            binding.layoutBrands.addView(tv);
        }
    }

    /**
     * Same pattern as the gift image, keyed on the sample image id.
     */
    private void showSampleImage(DoctorVisitDTO visit) {
        if (visit == null || !StringUtils.hasText(visit.getSampleImageId())) return;
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
        new GlideImageLoader(binding.ivSampleImage, null)
                .load(StringUtils.getImageUrl(visit.getSampleImageId()), options);
        binding.ivSampleImage.setOnClickListener(v -> openSampleImage(visit, v));
    }

    private void showVisitImage(DoctorVisitDTO visit) {
        // Unlike the other two images, this one uses a URL field checked with hasText and ties
        // progressVisitImage to the loader.
        if (visit == null || !StringUtils.hasText(visit.getVisitImageUrl())) return;
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
        new GlideImageLoader(binding.ivVisitImage, binding.progressVisitImage)
                .load(StringUtils.getImageUrl(visit.getVisitImageUrl()), options);
        binding.ivVisitImage.setOnClickListener(v -> openVisitImage(visit, v));
    }

    /**
     * Sends the decision for the visit currently held in the view model, where true approves and
     * false rejects; nothing is sent while no visit is held, and the reply comes back through
     * onApiResponse.
     */
    private void updateApproval(Boolean isApproved) {
        DoctorVisitApprovalByIdService service = new DoctorVisitApprovalByIdService(context, this);
        if (viewModel.getVisitLiveData().getValue() != null) {
            service.approveDoctorVisitById(viewModel.getVisitLiveData().getValue().getId(), isApproved);
        }
    }

    /**
     * Reloads the current visit by id and, like updateApproval, needs a visit already in the view
     * model; on first open that is the argument visit, so a fragment opened without one never
     * fetches.
     */
    private void fetchDetails() {
        DoctorVisitDetailsService service = new DoctorVisitDetailsService(context, this);
        if (viewModel.getVisitLiveData().getValue() != null) {
            service.loadDoctorVisit(viewModel.getVisitLiveData().getValue().getId());
        }
    }

    private void observeDetails() {
        observeVisit(viewModel.getVisitLiveData());
    }

    private void observeVisit(LiveData<DoctorVisitDTO> visitLiveData) {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // receives any value already held once the view becomes active.
        visitLiveData.observe(getViewLifecycleOwner(), this::onVisitLoaded);
    }

    // Replaces the matching entry in the shared visit list with the loaded visit
    private void updateListCache(DoctorVisitDTO visitDTO) {
        // The try block means a failure here, such as a null list entry or a null visit, is only
        // logged, and onVisitLoaded still goes on to render.
        try {
            // This is the same activity-scoped instance the list fragment uses, so the replaced
            // entry is what the list holds when the user returns to it.
            DoctorVisitListViewModel listViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitListViewModel.class);
            List<DoctorVisitDTO> visitList = listViewModel.getVisitList().getValue();
            if (visitList == null) return;
            int index = 0;
            for (DoctorVisitDTO dto : visitList) {
                // Both ids must be non-null, and every entry with an equal id is replaced, not
                // only the first.
                if ((dto.getId() != null && visitDTO.getId() != null) && dto.getId().equals(visitDTO.getId())) {
                    // set replaces in place without changing the size, so the for-each keeps
                    // iterating; the LiveData gets no new value, so its observers are not notified
                    // of this change.
                    visitList.set(index, visitDTO);
                }
                index++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void approveVisit() {
        updateApproval(true);
    }

    private void rejectVisit() {
        updateApproval(false);
    }

    private void refreshDetails() {
        fetchDetails();
    }

    // =============================================================================================
    //
    //
    // UI events
    //
    //
    // =============================================================================================
    private void onApproveClicked(View view) {
        approveVisit();
    }

    private void onRejectClicked(View view) {
        rejectVisit();
    }

    private void openGiftImage(DoctorVisitDTO visit, View v) {
        ImageUtils.showImage(context, visit.getGiftImageId());
    }


    private void openSampleImage(DoctorVisitDTO visit, View v) {
        ImageUtils.showImage(context, visit.getSampleImageId());
    }

    private void openVisitImage(DoctorVisitDTO visit, View v) {
        ImageUtils.showImage(context, visit.getVisitImageUrl());
    }

    // =============================================================================================
    //
    //
    // Data change/Observer events
    //
    //
    // =============================================================================================
    private void onVisitLoaded(DoctorVisitDTO visit) {
        // Runs for every value the visit LiveData emits, including the one set from the arguments
        // and each reply from the details service.
        updateListCache(visit);
        viewModel.updateVisit(visit);

        // Each show method clears its own layout first, so running them all on every emission
        // redraws the screen without leftover rows.
        showDoctorBrands(visit);
        showBrands(visit);
        showPromisedBrands(visit);
        showDetailList(visit);
        showAccompanyWith(visit);
        showGiftImage(visit);
        showSampleImage(visit);
        showVisitImage(visit);
    }

    /**
     * Lists the users who accompanied the visit by name, following the same skip and placeholder
     * rules as showDoctorBrands.
     */
    private void showAccompanyWith(DoctorVisitDTO visit) {
        binding.layoutAccompanyWith.layoutUserList.removeAllViews();
        boolean hasData = false;
        if (visit != null) {
            List<DoctorVisitAccompanyWithDTO> accompanyWithList = visit.getAccompanyWithList();
            if (StringUtils.isNotEmpty(accompanyWithList)) {
                for (DoctorVisitAccompanyWithDTO dto : accompanyWithList) {
                    if (dto == null) continue;
                    UserDTO userDTO = dto.getUser();
                    if (userDTO == null) continue;
                    TextView tv = new TextView(context);
                    tv.setText(DialogUtils.getDisplayText(context, userDTO.getName()));

                    binding.layoutAccompanyWith.layoutUserList.addView(tv);
                    hasData = true;
                }
            }
        }
        if (!hasData) {
            TextView tv = new TextView(context);
            tv.setText(R.string.dummy_string);
            binding.layoutAccompanyWith.layoutUserList.addView(tv);
        }
    }

    // =============================================================================================
    //
    //
    // Service call-back
    //
    //
    // =============================================================================================
    @Override
    public void onApiResponse(ApiResponse response) {
        // Replies are routed by request code because this listener receives both the approval and
        // the details service replies.
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitApprovalByIdService.requestCode)) {
            try {
                // An ApiException payload is turned into a thrown exception, so it lands in the
                // catch and only a stack trace results.
                if (response.getData() instanceof ApiException) throw new Exception();
                Boolean result = (Boolean) response.getData();
                // true picks the approved message, false the rejected one, and null the generic
                // success text.
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success,
                        StringUtils.isTrue(result) ? R.string.doctor_visit_approve_successful : StringUtils.isFalse(result) ? R.string.doctor_visit_rejected_successful : R.string.operation_successful);
                // Reloads so the visit shown reflects its new approval state.
                fetchDetails();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitDetailsService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                DoctorVisitDTO visit = (DoctorVisitDTO) response.getData();
                // Setting the value triggers onVisitLoaded through the observer; nothing is
                // rendered here directly.
                viewModel.setVisit(visit);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    // =============================================================================================
    //
    //
    // Life cycle methods
    //
    //
    // =============================================================================================
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults used when there are no arguments: position -1 and no visit, in which case
        // fetchDetails sends nothing.
        int listPosition = -1;
        DoctorVisitDTO visit = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            listPosition = bundle.getInt("POSITION_KEY", -1);
            visit = (DoctorVisitDTO) bundle.getSerializable("DOCTOR_VISIT");
        }

        // Scoped to this fragment, unlike the list view model, which is shared through the
        // activity.
        viewModel = new ViewModelProvider(this).get(DoctorVisitDetailsViewModel.class);
        binding.setViewModel(viewModel);
        // The visit has to be in place before refreshDetails, which reads its id.
        viewModel.setVisit(visit);
        viewModel.setPosition(listPosition);

        binding.btnApprove.setOnClickListener(this::onApproveClicked);
        binding.btnReject.setOnClickListener(this::onRejectClicked);
        // Observing starts before the fetch so that the reply's setVisit reaches onVisitLoaded.
        observeDetails();
        refreshDetails();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onActivityCreated and every later call rely on this being set first.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_details_fragment, container, false);
        // Lets data-bound expressions in the layout follow LiveData from the view model that
        // onActivityCreated sets.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


}
