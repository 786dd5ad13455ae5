/*
 * Keeps the proposal list in LiveData for the list screen; the getter hands out the mutable
 * LiveData, so whoever holds it can also set values.
 */
package proposal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalListDto;

import java.util.List;

/** The service proposals the list shows. */
public class DoctorServiceProposalListViewModel extends ViewModel {

    private final MutableLiveData<List<DoctorServiceProposalListDto>> list = new MutableLiveData<>();

    public MutableLiveData<List<DoctorServiceProposalListDto>> getList() {
        return list;
    }

    public void setList(List<DoctorServiceProposalListDto> value) {
        list.setValue(value);
    }
}
