/*
 * Holds the views of an invoice filter dialog, grouped by the included blocks they sit in. Each
 * block gets a small holder that looks its views up inside that block's own root. This lets the
 * status and chemist blocks both use the id spinner without clashing. The view model is only
 * stored, and nothing here reads it or registers it for observation.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.FilterButtonsLayoutBinding;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice3.InvoiceFilterDialogViewModel;

/** The views of alpha_invoice_list_filter_dialog_fragment.xml and what the screen puts in them. */
public class AlphaInvoiceListFilterDialogFragmentBinding extends ViewDataBinding {

    public final SpinnerLayout layoutStatus;
    public final SpinnerLayout layoutChemist;
    public final DateRangeLayout layoutDateRange;
    public final FilterButtonsLayoutBinding layoutButtons;

    public AlphaInvoiceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Each lookup runs inside its block's root. If a block id is missing from the layout, the
        // holder's constructor is handed null and throws.
        this.layoutStatus = new SpinnerLayout(root.findViewById(R.id.layoutStatus));
        this.layoutChemist = new SpinnerLayout(root.findViewById(R.id.layoutChemist));
        this.layoutDateRange = new DateRangeLayout(root.findViewById(R.id.layoutDateRange));
        // The buttons block is wrapped by another binding class, built from that block's root
        // view.
        this.layoutButtons = new FilterButtonsLayoutBinding(root.findViewById(R.id.layoutButtons));
        setRootTag(root);
        invalidateAll();
    }

    private InvoiceFilterDialogViewModel mViewModel;

    public void setViewModel(InvoiceFilterDialogViewModel value) {
        // Only stored; it triggers no rebind.
        this.mViewModel = value;
    }

    /** The views of the layoutStatus block. */
    public static class SpinnerLayout {
        public final Spinner spinner;

        /**
         * This holder serves both the status and the chemist block, and each instance finds the
         * spinner under its own root.
         */
        public SpinnerLayout(View root) {
            this.spinner = root.findViewById(R.id.spinner);
        }
    }

    /** The views of the layoutDateRange block. */
    public static class DateRangeLayout {
        public final EditText fromDate;
        public final EditText toDate;

        /**
         * The two date fields are found under the date-range block's root, which must not be null.
         */
        public DateRangeLayout(View root) {
            this.fromDate = root.findViewById(R.id.fromDate);
            this.toDate = root.findViewById(R.id.toDate);
        }
    }
}
