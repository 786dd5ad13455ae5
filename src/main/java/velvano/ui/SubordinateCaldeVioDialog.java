/*
 * Bottom sheet that edits its own copy of the parent screen's claim filter and writes it back only
 * on Apply. On setup it stores the parent's filter through copyOf, wires buttons and date fields,
 * observes the entry and product lists, and embeds a market selector. Date, market, spinner and
 * picker choices all change the filter held in filterViewModel, creating an empty one first when
 * none exists. Close just dismisses the sheet. Apply hands the edited filter to parentViewModel
 * and marks it applied.
 */
package velvano.ui;

import android.app.DatePickerDialog;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog.MarketPickerDialogFragment;
import databinding.SubOrdinateDaClaimListFilterDialogFragmentBinding;

import model.KeyValueOption;
import model.Market;
import model.UserItem;

import mapper.UserItemMapper;

import model.FilterOption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SubordinateCaldeVioDialog extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView; every other method reads views through it, so none of them may run
     * before the view is created.
     */
    private SubOrdinateDaClaimListFilterDialogFragmentBinding binding;
    /**
     * Obtained from the parent fragment's ViewModelProvider, so it is shared with the parent and
     * receives the filter on Apply.
     */
    private ParentClaimViewModel parentViewModel;
    /**
     * Stored in onAttach and used for the date picker, the spinner adapter and display text.
     */
    private Context context;
    private SubordinateCaldeVioViewModel filterViewModel;

    public SubordinateCaldeVioDialog() {
    }

    public static SubordinateCaldeVioDialog newInstance() {
        return new SubordinateCaldeVioDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.sub_ordinate_da_claim_list_filter_dialog_fragment, container, false);
        // Lets the layout's bindings observe LiveData from the view model on this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        filterViewModel = new ViewModelProvider(this).get(SubordinateCaldeVioViewModel.class);
        binding.setViewModel(filterViewModel);
        parentViewModel = ParentClaimViewModel.of(requireParentFragment());
        // The parent's filter goes through SubordinateDaClaimFilter.copyOf before it is stored
        // here. The edits below act on what copyOf returned, and only Apply passes it back to the
        // parent.
        filterViewModel.setActivityFilter(SubordinateDaClaimFilter.copyOf(parentViewModel.getFilter()));

        // Order matters: the filter is set above before observeData and addMarketFragment run,
        // because both read it to preselect the spinner entry and the market.
        bindClickListeners();
        observeData();
        addMarketFragment();
    }

    private void bindClickListeners() {
        binding.layoutButtons.btnClose.setOnClickListener(this::onCloseClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
        binding.layoutDateRange.tvFromDate.setOnClickListener(this::onFromDateClick);
        binding.layoutDateRange.tvToDate.setOnClickListener(this::onToDateClick);
        binding.tvProduct.setOnClickListener(this::onProductClick);
        binding.btnClearProduct.setOnClickListener(this::onClearClick);

    }

    private void onCloseClick(View view) {
        dismiss();
    }


    private void onApplyClick(View view) {
        // Passes the current filter value, null included, and then flags the parent's filter as
        // applied before closing.
        parentViewModel.setFilter(filterViewModel.getActivityFilter().getValue());
        parentViewModel.setApplied(Boolean.TRUE);
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void addMarketFragment() {

        SubordinateDaClaimFilter filter = filterViewModel.getActivityFilter().getValue();
        // The market selector starts on the filter's current market, or on none when there is no
        // filter.
        MarketSelectFragment marketSelectFragment = MarketSelectFragment.newInstance(filter != null ? filter.getMarket() : null);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketSelectFragment);
        fragmentTransaction.commit();
        // Every market the selector reports is written into the filter by onSelectionChanged.
        marketSelectFragment.setOnMarketSelectedListener(this::onSelectionChanged);
    }

    private void onSelectionChanged(Market market) {
        // Creates an empty filter on first use so the market has somewhere to go; the date and
        // spinner paths use the same guard.
        if (filterViewModel.getActivityFilter().getValue() == null) {
            filterViewModel.setActivityFilter(new SubordinateDaClaimFilter());
        }
        filterViewModel.getActivityFilter().getValue().setMarket(market);
    }

    private void onFromDateClick(View view) {
        pickDate(view.getId());
    }


    private void onToDateClick(View view) {

        pickDate(view.getId());
    }

    /**
     * The starting date depends on the view id: the from-date for tvFromDate, the to-date for
     * tvToDate. It is null for any other id or when there is no filter, and showDatePickerDialog
     * then opens on today.
     */
    private void pickDate(int viewId) {
        Calendar calender = null;

        if (filterViewModel.getActivityFilter().getValue() != null) {
            if (viewId == binding.layoutDateRange.tvFromDate.getId()) {
                calender = filterViewModel.getActivityFilter().getValue().getFromDate();
            } else if (viewId == binding.layoutDateRange.tvToDate.getId()) {
                calender = filterViewModel.getActivityFilter().getValue().getToDate();
            }
        }
        showDatePickerDialog(viewId, calender);
    }

    private void showDatePickerDialog(final int viewId, Calendar calender) {
        // Only year, month and day are set, on a fresh Calendar, so the stored date keeps the
        // current time of day, not midnight. The view id captured here decides which of the two
        // dates is replaced.
        DatePickerDialog.OnDateSetListener onDate = (view, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // The month comes from DatePickerDialog zero-based and goes to Calendar unchanged,
            // since both count from zero.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            if (filterViewModel.getActivityFilter().getValue() == null) {
                filterViewModel.setActivityFilter(new SubordinateDaClaimFilter());
            }

            if (viewId == binding.layoutDateRange.tvFromDate.getId()) {
                filterViewModel.getActivityFilter().getValue().setFromDate(calendar);
            } else if (viewId == binding.layoutDateRange.tvToDate.getId()) {
                filterViewModel.getActivityFilter().getValue().setToDate(calendar);
            }
        };

        // With no stored date the dialog opens on the current date.
        if (calender == null) {
            calender = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDate,
                calender.get(Calendar.YEAR),
                calender.get(Calendar.MONTH),
                calender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void onClearClick(View view) {
        clearFilter();
    }

    private void onProductClick(View view) {
        showProductPicker();
    }


    private void showProductPicker() {
        SubordinateDaClaimFilter filter = filterViewModel.getActivityFilter().getValue();
        List<UserItem> products = filterViewModel.getProducts().getValue();
        // targetFilter is the live filter when one exists. Otherwise it is a new object that this
        // method does not store in filterViewModel.
        SubordinateDaClaimFilter targetFilter = filter == null ? new SubordinateDaClaimFilter() : filter;
        // Opens a single-select picker tagged "product" with no preselection; its options come
        // from the products LiveData's current value.
        showSelectionDialog(
                "product",
                true,
                UserItemMapper.toFilterOptions(products),
                null,
                (selectedItems, selectedIndex) -> applySelectedItem(targetFilter, selectedItems, selectedIndex)
        );
    }

    private void showSelectionDialog(String tag,
                                     boolean isSingleSelect,
                                     List<FilterOption> options,
                                     List<FilterOption> previousSelected,
                                     MarketPickerDialogFragment.PickerSelectionListener listener) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        MarketPickerDialogFragment marketPickerDialogFragment = MarketPickerDialogFragment.newInstance(options, previousSelected, isSingleSelect);
        // The picker is shown through a child-fragment transaction under the given tag, and its
        // listener is set right after show.
        marketPickerDialogFragment.show(fragmentTransaction, tag);
        marketPickerDialogFragment.setSelectionListener(listener);
    }

    private void observeData() {
        // Both observers are bound to the view lifecycle owner, so LiveData stops delivering once
        // the view is destroyed.
        observeFilterOptions(filterViewModel.getInvoiceDueEntries());
        observeSummaryList(filterViewModel.getProducts());
    }

    private void observeSummaryList(LiveData<List<UserItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), SubordinateCaldeVioDialog::onListLoaded);
    }

    private static void onListLoaded(List<UserItem> products) {

    }


    private void observeFilterOptions(LiveData<List<KeyValueOption>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::populateSpinner);
    }

    private void populateSpinner(List<KeyValueOption> products) {
        // A null list is replaced by an empty one; a non-null list is changed in place.
        if (products == null) {
            products = new ArrayList<>();
        }
        // A null entry at the top stands for "All".
        if (products.isEmpty() || products.get(0) != null) {
            // The check on the first element stops a second delivery of the same list from gaining
            // another null: [A, B] becomes [null, A, B], and a repeat leaves it unchanged.
            products.add(0, null);
        }

        // codes and names stay index-aligned with products, so spinner position i refers to
        // products.get(i) and codes.get(i).
        List<Long> codes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (KeyValueOption item : products) {
            String name;
            if (item == null) {
                codes.add(null);
                name = getResources().getString(R.string.all);
            } else {
                codes.add(item.getId());
                name = DialogUtils.getDisplayText(context, item.getName());
            }
            names.add(name);
        }
        ArrayAdapter<String> syvaNorArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.layoutSpinner.spinner.setAdapter(syvaNorArrayAdapter);
        SubordinateDaClaimFilter filter = filterViewModel.getActivityFilter().getValue();
        // Position 0, the "All" entry, is the default. When the filter holds an entry, its id is
        // looked up in codes to find the matching position.
        int index = 0;
        if (filter != null) {
            KeyValueOption product = filter.getProduct();
            if (product != null) {
                index = DialogUtils.indexOfId(codes, product.getId());
            }
        }
        binding.layoutSpinner.spinner.setSelection(index);
        // The lambda-style listener needs an effectively final variable, and products was
        // reassigned above.
        List<KeyValueOption> finalProducts = products;
        binding.layoutSpinner.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                if (filterViewModel.getActivityFilter().getValue() == null) {
                    filterViewModel.setActivityFilter(new SubordinateDaClaimFilter());
                }
                // Choosing "All" stores null as the filter's product, because position 0 holds
                // null.
                filterViewModel.getActivityFilter().getValue().setProduct(finalProducts.get(index));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Only the first selected option is used; a selection that isNotEmpty rejects leaves the
     * filter unchanged. selectedIndex is not read.
     */
    private static void applySelectedItem(SubordinateDaClaimFilter filter, List<FilterOption> selectedItems, int selectedIndex) {
        if (StringUtils.isNotEmpty(selectedItems)) {
            filter.setSyvaNor(UserItemMapper.toSyvaNor(selectedItems.get(0)));
        }
    }


    private void clearFilter() {
        // Only the field force is reset. With no filter there is nothing to clear.
        SubordinateDaClaimFilter filter = filterViewModel.getActivityFilter().getValue();
        if (filter != null) {
            filter.setSyvaNor(null);
        }
    }


}
