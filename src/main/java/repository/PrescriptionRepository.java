/*
 * Shares one live list of saved prescriptions per database. save, delete and getAll each reread
 * the whole table and set the list, so its observers see the new state.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import entities.SavedPrescription;

/** The prescription drafts on the device, with a live list that follows every change. */
public class PrescriptionRepository {

    private static PrescriptionRepository instance;
    private final AppDatabase database;
    /**
     * Starts unset until the first refresh.
     */
    private final MutableLiveData<List<SavedPrescription>> saved = new MutableLiveData<>();

    private PrescriptionRepository(AppDatabase database) {
        this.database = database;
    }

    public static synchronized PrescriptionRepository getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) instance = new PrescriptionRepository(database);
        return instance;
    }

    public long save(SavedPrescription item) {
        long id = database.savedPrescriptionDao().save(item);
        // The refresh runs after the write so the list already holds the new row; the id the DAO
        // returned is passed back unchanged.
        refresh();
        return id;
    }

    public void delete(long id) {
        database.savedPrescriptionDao().delete(id);
        refresh();
    }

    public LiveData<List<SavedPrescription>> getAll() {
        // Each call rereads the table before returning the shared live value; because of setValue,
        // all of these calls must run on the main thread.
        refresh();
        return saved;
    }

    private void refresh() {
        saved.setValue(database.savedPrescriptionDao().getAll());
    }
}
