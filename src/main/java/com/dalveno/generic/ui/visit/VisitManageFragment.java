/*
 * Works in two rounds. onViewCreated reads the arguments for the visit or the chemist and asks for
 * the visit types; their reply fills the spinner, picks the visit's own type (or the first) and
 * builds the field inputs. showFields makes one EditText per field of the chosen type and keeps
 * them in fieldInputs in the type's field order, which save relies on to pair each input with its
 * field. save sends a new visit through VisitCreator when no visit was passed, and otherwise sends
 * an update carrying the visit's id through VisitUpdater. Either reply shows a message, sets the
 * shared refresh flag and goes back.
 */
package com.dalveno.generic.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.visit.VisitCreator;
import app.visit.VisitUpdater;
import databinding.VisitManageFragmentBinding;
import util.StringUtils;
import util.DialogUtils;
import visit.VisitSharedViewModel;
import visittype.VisitTypeListService;

/**
 * Creates (TYPE 1) or edits (TYPE 2, the visit as "visit") a chemist/site visit: its visit type
 * and a value for each of the type's fields. A new visit is of the chemist picked on the chemist
 * list (CHEMIST_ID and CHEMIST_NAME). Saving asks the visit list to load again.
 */
public class VisitManageFragment extends Fragment implements ResponseListener {

    private VisitManageFragmentBinding binding;
    /**
     * Kept from onAttach and used for every request and view this fragment builds.
     */
    private Context context;
    private final List<VisitTypeDTO> visitTypes = new ArrayList<>();
    /**
     * In the same order as visitType's field list, so index i holds the input for field i.
     */
    private final List<EditText> fieldInputs = new ArrayList<>();
    /**
     * The type whose fields are on screen; it is null until the visit types arrive, and while it
     * is null save does nothing.
     */
    private VisitTypeDTO visitType;
    private VisitDTO visit;
    private ChemistDTO chemist;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // TYPE defaults to 1, so without it the screen creates a new visit.
        if (args != null && args.getInt("TYPE", 1) == 2) {
            visit = (VisitDTO) args.getSerializable("visit");
        }
        // An edited visit's own chemist takes priority over CHEMIST_ID; a new visit without
        // CHEMIST_ID has no chemist.
        if (visit != null) {
            chemist = visit.getChemist();
        } else if (args != null && args.containsKey("CHEMIST_ID")) {
            chemist = new ChemistDTO();
            chemist.setId(args.getLong("CHEMIST_ID"));
            chemist.setName(args.getString("CHEMIST_NAME"));
        }
        binding.tvChemist.setText(chemist == null ? null : chemist.getName());
        binding.spVisitType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching type rebuilds the inputs, so text typed for the previous type is lost
                // and only the edited visit's stored values are filled in.
                showFields(visitTypes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.btnSave.setOnClickListener(v -> save());
        new VisitTypeListService(context, this).request();
    }

    /** One input per field of the type, holding the visit's value when it is of that type. */
    private void showFields(VisitTypeDTO type) {
        visitType = type;
        binding.layoutFields.removeAllViews();
        fieldInputs.clear();
        // A null type, or a type with no field list, leaves an empty form.
        if (type == null || type.getFieldList() == null) return;
        for (VisitTypeFieldDTO field : type.getFieldList()) {
            EditText input = new EditText(context);
            input.setHint(field.getName());
            if (visit != null && visit.getFieldList() != null) {
                for (VisitFieldDTO value : visit.getFieldList()) {
                    // Matches values by field id; if the visit holds two values for one field, the
                    // later one is kept.
                    if (value.getField() != null && StringUtils.isEqual(value.getField().getId(), field.getId())) input.setText(value.getValue());
                }
            }
            binding.layoutFields.addView(input);
            fieldInputs.add(input);
        }
    }

    private void save() {
        if (visitType == null) return;
        VisitDTO entity = new VisitDTO();
        // The id is null for a new visit and the edited visit's id otherwise.
        entity.setId(visit == null ? null : visit.getId());
        entity.setVisitType(visitType);
        entity.setChemist(chemist);
        List<VisitFieldDTO> fields = new ArrayList<>();
        List<VisitTypeFieldDTO> typeFields = visitType.getFieldList() == null ? new ArrayList<>() : visitType.getFieldList();
        // Pairs inputs by index: with fields [Remark, Qty], the first input's text goes to Remark
        // and the second's to Qty. Empty inputs are sent as empty strings.
        for (int i = 0; i < typeFields.size(); i++) {
            VisitFieldDTO field = new VisitFieldDTO();
            field.setField(typeFields.get(i));
            field.setValue(fieldInputs.get(i).getText().toString());
            fields.add(field);
        }
        entity.setFieldList(fields);
        if (visit == null) new VisitCreator(context, this).create(entity);
        else new VisitUpdater(context, this).update(entity);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null replies and errors are dropped silently, so a failed save leaves the form open.
        if (response == null || response.getData() instanceof ApiException) return;
        if (StringUtils.isEqual(response.getRequestCode(), VisitTypeListService.CLASS_TAG)) {
            visitTypes.clear();
            visitTypes.addAll((List<VisitTypeDTO>) response.getData());
            List<String> names = new ArrayList<>();
            // Index of the edited visit's type; it stays 0 (the first type) for a new visit or
            // when no type matches.
            int selected = 0;
            for (int i = 0; i < visitTypes.size(); i++) {
                names.add(visitTypes.get(i).getName());
                if (visit != null && visit.getVisitType() != null && StringUtils.isEqual(visit.getVisitType().getId(), visitTypes.get(i).getId())) selected = i;
            }
            binding.spVisitType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
            if (!visitTypes.isEmpty()) {
                binding.spVisitType.setSelection(selected);
                // The inputs are built here directly for the chosen type.
                showFields(visitTypes.get(selected));
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), VisitCreator.tag) || StringUtils.isEqual(response.getRequestCode(), VisitUpdater.tag)) {
            DialogUtils.showMessage(context, R.string.visit_saved);
            // Scoped to the activity, so a visit list in the same activity can see the flag and
            // reload.
            new ViewModelProvider(requireActivity()).get(VisitSharedViewModel.class).setRefresh(true);
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }
}
