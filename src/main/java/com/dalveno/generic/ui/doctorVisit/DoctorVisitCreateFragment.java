/*
 * Builds a DoctorVisitDTO with a single detail line from the form, then either stores it through
 * savedDoctorVisitDao or sends it with DoctorVisitAddService. onViewCreated picks the doctor from
 * the arguments, fills the form from any resumed saved visit and starts two list requests.
 * onApiResponse fills the promotion-type and visit-type spinners as each reply arrives and
 * restores the saved choices. After a successful submit it deletes the saved copy and navigates
 * up. Save and submit share readVisit.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.AllowedPromotionTypeDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.DoctorVisitDetailDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.GalraToDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.doctorvisit.DoctorVisitAddService;
import app.galrato.GalraToRequest;
import app.menu.RetrofitProvider;
import databinding.DoctorVisitCreateFragmentBinding;
import entity.SavedDoctorVisit;
import promotion.api.PromotionTypeListRequest;
import util.DialogUtils;
import util.StringUtils;

/**
 * Records a doctor visit: the doctor (of the planned visit given as DOCTOR_VISIT_PLAN, from the
 * DOCTOR_ID and DOCTOR_NAME arguments, or typed in),
 * one promotion line (promotion type, doctor visit type, quantity) and remarks. Save keeps it on
 * the device as a saved doctor visit; submit sends it, and drops the saved copy it was resumed
 * from (TYPE 3 with the saved visit as DOCTOR_VISIT).
 */
public class DoctorVisitCreateFragment extends Fragment implements ResponseListener {

