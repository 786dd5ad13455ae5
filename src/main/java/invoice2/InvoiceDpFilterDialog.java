/*
 * Bottom-sheet editor for the invoice list filter used by InvoiceDpListSharedViewModel, covering status,
 * market and a start/end date range. onActivityCreated seeds InvoiceDpFilterViewModel's filter
 * from InvoiceFilter.from of the shared filter, then builds the status spinner, the market
 * fragment and the click handlers. Last, it observes the filter so the spinner follows the stored
 * status. Spinner, market and date edits change the dialog-side filter, creating it if null. Apply
 * copies it to the shared view model with the apply flag raised; Close only dismisses.
 */
package invoice2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;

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

import model.Market;

import java.util.Calendar;

import databinding.InvoiceForDpListFilterDialogFragmentBinding;

import model.InvoiceFilter;

public class InvoiceDpFilterDialog extends BottomSheetDialogFragment {
	/**
	 * Dialog-scoped view model holding the filter under edit, plus the status names, keys and
	 * list.
	 */
	private InvoiceDpFilterViewModel viewModel;
	/**
	 * Activity-scoped, shared with the screen that reads the filter.
	 */
	private InvoiceDpListSharedViewModel activityViewModel;
	private InvoiceForDpListFilterDialogFragmentBinding binding;
	/**
	 * Set in onAttach; used for the spinner adapter and the date picker.
	 */
	private Context context;

	/**
	 * Labels come from getStatusNames, but the stored value comes from getStatusList at the same
	 * position. Both lists must be in the same order for a selection to store the status it shows.
	 */
	private void setupSpinner() {
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusNames());
		binding.layoutStatus.spStatus.setAdapter(adapter);
		binding.layoutStatus.spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (viewModel.getFilter().getValue() == null) {
					viewModel.setFilter(new InvoiceFilter());
				}
				// Stores the enum constant's name, the same form bindSpinnerSelection looks up
				// among getStatusKeys.
				viewModel.getFilter().getValue().setStatus(viewModel.getStatusList().get(position).name());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * The current market is handed to the new fragment as its preselection. Picks flow back
	 * through onMarketSelected.
	 */
	private void showMarketFragment() {
		InvoiceFilter filter = viewModel.getFilter().getValue();
		MarketSelectFragment marketFragment = MarketSelectFragment.newInstance(
				filter != null ? filter.getMarket() : null);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.market_fragment_container, marketFragment);
		transaction.commit();
		marketFragment.setOnMarketSelectedListener(dto -> onMarketSelected(dto));
	}

	/**
	 * The clicked view id decides whether the start or the end date is preloaded. With no filter,
	 * or an id that matches neither view, the picker falls back to today.
	 */
	private void showDatePickerFor(final int eventId) {
		Calendar date = null;
		if (viewModel.getFilter().getValue() == null) {
			date = null;
		} else if (eventId == binding.layoutDate.tvStartDate.getId()) {
			date = viewModel.getFilter().getValue().getFromDate();
		} else if (eventId == binding.layoutDate.tvEndDate.getId()) {
			date = viewModel.getFilter().getValue().getToDate();
		}
		showDatePickerDialog(eventId, date);
	}

	private void showDatePickerDialog(final int eventId, Calendar date) {
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
				// A fresh Calendar keeps the current time of day; only the date fields are
				// replaced, with the zero-based month passed straight through.
				Calendar date = Calendar.getInstance();
				date.set(Calendar.YEAR, year);
				date.set(Calendar.MONTH, monthOfYear);
				date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// A missing filter is created first so the date can be stored.
				if (viewModel.getFilter().getValue() == null) {
					viewModel.setFilter(new InvoiceFilter());
				}
				if (eventId == binding.layoutDate.tvStartDate.getId()) {
					viewModel.getFilter().getValue().setFromDate(date);
				} else if (eventId == binding.layoutDate.tvEndDate.getId()) {
					viewModel.getFilter().getValue().setToDate(date);
				}
			}
		};
		// A null date means the picker opens on today.
		if (date == null) {
			date = Calendar.getInstance();
		}
		DatePickerDialog dialog = new DatePickerDialog(context, listener, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
				date.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	/**
	 * Tied to the view lifecycle, so updates stop once the view is destroyed.
	 */
	private void observeFilter(LiveData<InvoiceFilter> liveData) {
		liveData.observe(getViewLifecycleOwner(), item -> bindSpinnerSelection(item));
	}

	private void bindClickListeners() {
		binding.layoutButtons.btnClose.setOnClickListener(v -> onCloseClick(v));
		binding.layoutButtons.btnApply.setOnClickListener(v -> onApplyClick(v));
		binding.layoutDate.tvStartDate.setOnClickListener(v -> onStartDateClick(v));
		binding.layoutDate.tvEndDate.setOnClickListener(v -> onEndDateClick(v));
	}

	private void onCloseClick(View v) {
		dismiss();
	}

	/**
	 * Only Apply writes to the shared view model. It sets the filter before raising the apply
	 * flag.
	 */
	private void onApplyClick(View v) {
		activityViewModel.setFilter(viewModel.getFilter().getValue());
		activityViewModel.setReset(true);
		dismiss();
	}

	private void onStartDateClick(View v) {
		showDatePickerFor(v.getId());
	}

	private void onEndDateClick(View v) {
		showDatePickerFor(v.getId());
	}

	/**
	 * Called from the show listener; finds design_bottom_sheet and sets it to expanded. It does
	 * nothing if that view is absent.
	 */
	private static void expandBottomSheet(final DialogInterface dialog) {
		BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
		FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
		if (bottomSheet != null) {
			BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
		}
	}

	/**
	 * Ensures a filter exists, then records the picked market on it.
	 */
	private void onMarketSelected(Market dto) {
		if (viewModel.getFilter().getValue() == null) {
			viewModel.setFilter(new InvoiceFilter());
		}
		viewModel.getFilter().getValue().setMarket(dto);
	}

	/**
	 * Maps the stored status to a spinner position through getStatusKeys. A null filter leaves the
	 * selection untouched. The result of DialogUtils.indexOf is passed to setSelection unchanged.
	 */
	private void bindSpinnerSelection(InvoiceFilter item) {
		if (item != null) {
			binding.layoutStatus.spStatus.setSelection(DialogUtils.indexOf(viewModel.getStatusKeys(),
					item.getStatus()));
		}
	}

	public InvoiceDpFilterDialog() {
	}

	public static InvoiceDpFilterDialog newInstance() {
		return new InvoiceDpFilterDialog();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog filter must be seeded before setupSpinner and showMarketFragment read it.
		// observeFilter comes last so the adapter exists before any setSelection call.
		this.viewModel = new ViewModelProvider(this).get(InvoiceDpFilterViewModel.class);
		binding.setViewModel(viewModel);
		this.activityViewModel = new ViewModelProvider(requireActivity()).get(InvoiceDpListSharedViewModel.class);
		viewModel.setFilter(InvoiceFilter.from(activityViewModel.getFilter()));
		setupSpinner();
		showMarketFragment();
		bindClickListeners();
		observeFilter(viewModel.getFilter());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Expansion is deferred to the show event, when the sheet view exists.
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated here, before onActivityCreated binds the view model and wires the listeners.
		binding = DataBindingUtil.inflate(inflater, R.layout.invoice_for_dp_list_filter_dialog_fragment, container, false);
		binding.setLifecycleOwner(this);
		return binding.getRoot();
	}
}
