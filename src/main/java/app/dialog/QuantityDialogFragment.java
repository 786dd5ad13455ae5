/*
 * Shows options in a searchable, checkable list and hands the chosen ones to a listener on
 * confirm. newInstance packs the options and prior selection into a serializable holder in the
 * arguments. onCreateView inflates the layout and drops the title bar; onActivityCreated then
 * relies on the binding from onCreateView and the context from onAttach to unpack the arguments,
 * build QuantityListAdapter and wire search text to its filter. Confirm passes the adapter's
 * selection to the listener and dismisses, while cancel only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.CommonDialogFragmentBinding;

import model.FilterDataHolder;

import model.FilterOption;

public class QuantityDialogFragment extends DialogFragment {
    private CommonDialogFragmentBinding binding;
    private List<FilterOption> items;
    private List<FilterOption> selectedItems;
    private Context context;
    /**
     * Optional; when it is not set before confirm, the dialog just closes.
     */
    private PickerDialog.PickerSelectionListener listener;
    private QuantityViewModel viewModel;
    private QuantityListAdapter adapter;
    /**
     * Handed to the listener as the second argument of onSelected.
     */
    private int selectedIndex;

    /**
     * Creates the dialog with the given options and the already selected ones.
     */
    public static QuantityDialogFragment newInstance(List<FilterOption> items, List<FilterOption> selectedItems) {
        QuantityDialogFragment fragment = new QuantityDialogFragment();
        Bundle args = new Bundle();
        FilterDataHolder dataHolder = new FilterDataHolder();
        dataHolder.setItems(items);
        dataHolder.setSelectedItems(selectedItems);
        // This key must match the one read back in onActivityCreated.
        args.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(QuantityViewModel.class);

        binding.searchView.onActionViewExpanded();
        // Leaves the search field expanded but without focus.
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                //Filter your adapter here
                if (adapter != null) {
                    // Every text a receives is passed to the adapter's filter; the null check
                    // covers calls made before the adapter is built below.
                    adapter.getFilter().filter(text);
                }
                return false;
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            FilterDataHolder dataHolder = (FilterDataHolder) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (dataHolder != null) {
                items = dataHolder.getItems();
                if (dataHolder.getSelectedItems() != null) {
                    // Copied, so the dialog does not share the holder's list.
                    selectedItems = new ArrayList<>(dataHolder.getSelectedItems());
                }
            }
        }

        // Both lists are made non-null before the adapter is built, because the adapter iterates
        // the selection in its constructor.
        if (items == null) items = new ArrayList<>();
        if (selectedItems == null) selectedItems = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                linearLayoutManager.getOrientation());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // items is passed by reference, so descriptions saved in the adapter land on these same
        // option objects.
        adapter = new QuantityListAdapter(context, items, selectedItems);
        binding.recyclerView.setAdapter(adapter);

        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.common_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = this.getDialog();
        // Remove the dialog's title bar
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature has to be called before the window's content is added, which is
                // why it runs here rather than later.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    private void onCancelClicked(View view) {
        this.dismiss();
    }

    private void onConfirmClicked(View view) {
        confirm();
    }

    private void confirm() {
        if (listener != null) {
            // adapter is built in onActivityCreated before the buttons are wired, so it is set by
            // the time this runs.
            listener.onSelected(adapter.getSelectedItems(), selectedIndex);
        }
        this.dismiss();
    }

    public void setListener(PickerDialog.PickerSelectionListener listener) {
        this.listener = listener;
    }
}
