/*
 * Holds the pending allocations as LiveData. Each fetched page is appended onto a fresh copy of
 * the current list, and clearList empties it before a new load.
 */
package ga;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SampleStockAllocationDTO;

import java.util.ArrayList;
import java.util.List;

/** The sample stock allocations waiting for approval, gathered page by page. */
public class SampleStockAllocationViewModel extends ViewModel {

    private final MutableLiveData<List<SampleStockAllocationDTO>> list = new MutableLiveData<>(new ArrayList<>());

    public LiveData<List<SampleStockAllocationDTO>> getList() {
        return list;
    }

    public void addToList(List<SampleStockAllocationDTO> page) {
        // Setting a new list gives observers a new object each page. The starting value and
        // clearList keep the current list non-null, which this copy needs.
        List<SampleStockAllocationDTO> all = new ArrayList<>(list.getValue());
        all.addAll(page);
        list.setValue(all);
    }

    public void clearList() {
        list.setValue(new ArrayList<>());
    }
}
