/*
 * Keeps the add-proposal screen's state in LiveData so observers react to each change: the chosen
 * type, the payment-method list, and a completion flag that starts false.
 */
package proposal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.doctorDonation.DoctorPaymentMethodDto;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalTypeDto;

import java.util.List;

/** A new service proposal in the making: its chosen type, the payment methods offered, and whether it was sent. */
public class DoctorServiceProposalAddViewModel extends ViewModel {

    private final MutableLiveData<DoctorServiceProposalTypeDto> selectedType = new MutableLiveData<>();
    private final MutableLiveData<List<DoctorPaymentMethodDto>> paymentMethods = new MutableLiveData<>();
    /**
     * Starts false; setting it true signals the proposal was added, and because LiveData hands its
     * latest value to each new observer, it stays visible as true until set back.
     */
    private final MutableLiveData<Boolean> addCompleted = new MutableLiveData<>(false);

    public LiveData<DoctorServiceProposalTypeDto> getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(DoctorServiceProposalTypeDto type) {
        // LiveData's setValue must be called on the main thread, as for every setter in this
        // class.
        selectedType.setValue(type);
    }

    public LiveData<List<DoctorPaymentMethodDto>> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<DoctorPaymentMethodDto> value) {
        paymentMethods.setValue(value);
    }

    public LiveData<Boolean> getAddCompleted() {
        return addCompleted;
    }

    public void setAddCompleted(Boolean value) {
        addCompleted.setValue(value);
    }
}
