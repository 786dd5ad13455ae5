package doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import entity.SavedDoctorVisit;

/** The doctor visits kept on the device. */
public class SavedDoctorVisitListViewModel extends ViewModel {

    private final MutableLiveData<List<SavedDoctorVisit>> savedVisits = new MutableLiveData<>();

    /** The saved visits as the table holds them now. */
    public LiveData<List<SavedDoctorVisit>> getSavedVisits() {
        savedVisits.setValue(DalveNoApplication.getInstance().getDatabase().savedDoctorVisitDao().getAll());
        return savedVisits;
    }
}
