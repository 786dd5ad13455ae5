/*
 * Inflates the invoice selection root with two included layouts and wires them in as child
 * bindings of this one.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class SalesReturnInvoiceSelectFragmentBindingImpl extends SalesReturnInvoiceSelectFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, includes date_layout at slot 2 and spinner_layout at slot 3. Slot 1 is
        // the invoice container, which makes four slots in total.
        sIncludes.setIncludes(0, new String[]{"date_layout", "spinner_layout"}, new int[]{2, 3}, new int[]{R.layout.date_layout, R.layout.spinner_layout});
    }

    public SalesReturnInvoiceSelectFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private SalesReturnInvoiceSelectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 makes room for the date LiveData registered at id 0.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (DateLayoutBinding) bindings[2], (SpinnerLayoutBinding) bindings[3]);
        this.llInvoices.setTag(null);
        // Registering the included bindings lets this binding run their pending bindings along
        // with its own.
        setContainedBinding(this.layoutDate);
        setContainedBinding(this.layoutMarket);
        setRootTag(root);
        invalidateAll();
    }
}
