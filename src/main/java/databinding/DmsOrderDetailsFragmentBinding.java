/*
 * Binds an order details screen to an OrderDetailsViewModel. The view model's order LiveData is
 * watched in observable slot 0, and each change invalidates the whole binding. executeBindings
 * then writes the quantity and the total quantity once an order is present. The status and user
 * texts are set directly by their setters, and the approve and reject buttons come from an
 * included layout binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;

public abstract class DmsOrderDetailsFragmentBinding extends ViewDataBinding {

    private dms.order.OrderDetailsViewModel viewModel;

    public final LinearLayout llDiscounts;
    public final LinearLayout llItems;
    public final ApproveRejectButtonLayoutBinding layoutActions;
    private final TextView tvUser;
    private final TextView tvStatus;
    private final TextView tvQuantity;

    protected DmsOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llDiscounts, LinearLayout llItems, ApproveRejectButtonLayoutBinding layoutActions, TextView tvUser, TextView tvStatus, TextView tvQuantity) {
        super(bindingComponent, root, localFieldCount);
        this.llDiscounts = llDiscounts;
        this.llItems = llItems;
        this.layoutActions = layoutActions;
        this.tvUser = tvUser;
        this.tvStatus = tvStatus;
        this.tvQuantity = tvQuantity;
    }

    public void setStatus(String status) {
        tvStatus.setText(status);
    }

    public void setUser(String user) {
        tvUser.setText(user);
    }

    /** Observes the view model's order: the screen sets its quantities as it renders a loaded order. */
    public void setViewModel(dms.order.OrderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // Passing null unregisters slot 0 instead of calling getOrder on a missing view model.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getOrder());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change to the order triggers a full rebind; true reports that the binding must be
        // re-run.
        invalidateAll();
        return true;
    }

    /** The quantity and total quantity, once an order is loaded. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // This first runs from the constructor's invalidateAll, before any view model exists, and
        // again while the order is still null; in both cases the quantity text keeps its previous
        // content.
        if (viewModel == null || viewModel.getOrder().getValue() == null) return;
        tvQuantity.setText(getRoot().getContext().getString(R.string.dms_order_details_quantity_tv, viewModel.getQuantity(), viewModel.getTotalQuantity()));
    }
}
