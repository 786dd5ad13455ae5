/*
 * Holds the stock list for observers. setStockList replaces it whole, and clearStockList sets null
 * so observers see no list at all rather than an empty one.
 */
package stocklist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.StockDTO;

import java.util.List;

/** The stock list shown on the sales-centre stock screen. */
public class StockListViewModel extends ViewModel {

    private final MutableLiveData<List<StockDTO>> stockList = new MutableLiveData<>();

    public LiveData<List<StockDTO>> getStockList() {
        return stockList;
    }

    public void setStockList(List<StockDTO> list) {
        stockList.setValue(list);
    }

    public void clearStockList() {
        stockList.setValue(null);
    }
}
