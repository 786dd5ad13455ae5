/*
 * Holds the payment shown on the details screen as LiveData, with no value until setPayment is
 * called. Call it on the main thread, since setPayment uses setValue.
 */
package paymentui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PaymentDTO;

/** The payment the details screen shows. */
public class PaymentDetailsViewModel extends ViewModel {

    private final MutableLiveData<PaymentDTO> payment = new MutableLiveData<>();

    public LiveData<PaymentDTO> getPayment() {
        return payment;
    }

    public void setPayment(PaymentDTO value) {
        payment.setValue(value);
    }
}
