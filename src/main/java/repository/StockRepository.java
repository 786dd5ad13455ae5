/*
 * Parses every depot stock JSON string the DAO returns with Gson, keeps those whose item id
 * matches, and returns them in a new live value. The whole table is read and parsed on every call.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import entity.DepotStock;

/** The depots' stocks kept on the device, by item. */
public class StockRepository {

    private final AppDatabase database;

    private StockRepository(AppDatabase database) {
        this.database = database;
    }

    public static StockRepository getInstance(AppDatabase database) {
        return new StockRepository(database);
    }

    public LiveData<List<DepotStock>> getStocksOfItem(Long itemId) {
        List<DepotStock> stocks = new ArrayList<>();
        for (String json : database.depotStockDao().all()) {
            DepotStock stock = new Gson().fromJson(json, DepotStock.class);
            // A null itemId matches nothing and gives an empty list; for example, itemId 12 keeps
            // a stock whose getItemId() equals 12.
            if (itemId != null && itemId.equals(stock.getItemId())) stocks.add(stock);
        }
        return new MutableLiveData<>(stocks);
    }

    /**
     * The same full scan under a second name.
     */
    public LiveData<List<DepotStock>> getStocksOfSelectedItem(Long itemId) {
        return getStocksOfItem(itemId);
    }
}
