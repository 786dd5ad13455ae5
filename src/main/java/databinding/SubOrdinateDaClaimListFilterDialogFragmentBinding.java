/*
 * Holds a filter dialog's views: a clear button and product text from the view map, an included
 * dialog spinner, and two holders for the Close/Apply buttons and the date range. The holders find
 * their views by id in the root instead of through the view map. setViewModel only keeps the model
 * in a private field, and nothing is bound from it here.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class SubOrdinateDaClaimListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 3 is an included spinner_layout_for_dialog under the root, so mapBindings places
        // its binding object there instead of a view.
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{3}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public final Button btnClearProduct;
    public final TextView tvProduct;
    public final SpinnerLayoutForDialogBinding layoutSpinner;
    public final Buttons layoutButtons;
    public final DateRange layoutDateRange;
    private velvano.ui.SubordinateCaldeVioViewModel viewModel;

    /** The Close and Apply buttons. */
    public static class Buttons {
        public final Button btnClose;
        public final Button btnApply;

        /**
         * findViewById returns null for an id that is absent from the tree, so each field is null
         * unless the dialog's layout contains that id.
         */
        Buttons(View root) {
            btnClose = root.findViewById(R.id.btnClose);
            btnApply = root.findViewById(R.id.btnApply);
        }
    }

    /** The from and to date fields. */
    public static class DateRange {
        public final TextView tvFromDate;
        public final TextView tvToDate;

        DateRange(View root) {
            tvFromDate = root.findViewById(R.id.tvFromDate);
            tvToDate = root.findViewById(R.id.tvToDate);
        }
    }

    public SubOrdinateDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private SubOrdinateDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClearProduct = (Button) bindings[1];
        this.tvProduct = (TextView) bindings[2];
        this.layoutSpinner = (SpinnerLayoutForDialogBinding) bindings[3];
        this.btnClearProduct.setTag(null);
        this.tvProduct.setTag(null);
        setContainedBinding(this.layoutSpinner);
        // Both holders search the whole root after mapBindings has run; if an id appears twice,
        // the first match found wins.
        this.layoutButtons = new Buttons(root);
        this.layoutDateRange = new DateRange(root);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(velvano.ui.SubordinateCaldeVioViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
