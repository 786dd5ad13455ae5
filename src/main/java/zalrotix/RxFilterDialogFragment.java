/*
 * Bottom-sheet form where the user builds a prescription filter of market, date range, degree and
 * brand. The working RxFilter lives in a fragment-scoped FilterViewModel, seeded in
 * onActivityCreated from the market held by the activity-scoped ZalroTixSharedViewModel. The
 * pickers and date dialogs change fields on that working object in place rather than posting a new
 * value. Apply hands the working filter to the shared view model and raises its applied flag,
 * while Cancel only dismisses and leaves the shared state as it was.
 */
package zalrotix;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import databinding.DoctorBrandWiseRxListFilterDialogFragmentBinding;
import app.dialog.MarketPickerDialogFragment;

import util.StringUtils;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import entity.Brand;
import entity.Degree;
import model.Market;

import model.FilterOption;

import filters.RxFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RxFilterDialogFragment extends BottomSheetDialogFragment {

    private Context context;
    /**
     * Scoped to this fragment, so the working filter goes away with the sheet unless it is
     * applied.
     */
    private FilterViewModel filterViewModel;
    /**
     * Scoped to the activity, so it outlives this sheet; it supplies the starting market and brand
     * scope and receives the applied filter.
     */
    private ZalroTixSharedViewModel sharedViewModel;
    private DoctorBrandWiseRxListFilterDialogFragmentBinding binding;

    public static RxFilterDialogFragment newInstance() {
        return new RxFilterDialogFragment();
    }

    private void bindClickListeners() {
        binding.footer.cancelButton.setOnClickListener(this::onCancel);
        binding.footer.applyButton.setOnClickListener(this::onApply);
        binding.dateRange.startDate.setOnClickListener(this::onStartDateClick);
        binding.dateRange.endDate.setOnClickListener(this::onEndDateClick);
        binding.degreeSelector.setOnClickListener(this::onDegreeClick);
        binding.clearDegreeButton.setOnClickListener(this::clearDegree);
        binding.brandSelector.setOnClickListener(this::onBrandClick);
        binding.clearBrandButton.setOnClickListener(this::clearBrand);
    }

    private void onMarketSelected(Market market) {
        ensureFilter();
        // The market fragment reports choices here; ensureFilter runs first so there is an
        // RxFilter to write into.
        filterViewModel.getFilter().getValue().setMarket(market);
    }

    // Observers that do nothing; the lists are read when a picker opens
    private static void onDegreesChanged(List<Degree> degrees) {}

    private static void onBrandsChanged(List<Brand> brands) {}

    private void clearBrand(View v) {
        clearBrandFilter();
    }

    private void onCancel(View v) {
        this.dismiss();
    }

    private void onApply(View v) {
        sharedViewModel.setFilter(filterViewModel.getFilter().getValue());
        sharedViewModel.setReloadSignal(true);
        this.dismiss();
    }

    private void onStartDateClick(View v) {
        showDatePicker(v.getId());
    }

    private void onEndDateClick(View v) {
        showDatePicker(v.getId());
    }

    private void onDegreeClick(View v) {
        showDegreePicker();
    }

    private void clearDegree(View v) {
        clearDegreeFilter();
    }

    private void onBrandClick(View v) {
        showBrandPicker();
    }

    // --- logic ---

    private void clearBrandFilter() {
        RxFilter f = filterViewModel.getFilter().getValue();
        // Does nothing when no filter exists yet; clearing leaves the other fields untouched.
        if (f != null) f.setBrand(null);
    }

    private void clearDegreeFilter() {
        RxFilter f = filterViewModel.getFilter().getValue();
        if (f != null) f.setDegree(null);
    }

    private void showBrandPicker() {
        // ensureFilter guarantees that current is non-null for the getBrand call below.
        ensureFilter();
        RxFilter current = filterViewModel.getFilter().getValue();
        List<Brand> scoped = sharedViewModel.getBrands();
        // Brand choice is limited to the shared view model's selected brands. When that list is
        // null or empty, the full brand list from the database is offered instead.
        if (scoped == null || scoped.isEmpty()) {
            scoped = filterViewModel.getBrands().getValue();
        }
        List<FilterOption> options = new ArrayList<>();
        if (scoped != null) {
            for (Brand b : scoped) {
                // Entries without an id are dropped because each option is keyed by id; for
                // example, brands with ids 4, null and 7 yield two options.
                if (b != null && b.getId() != null) {
                    options.add(new FilterOption(b.getId(), b.getName()));
                }
            }
        }
        // Stays null when no brand is chosen, so the picker opens with nothing preselected.
        List<FilterOption> selected = null;
        Brand selectedBrand = current.getBrand();
        if (selectedBrand != null && selectedBrand.getId() != null) {
            selected = new ArrayList<>();
            selected.add(new FilterOption(selectedBrand.getId(), selectedBrand.getName()));
        }
        // The callback writes into the RxFilter captured here, which is the one held when the
        // picker opened.
        showMultiSelect("Brand", options, selected,
                (list, position) -> applyBrand(current, list, position));
    }

    /**
     * Only the first returned option is used and position is ignored, so at most one brand ends up
     * in the filter. An empty result leaves the previous brand in place; removing it is left to
     * the clear button.
     */
    private static void applyBrand(RxFilter f, List<FilterOption> options, int position) {
        if (StringUtils.isNotEmpty(options)) {
            FilterOption o = options.get(0);
            Brand b = new Brand();
            b.setId(o.getId());
            b.setName(o.getName());
            f.setBrand(b);
        }
    }

    private void showDegreePicker() {
        ensureFilter();
        RxFilter current = filterViewModel.getFilter().getValue();
        // Unlike brands, degrees have no shared scope and always come from the full list. If that
        // LiveData has no value yet, the picker opens with no options.
        List<Degree> scoped = filterViewModel.getDegrees().getValue();
        List<FilterOption> options = new ArrayList<>();
        if (scoped != null) {
            for (Degree d : scoped) {
                if (d != null && d.getId() != null) {
                    options.add(new FilterOption(d.getId(), d.getName()));
                }
            }
        }
        List<FilterOption> selected = null;
        Degree selectedDegree = current.getDegree();
        if (selectedDegree != null && selectedDegree.getId() != null) {
            selected = new ArrayList<>();
            selected.add(new FilterOption(selectedDegree.getId(), selectedDegree.getName()));
        }
        showMultiSelect("Degree", options, selected,
                (list, position) -> applyDegree(current, list, position));
    }

    /**
     * Same single-pick rule as applyBrand: the first option wins, and an empty result changes
     * nothing.
     */
    private static void applyDegree(RxFilter f, List<FilterOption> options, int position) {
        if (StringUtils.isNotEmpty(options)) {
            FilterOption o = options.get(0);
            Degree d = new Degree();
            d.setId(o.getId());
            d.setName(o.getName());
            f.setDegree(d);
        }
    }

    private void showDatePicker(int viewId) {
        RxFilter current = filterViewModel.getFilter().getValue();
        Calendar existing = null;
        if (current != null) {
            // The clicked view's id decides which end of the range seeds the dialog. Any other id
            // leaves existing null, and the dialog then opens on today.
            if (viewId == binding.dateRange.startDate.getId()) existing = current.getStartDate();
            else if (viewId == binding.dateRange.endDate.getId()) existing = current.getEndDate();
        }
        showDatePickerDialog(viewId, existing);
    }

    private void onDatePicked(int viewId, DatePicker view, int year, int month, int day) {
        // Starts from the current instant and overwrites only year, month and day, so the stored
        // value keeps the time of day at which it was picked. month is zero-based as DatePicker
        // reports it, matching Calendar.MONTH: March arrives as 2.
        Calendar newValue = Calendar.getInstance();
        newValue.set(Calendar.YEAR, year);
        newValue.set(Calendar.MONTH, month);
        newValue.set(Calendar.DAY_OF_MONTH, day);
        ensureFilter();
        // The same id test as in showDatePicker sends the value to the start or end date; an
        // unknown id is dropped.
        if (viewId == binding.dateRange.startDate.getId()) {
            filterViewModel.getFilter().getValue().setStartDate(newValue);
        } else if (viewId == binding.dateRange.endDate.getId()) {
            filterViewModel.getFilter().getValue().setEndDate(newValue);
        }
    }

    private void showMultiSelect(String cardTitle, List<FilterOption> options,
                                 List<FilterOption> selectedOptions,
                                 MarketPickerDialogFragment.PickerSelectionListener listener) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MarketPickerDialogFragment picker =
                MarketPickerDialogFragment.newInstance(options, selectedOptions, true);
        // cardTitle doubles as the fragment tag; the selection listener is attached right after
        // show, on the same instance.
        picker.show(ft, cardTitle);
        picker.setSelectionListener(listener);
    }

    private void ensureFilter() {
        // Creates an empty filter only when none exists, so the editing paths can dereference it;
        // an existing filter is kept.
        if (filterViewModel.getFilter().getValue() == null) {
            filterViewModel.setFilter(new RxFilter());
        }
    }

    private void showDatePickerDialog(int viewId, Calendar initial) {
        DatePickerDialog.OnDateSetListener dateSetListener =
                (view, year, month, day) -> onDatePicked(viewId, view, year, month, day);
        Calendar c = initial != null ? initial : Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, dateSetListener, year, month, day).show();
    }

    private void setupMarketFragment() {
        RxFilter current = filterViewModel.getFilter().getValue();
        // The child fragment starts from the working filter's market, or from none when there is
        // no filter.
        MarketSelectFragment fragment = MarketSelectFragment.newInstance(current != null ? current.getMarket() : null);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.market_fragment_container, fragment);
        ft.commit();
        fragment.setOnMarketSelectedListener(this::onMarketSelected);
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet =
                d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Forces the sheet fully open, so the whole form is visible rather than only the peek
            // height; skipped if the sheet view is not found.
            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    // --- lifecycle ---

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expansion waits for the show event, when the sheet view exists inside the dialog.
        dialog.setOnShowListener(RxFilterDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.doctor_brand_wise_rx_list_filter_dialog_fragment,
                container,
                false);
        binding.setHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        binding.setViewModel(filterViewModel);

        FragmentActivity activity = requireActivity();
        sharedViewModel = new ViewModelProvider(activity).get(ZalroTixSharedViewModel.class);

        Market defaultMarket = sharedViewModel.getMarket();
        // Every opening of the sheet builds a fresh filter from the shared market via RxFilter.of,
        // not from a filter applied earlier.
        filterViewModel.setFilter(RxFilter.of(defaultMarket));

        // Must follow setFilter so the market fragment is created with the seeded market.
        setupMarketFragment();

        bindClickListeners();

        // Observing ties both lists to the view's lifecycle so they stay active; the pickers then
        // read them through getValue.
        filterViewModel.getDegrees().observe(getViewLifecycleOwner(),
                RxFilterDialogFragment::onDegreesChanged);
        filterViewModel.getBrands().observe(getViewLifecycleOwner(),
                RxFilterDialogFragment::onBrandsChanged);
    }
}
