/*
 * Keeps one live list of all institutes. It is read at construction and read again after each
 * insert made through this class, so observers see those inserts. get reads a single institute
 * straight from the DAO instead.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.InstituteDTO;

import java.util.List;

import institute.InstituteDao;
import model.InstituteItem;

/** The institutes kept on the device; readers see each change through live data. */
public class InstituteRepository {

    private static InstituteRepository instance;
    private final InstituteDao dao;
    private final MutableLiveData<List<InstituteItem>> all = new MutableLiveData<>();

    private InstituteRepository(AppDatabase database) {
        dao = database.instituteDao();
        all.setValue(dao.getAll());
    }

    public static synchronized InstituteRepository getInstance(AppDatabase database) {
        // The instance is rebuilt whenever the database hands out a DAO object other than the one
        // held, and the rebuild reads the list again.
        if (instance == null || instance.dao != database.instituteDao()) {
            instance = new InstituteRepository(database);
        }
        return instance;
    }

    public void insert(InstituteDTO dto) {
        dao.insert(new InstituteItem(dto.getId(), dto.getName(), dto.getAddress(), dto.getImage(), dto.getLatitude(), dto.getLongitude()));
        all.setValue(dao.getAll());
    }

    public LiveData<List<InstituteItem>> getAll() {
        return all;
    }

    public InstituteItem get(long id) {
        return dao.get(id);
    }
}
