/*
 * Holds the views of an invoice list screen: a recycler view for the rows and a summary block of
 * six counters. The summary holder looks its views up inside the summary block's root, keeping
 * those ids apart from the rest of the layout. The view model is stored only, and nothing here
 * reads it or observes it.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice3.InvoiceListViewModel;

/** The views of alpha_invoice_list_fragment.xml and what the screen puts in them. */
public class AlphaInvoiceListFragmentBinding extends ViewDataBinding {

    public final SummaryLayout summaryLayout;
    public final RecyclerView rvInvoiceList;

    public AlphaInvoiceListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The six counters are looked up inside the summary block, not in the whole layout.
        this.summaryLayout = new SummaryLayout(root.findViewById(R.id.summaryLayout));
        this.rvInvoiceList = root.findViewById(R.id.rvInvoiceList);
        setRootTag(root);
        invalidateAll();
    }

    private InvoiceListViewModel mViewModel;

    public void setViewModel(InvoiceListViewModel value) {
        // Stored without triggering a rebind.
        this.mViewModel = value;
    }

    /** The views of the summaryLayout block. */
    public static class SummaryLayout {
        public final TextView tvInvoiceCount;
        public final TextView tvTotalValue;
        public final TextView tvPaidAmount;
        public final TextView tvDueAmount;
        public final TextView tvChemistCount;
        public final TextView tvPersonCount;

        /**
         * Each counter is found under the given root, which must be the summary block and not
         * null.
         */
        public SummaryLayout(View root) {
            this.tvInvoiceCount = root.findViewById(R.id.tvInvoiceCount);
            this.tvTotalValue = root.findViewById(R.id.tvTotalValue);
            this.tvPaidAmount = root.findViewById(R.id.tvPaidAmount);
            this.tvDueAmount = root.findViewById(R.id.tvDueAmount);
            this.tvChemistCount = root.findViewById(R.id.tvChemistCount);
            this.tvPersonCount = root.findViewById(R.id.tvPersonCount);
        }
    }
}
