package doctoradd;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ChamberDTO;

import java.util.List;

/** The chambers of a doctor being added, before the doctor is sent. */
public class DoctorChamberViewModel extends ViewModel {

    private final MutableLiveData<List<ChamberDTO>> chambers = new MutableLiveData<>();

    public LiveData<List<ChamberDTO>> getChambers() {
        return chambers;
    }

    public void setChambers(List<ChamberDTO> value) {
        chambers.setValue(value);
    }
}
