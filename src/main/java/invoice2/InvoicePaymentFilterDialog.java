/*
 * Bottom-sheet editor for the invoice-payment list filter. In onActivityCreated, the dialog's own
 * view model is seeded from InvoiceFilter.from of the activity-shared filter. Market picks (from
 * a child MarketSelectFragment) and start/end dates (from DatePickerDialog) then change that
 * dialog-side filter, creating it first if it is null. Apply writes it into InvoiceListViewModel
 * and raises its apply flag. Close dismisses without touching the shared view model. onCreateView
 * must run before onActivityCreated, because the latter uses the binding.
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
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.Market;

import java.util.Calendar;

import databinding.InvoiceListForPaymentFilterDialogFragmentBinding;

import model.InvoiceFilter;

public class InvoicePaymentFilterDialog extends BottomSheetDialogFragment {
	/**
	 * Scoped to this dialog via ViewModelProvider(this); holds the filter being edited.
	 */
	private InvoicePaymentFilterViewModel viewModel;
	/**
	 * Scoped to the hosting activity, so the list screen sees what Apply writes here.
	 */
	private InvoiceListViewModel activityViewModel;
	private InvoiceListForPaymentFilterDialogFragmentBinding binding;
	/**
	 * Captured in onAttach; the date picker needs it to build its dialog.
	 */
	private Context context;

	/**
	 * Preselects the current filter's market, or none if there is no filter. It then targets
	 * market_fragment_container with a child fragment transaction. The listener routes later picks
	 * into onMarketSelected.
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
	 * eventId is the clicked view's id, matched against the start and end date views to choose
	 * which stored date to preload. If the filter is null or neither view matches, date stays null
	 * and the picker opens on today.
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
				// Starts from the current moment and overwrites only year, month and day, so the
				// time-of-day fields keep the values from when the date was picked. monthOfYear is
				// zero-based for both DatePicker and Calendar, so 2 stays 2 (March).
				Calendar date = Calendar.getInstance();
				date.set(Calendar.YEAR, year);
				date.set(Calendar.MONTH, monthOfYear);
				date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// Date picks can arrive before any filter exists; creating one here keeps the
				// setters below off a null value.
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
		// Without a stored date the picker opens on today.
		if (date == null) {
			date = Calendar.getInstance();
		}
		DatePickerDialog dialog = new DatePickerDialog(context, listener, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
				date.get(Calendar.DAY_OF_MONTH));
		dialog.show();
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
	 * The shared view model is written only here. The apply flag is raised after the filter is
	 * set, so the new filter is already in place.
	 */
	private void onApplyClick(View v) {
		activityViewModel.setFilter(viewModel.getFilter().getValue());
		activityViewModel.setReloadSignal(true);
		dismiss();
	}

	private void onStartDateClick(View v) {
		showDatePickerFor(v.getId());
	}

	private void onEndDateClick(View v) {
		showDatePickerFor(v.getId());
	}

	/**
	 * Runs when the dialog shows and forces the sheet fully open, so the whole form is visible. If
	 * design_bottom_sheet is not found, the sheet stays in its default state.
	 */
	private static void expandBottomSheet(final DialogInterface dialog) {
		BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
		FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
		if (bottomSheet != null) {
			BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
		}
	}

	/**
	 * Creates a filter when none exists, then stores the picked market on it.
	 */
	private void onMarketSelected(Market dto) {
		if (viewModel.getFilter().getValue() == null) {
			viewModel.setFilter(new InvoiceFilter());
		}
		viewModel.getFilter().getValue().setMarket(dto);
	}

	public InvoicePaymentFilterDialog() {
	}

	public static InvoicePaymentFilterDialog newInstance() {
		return new InvoicePaymentFilterDialog();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: the dialog filter must be seeded before showMarketFragment reads its
		// market for preselection.
		viewModel = new ViewModelProvider(this).get(InvoicePaymentFilterViewModel.class);
		binding.setViewModel(viewModel);
		activityViewModel = new ViewModelProvider(requireActivity()).get(InvoiceListViewModel.class);
		viewModel.setFilter(InvoiceFilter.from(activityViewModel.getFilter()));
		showMarketFragment();
		bindClickListeners();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		// Expansion waits for the show event, because the bottom-sheet view is looked up inside
		// the shown dialog.
		dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding created here is used by onActivityCreated and by every click handler.
		binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_for_payment_filter_dialog_fragment, container, false);
		binding.setLifecycleOwner(this);
		return binding.getRoot();
	}
}
