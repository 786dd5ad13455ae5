/*
 * Reads all order summaries once through the order entry DAO on the calling thread and returns
 * them in a new live value. Later table changes are not reflected, so a caller calls getAll again
 * for fresh data.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import entity.OrderSummary;

/** The order summary tiles kept on the device. */
public class OrderSummaryRepository {

    private final AppDatabase database;

    private OrderSummaryRepository(AppDatabase database) {
        this.database = database;
    }

    public static OrderSummaryRepository getInstance(AppDatabase database) {
        return new OrderSummaryRepository(database);
    }

    public LiveData<List<OrderSummary>> getAll() {
        return new MutableLiveData<>(database.orderEntryDao().getOrderSummaries());
    }
}
