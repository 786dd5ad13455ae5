/*
 * Base binding for the quarter filter dialog. It groups the quarter spinner and the apply and
 * cancel buttons into two small holders, each built from the root in the constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.Spinner;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class QuarterTargetFilterDialogFragmentBinding extends ViewDataBinding {

    public final LayoutQuarter layoutQuarter;
    public final LayoutButtons layoutButtons;

    /** The quarter picker. */
    public static class LayoutQuarter {
        public final Spinner spinnerQuarter;

        /**
         * findViewById searches the whole root, so the id must exist somewhere in the layout, or
         * the field stays null.
         */
        LayoutQuarter(View root) {
            spinnerQuarter = root.findViewById(R.id.spinnerQuarter);
        }
    }

    /** Apply and cancel. */
    public static class LayoutButtons {
        public final Button btnApply;
        public final Button btnCancel;

        LayoutButtons(View root) {
            btnApply = root.findViewById(R.id.btnApply);
            btnCancel = root.findViewById(R.id.btnCancel);
        }
    }

    protected QuarterTargetFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Both holders are built before subclass code runs, so they are ready once the base
        // constructor returns.
        this.layoutQuarter = new LayoutQuarter(root);
        this.layoutButtons = new LayoutButtons(root);
    }
}
