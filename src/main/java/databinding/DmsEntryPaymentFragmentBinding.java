/*
 * Holds the views of a payment entry form: a submit button, an amount field, two radio choices in
 * a payment type group, an available balance text and a payment method spinner. The five views
 * from the bindings array come in through the constructor, while the balance text and the spinner
 * are looked up by id in the root. setAmount and setAvailableBalance write their text at once.
 * setViewModel only stores the view model, with no observation and no rebind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import payment.PaymentEntryViewModel;

public abstract class DmsEntryPaymentFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final EditText etAmount;
    public final RadioButton rbRegularPayment;
    public final RadioButton rbReturnAdjustment;
    public final RadioGroup rgPaymentType;
    public final TextView tvAvailableBalance;
    public final LayoutPaymentMethod layoutPaymentMethod;
    protected String mAmount;
    protected PaymentEntryViewModel mViewModel;

    /** The payment method picker. */
    public static class LayoutPaymentMethod {
        public final Spinner spinner;

        LayoutPaymentMethod(View root) {
            // The spinner is looked up in the fragment root itself, so it is null when the layout
            // has no view with that id.
            spinner = root.findViewById(R.id.spPaymentMethod);
        }
    }

    protected DmsEntryPaymentFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnSubmit, EditText etAmount, RadioButton rbRegularPayment, RadioButton rbReturnAdjustment, RadioGroup rgPaymentType) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.rbRegularPayment = rbRegularPayment;
        this.rbReturnAdjustment = rbReturnAdjustment;
        this.rgPaymentType = rgPaymentType;
        this.tvAvailableBalance = root.findViewById(R.id.tvAvailableBalance);
        this.layoutPaymentMethod = new LayoutPaymentMethod(root);
    }

    public void setAmount(String amount) {
        this.mAmount = amount;
        etAmount.setText(amount);
    }

    public void setAvailableBalance(String availableBalance) {
        // The balance string is the format argument of the resource; unlike the amount, it is not
        // kept in a field.
        tvAvailableBalance.setText(getRoot().getContext().getString(R.string.dms_available_balance, availableBalance));
    }

    public void setViewModel(PaymentEntryViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
