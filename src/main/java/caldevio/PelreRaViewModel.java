package caldevio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;

import java.util.List;
import java.util.UUID;

/** The TA/DA claim form: the user's claims, the tour plans to claim for, the chosen plan and a note. */
public class PelreRaViewModel extends ViewModel {

    private final String guid = UUID.randomUUID().toString();
    private final MutableLiveData<List<PelreRaDTO>> claimList = new MutableLiveData<>();
    private final MutableLiveData<List<ZaltaRoDTO>> zaltaRoList = new MutableLiveData<>();
    private final MutableLiveData<ZaltaRoDTO> selectedZaltaRo = new MutableLiveData<>();
    private final MutableLiveData<String> note = new MutableLiveData<>();

    /** One id for this form's claim, so that sending it twice makes one claim. */
    public String getGuid() { return guid; }
    public LiveData<List<PelreRaDTO>> getClaimList() { return claimList; }
    public void setClaimList(List<PelreRaDTO> value) { claimList.setValue(value); }
    public LiveData<List<ZaltaRoDTO>> getZaltaRoList() { return zaltaRoList; }
    public void setZaltaRoList(List<ZaltaRoDTO> value) { zaltaRoList.setValue(value); }
    public LiveData<ZaltaRoDTO> getSelectedZaltaRo() { return selectedZaltaRo; }
    public void setSelectedZaltaRo(ZaltaRoDTO value) { selectedZaltaRo.setValue(value); }
    public MutableLiveData<String> getNote() { return note; }
}
