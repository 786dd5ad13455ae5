/*
 * Bottom-sheet dialog for choosing a quarter for the target views. Each spinner choice is written
 * straight into the activity-scoped SharedTargetViewModel as soon as it is selected. Apply
 * additionally sets the shared filter-applied flag before dismissing. The spinner's starting
 * selection is derived from the quarter already stored there. onActivityCreated must obtain the
 * shared model before setting up the spinner, which reads it.
 */
package sales.target.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import databinding.QuarterTargetFilterDialogFragmentBinding;

import enums.QuarterType;

public class QuarterTargetFilterDialogFragment extends BottomSheetDialogFragment {

    private Context context;
    private QuarterTargetFilterDialogFragmentBinding binding;
    private QuarterTargetViewModel viewModel;
    private SharedTargetViewModel sharedViewModel;
    private Integer originalQuarter;

    /**
     * Kept public and argument-free so the framework can recreate the dialog; newInstance simply
     * calls it.
     */
    public QuarterTargetFilterDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for building the spinner adapter in setupSpinner.
        this.context = context;
    }

    public static QuarterTargetFilterDialogFragment newInstance() {
        return new QuarterTargetFilterDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.quarter_target_filter_dialog_fragment, container,
                false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void setupSpinner() {
        List<Integer> valueList = QuarterType.getValueList();
        // Copied into a new list that the adapter then owns for display.
        List<String> displayList = new ArrayList<>(QuarterType.getDisplayList());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, displayList);
        binding.layoutQuarter.spinnerQuarter.setAdapter(adapter);
        int quarter = 0;
        if (sharedViewModel.getQuarter() != null) {
            // Treats the stored quarter as one-based and the spinner position as zero-based: a
            // stored 3 selects position 2, and a null leaves position 0.
            quarter = sharedViewModel.getQuarter() - 1;
        }
        binding.layoutQuarter.spinnerQuarter.setSelection(quarter);
        binding.layoutQuarter.spinnerQuarter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back through QuarterType's value list, so the stored value is
                // whatever that list holds at that index.
                Integer quarter = valueList.get(position);
                // Written immediately on selection; Cancel restores the quarter held on opening.
                sharedViewModel.setQuarter(quarter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
    }

    private void onCancelClick(View v) {
        // Dismisses without setting the filter-applied flag and restores the quarter held on
        // opening.
        sharedViewModel.setQuarter(originalQuarter);
        dismiss();
    }

    private void onApplyClick(View v) {
        // Set before dismissing, so anything observing the flag sees it while the shared model's
        // quarter already holds the choice.
        sharedViewModel.setFilterApplied(true);
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QuarterTargetViewModel.class);
        // Same activity scope as the fragments that display targets, which is how the chosen
        // quarter reaches them.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(SharedTargetViewModel.class);
        originalQuarter = sharedViewModel.getQuarter();
        // Spinner setup runs after sharedViewModel is assigned because it reads the stored
        // quarter.
        setupSpinner();
        setupListeners();
    }
}
