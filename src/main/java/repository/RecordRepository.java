package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import model.Chemist;
import entity.RecordDetail;

/** The chemists kept on the device, one by id. */
public class RecordRepository {

    private final AppDatabase database;

    private RecordRepository(AppDatabase database) {
        this.database = database;
    }

    public static RecordRepository getInstance(AppDatabase database) {
        return new RecordRepository(database);
    }

    /** The chemist of this id; null when the device doesn't hold it. */
    public LiveData<RecordDetail> getRecord(Long id) {
        Chemist chemist = database.chemistDao().get(id);
        return new MutableLiveData<>(chemist == null ? null : new RecordDetail(chemist.getId(), chemist.getName()));
    }
}
