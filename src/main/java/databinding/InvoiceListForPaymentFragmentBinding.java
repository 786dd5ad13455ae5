/*
 * Binds the payment invoice list screen. It exposes a RecyclerView found by id and stores two
 * values given by the caller: a payment method view model and the list fragment as handler.
 * Neither stored value is read inside this class.
 */
package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveno.generic.ui.dms.invoice.forDeliveryPerson.InvoiceListForPaymentFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import invoice2.PaymentMethodViewModel;

/** The views of invoice_list_for_payment_fragment.xml and what the screen puts in them. */
public class InvoiceListForPaymentFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public InvoiceListForPaymentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Found by id under the root, so the layout must contain recyclerView.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    private PaymentMethodViewModel mViewModel;

    public void setViewModel(PaymentMethodViewModel value) {
        // Stored only; no view is updated from it.
        this.mViewModel = value;
    }

    private InvoiceListForPaymentFragment mHandler;

    public void setHandler(InvoiceListForPaymentFragment value) {
        // Kept alongside the view model; setting it triggers no rebinding.
        this.mHandler = value;
    }
}
