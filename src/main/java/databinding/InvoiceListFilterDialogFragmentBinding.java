/*
 * Binds the invoice list filter dialog. Four blocks, a status spinner, a user spinner, a start and
 * end date pair and cancel and apply buttons, are each wrapped by a nested holder that looks up
 * its children under the block's own view. The view model is kept but never read, so the caller
 * fills and reads these views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice.list.InvoiceFilterDialogViewModel;

/** The views of invoice_list_filter_dialog_fragment.xml and what the screen puts in them. */
public class InvoiceListFilterDialogFragmentBinding extends ViewDataBinding {

    public final StatusLayout statusLayout;
    public final UserLayout userLayout;
    public final DateLayout dateLayout;
    public final ButtonLayout buttonLayout;

    public InvoiceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one local field slot, although nothing is registered in it here.
        super(bindingComponent, root, 1);
        // Each holder gets the view found by its block id and searches only beneath it.
        this.statusLayout = new StatusLayout(root.findViewById(R.id.statusLayout));
        this.userLayout = new UserLayout(root.findViewById(R.id.userLayout));
        this.dateLayout = new DateLayout(root.findViewById(R.id.dateLayout));
        this.buttonLayout = new ButtonLayout(root.findViewById(R.id.buttonLayout));
        setRootTag(root);
        invalidateAll();
    }

    private InvoiceFilterDialogViewModel mViewModel;

    public void setViewModel(InvoiceFilterDialogViewModel value) {
        // Only stores the model, without invalidating, so no view changes here.
        this.mViewModel = value;
    }

    /** The views of the statusLayout block. */
    public static class StatusLayout {
        /**
         * The status spinner's entries are not set by this binding.
         */
        public final Spinner statusSpinner;

        public StatusLayout(View root) {
            this.statusSpinner = root.findViewById(R.id.statusSpinner);
        }
    }

    /** The views of the userLayout block. */
    public static class UserLayout {
        /**
         * The user spinner is populated outside this binding, as no adapter is set here.
         */
        public final Spinner userSpinner;

        public UserLayout(View root) {
            this.userSpinner = root.findViewById(R.id.userSpinner);
        }
    }

    /** The views of the dateLayout block. */
    public static class DateLayout {
        /**
         * Date fields are EditTexts that this binding never writes.
         */
        public final EditText startDateField;
        public final EditText endDateField;

        public DateLayout(View root) {
            this.startDateField = root.findViewById(R.id.startDateField);
            this.endDateField = root.findViewById(R.id.endDateField);
        }
    }

    /** The views of the buttonLayout block. */
    public static class ButtonLayout {
        /**
         * Cancel and apply are exposed so the caller can attach click handling.
         */
        public final Button cancelButton;
        public final Button applyButton;

        public ButtonLayout(View root) {
            this.cancelButton = root.findViewById(R.id.cancelButton);
            this.applyButton = root.findViewById(R.id.applyButton);
        }
    }
}
