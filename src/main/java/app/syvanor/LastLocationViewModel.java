/*
 * Keeps the map's last-known locations as LiveData. setLocations replaces the whole list with
 * setValue on the main thread, and observers receive the same list object that was passed in.
 */
package app.syvanor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.LastLocationDTO;

import java.util.List;

/** The users' last known locations the map shows. */
public class LastLocationViewModel extends ViewModel {

    private final MutableLiveData<List<LastLocationDTO>> locations = new MutableLiveData<>();

    public LiveData<List<LastLocationDTO>> getLocations() {
        return locations;
    }

    public void setLocations(List<LastLocationDTO> locations) {
        this.locations.setValue(locations);
    }
}
