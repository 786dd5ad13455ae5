/*
 * Returns the chemists an order can be entered for, read once through the order entry DAO and
 * wrapped in a new live value.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import entity.ProductDto;

/** The chemists kept on the device that an order can be entered for. */
public class ChemistRepository {

    private final AppDatabase database;

    private ChemistRepository(AppDatabase database) {
        this.database = database;
    }

    public static ChemistRepository getInstance(AppDatabase database) {
        return new ChemistRepository(database);
    }

    public LiveData<List<ProductDto>> getAll() {
        // Passes a null distributor id to the same DAO query the distributor filter uses; the DAO
        // decides what a null id matches.
        return new MutableLiveData<>(database.orderEntryDao().getChemists(null));
    }

    public LiveData<List<ProductDto>> getByDistributorId(Long distributorId) {
        return new MutableLiveData<>(database.orderEntryDao().getChemists(distributorId));
    }
}
