/*
 * Binds an order preview dialog with cancel and confirm buttons, three containers for line items,
 * discounts and optional campaigns, and a total text. The public constructor maps seven slots in
 * one tree walk, and the private one unpacks them. The total is written directly through a string
 * resource, and the view model is only stored.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class AlphaOrderPreviewDialogFragmentBinding extends ViewDataBinding {

    private app.order.ui.AlphaOrderPreviewViewModel viewModel;

    public final Button cancelButton;
    public final Button confirmButton;
    public final LinearLayout discountsContainer;
    public final LinearLayout lineItemsContainer;
    public final LinearLayout optionalCampaignsContainer;
    private final TextView tvTotalAmount;

    public AlphaOrderPreviewDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private AlphaOrderPreviewDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cancelButton = (Button) bindings[1];
        this.confirmButton = (Button) bindings[2];
        this.discountsContainer = (LinearLayout) bindings[3];
        this.lineItemsContainer = (LinearLayout) bindings[4];
        this.optionalCampaignsContainer = (LinearLayout) bindings[5];
        this.tvTotalAmount = (TextView) bindings[6];
        // Clears the tags that mapBindings used to find these views.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.discountsContainer.setTag(null);
        this.lineItemsContainer.setTag(null);
        this.optionalCampaignsContainer.setTag(null);
        this.tvTotalAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTotalAmount(double totalAmount) {
        // The total is formatted by the shared amount formatter and passed as the argument of the
        // total-amount string resource.
        tvTotalAmount.setText(getRoot().getContext().getString(R.string.alpha_order_preview_total_amount_tv, util.AmountFormatter.format(totalAmount)));
    }

    public void setViewModel(app.order.ui.AlphaOrderPreviewViewModel viewModel) {
        // Stored only; it causes no rebind.
        this.viewModel = viewModel;
    }
}
