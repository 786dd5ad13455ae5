/*
 * Renders the sales report header from two view models. It observes the total LiveData in field
 * slot 0 and the filter LiveData in slot 1. A change to either reruns executeBindings, which
 * rewrites both text views. Setting a view model replaces the LiveData registered in its slot, so
 * the previous LiveData no longer triggers rebinds.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import filter.SalesReportFilter;
import salesreport.SalesReportFilterViewModel;
import salesreport.SalesReportViewModel;
import util.AmountFormatter;
import util.DateUtils;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SalesReportFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView tvPeriod;
    public final TextView tvTotal;
    protected SalesReportViewModel mViewModel;
    protected SalesReportFilterViewModel mFilterViewModel;

    /**
     * tvPeriod and tvTotal are found by id rather than mapped, so the root must contain both ids
     * before executeBindings sets their text.
     */
    protected SalesReportFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvPeriod = root.findViewById(R.id.tvPeriod);
        this.tvTotal = root.findViewById(R.id.tvTotal);
    }

    public void setViewModel(SalesReportViewModel viewModel) {
        this.mViewModel = viewModel;
        // Passing null clears slot 0, and the next bind then clears the total text.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getTotal() : null);
        invalidateAll();
    }

    public void setFilterViewModel(SalesReportFilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        // Passing null clears slot 1, and the next bind then clears the period text.
        updateLiveDataRegistration(1, filterViewModel != null ? filterViewModel.getFilter() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // invalidateAll already schedules a full rebind, so both text views refresh whichever
        // LiveData changed.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // getValue can still be null before a value is set, and the total text is then cleared.
        MarketUserWiseSalesReportDto total = mViewModel != null ? mViewModel.getTotal().getValue() : null;
        tvTotal.setText(total != null ? getRoot().getContext().getString(R.string.sales_report_total, AmountFormatter.format(total.getSalesAmount())) : null);
        SalesReportFilter filter = mFilterViewModel != null ? mFilterViewModel.getFilter().getValue() : null;
        // Example: if the from and to dates format as A and B, the text shows "A - B".
        tvPeriod.setText(filter != null ? DateUtils.formatDate(filter.getFromDate()) + " - " + DateUtils.formatDate(filter.getToDate()) : null);
    }
}
