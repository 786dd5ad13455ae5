/*
 * Form that adds a tour plan entry to the day being edited, or replaces one in it. It gathers a
 * market, a shift, a tour type, a purpose, a note and a place of work. Form fields and spinner
 * lists live in a fragment-scoped ZaltaRoManageViewModel. The day's data lives in an
 * activity-scoped ZaltaRoViewModel, whose tour plan list this fragment changes in place so the
 * calling screen sees the result. Type 2 arguments select an existing plan and its list position
 * to edit. On save, input is checked, a ZaltaRoDTO is built and stored, and the nav controller is
 * called on the root view.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Shift;
import entity.TourPurpose;
import entity.TourType;

import mapper.MarketMapper;
import mapper.ShiftMapper;
import mapper.TourPurposeMapper;
import mapper.TourTypeMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import databinding.TourPlanManageFragmentBinding;

import tourplanui.ZaltaRoFilterViewModel;
import tourplanui.ZaltaRoManageViewModel;
import tourplanui.ZaltaRoViewModel;

public class ZaltaRoManageFragment extends Fragment {

    private TourPlanManageFragmentBinding binding;
    /**
     * Fragment scope: form state is dropped together with this fragment.
     */
    private ZaltaRoManageViewModel viewModel;
    /**
     * Activity scope: saveZaltaRo changes the tour plan list of its day data, and other screens
     * of the same activity read that list.
     */
    private ZaltaRoViewModel zaltaRoViewModel;

    /**
     * The same instance ZaltaRoFragment uses, because both request it from the activity's
     * provider. It is only handed to the layout here.
     */
    private ZaltaRoFilterViewModel filterViewModel;

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ZaltaRoManageViewModel.class);
        binding.setViewModel(viewModel);
        zaltaRoViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);
        binding.setZaltaRoViewModel(zaltaRoViewModel);
        filterViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoFilterViewModel.class);
        binding.setFilterViewModel(filterViewModel);
        // Arguments are read before observers and listeners are set, so type, plan and position
        // are ready when spinner setup and save read them.
        readArguments();
        bindClickListeners();
        observeData();
        // Each time onActivityCreated runs, the market picker opens at once.
        onMarketPicked();
    }

    private void observeData() {
        // The shift list feeds the shift spinner through populateMarkets.
        observeMarkets(viewModel.getShiftList());
        observeTourTypes(viewModel.getTourTypeList());
        observePurposes(viewModel.getSolteTorList());
    }

    private void observePurposes(LiveData<List<TourPurpose>> data) {
        data.observe(getViewLifecycleOwner(), this::populatePurposes);
    }

    private void observeTourTypes(LiveData<List<TourType>> data) {
        data.observe(getViewLifecycleOwner(), this::populateTourTypes);
    }

    private void observeMarkets(LiveData<List<Shift>> data) {
        data.observe(getViewLifecycleOwner(), this::populateMarkets);
    }

    /**
     * Checks run in order and stop at the first failure, which shows its warning. A market is
     * always required. A tour type is required only when the type list is non-empty. A place of
     * work is required only when the view model says so.
     */
    private boolean validateInput() {
        if (viewModel.getMarket().getValue() == null) {
            DialogUtils.showWarning(context, R.string.market_select_warning);
            return false;
        }
        List<TourType> tourTypesList = viewModel.getTourTypeList().getValue();
        if (StringUtils.isNotEmpty(tourTypesList) && viewModel.getTourType().getValue() == null) {
            DialogUtils.showWarning(context, R.string.validation_tour_plan_type);
            return false;
        }
        if(viewModel.isPlaceOfWorkRequired()) {
            String placeOfWork = viewModel.getPlaceOfWork().getValue();
            if (StringUtils.isEmpty(placeOfWork)) {
                DialogUtils.showWarning(context, R.string.validation_tour_plan_place_of_work);
                return false;
            }
        }
        return true;
    }

    /**
     * This handler is bound to the save button and runs validation and save.
     */
    private void onMarketPickerClick(View v) {
        onSaveClick();
    }

    private void onSaveClick() {
        if (validateInput()) {
            saveZaltaRo();
        }
    }

    private void openMarketPicker() {
        // The picker opens with the current market preselected, and its callback writes the chosen
        // market back into the view model.
        MarketSelectFragment dialog = MarketSelectFragment.newInstance(viewModel.getMarket().getValue());
        dialog.setOnMarketSelectedListener(data -> viewModel.setMarket(data));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, dialog);
        transaction.commit();
    }

    /**
     * Without arguments the type is left as it is. TYPE defaults to 0. Only type 2 reads the
     * tour_plan DTO and POSITION_KEY, whose default of -1 makes saveZaltaRo append instead of
     * replace.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int type = arguments.getInt("TYPE", 0);
            viewModel.setType(type);
            if (type == 2) {
                ZaltaRoDTO zaltaRoDTO = (ZaltaRoDTO) arguments.getSerializable("tour_plan");
                int position = arguments.getInt("POSITION_KEY", -1);
                viewModel.setZaltaRo(zaltaRoDTO);
                viewModel.setPosition(position);
            }
        }
    }

    private void bindClickListeners() {
        binding.saveButton.setOnClickListener(this::onMarketPickerClick);
    }

    /**
     * A null list becomes an empty one. A null "please select" entry goes in at index 0 unless one
     * is already there, so spinner positions match list indices. Because the list is changed in
     * place, the get(0) check stops a second null when the same list is delivered again. Example:
     * [A, B] becomes [null, A, B], with values [null, idA, idB].
     */
    private void populateMarkets(List<Shift> markets) {
        if(markets==null)
            markets = new ArrayList<>();
        if(markets.isEmpty() || markets.get(0)!=null)
            markets.add(0, null);
        List<String> labels = new ArrayList<>();
        List<Long> values = new ArrayList<>();
        for(Shift market : markets){
            String label;
            if(market==null) {
                values.add(null);
                label = getResources().getString(R.string.common_please_select);
            }else {
                values.add(market.getId());
                label = DialogUtils.getDisplayName(context, market.getName());
            }
            labels.add(label);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.shiftLayout.spinner.setAdapter(adapter);
        // Index 0, the placeholder, is the default. A stored shift is looked up by id among the
        // values.
        int selectedIndex = 0;
        Shift value = viewModel.getShift().getValue();
        if (value != null) {
            selectedIndex = DialogUtils.indexOf(values, value.getId());
        }
        // When not editing (type other than 2) and there is exactly one real shift, size 2
        // counting the placeholder, that shift is chosen and overrides any stored one.
        if(viewModel.getType()!=2 && markets.size()==2){
            selectedIndex = 1;
        }
        binding.shiftLayout.spinner.setSelection(selectedIndex);
        List<Shift> shifts = markets;
        // The final copy lets the listener map a spinner position back to a list entry. Position 0
        // stores a null shift.
        binding.shiftLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setShift(shifts.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void onMarketPicked() {
        openMarketPicker();
    }

    /**
     * Builds a new DTO every time. Only the id comes from the plan being edited, so an edit keeps
     * its identity and a new entry has no id. Selections left at the placeholder reach the mappers
     * as null.
     */
    private void saveZaltaRo() {
        ZaltaRoDTO zaltaRo = new ZaltaRoDTO();
        if(viewModel.getZaltaRo()!=null){
            zaltaRo.setId(viewModel.getZaltaRo().getId());
        }
        zaltaRo.setMarket(MarketMapper.toDto(viewModel.getMarket().getValue()));
        zaltaRo.setShift(ShiftMapper.toDto(viewModel.getShift().getValue()));
        zaltaRo.setTourType(TourTypeMapper.toDto(viewModel.getTourType().getValue()));
        zaltaRo.setSolteTor(TourPurposeMapper.toDto(viewModel.getSolteTor().getValue()));
        // Note and place of work are trimmed before storing.
        zaltaRo.setNote(StringUtils.trim(viewModel.getNote().getValue()));
        zaltaRo.setPlaceOfWork(StringUtils.trim(viewModel.getPlaceOfWork().getValue()));
        try {
            // The first plan of a day creates a one-element list that later plans can join.
            if (zaltaRoViewModel.getDayData().getZaltaRoList() == null) {
                zaltaRoViewModel.getDayData().setZaltaRoList(new ArrayList<>(Collections.singletonList(zaltaRo)));
            } else {
                // Position -1 appends. Any other value replaces the entry at that index, and an
                // out-of-range index throws into the catch below.
                if (viewModel.getPosition() == -1) {
                    zaltaRoViewModel.getDayData().getZaltaRoList().add(zaltaRo);
                } else {
                    zaltaRoViewModel.getDayData().getZaltaRoList().set(viewModel.getPosition(), zaltaRo);
                }
            }
        }catch (Exception e){
            // Failures are only printed, and the navigation call below still runs.
            e.printStackTrace();
        }
        Navigation.findNavController(binding.getRoot()).popBackStack();
    }


    /**
     * Same placeholder and index rules as populateMarkets, with no single-item auto-selection.
     * Position 0 stores a null tour type, which validateInput rejects when types exist.
     */
    private void populateTourTypes(List<TourType> tourTypes) {
        tourTypes = tourTypes == null ? new ArrayList<>() : new ArrayList<>(tourTypes);
        if(tourTypes.isEmpty() || tourTypes.get(0)!=null)
            tourTypes.add(0, null);
        List<String> labels = new ArrayList<>();
        List<Long> values = new ArrayList<>();
        for(TourType obj : tourTypes){
            String label;
            if(obj==null) {
                values.add(null);
                label = getResources().getString(R.string.common_please_select);
            }else {
                values.add(obj.getId());
                label = DialogUtils.getDisplayName(context, obj.getName());
            }
            labels.add(label);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.tourTypeLayout.spinner.setAdapter(adapter);
        int selectedIndex = 0;
        TourType value = viewModel.getTourType().getValue();
        if (value != null) {
            selectedIndex = DialogUtils.indexOf(values, value.getId());
        }
        binding.tourTypeLayout.spinner.setSelection(selectedIndex);
        List<TourType> types = tourTypes;
        binding.tourTypeLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setTourType(types.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Same placeholder and index rules as populateTourTypes. A purpose is never checked, so the
     * null placeholder can be saved.
     */
    private void populatePurposes(List<TourPurpose> tourPurposes) {
        if(tourPurposes==null)
            tourPurposes = new ArrayList<>();
        if(tourPurposes.isEmpty() || tourPurposes.get(0)!=null)
            tourPurposes.add(0, null);
        List<String> labels = new ArrayList<>();
        List<Long> values = new ArrayList<>();
        for (TourPurpose obj : tourPurposes){
            String label;
            if(obj==null) {
                values.add(null);
                label = getResources().getString(R.string.common_please_select);
            }else {
                values.add(obj.getId());
                label = DialogUtils.getDisplayName(context, obj.getName());
            }
            labels.add(label);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.solteTorLayout.spinner.setAdapter(adapter);
        int selectedIndex = 0;
        TourPurpose value = viewModel.getSolteTor().getValue();
        if (value != null) {
            selectedIndex = DialogUtils.indexOf(values, value.getId());
        }
        binding.solteTorLayout.spinner.setSelection(selectedIndex);
        List<TourPurpose> purposes = tourPurposes;
        binding.solteTorLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSolteTor(purposes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
