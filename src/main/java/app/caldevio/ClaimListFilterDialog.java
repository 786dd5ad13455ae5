/*
 * Lets the user edit a working copy of the claim filter in a bottom sheet and publish it only on
 * Apply. When the activity is created, it seeds a fragment-scoped CaldeVioViewModel with
 * ClaimFilter.copyOf of the activity-scoped shared filter. It then fills the status, month, year,
 * market and region pickers from that working filter. The status, region and market listeners
 * write straight into the working filter, while month and year are read from their spinners only
 * on Apply. Apply then hands the filter to the shared view model and flags it applied, whereas
 * Cancel only dismisses, so the shared filter is never changed.
 */
package app.caldevio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.KeyValueOption;
import model.Market;

import databinding.TaDaClaimListFilterDialogFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import filter.ClaimFilter;
import caldevio.SharedFilterViewModel;

/**
 * Bottom sheet dialog for filtering the TA/DA claim list.
 */
public class ClaimListFilterDialog extends BottomSheetDialogFragment {

    /**
     * Captured in onAttach and used as the context for every spinner adapter and display-name
     * lookup.
     */
    private Context context;

    /**
     * Scoped to this fragment, so it holds the working filter plus the status, month, year and
     * region lists and dies with the dialog.
     */
    private CaldeVioViewModel viewModel;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of the activity read the applied filter from.
     */
    private SharedFilterViewModel sharedViewModel;
    /**
     * Assigned in onCreateView, which runs before onActivityCreated, so every use after that point
     * sees a non-null binding.
     */
    private TaDaClaimListFilterDialogFragmentBinding binding;

    public static ClaimListFilterDialog newInstance() {
        ClaimListFilterDialog fragment = new ClaimListFilterDialog();
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The order matters: the working filter must be set before the spinner and market initialisers
     * read it, and the region observer comes last because each emission rebuilds the region
     * spinner from that filter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(
            this
        ).get(CaldeVioViewModel.class);
        sharedViewModel =
            new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // The layout's data binding is bound to the shared view model, not the working copy, so
        // bound views show the applied filter.
        binding.setViewModel(sharedViewModel);
        viewModel.setFilter(ClaimFilter.copyOf(sharedViewModel.getFilter().getValue()));
        initStatusSpinner();
        initMonthSpinner();
        initYearSpinner();
        loadMarketFragment();
        setupClickListeners();
        observeRegions(viewModel.getRegionList());
    }

    private void observeRegions(LiveData<List<KeyValueOption>> regionsLd) {
        // Observing with the view lifecycle owner drops the observer when the dialog's view is
        // destroyed, and every new list rebuilds the region spinner.
        regionsLd.observe(getViewLifecycleOwner(), regions -> populateRegionSpinner(regions));
    }

