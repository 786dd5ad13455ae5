package zalrotix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DoctorsBrandWiseRxDto;

import java.util.ArrayList;
import java.util.List;

/** The rows of the doctor brand-wise Rx report, page after page as they arrive. */
public class ZalroTixViewModel extends ViewModel {

    private final MutableLiveData<List<DoctorsBrandWiseRxDto>> doctors = new MutableLiveData<>(new ArrayList<>());

    public LiveData<List<DoctorsBrandWiseRxDto>> getDoctors() {
        return doctors;
    }

    /** Adds a page of rows to those already shown. */
    public void setDoctors(List<DoctorsBrandWiseRxDto> page) {
        List<DoctorsBrandWiseRxDto> all = new ArrayList<>(doctors.getValue());
        if (page != null) all.addAll(page);
        doctors.setValue(all);
    }

    public void clear() {
        doctors.setValue(new ArrayList<>());
    }
}
