package visit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.VisitDTO;

import java.util.ArrayList;
import java.util.List;

/** The visit list screen: which visits it lists (type, chemist or site) and those loaded so far. */
public class VisitViewModel extends ViewModel {

    private int type;
    private int visitFor;
    private Long chemistId;
    private Long siteId;
    private final MutableLiveData<List<VisitDTO>> visits = new MutableLiveData<>(new ArrayList<>());

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getVisitFor() { return visitFor; }
    public void setVisitFor(int visitFor) { this.visitFor = visitFor; }
    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public Long getSiteId() { return siteId; }
    public void setSiteId(Long siteId) { this.siteId = siteId; }

    public LiveData<List<VisitDTO>> getVisits() {
        return visits;
    }

    public void resetVisits() {
        visits.setValue(new ArrayList<>());
    }

    /** Adds a page of visits to those loaded since the last reset. */
    public void addVisits(List<VisitDTO> page) {
        List<VisitDTO> list = new ArrayList<>(visits.getValue() == null ? new ArrayList<>() : visits.getValue());
        if (page != null) list.addAll(page);
        visits.setValue(list);
    }
}
