package prescriptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PrescriptionDTO;

/** The prescription the details screen shows, and its place in the list it was opened from. */
public class PrescriptionDetailsViewModel extends ViewModel {

    private final MutableLiveData<PrescriptionDTO> prescription = new MutableLiveData<>();
    private PrescriptionDTO loadedPrescription;
    private int position = -1;

    public LiveData<PrescriptionDTO> getPrescription() {
        return prescription;
    }

    public void setPrescription(PrescriptionDTO value) {
        prescription.setValue(value);
    }

    public PrescriptionDTO getLoadedPrescription() {
        return loadedPrescription;
    }

    public void setLoadedPrescription(PrescriptionDTO value) {
        loadedPrescription = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The days a prescription can wait for approval; 0 when the organization sets no limit. */
    public int getValidityDays() {
        return 0;
    }
}
