/*
 * Binds the Dp invoice list screen. It exposes a RecyclerView and a summary block whose six text
 * views are looked up under the summary view by a nested holder. The view model is stored only;
 * this class writes none of the summary texts.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice2.InvoiceDpListViewModel;

/** The views of invoice_for_dp_list_fragment.xml and what the screen puts in them. */
public class InvoiceForDpListFragmentBinding extends ViewDataBinding {

    /**
     * Groups the summary's text views so callers reach them as summary.tvInvoiceSummary and so on.
     */
    public final SummaryLayout summary;
    public final RecyclerView recyclerView;

    public InvoiceForDpListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // SummaryLayout searches under the summary view, so its six ids must be inside that block.
        this.summary = new SummaryLayout(root.findViewById(R.id.summary));
        this.recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    private InvoiceDpListViewModel mViewModel;

    public void setViewModel(InvoiceDpListViewModel value) {
        // Only stores the model; no summary text or list data is taken from it here.
        this.mViewModel = value;
    }

    /** The views of the summary block. */
    public static class SummaryLayout {
        public final TextView tvInvoiceSummary;
        public final TextView tvValueSummary;
        public final TextView tvPaidSummary;
        public final TextView tvDueSummary;
        public final TextView tvFromSummary;
        /**
         * Like the other five texts here, found once at construction and not written by this
         * class.
         */
        public final TextView tvPersonsSummary;

        public SummaryLayout(View root) {
            this.tvInvoiceSummary = root.findViewById(R.id.tvInvoiceSummary);
            this.tvValueSummary = root.findViewById(R.id.tvValueSummary);
            this.tvPaidSummary = root.findViewById(R.id.tvPaidSummary);
            this.tvDueSummary = root.findViewById(R.id.tvDueSummary);
            this.tvFromSummary = root.findViewById(R.id.tvFromSummary);
            this.tvPersonsSummary = root.findViewById(R.id.tvPersonsSummary);
        }
    }
}
