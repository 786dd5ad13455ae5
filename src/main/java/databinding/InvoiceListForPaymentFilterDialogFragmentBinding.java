/*
 * Binds the payment list's filter dialog: a start and end date pair and close and apply buttons.
 * Each pair is wrapped by a nested holder that looks up its two children under the view with the
 * block's id. The view model is only stored, so the dialog's code reads and writes the fields
 * directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice2.InvoicePaymentFilterViewModel;

/** The views of invoice_list_for_payment_filter_dialog_fragment.xml and what the screen puts in them. */
public class InvoiceListForPaymentFilterDialogFragmentBinding extends ViewDataBinding {

    /**
     * Reached as layoutDate.tvStartDate and layoutDate.tvEndDate.
     */
    public final DateLayout layoutDate;
    public final ButtonLayout layoutButtons;

    public InvoiceListForPaymentFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The holders search under their block views, so the child ids must live inside those
        // blocks.
        this.layoutDate = new DateLayout(root.findViewById(R.id.layoutDate));
        this.layoutButtons = new ButtonLayout(root.findViewById(R.id.layoutButtons));
        setRootTag(root);
        invalidateAll();
    }

    private InvoicePaymentFilterViewModel mViewModel;

    public void setViewModel(InvoicePaymentFilterViewModel value) {
        // Stores the model without invalidating anything or writing any view.
        this.mViewModel = value;
    }

    /** The views of the layoutDate block. */
    public static class DateLayout {
        /**
         * EditTexts despite the tv prefix; this binding gives them no text.
         */
        public final EditText tvStartDate;
        public final EditText tvEndDate;

        public DateLayout(View root) {
            this.tvStartDate = root.findViewById(R.id.tvStartDate);
            this.tvEndDate = root.findViewById(R.id.tvEndDate);
        }
    }

    /** The views of the layoutButtons block. */
    public static class ButtonLayout {
        /**
         * Close and apply are exposed for the caller to attach click handling.
         */
        public final Button btnClose;
        public final Button btnApply;

        public ButtonLayout(View root) {
            this.btnClose = root.findViewById(R.id.btnClose);
            this.btnApply = root.findViewById(R.id.btnApply);
        }
    }
}
