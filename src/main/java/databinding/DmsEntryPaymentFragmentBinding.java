package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsEntryPaymentFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final EditText etAmount;
    public final RadioButton rbRegularPayment;
    public final RadioButton rbReturnAdjustment;
    public final RadioGroup rgPaymentType;
    protected String mAmount;

    protected DmsEntryPaymentFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnSubmit, EditText etAmount, RadioButton rbRegularPayment, RadioButton rbReturnAdjustment, RadioGroup rgPaymentType) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.rbRegularPayment = rbRegularPayment;
        this.rbReturnAdjustment = rbReturnAdjustment;
        this.rgPaymentType = rgPaymentType;
    }

    public void setAmount(String amount) {
        this.mAmount = amount;
    }
}
