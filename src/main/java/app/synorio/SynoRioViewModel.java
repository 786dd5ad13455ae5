package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SynoRioDTO;

/** The seen-Rx record the details screen shows. */
public class SynoRioViewModel extends ViewModel {

    private final MutableLiveData<SynoRioDTO> synoRio = new MutableLiveData<>();

    public LiveData<SynoRioDTO> getSynoRioLiveData() {
        return synoRio;
    }

    public void setSynoRio(SynoRioDTO value) {
        synoRio.setValue(value);
    }

    /** The department and seen-from lines show for a record seen at an institute. */
    public boolean isDepartmentVisible() {
        return synoRio.getValue() != null && synoRio.getValue().getInstitute() != null;
    }
}
