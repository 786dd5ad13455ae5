/*
 * Reads the outlets that go with an outlet id through the order entry DAO and returns them, read
 * once, in a new live value.
 */
package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import entity.CustomerDto;

/** The outlets kept on the device: an outlet and the others of its distributor. */
public class OutletRepository {

    private final AppDatabase database;

    private OutletRepository(AppDatabase database) {
        this.database = database;
    }

    public static OutletRepository getInstance(AppDatabase database) {
        return new OutletRepository(database);
    }

    public LiveData<List<CustomerDto>> getOutlets(Context context, Long outletId) {
        // Only outletId reaches the DAO, and the DAO decides which outlets belong with it.
        return new MutableLiveData<>(database.orderEntryDao().getOutlets(outletId));
    }
}
