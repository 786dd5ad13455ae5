/*
 * Dialog that lets the user tick brands in a searchable list and returns the ticked ones through a
 * ConfirmListener. newInstance packs the full and preselected brand lists into a serializable
 * BrandDialogArgs in the arguments. onActivityCreated unpacks them, copies the preselection into
 * selectedBrands and hands both lists to a ProductBrandAdapter. The adapter and this dialog share
 * the same selectedBrands object: the adapter reads it to tick rows and selectionListener changes
 * it, so checks survive scrolling and search filtering. Confirm passes that list on, and the
 * listener must be set through setConfirmListener before the user confirms.
 */
package productbrand;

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

import bindings.ProductBrandDialogFragmentBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Brand;

import java.util.ArrayList;
import java.util.List;

import holder.BrandDialogArgs;

public class ProductBrandDialog extends DialogFragment {

    // ATTRIBUTES
    private ProductBrandDialogFragmentBinding binding;
    private BrandViewModel viewModel;
    /**
     * Not stored in the arguments, so a recreated instance of this dialog has no listener until
     * setConfirmListener is called again.
     */
    private ConfirmListener listener;
    private int selectedIndex;
    private List<Brand> brands;
    private List<Brand> initialBrands;
    /**
     * This is the same list object the adapter holds. Replacing it with a new list after the
     * adapter is built would stop the adapter from seeing later changes.
     */
    private List<Brand> selectedBrands;
    private ProductBrandAdapter adapter;
    private ProductBrandAdapter.BrandCheckListener selectionListener = new ProductBrandAdapter.BrandCheckListener() {
        @Override
        public void onBrandChecked(Brand brand, Boolean isChecked) {
            if(selectedBrands == null){
                selectedBrands = new ArrayList<>();
            }
            // Removing before adding keeps a brand that is checked again from appearing twice, and
            // an unchecked brand is dropped. These removals use the list's equals-based remove,
            // whereas the adapter matches brands by id.
            if(isChecked){
                selectedBrands.remove(brand);
                selectedBrands.add(brand);
            }else {
                selectedBrands.remove(brand);
            }
        }
    };



    /**
     * CONFIRM LISTENER
     */
    public interface ConfirmListener {
        void onConfirmed(List<Brand> selectedBrands, int selectedIndex);
    }


    // LISTENERS
    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onConfirmClick(View view) {
        // With no listener set, the click does nothing and the dialog stays open.
        if(this.listener!=null){
            listener.onConfirmed(selectedBrands,selectedIndex);
            dismiss();
        }
    }




    // FACTORY METHOD
    public static ProductBrandDialog newInstance(List<Brand> brands,List<Brand> selectedBrands) {
        ProductBrandDialog fragment = new ProductBrandDialog();
        Bundle args = new Bundle();
        BrandDialogArgs argsHolder = new BrandDialogArgs();
        argsHolder.setBrands(brands);
        argsHolder.setSelectedBrands(selectedBrands);
        // This key must match the one read back in onActivityCreated.
        args.putSerializable("FRAGMENT_DATA_HOLDER", argsHolder);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, not to the activity.
        viewModel = ViewModelProviders.of(this).get(BrandViewModel.class);
        binding.setViewModel(viewModel);
        // INITIALIZING SEARCH VIEW
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // a filters the adapter by the passed text, and b ignores its argument, so the
                // list only narrows through a. The null guard covers the case where no context was
                // available and the adapter was never built.
                if(adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        // INITIALIZING RECYCLER VIEW
        Context context = getContext();
        // Everything in this block needs a context. Without one, brands and selections stay unset
        // and the list shows nothing.
        if (context != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                BrandDialogArgs argsHolder = (BrandDialogArgs) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
                if(argsHolder != null){
                    brands = argsHolder.getBrands();
                    initialBrands = argsHolder.getSelectedBrands();
                }
            }
            // Missing or null arguments become empty lists, so neither the adapter nor a later
            // confirm ever receives null.
            if(brands == null){
                brands = new ArrayList<>();
            }
            if(initialBrands == null){
                initialBrands = new ArrayList<>();
            }
            // A copy, so ticking and unticking never changes the preselection list the caller
            // passed in.
            selectedBrands = new ArrayList<>(initialBrands);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
            binding.rvBrands.setHasFixedSize(true);
            binding.rvBrands.setLayoutManager(layoutManager);
            binding.rvBrands.addItemDecoration(dividerItemDecoration);
            adapter = new ProductBrandAdapter(context, selectionListener,
                    brands, selectedBrands);
            binding.rvBrands.setAdapter(adapter);
        }
        // BINDING LISTENERS
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_brand_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                // requestFeature must run before the dialog's content is set. onCreateView runs
                // before DialogFragment attaches the view, so the title bar can still be removed
                // at this point.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    public void setConfirmListener(ConfirmListener listener){
        this.listener = listener;
    }
}
