/*
 * Keeps the claim period the user picked and the claims found for it; the two dates are plain
 * fields that notify no one, while the claim list is LiveData that starts null.
 */
package velvano.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.velvaNo.SelfDaClaimListDTO;

import java.util.Calendar;
import java.util.List;

/** The user's daily allowance claims of a period. */
public class SelfDaClaimViewModel extends ViewModel {

    private Calendar startDate;
    private Calendar endDate;
    private final MutableLiveData<List<SelfDaClaimListDTO>> claims = new MutableLiveData<>();

    public Calendar getStartDate() { return startDate; }
    /**
     * Keeps the Calendar given, not a copy, so later changes to that object show here too.
     */
    public void setStartDate(Calendar startDate) { this.startDate = startDate; }
    public Calendar getEndDate() { return endDate; }
    public void setEndDate(Calendar endDate) { this.endDate = endDate; }
    public LiveData<List<SelfDaClaimListDTO>> getClaims() { return claims; }
    public void setClaims(List<SelfDaClaimListDTO> value) { claims.setValue(value); }
}
