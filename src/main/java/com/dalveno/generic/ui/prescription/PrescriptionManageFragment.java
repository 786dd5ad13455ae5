/*
 * Loads the Rx source types into the spinner as soon as the view exists, then sends one of three
 * requests: a single draft through PrescriptionAddRequest, a listed prescription through
 * PrescriptionSubmitRequest, or every stored draft through MultipleRxSubmitRequest. Each path sets
 * the source from the spinner at the moment of submitting. One onApiResponse handles every reply,
 * telling them apart by request code. Drafts are deleted only when a success reply arrives, and
 * the drafts deleted are those recorded in submittedDrafts. That list must therefore be filled
 * before the request is sent.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MultipleRxSubmitDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.menu.UserSession;
import app.prescription.MultipleRxSubmitRequest;
import app.prescription.PrescriptionAddRequest;
import app.prescription.PrescriptionSubmitRequest;
import entities.SavedPrescription;
import prescription.PrescriptionTypeListService;
import repository.PrescriptionRepository;
import util.DateUtils;
import util.DialogUtils;

/**
 * Submits prescriptions: a saved draft (TYPE 3, the SavedPrescription under PRESCRIPTION_KEY) as a
 * new prescription, or a listed one (TYPE 4, the PrescriptionDTO) again, each with the Rx source
 * the user picks; or every saved draft at once. A submitted draft leaves the device.
 */
public class PrescriptionManageFragment extends Fragment implements ResponseListener {

    private Context context;
    private Spinner typeSpinner;
    /**
     * Kept in the same order as the spinner entries, so spinner position i is types.get(i).
     */
    private final List<PrescriptionTypeDTO> types = new ArrayList<>();
    private SavedPrescription draft;
    private PrescriptionDTO prescription;
    /**
     * The drafts of the request now in flight. Each submit replaces this list rather than adding
     * to it, so a success reply deletes only that request's drafts.
     */
    private List<SavedPrescription> submittedDrafts = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.prescription_manage_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, or a value of neither type, both fields stay null and the submit
        // button does nothing.
        Object item = bundle == null ? null : bundle.getSerializable("PRESCRIPTION_KEY");
        if (item instanceof SavedPrescription) draft = (SavedPrescription) item;
        if (item instanceof PrescriptionDTO) prescription = (PrescriptionDTO) item;
        TextView title = view.findViewById(R.id.manage_title);
        // A draft's title takes precedence. A listed prescription shows its doctor's name, and an
        // empty title is shown when there is no doctor.
        title.setText(draft != null ? draft.getTitle() : prescription != null && prescription.getDoctor() != null
                ? prescription.getDoctor().getName() : "");
        typeSpinner = view.findViewById(R.id.manage_type_spinner);
        view.findViewById(R.id.manage_submit_button).setOnClickListener(v -> submit());
        view.findViewById(R.id.manage_submit_all_button).setOnClickListener(v -> submitAllDrafts());
        // The spinner stays empty until this reply arrives, so a submit made before then sends a
        // null type.
        new PrescriptionTypeListService(context, this).request();
    }

    private PrescriptionTypeDTO selectedType() {
        int position = typeSpinner.getSelectedItemPosition();
        // The spinner reports -1 when nothing is selected. The bounds check turns that case, and
        // an empty types list, into null.
        return position >= 0 && position < types.size() ? types.get(position) : null;
    }

    private PrescriptionDTO fromDraft(SavedPrescription saved) {
        PrescriptionDTO dto = new PrescriptionDTO();
        dto.setImage(saved.getImagePath());
        // A draft without a creation date gets a null capture time rather than a call to toDate.
        dto.setCapturedAt(saved.getCreatedDate() == null ? null : DateUtils.toDate(saved.getCreatedDate()));
        dto.setUser(UserSession.getUser(context));
        // Every draft converted in one batch gets the same type, the one selected at that moment.
        dto.setPrescriptionType(selectedType());
        return dto;
    }

    private void submit() {
        if (draft != null) {
            // A fresh list, so drafts left over from an earlier unanswered request are not deleted
            // along with this one.
            submittedDrafts = new ArrayList<>();
            submittedDrafts.add(draft);
            new PrescriptionAddRequest(context, this).addPrescription(fromDraft(draft));
        } else if (prescription != null) {
            // Sets the type on the prescription object taken from the arguments, changing it in
            // place.
            prescription.setPrescriptionType(selectedType());
            new PrescriptionSubmitRequest(context, this).submit(prescription);
        }
    }

    private void submitAllDrafts() {
        // A null or empty result shows the toast and sends nothing.
        List<SavedPrescription> saved = repository().getAll().getValue();
        if (saved == null || saved.isEmpty()) {
            DialogUtils.showToast(context, R.string.nothing_to_save);
            return;
        }
        // A copy of the list that was sent, so each of these drafts is deleted once the reply
        // arrives.
        submittedDrafts = new ArrayList<>(saved);
        MultipleRxSubmitDTO dto = new MultipleRxSubmitDTO();
        List<PrescriptionDTO> list = new ArrayList<>();
        for (SavedPrescription item : saved) list.add(fromDraft(item));
        dto.setList(list);
        new MultipleRxSubmitRequest(context, this).submit(dto);
    }

    private PrescriptionRepository repository() {
        return PrescriptionRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Replies that arrive after the view is gone are dropped, because typeSpinner and
        // requireView would no longer be usable.
        if (response == null || getView() == null) return;
        Object data = response.getData();
        if (PrescriptionTypeListService.requestId.equals(response.getRequestCode()) && data instanceof List) {
            types.clear();
            List<String> names = new ArrayList<>();
            for (Object type : (List<?>) data) {
                // Each element is cast, so any element that is not a PrescriptionTypeDTO throws a
                // ClassCastException.
                types.add((PrescriptionTypeDTO) type);
                names.add(((PrescriptionTypeDTO) type).getName());
            }
            typeSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        } else if (data instanceof Long && (PrescriptionAddRequest.requestCode.equals(response.getRequestCode())
                || PrescriptionSubmitRequest.requestTag.equals(response.getRequestCode())
                || MultipleRxSubmitRequest.requestTag.equals(response.getRequestCode()))) {
            // A Long reply to any of the three submit requests counts as success. Drafts without
            // an id cannot be deleted and are skipped.
            for (SavedPrescription item : submittedDrafts) {
                if (item.getId() != null) repository().delete(item.getId());
            }
            submittedDrafts = new ArrayList<>();
            DialogUtils.showToast(context, R.string.prescription_submitted);
            Navigation.findNavController(requireView()).navigateUp();
        }
    }
}