    /**
     * Data binding for the layout, valid from onCreateView until the view is destroyed.
     */
    private DoctorVisitCreateFragmentBinding binding;
    private Context context;
    /**
     * Filled from the promotion-type reply in the same order as the spinner's items, so a spinner
     * position indexes it.
     */
    private final List<AllowedPromotionTypeDTO> promotionTypes = new ArrayList<>();
    /**
     * Filled from the visit-type reply in spinner order, indexed the same way.
     */
    private final List<GalraToDTO> visitTypes = new ArrayList<>();
    /**
     * The saved visit being edited. It is set from the arguments or by the first save, so later
     * saves pass the same item and a submit deletes its row.
     */
    private SavedDoctorVisit savedVisit;
    /**
     * The doctor fixed by the arguments; null means the user types a doctor id instead.
     */
    private DoctorDTO doctor;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_create_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Arguments are checked in order: a resumed saved visit (TYPE 3), then a visit plan, then
        // a doctor id and name. When none match, the doctor stays null.
        if (args != null && args.getInt("TYPE", 0) == 3 && args.getSerializable("DOCTOR_VISIT") instanceof SavedDoctorVisit) {
            savedVisit = (SavedDoctorVisit) args.getSerializable("DOCTOR_VISIT");
            if (savedVisit.getVisit() != null) doctor = savedVisit.getVisit().getDoctor();
        } else if (args != null && args.getSerializable("DOCTOR_VISIT_PLAN") instanceof DoctorVisitPlanDTO) {
            doctor = ((DoctorVisitPlanDTO) args.getSerializable("DOCTOR_VISIT_PLAN")).getDoctor();
        } else if (args != null && args.containsKey("DOCTOR_ID")) {
            doctor = new DoctorDTO();
            // DOCTOR_NAME may be absent, leaving the name null; the screen then shows the id.
            doctor.setId(args.getLong("DOCTOR_ID"));
            doctor.setName(args.getString("DOCTOR_NAME"));
        }
        showVisit();
        binding.btnSave.setOnClickListener(v -> save());
        binding.btnSubmit.setOnClickListener(v -> submit());
        // Both spinners stay empty until these replies arrive. Quantity and remarks were already
        // filled by showVisit because they don't depend on the lists.
        new PromotionTypeListRequest(context, this).request();
        new GalraToRequest(context, this).request();
    }

    private void showVisit() {
        // A known doctor shows its name, or its id when the name is null; for example, id 42 with
        // no name shows "42". With no doctor, the id field is shown instead.
        binding.tvDoctor.setText(doctor == null ? null : doctor.getName() != null ? doctor.getName() : String.valueOf(doctor.getId()));
        binding.tvDoctor.setVisibility(doctor == null ? View.GONE : View.VISIBLE);
        binding.etDoctorId.setVisibility(doctor == null ? View.VISIBLE : View.GONE);
        DoctorVisitDTO visit = savedVisit == null ? null : savedVisit.getVisit();
        if (visit == null) return;
        binding.etRemarks.setText(visit.getRemarks());
        DoctorVisitDetailDTO detail = savedDetail();
        // intValue truncates, so a saved quantity of 2.5 is shown as 2.
        if (detail != null && detail.getQuantity() != null) binding.etQuantity.setText(String.valueOf(detail.getQuantity().intValue()));
    }

    /** The promotion line of the saved visit resumed, or null. */
    private DoctorVisitDetailDTO savedDetail() {
        DoctorVisitDTO visit = savedVisit == null ? null : savedVisit.getVisit();
        // Only the first line is read, matching the single line readVisit writes.
        return visit == null || StringUtils.isEmpty(visit.getDetailList()) ? null : visit.getDetailList().get(0);
    }

    /** The visit as entered, or null (with a message) when the doctor is missing. */
    private DoctorVisitDTO readVisit() {
        DoctorDTO visited = doctor;
        // A typed id is used only when no doctor came from the arguments; that doctor gets an id
        // but no name.
        if (visited == null && StringUtils.isNotEmpty(binding.etDoctorId.getText().toString())) {
            visited = new DoctorDTO();
            visited.setId(Long.valueOf(binding.etDoctorId.getText().toString().trim()));
        }
        if (visited == null) {
            binding.etDoctorId.setError(getString(R.string.doctor_visit_doctor_required));
            return null;
        }
        DoctorVisitDTO visit = new DoctorVisitDTO();
        visit.setDoctor(visited);
        // Both save and submit stamp the current time, so each save or submit gives the visit a
        // new time. Locale.US keeps the digits ASCII whatever the device locale.
        visit.setVisitedAt(new SimpleDateFormat(RetrofitProvider.DATE_FORMAT, Locale.US).format(new Date()));
        visit.setRemarks(binding.etRemarks.getText().toString());
        DoctorVisitDetailDTO detail = new DoctorVisitDetailDTO();
        int promotion = binding.spPromotionType.getSelectedItemPosition();
        // Out-of-range positions, such as -1 before the list loads, leave the promotion type unset
        // instead of failing.
        if (promotion >= 0 && promotion < promotionTypes.size()) detail.setPromotionType(promotionTypes.get(promotion).getPromotionType());
        int type = binding.spVisitType.getSelectedItemPosition();
        if (type >= 0 && type < visitTypes.size()) detail.setGalraTo(visitTypes.get(type));
        String quantity = binding.etQuantity.getText().toString().trim();
        // An empty quantity stays null; "3" becomes 3.0.
        if (StringUtils.isNotEmpty(quantity)) detail.setQuantity(Double.valueOf(quantity));
        visit.setDetailList(Collections.singletonList(detail));
        return visit;
    }

    private void save() {
        DoctorVisitDTO visit = readVisit();
        if (visit == null) return;
        // Reusing the resumed item carries its id into save. The returned id is kept so a later
        // submit can delete this row.
        SavedDoctorVisit item = savedVisit != null ? savedVisit : new SavedDoctorVisit();
        item.setName(visit.getDoctor().getName() != null ? visit.getDoctor().getName() : String.valueOf(visit.getDoctor().getId()));
        item.setDate(visit.getVisitedAt());
        item.setVisit(visit);
        item.setId(DalveNoApplication.getInstance().getDatabase().savedDoctorVisitDao().save(item));
        savedVisit = item;
        DialogUtils.showMessage(context, R.string.doctor_visit_saved);
    }

    private void submit() {
        DoctorVisitDTO visit = readVisit();
        if (visit != null) new DoctorVisitAddService(context, this).addDoctorVisit(visit);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null || response.getData() instanceof ApiException) return;
        // The request code tells which list arrived. Each branch clears its list before adding, so
        // a repeated reply does not duplicate entries.
        if (StringUtils.isEqual(response.getRequestCode(), PromotionTypeListRequest.classTag)) {
            promotionTypes.clear();
            promotionTypes.addAll((List<AllowedPromotionTypeDTO>) response.getData());
            List<String> names = new ArrayList<>();
            for (AllowedPromotionTypeDTO type : promotionTypes) names.add(type.getPromotionType());
            binding.spPromotionType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
            DoctorVisitDetailDTO detail = savedDetail();
            // The saved promotion type is matched by name to restore the selection. A type no
            // longer offered leaves the spinner on its first item.
            if (detail != null && names.contains(detail.getPromotionType())) binding.spPromotionType.setSelection(names.indexOf(detail.getPromotionType()));
        } else if (StringUtils.isEqual(response.getRequestCode(), GalraToRequest.requestTag)) {
            visitTypes.clear();
            visitTypes.addAll((List<GalraToDTO>) response.getData());
            List<String> names = new ArrayList<>();
            for (GalraToDTO type : visitTypes) names.add(type.getName());
            binding.spVisitType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
            DoctorVisitDetailDTO detail = savedDetail();
            // Visit types are matched by name in the same way, skipping a saved line with no visit
            // type.
            if (detail != null && detail.getGalraTo() != null && names.contains(detail.getGalraTo().getName())) binding.spVisitType.setSelection(names.indexOf(detail.getGalraTo().getName()));
        } else if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitAddService.requestCode)) {
            // Only a visit that was stored, and so has an id, is deleted; submitting a fresh visit
            // leaves the database as it was.
            if (savedVisit != null && savedVisit.getId() != null) {
                DalveNoApplication.getInstance().getDatabase().savedDoctorVisitDao().delete(savedVisit.getId());
            }
            DialogUtils.showMessage(context, R.string.doctor_visit_submitted);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }
}
