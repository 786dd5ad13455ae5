package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

/** Whether an order can be entered for an outlet: the outlet is on the device and has a price group. */
public class OrderValidationRepository {

    private final AppDatabase database;

    private OrderValidationRepository(AppDatabase database) {
        this.database = database;
    }

    public static OrderValidationRepository getInstance(AppDatabase database) {
        return new OrderValidationRepository(database);
    }

    public LiveData<Boolean> getValidity(Long outletId) {
        entity.CustomerDto outlet = database.orderEntryDao().getOutlet(outletId);
        return new MutableLiveData<>(outlet != null && outlet.getGroupId() != null);
    }
}
