/*
 * Holds the one visit the details screen shows. setVisit uses setValue, so it must be called on
 * the main thread.
 */
package visit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.VisitDTO;

/** The visit the details screen shows. */
public class VisitDetailsViewModel extends ViewModel {

    private final MutableLiveData<VisitDTO> visit = new MutableLiveData<>();

    public MutableLiveData<VisitDTO> getVisit() {
        return visit;
    }

    public void setVisit(VisitDTO visit) {
        this.visit.setValue(visit);
    }
}
