/*
 * Holds one daily allowance claim's details in LiveData so they survive configuration changes.
 * setDetails uses setValue, so it must be called on the main thread.
 */
package dailyclaimui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.velvaNo.DaClaimDetailsByIdDTO;

/** One daily allowance claim. */
public class DaClaimDetailsViewModel extends ViewModel {

    private final MutableLiveData<DaClaimDetailsByIdDTO> details = new MutableLiveData<>();

    public LiveData<DaClaimDetailsByIdDTO> getDetails() { return details; }
    public void setDetails(DaClaimDetailsByIdDTO value) { details.setValue(value); }
}
