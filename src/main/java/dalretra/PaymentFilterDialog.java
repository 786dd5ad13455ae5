/*
 * Bottom sheet for editing the payment-list filters: approval status, market, date range and
 * product. It keeps its own PaymentDialogViewModel, seeded with what PaymentListFilter.copy
 * returns for the parent fragment's PaymentFilterViewModel filter. Each control writes into that
 * filter and creates an empty PaymentListFilter first when none is set. Apply hands the filter to
 * the parent view model and raises its applied flag; cancel only dismisses, so the parent's filter
 * is left as it was. The dialog must be shown as a child of a fragment that has a
 * PaymentFilterViewModel.
 */
package dalretra;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog.MarketPickerDialogFragment;
import databinding.MpoWisePaymentCollectionListFilterDialogFragmentBinding;

import model.Market;
import model.UserItem;

import model.FilterOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaymentFilterDialog extends BottomSheetDialogFragment {

    private PaymentFilterViewModel parentViewModel;
    private PaymentDialogViewModel viewModel;
    private MpoWisePaymentCollectionListFilterDialogFragmentBinding binding;
    /**
     * Stored in onAttach and used for the spinner adapter and the date picker.
     */
    private Context context;

    /**
     * The list is stored as a Serializable under MPO_LIST; readArguments reads it back.
     */
    public static PaymentFilterDialog newInstance(ArrayList<FilterOption> mpoList) {
        PaymentFilterDialog fragment = new PaymentFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MPO_LIST", mpoList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.mpo_wise_payment_collection_list_filter_dialog_fragment,
                container, false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog's view model is scoped to this fragment and the parent's to the parent
        // fragment. requireParentFragment throws if the dialog has no parent fragment.
        viewModel = new ViewModelProvider(this).get(PaymentDialogViewModel.class);
        binding.setViewModel(viewModel);
        parentViewModel = new ViewModelProvider(requireParentFragment()).get(PaymentFilterViewModel.class);
        // The filter must be set before the setup calls below, because setupSpinner and
        // setupMarketFragment read it to preselect the status and the market.
        viewModel.setFilter(PaymentListFilter.copy(parentViewModel.getFilter()));

        readArguments();
        bindClickListeners();
        observeProducts();
        setupMarketFragment();
        setupSpinner();
    }

    private void setupSpinner() {

        ArrayAdapter adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        viewModel.getStatusNames()
                );
        binding.statusLayout.spinner.setAdapter(adapter);
        PaymentListFilter filter = viewModel.getFilter().getValue();
        if (filter != null && filter.getApprovalStatus() != null) {
            // The saved status picks the starting position. This relies on getStatusNames and
            // getStatusList being in the same order, since the selected position later indexes
            // getStatusList.
            int position = DialogUtils.indexOf(viewModel.getStatusNames(), filter.getApprovalStatus());
            binding.statusLayout.spinner.setSelection(position);
        }
        binding.statusLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new PaymentListFilter());
                }
                // Stores the enum constant's name rather than the shown text, creating the filter
                // first if none is set.
                viewModel.getFilter().getValue().setApprovalStatus(viewModel.getStatusList().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupMarketFragment() {
        PaymentListFilter filter = viewModel.getFilter().getValue();
        Market root = filter != null ? filter.getMarket() : null;
        // The market picker starts at the market already in the filter, or at null when there is
        // no filter.
        MarketSelectFragment fragment = MarketSelectFragment.newInstance(root);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.market_fragment_container, fragment);
        ft.commit();
        // Every market chosen in the child fragment is written into the dialog's filter through
        // applyMarket.
        fragment.setOnMarketSelectedListener(selectedMarket -> applyMarket(selectedMarket));
    }

    private void applyMarket(Market selectedMarket) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new PaymentListFilter());
        }
        viewModel.getFilter().getValue().setMarket(selectedMarket);
    }

    private void showSelectionDialog(String tag, boolean multiSelection, List<FilterOption> selectedValues, List<FilterOption> dataset, MarketPickerDialogFragment.PickerSelectionListener listener) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        final MarketPickerDialogFragment pickerDialog = MarketPickerDialogFragment.newInstance(
                selectedValues,
                dataset,
                multiSelection
        );
        pickerDialog.show(fragmentTransaction, tag);
        // The listener is attached after show; it receives the chosen options and a request code.
        pickerDialog.setSelectionListener(listener);
    }

    private void bindClickListeners() {
        binding.buttonLayout.cancelButton.setOnClickListener(v -> onCancelClick(v));
        binding.buttonLayout.applyButton.setOnClickListener(v -> onApplyClick(v));
        binding.dateLayout.fromDate.setOnClickListener(v -> onFromDateClick(v));
        binding.dateLayout.toDate.setOnClickListener(v -> onToDateClick(v));
        binding.productButton.setOnClickListener(v -> onProductClick(v));
        binding.clearProductButton.setOnClickListener(v -> onClearProductClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onApplyClick(View v) {
        // The filter is handed over before the applied flag is raised, so anything reacting to the
        // flag can already read the new filter.
        parentViewModel.setFilter(viewModel.getFilter().getValue());
        parentViewModel.setRefresh(Boolean.TRUE);
        dismiss();
    }

    /**
     * Both date fields share this path and are told apart by view id. The stored from or to date
     * seeds the picker, and showDatePicker falls back to today when that date is null.
     */
    private void pickDate(int id) {
        Calendar calendar = null;
        if (viewModel.getFilter().getValue() != null) {
            if (id == binding.dateLayout.fromDate.getId()) {
                calendar = viewModel.getFilter().getValue().getFromDate();
            } else if (id == binding.dateLayout.toDate.getId()) {
                calendar = viewModel.getFilter().getValue().getToDate();
            }
        }
        showDatePicker(id, calendar);
    }

    private void showDatePicker(int id, Calendar calendar) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day are set, so the stored Calendar keeps the current time
                // of day from getInstance. Months are zero-based on both sides, so picking 5 March
                // arrives as month 2 and is stored as 2.
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, month);
                newDate.set(Calendar.DATE, dayOfMonth);
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new PaymentListFilter());
                }
                if (id == binding.dateLayout.fromDate.getId()) {
                    viewModel.getFilter().getValue().setFromDate(newDate);
                } else if (id == binding.dateLayout.toDate.getId()) {
                    viewModel.getFilter().getValue().setToDate(newDate);
                }
            }
        };

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(
                context,
                dateSetListener,
                year,
                month,
                date
        );
        dialog.show();
    }

    private void onFromDateClick(View v) {
        pickDate(v.getId());
    }

    private void onToDateClick(View v) {
        pickDate(v.getId());
    }

    private void onProductClick(View v) {
        pickProducts();
    }

    private void onClearProductClick(View v) {
        clearProduct();
    }

    private void pickProducts() {
        PaymentListFilter currentFilter = viewModel.getFilter().getValue();
        // The callback writes the product onto the filter captured here when the picker opens. If
        // no filter was set, that is a fresh PaymentListFilter.
        PaymentListFilter filter = currentFilter != null ? currentFilter : new PaymentListFilter();
        showSelectionDialog(
                "product",
                true,
                viewModel.getProductOptions(),
                null,
                (optionsList, requestCode) -> onProductSelected(filter, optionsList, requestCode)
        );
    }

    private void onProductSelected(PaymentListFilter filter, List<FilterOption> optionsList, int requestCode) {
        // Only the first chosen option becomes the product. When isNotEmpty rejects the list, the
        // current product stays.
        if (StringUtils.isNotEmpty(optionsList)) {
            FilterOption option = optionsList.get(0);
            filter.setProduct(viewModel.toProduct(option));
        }
    }

    private void observeProducts() {
        observe(viewModel.getProducts());
    }

    private void observe(LiveData<List<UserItem>> liveData) {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed; the
        // observer ignores the list it receives.
        liveData.observe(getViewLifecycleOwner(), products -> ignoreList(products));
    }

    private static void ignoreList(List<UserItem> products) {
        // Nothing to update; the list is only observed
    }

    private void clearProduct() {
        PaymentListFilter filter = viewModel.getFilter().getValue();
        // With no filter there is no product to clear.
        if (filter != null) {
            filter.setProduct(null);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, setMpoList is never called.
        if (bundle == null) return;
        Serializable data = bundle.getSerializable("MPO_LIST");
        List<FilterOption> mpoList = new ArrayList<>();
        // Only FilterOption elements are kept. A missing key or a value that is not a list gives
        // an empty list.
        if (data instanceof List) {
            for (Object obj : (List) data) {
                if (obj instanceof FilterOption) {
                    mpoList.add((FilterOption) obj);
                }
            }
        }
        viewModel.setMpoList(mpoList);
    }

}
