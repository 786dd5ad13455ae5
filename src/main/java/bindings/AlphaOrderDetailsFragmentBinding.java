/*
 * Binds an order details screen whose layout includes an approve/reject button block. The public
 * constructor walks the view tree once with mapBindings, filling an eight-slot array that the
 * private constructor unpacks into fields. The included block arrives as its own binding and is
 * attached as a child. Status and user text are set directly, and the view model is only stored.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class AlphaOrderDetailsFragmentBinding extends ViewDataBinding {

    private order.AlphaOrderDetailsViewModel viewModel;

    /**
     * Describes the included layouts that mapBindings must inflate-bind while it walks the tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Eight slots: the root at 0, and the bound views and the included binding at 1 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view at index 0 includes approve_reject_button_layout, and its binding is placed at
        // slot 5 of the array.
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{5}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final LinearLayout belviRelLayout;
    public final Button btnEdit;
    public final LinearLayout discountLayout;
    public final LinearLayout itemLayout;
    public final ApproveRejectButtonLayoutBinding approvalLayout;
    private final TextView tvUser;
    private final TextView tvStatus;

    public AlphaOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the tagged views and the include in one pass. The private constructor
        // then only casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private AlphaOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot order must match what mapBindings fills. A wrong index throws a ClassCastException
        // or maps the wrong view.
        this.belviRelLayout = (LinearLayout) bindings[1];
        this.btnEdit = (Button) bindings[2];
        this.discountLayout = (LinearLayout) bindings[3];
        this.itemLayout = (LinearLayout) bindings[4];
        this.approvalLayout = (ApproveRejectButtonLayoutBinding) bindings[5];
        this.tvUser = (TextView) bindings[6];
        this.tvStatus = (TextView) bindings[7];
        // Clears the tags that mapBindings used to locate these views, so the tags don't stay on
        // the views.
        this.belviRelLayout.setTag(null);
        this.btnEdit.setTag(null);
        this.discountLayout.setTag(null);
        this.itemLayout.setTag(null);
        this.tvUser.setTag(null);
        this.tvStatus.setTag(null);
        // Ties the included button binding to this one, so that its pending bindings run along
        // with this binding's.
        setContainedBinding(this.approvalLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Written straight to the view; no binding pass touches it.
     */
    public void setStatus(String status) {
        tvStatus.setText(status);
    }

    public void setUser(String user) {
        tvUser.setText(user);
    }

    public void setViewModel(order.AlphaOrderDetailsViewModel viewModel) {
        // Stored only; it causes no rebind.
        this.viewModel = viewModel;
    }
}
