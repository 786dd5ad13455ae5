/*
 * Holds the usage report's month filter and its rows as LiveData, plus a refresh flag. Rows arrive
 * a page at a time through addToList, and clearList empties them.
 */
package ga;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SampleStockUsageReportDTO;

import java.util.ArrayList;
import java.util.List;

import model.SampleStockUsageCalendar;

/** The sample stock usage report: its month, its rows gathered page by page, its refresh flag. */
public class SampleStockUsageViewModel extends ViewModel {

    private final MutableLiveData<SampleStockUsageCalendar> filter = new MutableLiveData<>();
    /**
     * Starts as an empty list, and clearList keeps it non-null, which the copy in addToList relies
     * on.
     */
    private final MutableLiveData<List<SampleStockUsageReportDTO>> list = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public LiveData<SampleStockUsageCalendar> getFilter() {
        return filter;
    }

    public void setFilter(SampleStockUsageCalendar value) {
        filter.setValue(value);
    }

    public LiveData<List<SampleStockUsageReportDTO>> getList() {
        return list;
    }

    public void addToList(List<SampleStockUsageReportDTO> page) {
        // Appending to a copy and setting the copy gives observers a new list each page; e.g. 20
        // rows plus a page of 20 publishes a list of 40.
        List<SampleStockUsageReportDTO> all = new ArrayList<>(list.getValue());
        all.addAll(page);
        list.setValue(all);
    }

    public void clearList() {
        list.setValue(new ArrayList<>());
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(boolean value) {
        refresh.setValue(value);
    }
}
