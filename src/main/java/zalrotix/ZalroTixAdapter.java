/*
 * RecyclerView adapter that lists each doctor with brand-wise prescription data and supports text
 * search. setAllItems installs the full list in allItems and shows it through items. The Filter
 * scans allItems, and publishResults swaps items for the matches. A search therefore never loses
 * the full list, and an empty query restores it.
 */
package zalrotix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DoctorBrandWiseRxListItemBinding;

import com.dalveno.generic.dto.DoctorsBrandWiseRxDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZalroTixAdapter extends RecyclerView.Adapter<ZalroTixAdapter.DoctorViewHolder>
        implements Filterable{

    /**
     * The rows currently shown; never null, since setItems replaces null with an empty list.
     */
    private List<DoctorsBrandWiseRxDto> items;
    /**
     * The unfiltered source that every search starts from.
     */
    private List<DoctorsBrandWiseRxDto> allItems;
    private final Context context;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private DoctorFilter filter;

    public ZalroTixAdapter(@NonNull Context context) {
        this.items = new ArrayList<>();
        this.allItems = new ArrayList<>();
        this.context = context;
    }

    private void setItems(List<DoctorsBrandWiseRxDto> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Redraws the whole list, since a search can change any row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DoctorViewHolder holder, int position) {
        DoctorsBrandWiseRxDto doctorsBrandWiseRx = items.get(position);

        holder.binding.setDto(doctorsBrandWiseRx);
        holder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DoctorBrandWiseRxListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.doctor_brand_wise_rx_list_item, parent, false);
        return new DoctorViewHolder(binding);
    }

    public void setAllItems(List<DoctorsBrandWiseRxDto> items) {
        // When items is non-null, allItems and items hold the same list object until the first
        // search replaces items.
        this.allItems = items;
        if (allItems == null) {
            allItems = new ArrayList<>();
        }
        // Passes the caller's list, not allItems; setItems applies the same null-to-empty rule.
        setItems(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DoctorFilter();
        }
        return filter;
    }

    public class DoctorFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns allItems itself; for example, clearing the search box
            // after a search restores every row.
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<DoctorsBrandWiseRxDto> filtered = new ArrayList<>();
                String query = constraint.toString();
                // Per android.widget.Filter, performFiltering runs on a background thread while
                // publishResults runs on the UI thread.
                for (DoctorsBrandWiseRxDto doctors : allItems) {
                    if (matches(doctors, query)) {
                        filtered.add(doctors);
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        private boolean matches(DoctorsBrandWiseRxDto doctors, String query) {
            // A row matches when StringUtils.contains finds the query in the doctor's name, code
            // or degree names, or in the brand count summary. A row without a doctor can still
            // match on its summary.
            if (doctors == null) return false;
            if (doctors.getDoctor() != null) {
                if (StringUtils.contains(doctors.getDoctor().getName(), query)) return true;
                if (StringUtils.contains(doctors.getDoctor().getCode(), query)) return true;
                if (StringUtils.contains(doctors.getDoctor().getDegreeNames(), query)) return true;
            }
            return StringUtils.contains(doctors.getBrandCountSummary(), query);
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // values is always the List built in performFiltering, which keeps this unchecked cast
            // valid.
            setItems((List<DoctorsBrandWiseRxDto>) filterResults.values);
        }
    }

    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can set the row's DTO without looking up views.
         */
        DoctorBrandWiseRxListItemBinding binding;

        public DoctorViewHolder(DoctorBrandWiseRxListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
