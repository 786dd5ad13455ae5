/*
 * Bottom-sheet dialog that edits an exam-list filter on a local copy and publishes it to the
 * activity-scoped ExamScheduleSharedViewModel view model only when Apply is pressed. onActivityCreated copies the
 * shared filter into a dialog-scoped ExamFilterViewModel, embeds a MarketSelectFragment seeded
 * with the current market and wires the two buttons. Market selections are written into the local
 * copy through updateFilter. Cancel only dismisses, so edits made in the dialog are never handed
 * to the shared model. onCreateView runs before onActivityCreated, so the binding exists when it
 * is used there.
 */
package app.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.ExamListV2FilterDialogFragmentBinding;
import app.filter.ExamScheduleFilter;
import model.Market;

public class ExamFilterDialog extends BottomSheetDialogFragment {
  private Context context;
  private ExamListV2FilterDialogFragmentBinding binding;
  private ExamFilterViewModel filterViewModel;
  /**
   * Activity-scoped view model shared beyond this dialog; applyFilter is the only method that
   * writes to it.
   */
  private ExamScheduleSharedViewModel sharedViewModel;

  public static ExamFilterDialog newInstance() {
    return new ExamFilterDialog();
  }

  /**
   * Runs when the dialog is shown, so the sheet opens fully expanded. The null check covers a
   * dialog with no design_bottom_sheet view.
   */
  private static void expandBottomSheet(final DialogInterface dialog) {
    FrameLayout bottomSheet =
        (FrameLayout)
            ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);

    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private static void onFilterChanged(ExamScheduleFilter filter) {
  }

  private void observeFilter() {
    observeData(filterViewModel.getFilter());
  }

  private void observeData(LiveData<ExamScheduleFilter> liveData) {
    liveData.observe(getViewLifecycleOwner(), ExamFilterDialog::onFilterChanged);
  }

  /**
   * Creates an empty filter first when none exists, so the two setters act on a non-null value.
   * When a filter already exists, it is changed in place without calling setFilter again.
   */
  private void updateFilter(boolean isGiven, Market market) {
    if (filterViewModel.getFilter().getValue() == null) {
      filterViewModel.setFilter(new ExamScheduleFilter());
    }
    filterViewModel.getFilter().getValue().setMarket(market);
    filterViewModel.getFilter().getValue().setGiven(isGiven);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        (ExamListV2FilterDialogFragmentBinding)
            DataBindingUtil.inflate(
                inflater, R.layout.exam_list_v2_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  /**
   * Reads the market and given flag from the local copy, so it must run after
   * filterViewModel.setFilter in onActivityCreated. With no filter, the fragment gets a null
   * market and isGiven stays false.
   */
  private void attachMarketFragment() {
    ExamScheduleFilter currentState = filterViewModel.getFilter().getValue();
    boolean isGiven = false;
    Market market = null;
    if (currentState != null) {
      market = currentState.getMarket();
      isGiven = currentState.isGiven();
    }

    // Attach the fragment with state data
    MarketSelectFragment marketFragment = MarketSelectFragment.newInstance(market);
    FragmentTransaction mt = getChildFragmentManager().beginTransaction();
    mt.replace(R.id.market_fragment_container, marketFragment);
    mt.commit();

    // Captured once here, so every later market selection reuses the given flag as it was when the
    // fragment was attached.
    final boolean filterGiven = isGiven;
    marketFragment.setOnMarketSelectedListener(
        selectedMarket -> updateFilter(filterGiven, selectedMarket));
  }

  /**
   * Hands the edited filter object itself to the shared model and marks it applied before closing.
   */
  private void applyFilter(View view) {
    sharedViewModel.setFilter(filterViewModel.getFilter().getValue());
    sharedViewModel.setApplied(true);
    dismiss();
  }

  private void dismissDialog(View view) {
    dismiss();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this dialog, so each opening starts from ExamScheduleFilter.copyOf of the
    // shared filter's current value rather than from the shared object.
    filterViewModel = new ViewModelProvider(this).get(ExamFilterViewModel.class);
    binding.setViewModel(filterViewModel);

    // Initialize shared data
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ExamScheduleSharedViewModel.class);

    // Apply
    filterViewModel.setFilter(
        ExamScheduleFilter.copyOf(sharedViewModel.getFilter().getValue()));
    // Must follow the setFilter call above, because attachMarketFragment seeds the market fragment
    // from the filter just copied.
    attachMarketFragment();

    // Events
    binding.btCancel.setOnClickListener(this::dismissDialog);
    binding.btApply.setOnClickListener(this::applyFilter);

    observeFilter();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. The cast is
    // needed to register expandBottomSheet as the show listener.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(ExamFilterDialog::expandBottomSheet);
    return dialog;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }
}
