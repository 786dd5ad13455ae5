package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

/** Whether the device holds depot stock a record's return can be picked from. */
public class StockStatusRepository {

    private final AppDatabase database;

    private StockStatusRepository(AppDatabase database) {
        this.database = database;
    }

    public static StockStatusRepository getInstance(AppDatabase database) {
        return new StockStatusRepository(database);
    }

    public LiveData<Boolean> getStatus(Long recordId) {
        return new MutableLiveData<>(!database.depotStockDao().all().isEmpty());
    }
}
