/*
 * Holds the views of the brand-wise Rx filter sheet. Four views come from mapped binding slots:
 * the brand selector, its clear button, the degree clear button and the degree selector. The
 * footer buttons and date fields are found by id under the root instead. The handler and view
 * model setters only store references; no LiveData is registered and no rebind is scheduled.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class DoctorBrandWiseRxListFilterDialogFragmentBinding extends ViewDataBinding {

    public final TextView brandSelector;
    public final Button clearBrandButton;
    public final Button clearDegreeButton;
    public final TextView degreeSelector;
    public final Footer footer;
    public final DateRange dateRange;
    protected zalrotix.RxFilterDialogFragment mHandler;
    protected zalrotix.FilterViewModel mViewModel;

    /** The sheet's cancel and apply buttons. */
    public static class Footer {
        public final Button cancelButton;
        public final Button applyButton;

        Footer(View root) {
            cancelButton = root.findViewById(R.id.cancelButton);
            applyButton = root.findViewById(R.id.applyButton);
        }
    }

    /** The sheet's start and end date fields. */
    public static class DateRange {
        public final TextView startDate;
        public final TextView endDate;

        DateRange(View root) {
            startDate = root.findViewById(R.id.startDate);
            endDate = root.findViewById(R.id.endDate);
        }
    }

    public DoctorBrandWiseRxListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root in slot 0, then the brand selector, brand clear, degree clear and
        // degree selector in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DoctorBrandWiseRxListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.brandSelector = (TextView) bindings[1];
        this.clearBrandButton = (Button) bindings[2];
        this.clearDegreeButton = (Button) bindings[3];
        this.degreeSelector = (TextView) bindings[4];
        // These holders use findViewById, so their views need ids but no binding tags.
        this.footer = new Footer(root);
        this.dateRange = new DateRange(root);
        // Clearing the binding markers after mapping frees the four views' tags for other use.
        this.brandSelector.setTag(null);
        this.clearBrandButton.setTag(null);
        this.clearDegreeButton.setTag(null);
        this.degreeSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The handler is only stored; nothing is rebound.
     */
    public void setHandler(zalrotix.RxFilterDialogFragment handler) {
        this.mHandler = handler;
    }

    public void setViewModel(zalrotix.FilterViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
