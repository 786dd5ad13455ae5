/*
 * Reads the batches the device stores as JSON strings, parses each with Gson and returns them in a
 * new live value that is never updated afterwards. Both public getters share one full scan of the
 * table.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import entity.Batch;

/** The stock batches kept on the device, all or those of one depot stock. */
public class BatchRepository {

    private final AppDatabase database;

    private BatchRepository(AppDatabase database) {
        this.database = database;
    }

    public static BatchRepository getInstance(AppDatabase database) {
        return new BatchRepository(database);
    }

    public LiveData<List<Batch>> getAllBatches() {
        return getBatchesByStockId(null, true);
    }

    public LiveData<List<Batch>> getBatchesByStockId(Long stockId) {
        return getBatchesByStockId(stockId, false);
    }

    private LiveData<List<Batch>> getBatchesByStockId(Long stockId, boolean all) {
        List<Batch> batches = new ArrayList<>();
        for (String json : database.batchDao().all()) {
            Batch batch = new Gson().fromJson(json, Batch.class);
            // When all is false, a null stockId matches nothing, so getBatchesByStockId(null)
            // returns an empty list rather than every batch. For example, stockId 7 keeps a batch
            // whose getStockId() equals 7.
            if (all || (stockId != null && stockId.equals(batch.getStockId()))) batches.add(batch);
        }
        return new MutableLiveData<>(batches);
    }
}
