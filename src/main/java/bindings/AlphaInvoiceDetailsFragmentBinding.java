package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaInvoiceDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnPayment;
    public final Button btnSalesReturn;
    public final LinearLayout layoutBelviRel;
    public final LinearLayout layoutGeneralDiscount;
    public final LinearLayout layoutItems;
    private String mStatus;
    private String mUser;

    public AlphaInvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private AlphaInvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnPayment = (Button) bindings[1];
        this.btnSalesReturn = (Button) bindings[2];
        this.layoutBelviRel = (LinearLayout) bindings[3];
        this.layoutGeneralDiscount = (LinearLayout) bindings[4];
        this.layoutItems = (LinearLayout) bindings[5];
        this.btnPayment.setTag(null);
        this.btnSalesReturn.setTag(null);
        this.layoutBelviRel.setTag(null);
        this.layoutGeneralDiscount.setTag(null);
        this.layoutItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setUser(String user) {
        this.mUser = user;
    }
}
