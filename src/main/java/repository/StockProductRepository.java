/*
 * Reads all stocked products once through the stock product DAO on the calling thread and returns
 * them in a new live value. Later changes never reach that value, so a caller calls getAll again
 * for fresh data.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import model.StockProduct;

/** The depot's stocked products kept on the device. */
public class StockProductRepository {

    private final AppDatabase database;

    private StockProductRepository(AppDatabase database) {
        this.database = database;
    }

    public static StockProductRepository getInstance(AppDatabase database) {
        return new StockProductRepository(database);
    }

    public LiveData<List<StockProduct>> getAll() {
        return new MutableLiveData<>(database.stockProductDao().getAll());
    }
}
