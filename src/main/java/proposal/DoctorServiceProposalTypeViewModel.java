/*
 * Keeps the list of proposal types in LiveData, null until setTypes runs, so the choosing screen
 * can observe it and keep it across configuration changes.
 */
package proposal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalTypeDto;

import java.util.List;

/** The service-proposal types offered to choose from. */
public class DoctorServiceProposalTypeViewModel extends ViewModel {

    private final MutableLiveData<List<DoctorServiceProposalTypeDto>> types = new MutableLiveData<>();

    public LiveData<List<DoctorServiceProposalTypeDto>> getTypes() {
        return types;
    }

    public void setTypes(List<DoctorServiceProposalTypeDto> value) {
        types.setValue(value);
    }
}
