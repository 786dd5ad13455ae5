/*
 * Binds the field-force filter dialog: a spinner layout included from another layout, and a pair
 * of Cancel and Apply buttons. The included layout is found through sIncludes and mapBindings and
 * is registered as a contained binding. The buttons are looked up by id in the nested Buttons
 * holder.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.syvanor.SyvaNorViewModel;

public class FieldForceListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two binding slots: the root at 0 and the included spinner layout's binding at 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside view 0, the root, and its binding is placed at index 1 of the
        // mapped array.
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{1}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public final SpinnerLayoutForDialogBinding layoutType;
    public final Buttons layoutButtons;

    /** The dialog's Cancel and Apply buttons. */
    public static class Buttons {
        public final Button btnCancel;
        public final Button btnApply;

        Buttons(View root) {
            btnCancel = root.findViewById(R.id.btnCancel);
            btnApply = root.findViewById(R.id.btnApply);
        }
    }

    public FieldForceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private FieldForceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutType = (SpinnerLayoutForDialogBinding) bindings[1];
        // Links the included layout so its pending bindings run together with this binding's.
        setContainedBinding(this.layoutType);
        this.layoutButtons = new Buttons(root);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(SyvaNorViewModel viewModel) {
    }
}
