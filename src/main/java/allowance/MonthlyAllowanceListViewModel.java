/*
 * Holds the subordinate allowance rows in LiveData, so observers receive the latest list again
 * after a configuration change.
 */
package allowance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;

import java.util.List;

/** Subordinates' monthly allowances as the list shows them. */
public class MonthlyAllowanceListViewModel extends ViewModel {

    /**
     * Null until setList is first called.
     */
    private final MutableLiveData<List<NorteTecSubordinateDto>> list = new MutableLiveData<>();

    public LiveData<List<NorteTecSubordinateDto>> getList() { return list; }
    /**
     * Uses setValue, so callers must be on the main thread.
     */
    public void setList(List<NorteTecSubordinateDto> value) { list.setValue(value); }
}