    private void setupClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(v -> onCancelClicked(v));
        binding.layoutButtons.btnApply.setOnClickListener(v -> onApplyClicked(v));
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ta_da_claim_list_filter_dialog_fragment,
            container,
            false
        );
        // Lets LiveData expressions in the layout refresh while this fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which makes this cast hold.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(
            savedInstanceState
        );
        // The sheet is expanded only on show, once the dialog's views exist.
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    /**
     * Labels are shown, but the saved status is matched against getStatusNameList, and a pick maps
     * position i to getStatusList().get(i).name(), so all three lists must share one order.
     */
    private void initStatusSpinner() {
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getStatusLabelList()
        );
        binding.layoutStatus.spinner.setAdapter(adapterSpinner);
        // set filter value
        ClaimFilter filter = viewModel.getFilter().getValue();
        // With no filter, the first entry is selected.
        int selectedIndex = 0;
        if (filter != null) {
            selectedIndex =
                DialogUtils.indexOf(viewModel.getStatusNameList(), filter.getStatus());
        }
        // The selection is set before the listener is attached.
        binding.layoutStatus.spinner.setSelection(selectedIndex);
        binding.layoutStatus.spinner.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                    AdapterView<?> adapterView,
                    View view,
                    int i,
                    long l
                ) {
                    // Creates a filter on demand so the setter below always has a target.
                    if (viewModel.getFilter().getValue() == null) {
                        viewModel.setFilter(new ClaimFilter());
                    }
                    viewModel
                        .getFilter()
                        .getValue()
                        .setStatus(viewModel.getStatusList().get(i).name());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            }
        );
    }

    /**
     * The selected position is the Calendar.MONTH value, which is zero-based: a March filter gives
     * MONTH 2 and so position 2. getMonthList must therefore start with January, since Apply feeds
     * the position back as the month.
     */
    private void initMonthSpinner() {
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getMonthList()
        );
        binding.layoutPeriod.layoutMonth.spinner.setAdapter(adapterSpinner);
        // set filter value
        ClaimFilter filter = viewModel.getFilter().getValue();
        int selectedIndex = 0;
        if (filter != null) {
            Calendar selectedCalendar = filter.getCalendar();
            if (selectedCalendar != null) {
                selectedIndex = selectedCalendar.get(Calendar.MONTH);
            }
        }
        binding.layoutPeriod.layoutMonth.spinner.setSelection(selectedIndex);
    }

    /**
     * The position is year minus base year plus one, the inverse of Apply. With base year 2020, a
     * 2022 filter selects position 3, and position 0 corresponds to 2019. No listener is attached,
     * because the year is read only on Apply.
     */
    private void initYearSpinner() {
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getYearList()
        );
        binding.layoutPeriod.layoutYear.spinner.setAdapter(adapterSpinner);
        // set filter value
        ClaimFilter filter = viewModel.getFilter().getValue();
        int selectedIndex = 0;
        if (filter != null) {
            Calendar selectedCalendar = filter.getCalendar();
            if (selectedCalendar != null) {
                selectedIndex =
                    selectedCalendar.get(Calendar.YEAR) - viewModel.getBaseYear() + 1;
            }
        }
        binding.layoutPeriod.layoutYear.spinner.setSelection(selectedIndex);
    }

    /**
     * Passes the working filter's market, or null, as the market select fragment's starting value.
     */
    private void loadMarketFragment() {
        ClaimFilter filter = viewModel.getFilter().getValue();
        Market m = null;
        if (filter != null) {
            m = filter.getMarket();
        }
        // initialize market select fragment
        MarketSelectFragment marketSelectFragment =
            MarketSelectFragment.newInstance(m);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so the container holds a single market fragment.
        transaction.replace(
            R.id.market_fragment_container,
            marketSelectFragment
        );
        transaction.commit();
        // attach the market select event listener
        marketSelectFragment.setOnMarketSelectedListener(market -> setSelectedMarket(market));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Builds the final period from the month and year spinner positions at the moment Apply is
     * pressed, and updates the working filter's own Calendar in place.
     */
    private void onApplyClicked(View view) {
        ClaimFilter filter = viewModel.getFilter().getValue();
        if (filter == null) {
            filter = new ClaimFilter();
        }
        Calendar calendar = filter.getCalendar();
        if (calendar == null) {
            // With no stored period, the current date is the starting point before the month and
            // year are overwritten.
            calendar = Calendar.getInstance();
        }
        // Day 1 is set so that a current day such as 31 cannot roll a short month like February
        // over into March when the calendar fields are resolved.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, binding.layoutPeriod.layoutMonth.spinner.getSelectedItemPosition());
        // Inverse of initYearSpinner: with base year 2020, position 3 gives 2022.
        calendar.set(
            Calendar.YEAR,
            binding.layoutPeriod.layoutYear.spinner.getSelectedItemPosition() +
            viewModel.getBaseYear() -
            1
        );
        filter.setCalendar(calendar);
        // Setting the reset signal to TRUE, alongside the new filter, marks the change as a user
        // Apply.
        sharedViewModel.setFilter(filter);
        sharedViewModel.setResetSignal(Boolean.TRUE);
        dismiss();
    }

    private void setSelectedMarket(Market market) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new ClaimFilter());
        }
        viewModel.getFilter().getValue().setMarket(market);
    }

    /**
     * Static because it needs only the dialog, not the fragment. It forces the sheet fully open
     * instead of the default collapsed height and does nothing if the sheet frame is not found.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
                .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * A null list is treated as empty. A null entry is inserted at the head of the given list to
     * stand for all regions, unless one is already there, so a repeated emission of the same list
     * does not gain a second one. For example, [A id 5, B id 9] becomes [null, A, B] with ids
     * [null, 5, 9].
     */
    private void populateRegionSpinner(List<KeyValueOption> regions) {
        if (regions == null) {
            regions = new ArrayList<>();
        }
        int size = regions.size();
        // a null entry at the top stands for "all"
        if (size == 0 || regions.get(0) != null) {
            regions.add(0, null);
        }
        // Both lists line up with regions position for position, so a spinner position indexes all
        // three.
        final List<Long> regionIdList = new ArrayList<>();
        List<String> regionNameList = new ArrayList<>();
        for (KeyValueOption region : regions) {
            String name;
            if (region == null) {
                regionIdList.add(null);
                // The null entry is labelled with the all string.
                name = getResources().getString(R.string.all);
            } else {
                regionIdList.add(region.getId());
                name = DialogUtils.getDisplayName(
                    context,
                    region.getName()
                );
            }
            regionNameList.add(name);
        }
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            regionNameList
        );
        binding.layoutRegion.spinner.setAdapter(adapterSpinner);
        ClaimFilter f = viewModel.getFilter().getValue();
        // With no saved region, position 0 (all regions) is selected.
        int selectedIndex = 0;
        if (f != null) {
            KeyValueOption selected = f.getRegion();
            if (selected != null) {
                // The saved region is found by id rather than by object, since the list is rebuilt
                // on every emission.
                selectedIndex = DialogUtils.indexOf(
                    regionIdList,
                    selected.getId()
                );
            }
        }
        binding.layoutRegion.spinner.setSelection(selectedIndex);
        // Captured for the listener; picking position 0 stores null as the region, clearing the
        // region filter.
        final List<KeyValueOption> regionList = regions;
        binding.layoutRegion.spinner.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                    AdapterView<?> adapterView,
                    View view,
                    int i,
                    long l
                ) {
                    if (viewModel.getFilter().getValue() == null) {
                        viewModel.setFilter(new ClaimFilter());
                    }
                    viewModel
                        .getFilter()
                        .getValue()
                        .setRegion(regionList.get(i));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            }
        );
    }
}
