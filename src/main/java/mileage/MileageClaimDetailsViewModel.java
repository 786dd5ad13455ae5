/*
 * Keeps the mileage claim that the details screen shows, exposed as read-only LiveData and
 * replaced through setClaim.
 */
package mileage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MileageClaimDTO;

/** One mileage claim. */
public class MileageClaimDetailsViewModel extends ViewModel {

    private final MutableLiveData<MileageClaimDTO> claim = new MutableLiveData<>();

    public LiveData<MileageClaimDTO> getClaim() { return claim; }
    public void setClaim(MileageClaimDTO value) { claim.setValue(value); }
}
