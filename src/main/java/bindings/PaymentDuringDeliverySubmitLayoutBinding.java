package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentDuringDeliverySubmitLayoutBinding extends ViewDataBinding {

    public final EditText amountEditText;
    public final Button cancelButton;
    public final Button submitButton;
    protected double mDueAmount;

    protected PaymentDuringDeliverySubmitLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText amountEditText, Button cancelButton, Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.amountEditText = amountEditText;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
    }

    public void setDueAmount(double dueAmount) {
        this.mDueAmount = dueAmount;
    }
}
