/*
 * RecyclerView adapter that shows brands with checkboxes, ticks those found in a selected list,
 * and narrows the rows to names matching typed text. The full list and the selection list are kept
 * as given. displayedBrands is what the rows show, and it starts as the full list itself. User
 * check changes are forwarded to a BrandCheckListener; the adapter never edits selectedBrands, so
 * row state follows whatever the listener does to that shared list. getFilter returns one lazily
 * built BrandFilter, whose results replace displayedBrands and redraw the list.
 */
package productbrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ProductBrandDialogListItemBinding;

import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Brand;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandAdapter extends RecyclerView.Adapter<ProductBrandAdapter.BrandViewHolder> implements Filterable {

    private Context context;
    /**
     * Source for every filter run; filtering never changes it.
     */
    private List<Brand> allBrands;
    private List<Brand> displayedBrands;
    /**
     * Read on every bind to decide each checkbox, so changes the listener makes to this list
     * appear when rows are rebound.
     */
    private List<Brand> selectedBrands;
    private BrandFilter filter;
    private BrandCheckListener listener;



    /*
        CHECKED CHANGE LISTENER
     */
    public interface BrandCheckListener{
        void onBrandChecked(Brand brand, Boolean isChecked);
    }

    /*
        CONSTRUCTOR
     */
    public ProductBrandAdapter(Context context, BrandCheckListener listener,
                          List<Brand> allBrands, List<Brand> selectedBrands) {
        this.context = context;
        this.listener = listener;
        // Runs before allBrands is assigned and stores the same reference. Until a filter
        // publishes, displayedBrands and allBrands are therefore one object whenever the argument
        // is non-null.
        setDisplayedBrands(allBrands);
        this.allBrands = allBrands;
        this.selectedBrands = selectedBrands;
        if(this.allBrands == null){
            this.allBrands = new ArrayList<>();
        }
        if(this.selectedBrands == null){
            this.selectedBrands = new ArrayList<>();
        }
    }

    /**
     * UTILITY METHOD
     * SETS DISPLAYED BRAND LIST
     */
    private void setDisplayedBrands(List<Brand> brands) {
        // A null argument becomes an empty list, so getItemCount and binding never dereference
        // null.
        this.displayedBrands = brands;
        if(this.displayedBrands == null) {
            this.displayedBrands = new ArrayList<>();
        }
        // Every row is redrawn because the whole list may have changed.
        notifyDataSetChanged();
    }

    /*
        VIEW HOLDER CLASS
     */
    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        ProductBrandDialogListItemBinding binding;
        public BrandViewHolder(@NonNull ProductBrandDialogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * ON CREATE VIEW HOLDER
     */
    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductBrandDialogListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.product_brand_dialog_list_item, parent, false);
        return new BrandViewHolder(binding);
    }

    /**
     * ON BIND VIEW HOLDER
     */
    @Override
    public void onBindViewHolder(@NonNull final BrandViewHolder holder, final int position) {
        final Brand brand = displayedBrands.get(position);
        holder.binding.setBrand(brand);
        holder.binding.executePendingBindings();
        // A row is ticked when any entry in selectedBrands has an equal id by StringUtils.isEqual,
        // not by identity. For example, a separate Brand object carrying the same id as a row's
        // brand still ticks that row.
        boolean isSelected = false;
        if(StringUtils.isNotEmpty(selectedBrands)){
            for(Brand b : selectedBrands){
                if(StringUtils.isEqual(b.getId(),brand.getId())){
                    isSelected = true;
                    break;
                }
            }
        }
        // setChecked runs while the listener from this holder's previous binding is still
        // attached, so it can fire for the old brand. The isPressed check below stops such
        // programmatic changes from reaching the listener.
        holder.binding.cbBrand.setChecked(isSelected);
        holder.binding.cbBrand.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only touch-driven changes are reported, so setChecked calls made while
                        // binding never alter the selection.
                        if (buttonView.isPressed()) {
                            listener.onBrandChecked(brand,isChecked);
                        }
                    }
                });
    }

    /**
     * GET FILTER
     */
    @Override
    public Filter getFilter() {
        // Built once and reused, so every search goes through the same Filter instance.
        if(filter == null){
            filter = new BrandFilter();
        }
        return filter;
    }


    /**
     * CLASS FOR FILTER
     */
    public class BrandFilter extends Filter{

        // UTILITY METHODS
        private boolean matchesBrand(Brand brand, String charText) {
            if(brand == null){
                return false;
            }
            // Matching is left entirely to StringUtils.contains on the name. A brand that is null
            // or has no name match is dropped.
            if(StringUtils.contains(brand.getName(), charText)){
                return true;
            }
            return false;
        }

        /**
         * FILTER BASED ON WRITTEN TEXT
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Android runs this on a worker thread, so it only reads allBrands and builds a new
            // list. An empty or null constraint returns allBrands itself rather than a copy, which
            // restores the full list. For example, with three brands of which one name contains
            // the text, count is 1 and values holds that one brand.
            FilterResults results = new FilterResults();
            List<Brand> filteredBrands;
            int count = 0;
            if(constraint == null || constraint.length()==0){
                count = allBrands.size();
                results.values = allBrands;
            }else {
                filteredBrands = new ArrayList<>();
                String filterString = constraint.toString();
                for (Brand brand : allBrands) {
                    if(matchesBrand(brand, filterString)){
                        filteredBrands.add(brand);
                    }
                }
                count = filteredBrands.size();
                results.values = filteredBrands;
            }
            results.count = count;
            return results;
        }

        /**
         * PUBLISH FILTERED RESULTS
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. setDisplayedBrands repeats the assignment, maps null to empty
            // and notifies the RecyclerView.
            displayedBrands = (List<Brand>) results.values;
            setDisplayedBrands(displayedBrands);
        }
    }

    /**
     * RETURN ITEM COUNT
     */
    @Override
    public int getItemCount() {
        return displayedBrands.size();
    }
}
