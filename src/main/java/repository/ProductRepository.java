package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import entity.ProductPrice;

/** The products' prices kept on the device, by price group. */
public class ProductRepository {

    private final AppDatabase database;

    private ProductRepository(AppDatabase database) {
        this.database = database;
    }

    public static ProductRepository getInstance(AppDatabase database) {
        return new ProductRepository(database);
    }

    public LiveData<List<ProductPrice>> getPrices(Long groupId) {
        return new MutableLiveData<>(database.orderEntryDao().getPrices(groupId));
    }

    /** The prices of a customer's price group. */
    public LiveData<List<ProductPrice>> getPricesForCustomer(Long customerGroupId) {
        return getPrices(customerGroupId);
    }
}
