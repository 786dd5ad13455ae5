/*
 * Holds the claim and its visit count as two LiveData values. The setters use setValue, which must
 * be called on the main thread. Only read-only LiveData is handed out, so every change goes
 * through the setters.
 */
package caldevio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;

/** One TA/DA claim and its user's visit counts of that day. */
public class PelreRaDetailsViewModel extends ViewModel {

    private final MutableLiveData<PelreRaDTO> claim = new MutableLiveData<>();
    private final MutableLiveData<VisitPrescriptionAndOrderCountDTO> visitCount = new MutableLiveData<>();

    public LiveData<PelreRaDTO> getClaim() { return claim; }
    public void setClaim(PelreRaDTO value) { claim.setValue(value); }
    public LiveData<VisitPrescriptionAndOrderCountDTO> getVisitCount() { return visitCount; }
    public void setVisitCount(VisitPrescriptionAndOrderCountDTO value) { visitCount.setValue(value); }
}
