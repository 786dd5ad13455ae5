package mileage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MileageClaimDTO;

import java.util.ArrayList;
import java.util.List;

/** The mileage claim list: whose claims (its TYPE) and the claims of the pages loaded so far. */
public class MileageClaimListViewModel extends ViewModel {

    private int mode;
    private final MutableLiveData<List<MileageClaimDTO>> claims = new MutableLiveData<>(new ArrayList<>());

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public LiveData<List<MileageClaimDTO>> getClaims() { return claims; }

    /** Adds a page of claims to those shown. */
    public void setClaims(List<MileageClaimDTO> page) {
        List<MileageClaimDTO> all = new ArrayList<>(claims.getValue());
        all.addAll(page);
        claims.setValue(all);
    }

    public void reset() { claims.setValue(new ArrayList<>()); }
}
