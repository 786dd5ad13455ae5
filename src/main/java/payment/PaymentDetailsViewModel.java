/*
 * Keeps one payment in LiveData, empty until setPayment is called. Because setPayment uses
 * setValue, the call must come on the main thread, and every active observer then receives the
 * payment.
 */
package payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.PaymentDto;

/** The DMS payment the details screen shows. */
public class PaymentDetailsViewModel extends ViewModel {

    private final MutableLiveData<PaymentDto> payment = new MutableLiveData<>();

    public LiveData<PaymentDto> getPayment() {
        return payment;
    }

    public void setPayment(PaymentDto value) {
        payment.setValue(value);
    }
}
