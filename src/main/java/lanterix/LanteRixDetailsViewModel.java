/*
 * Holds one expense claim in LiveData so a details screen can observe it; the value is null until
 * setClaim is called.
 */
package lanterix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.LanteRixDTO;

/** One expense claim. */
public class LanteRixDetailsViewModel extends ViewModel {

    private final MutableLiveData<LanteRixDTO> claim = new MutableLiveData<>();

    public LiveData<LanteRixDTO> getClaim() { return claim; }
    public void setClaim(LanteRixDTO value) { claim.setValue(value); }
}
