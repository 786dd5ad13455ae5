/*
 * Holds one MPO-wise payment collection's details in LiveData for the details screen, so they are
 * kept across configuration changes. setDetails uses setValue, so callers must be on the main
 * thread, and observers that start later receive the newest value.
 */
package dalretra;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionDetailsDTO;

/** The MPO-wise collection the details screen shows. */
public class PaymentDetailsViewModel extends ViewModel {

    private final MutableLiveData<MpoWisePaymentCollectionDetailsDTO> details = new MutableLiveData<>();

    public LiveData<MpoWisePaymentCollectionDetailsDTO> getDetails() {
        return details;
    }

    public void setDetails(MpoWisePaymentCollectionDetailsDTO value) {
        details.setValue(value);
    }
}
