/*
 * Bottom sheet for editing the field force list filter. When the activity is created, the sheet
 * seeds its own SyvaNorViewModel from the activity-scoped SyvaNorFilterViewModel through
 * SyvaNorFilter.copyOf. It then hosts a MarketSelectFragment, whose selection writes the
 * market into that working filter. A type spinner, fed by the view model's types LiveData, writes
 * the chosen type the same way. Apply pushes the working filter back to the shared model and marks
 * it applied; Cancel only dismisses, without writing to the shared model. The view model and
 * filter must be set before showMarketFragment and observeTypes read getFilterData.
 */
package app.syvanor;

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
import androidx.fragment.app.FragmentManager;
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

import java.util.ArrayList;
import java.util.List;

import databinding.FieldForceListFilterDialogFragmentBinding;
import filter.SyvaNorFilter;

/** Field force filter dialog */
public class SyvaNorFilterDialog extends BottomSheetDialogFragment {

  /**
   * Inflated in onCreateView and used later in onActivityCreated, which runs after it.
   */
  private FieldForceListFilterDialogFragmentBinding binding;
  private Context context;
  /**
   * Scoped to the activity, so the screen that opened this sheet sees whatever Apply writes here.
   */
  private SyvaNorFilterViewModel sharedViewModel;
  /**
   * Scoped to this fragment, so each sheet instance gets its own working filter.
   */
  private SyvaNorViewModel viewModel;

  public static SyvaNorFilterDialog newInstance() {
    return new SyvaNorFilterDialog();
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.field_force_list_filter_dialog_fragment, container, false);
    // Gives LiveData expressions in the layout a lifecycle, so they update while the sheet is
    // shown.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Expands the sheet fully once it is shown, instead of opening at the partial peek height.
    dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
    return dialog;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Must be created before the binding and the helper calls below, because all of them read this
    // view model.
    this.viewModel = new ViewModelProvider(this).get(SyvaNorViewModel.class);
    this.binding.setViewModel(this.viewModel);

    this.sharedViewModel = new ViewModelProvider(requireActivity()).get(SyvaNorFilterViewModel.class);
    this.viewModel.setFilter(SyvaNorFilter.copyOf(sharedViewModel.getFilter()));

    // show market fragment
    showMarketFragment();
    // set listeners
    bindListeners();
    observeTypes(viewModel.getTypes());
  }

  /**
   * Static because it needs only the dialog. The null check covers a sheet without a
   * design_bottom_sheet view.
   */
  private static void expandBottomSheet(DialogInterface dialog) {
    BottomSheetDialog d = (BottomSheetDialog) dialog;
    FrameLayout bottomSheet =
        (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private void bindListeners() {
    this.binding.layoutButtons.btnCancel.setOnClickListener(view -> onCancelClicked(view));
    this.binding.layoutButtons.btnApply.setOnClickListener(view -> onApplyClicked(view));
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  private void onApplyClicked(View view) {
    // Writes the current working filter, which may be null, and sets the applied flag before
    // dismissing.
    sharedViewModel.setFilter(viewModel.getFilterData().getValue());
    sharedViewModel.setApplied(true);
    dismiss();
  }

  private void showMarketFragment() {
    // The market already in the working filter, passed to the child fragment as its starting
    // choice.
    SyvaNorFilter sharedFilter = viewModel.getFilterData().getValue();
    Market market = sharedFilter != null ? sharedFilter.getMarket() : null;
    MarketSelectFragment fragment = MarketSelectFragment.newInstance(market);
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(R.id.market_fragment_container, fragment);
    transaction.commit();

    // Each market choice from the child fragment goes through applyMarket into the working filter.
    fragment.setOnMarketSelectedListener(m -> applyMarket(m));
  }

  private void applyMarket(Market market) {
    // Creates an empty filter on first use, so a market can be stored even when the shared filter
    // was null.
    if (viewModel.getFilterData().getValue() == null) {
      this.viewModel.setFilter(new SyvaNorFilter());
    }
    SyvaNorFilter sharedFilter = viewModel.getFilterData().getValue();
    sharedFilter.setMarket(market);
  }

  private void observeTypes(LiveData<List<KeyValueOption>> types) {
    // Observes with the view's lifecycle owner, so the observer goes away with the view; each
    // emission rebuilds the spinner.
    types.observe(
        getViewLifecycleOwner(),
        l -> {
          populateSpinner(l);
        });
  }

  private void populateSpinner(List<KeyValueOption> types) {
    types = types != null ? types : new ArrayList<>();

    // a null entry at the top stands for the "all" choice
    if (types.isEmpty() || types.get(0) != null) {
      // The null is added to the emitted list itself. A later emission of the same list object
      // already starts with null, so it is not prefixed twice.
      types.add(0, null);
    }
    // ids and names stay in the same order as types, so a spinner position indexes all three lists
    // alike.
    List<Long> ids = new ArrayList<>();
    List<String> names = new ArrayList<>();
    for (KeyValueOption t : types) {
      String name;
      Long id;
      if (t == null) {
        id = null;
        // The leading null gets the R.string.all label and a null id.
        name = getResources().getString(R.string.all);
      } else {
        id = t.getId();
        name = DialogUtils.getDisplayName(this.context, t.getName());
      }
      ids.add(id);
      names.add(name);
    }

    ArrayAdapter<String> spinnerAdapter =
        new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_dropdown_item, names);
    binding.layoutType.spinner.setAdapter(spinnerAdapter);

    // select appropriate item
    int index = 0;
    SyvaNorFilter sharedFilter = viewModel.getFilterData().getValue();
    if (sharedFilter != null) {
      KeyValueOption selectedType = sharedFilter.getType();
      if (selectedType != null) {
        // Looks up the selected type's id in ids. For example, with ids [null, 5, 9] and a
        // selected id of 9, the matching position is 2.
        index = DialogUtils.indexOf(ids, selectedType.getId());
      }
    }
    // The default of 0 selects the "all" entry.
    binding.layoutType.spinner.setSelection(index);

    // add listener
    List<KeyValueOption> finalTypes = types;
    binding.layoutType.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(viewModel.getFilterData().getValue() == null) {
              // Makes sure a working filter exists before the type is stored.
              viewModel.setFilter(new SyvaNorFilter());
            }
            SyvaNorFilter filter = viewModel.getFilterData().getValue();
            // Position 0 yields null, which clears the type from the working filter.
            KeyValueOption type = finalTypes.get(position);
            filter.setType(type);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }
}
