package caldevio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.PelreRaDTO;

import java.util.ArrayList;
import java.util.List;

/** The TA/DA claim list: which list it is (its TYPE) and the claims of the pages loaded so far. */
public class PelreRaListViewModel extends ViewModel {

    private int type;
    private final MutableLiveData<List<PelreRaDTO>> claimList = new MutableLiveData<>(new ArrayList<>());

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /** How the items show: an approver's list (4, 5) shows whose claim it is. */
    public int getListMode() { return type; }
    public LiveData<List<PelreRaDTO>> getClaimList() { return claimList; }

    /** Adds a page of claims to those shown. */
    public void setClaimList(List<PelreRaDTO> page) {
        List<PelreRaDTO> all = new ArrayList<>(claimList.getValue());
        all.addAll(page);
        claimList.setValue(all);
    }

    public void reset() { claimList.setValue(new ArrayList<>()); }
}
