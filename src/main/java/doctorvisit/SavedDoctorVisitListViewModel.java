package doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import entity.SavedDoctorVisit;

/** The doctor visits kept on the device. */
public class SavedDoctorVisitListViewModel extends ViewModel {

    private MutableLiveData<List<SavedDoctorVisit>> savedVisits;

    public LiveData<List<SavedDoctorVisit>> getSavedVisits() {
        if (savedVisits == null) {
            savedVisits = new MutableLiveData<>(DalveNoApplication.getInstance().getDatabase().savedDoctorVisitDao().getAll());
        }
        return savedVisits;
    }
}
