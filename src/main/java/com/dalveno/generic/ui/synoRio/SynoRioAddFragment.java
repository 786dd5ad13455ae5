/*
 * Builds its pickers from FilterViewModel's LiveData: each list the model publishes is copied into
 * a field list and shown as spinner names, so a spinner position maps straight to an item in that
 * list. Picking a doctor asks the model to load that doctor, and the model's has-product flag
 * enables Save. Picking an institute selects it in the model, and its has-stock flag shows the
 * department section when the model allows departments. save reads the current selections back
 * from the model, not from the spinners. Only a Long reply with SynoRioCreator's tag counts as
 * saved; it flags the shared model for a refresh and goes back.
 */
package com.dalveno.generic.ui.synoRio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDepartmentDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import app.melsavan.SynoRioCreator;
import app.synorio.FilterViewModel;
import app.synorio.SynoRioSharedViewModel;
import databinding.SeenRxAddFragmentBindingImpl;
import entity.DoctorHolder;
import enums.InstituteDepartment;
import model.FilterOption;
import model.InstituteItem;
import util.DialogUtils;
import util.StringUtils;

/**
 * The seen-Rx entry form: a doctor from those kept on the device, an institute (or none), the
 * institute's department and where the Rx was seen (for users who may view departments), and the
 * Rx count. Save sends the entry through SynoRioCreator and goes back to where the user came from.
 */
public class SynoRioAddFragment extends Fragment implements ResponseListener {

    private FilterViewModel viewModel;
    private SeenRxAddFragmentBindingImpl binding;
    /**
     * Kept in the same order as the doctor spinner, so a selected position indexes this list
     * directly.
     */
    private final List<FilterOption> doctors = new ArrayList<>();
    /**
     * Holds the institutes without the leading none entry, so spinner position p maps to index p -
     * 1.
     */
    private final List<InstituteItem> institutes = new ArrayList<>();
    private final List<InstituteDepartment> departments = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_add_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), entries -> {
            doctors.clear();
            doctors.addAll(viewModel.mapToItems(entries));
            List<String> names = new ArrayList<>();
            for (FilterOption doctor : doctors) names.add(doctor.getName());
            show(binding.doctorSpinner, names);
        });
        viewModel.getStocks().observe(getViewLifecycleOwner(), items -> {
            institutes.clear();
            institutes.addAll(items);
            List<String> names = new ArrayList<>();
            // Position 0 is the none entry, which shifts each institute one place down in the
            // spinner.
            names.add(getString(R.string.seen_rx_none));
            for (InstituteItem item : items) names.add(item.getName());
            show(binding.instituteSpinner, names);
        });
        viewModel.getDepartments().observe(getViewLifecycleOwner(), list -> {
            departments.clear();
            departments.addAll(list);
            List<String> names = new ArrayList<>();
            for (InstituteDepartment department : list) names.add(department.getDisplayName());
            show(binding.departmentSpinner, names);
        });
        viewModel.getHasProduct().observe(getViewLifecycleOwner(), has -> binding.saveButton.setEnabled(has));
        viewModel.getHasStock().observe(getViewLifecycleOwner(), has ->
                binding.departmentLayout.setVisibility(has && viewModel.isDepartmentVisible() ? View.VISIBLE : View.GONE));
        onSelected(binding.doctorSpinner, position -> {
            // The chosen doctor's description is shown in the doctorChambers view under the
            // picker.
            viewModel.loadProduct(doctors.get(position).getId());
            binding.doctorChambers.setText(doctors.get(position).getDescription());
        });
        // Example: with institutes [A, B], position 0 clears the selection and position 2 selects
        // B.
        onSelected(binding.instituteSpinner, position -> viewModel.selectStock(position == 0 ? null : institutes.get(position - 1)));
        onSelected(binding.departmentSpinner, position -> viewModel.selectEntity(departments.get(position)));
        binding.saveButton.setOnClickListener(v -> save());
    }

    private void show(Spinner spinner, List<String> names) {
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * A static helper so each spinner's reaction can be a single lambda; a cleared selection is
     * ignored.
     */
    private static void onSelected(Spinner spinner, IntConsumer action) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                action.accept(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void save() {
        SynoRioDTO entry = new SynoRioDTO();
        // The loaded doctor is copied into a fresh DTO that carries only its id, name and code.
        DoctorHolder holder = viewModel.getProduct().getValue();
        DoctorDTO doctor = new DoctorDTO();
        doctor.setId(holder.getId());
        doctor.setName(holder.getName());
        doctor.setCode(holder.getCode());
        entry.setDoctor(doctor);
        InstituteItem item = viewModel.getSelectedStock().getValue();
        // With no institute chosen (the none entry), the institute, department and seen-from are
        // all left unset.
        if (item != null) {
            InstituteDTO institute = new InstituteDTO();
            institute.setId(item.getId());
            institute.setName(item.getName());
            entry.setInstitute(institute);
            InstituteDepartment selected = viewModel.getSelectedEntity().getValue();
            // The department and seen-from are added only when departments may be viewed and one
            // is chosen, which matches when the department section shows. The department is sent
            // by its display name only.
            if (viewModel.isDepartmentVisible() && selected != null) {
                InstituteDepartmentDTO department = new InstituteDepartmentDTO();
                department.setName(selected.getDisplayName());
                entry.setDepartment(department);
                entry.setSeenFrom(binding.seenFromInput.getText().toString());
            }
        }
        String count = binding.rxCountInput.getText().toString();
        // A blank count is sent as null rather than zero.
        entry.setRxCount(StringUtils.isEmpty(count) ? null : Integer.valueOf(count));
        new SynoRioCreator(requireContext(), this).create(entry);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // isAdded drops a reply that lands after the fragment has left, since requireContext and
        // navigation need an attached fragment.
        if (response.getRequestCode().equals(SynoRioCreator.tag) && response.getData() instanceof Long && isAdded()) {
            DialogUtils.showMessage(requireContext(), R.string.seen_rx_saved);
            // This model is scoped to the activity, so another screen in the same activity can see
            // the flag and reload.
            new ViewModelProvider(requireActivity()).get(SynoRioSharedViewModel.class).setRefreshFlag(true);
            NavHostFragment.findNavController(this).navigateUp();
        }
    }
}
