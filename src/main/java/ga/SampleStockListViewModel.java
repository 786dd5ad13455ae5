/*
 * Keeps two lists for one screen, the sample stock and its allocations. Each is observable on its
 * own and replaced whole by its setter.
 */
package ga;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SampleStockAllocationDTO;
import com.dalveno.generic.dto.SampleStockDTO;

import java.util.List;

/** The sample stock screen's lists: the user's sample stock and its allocations. */
public class SampleStockListViewModel extends ViewModel {

    /**
     * Neither list has a starting value, so observers hear nothing until a setter runs. After
     * clearList they receive null, so readers must allow for null.
     */
    private final MutableLiveData<List<SampleStockDTO>> stockList = new MutableLiveData<>();
    private final MutableLiveData<List<SampleStockAllocationDTO>> allocationList = new MutableLiveData<>();

    public LiveData<List<SampleStockDTO>> getStockList() {
        return stockList;
    }

    public void setStockList(List<SampleStockDTO> list) {
        stockList.setValue(list);
    }

    public LiveData<List<SampleStockAllocationDTO>> getAllocationList() {
        return allocationList;
    }

    public void setAllocationList(List<SampleStockAllocationDTO> list) {
        allocationList.setValue(list);
    }

    public void clearList() {
        stockList.setValue(null);
        allocationList.setValue(null);
    }
}
