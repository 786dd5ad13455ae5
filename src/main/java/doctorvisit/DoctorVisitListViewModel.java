package doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DoctorVisitDTO;

import java.util.ArrayList;
import java.util.List;

/** The doctor visits loaded for the list screen, page after page, and how the list shows them. */
public class DoctorVisitListViewModel extends ViewModel {

    private final MutableLiveData<List<DoctorVisitDTO>> visitList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emptyFlag = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> showUser = new MutableLiveData<>();
    private final MutableLiveData<Boolean> underApproval = new MutableLiveData<>(false);

    public LiveData<List<DoctorVisitDTO>> getVisitList() {
        return visitList;
    }

    /** Adds a page of visits to those loaded since the last reset. */
    public void setVisitList(List<DoctorVisitDTO> page) {
        List<DoctorVisitDTO> list = new ArrayList<>();
        if (visitList.getValue() != null) list.addAll(visitList.getValue());
        if (page != null) list.addAll(page);
        visitList.setValue(list);
        emptyFlag.setValue(list.isEmpty());
    }

    public void resetList() {
        visitList.setValue(new ArrayList<>());
        emptyFlag.setValue(true);
    }

    public LiveData<Boolean> getEmptyFlag() {
        return emptyFlag;
    }

    /** Lists of other users' visits (types 1, 4 and 5) name the user on each row. */
    public void setType(int type) {
        showUser.setValue(type == 1 || type == 4 || type == 5);
    }

    public LiveData<Boolean> getShowUser() {
        return showUser;
    }

    public LiveData<Boolean> getUnderApproval() {
        return underApproval;
    }

    public void setUnderApproval(boolean underApproval) {
        this.underApproval.setValue(underApproval);
    }
}
