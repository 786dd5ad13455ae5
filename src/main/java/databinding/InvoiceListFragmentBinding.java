/*
 * Binds the invoice list screen. It exposes a RecyclerView and a summary block whose six text
 * views a nested holder looks up under the summary view. The view model is stored only, so the
 * summary texts and the list contents are filled by code that uses these fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice.list.InvoiceListViewModel;

/** The views of invoice_list_fragment.xml and what the screen puts in them. */
public class InvoiceListFragmentBinding extends ViewDataBinding {

    /**
     * Groups the summary texts so callers reach them as summary.invoiceCountText and so on.
     */
    public final SummaryLayout summary;
    public final RecyclerView recyclerView;

    public InvoiceListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // SummaryLayout searches under the summary view, so its ids must be inside that block.
        this.summary = new SummaryLayout(root.findViewById(R.id.summary));
        this.recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    private InvoiceListViewModel mViewModel;

    public void setViewModel(InvoiceListViewModel value) {
        // Stores the model without invalidating; no summary text is derived from it here.
        this.mViewModel = value;
    }

    /** The views of the summary block. */
    public static class SummaryLayout {
        /**
         * Each summary text view is found once at construction and not written by this class.
         */
        public final TextView invoiceCountText;
        public final TextView valueText;
        public final TextView paidText;
        public final TextView dueText;
        public final TextView fromText;
        public final TextView personsText;

        public SummaryLayout(View root) {
            this.invoiceCountText = root.findViewById(R.id.invoiceCountText);
            this.valueText = root.findViewById(R.id.valueText);
            this.paidText = root.findViewById(R.id.paidText);
            this.dueText = root.findViewById(R.id.dueText);
            this.fromText = root.findViewById(R.id.fromText);
            this.personsText = root.findViewById(R.id.personsText);
        }
    }
}
