/*
 * Exposes the institutes that InstituteRepository reads from the app-wide database as one
 * LiveData.
 */
package institute;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import model.InstituteItem;
import repository.InstituteRepository;

/** The institutes kept on the device, for the institute list. */
public class InstituteListViewModel extends AndroidViewModel {

    private final LiveData<List<InstituteItem>> instituteList;

    public InstituteListViewModel(Application application) {
        super(application);
        // Fetched once here, so the same LiveData is kept for as long as this ViewModel lives,
        // including across configuration changes.
        instituteList = InstituteRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).getAll();
    }

    public LiveData<List<InstituteItem>> getInstituteList() {
        return instituteList;
    }
}
