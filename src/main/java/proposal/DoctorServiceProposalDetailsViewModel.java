/*
 * Keeps one proposal's details in LiveData, empty until setDetails runs, so the screen can observe
 * them and keep them across configuration changes.
 */
package proposal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;

/** The service proposal the details screen shows. */
public class DoctorServiceProposalDetailsViewModel extends ViewModel {

    private final MutableLiveData<DoctorServiceProposalDetailDto> details = new MutableLiveData<>();

    public LiveData<DoctorServiceProposalDetailDto> getDetails() {
        return details;
    }

    public void setDetails(DoctorServiceProposalDetailDto value) {
        details.setValue(value);
    }
}
