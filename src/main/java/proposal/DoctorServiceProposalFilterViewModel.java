/*
 * Shares the proposal list's date range between the filter dialog and the list, along with a
 * LiveData flag, starting false, that the dialog sets true after storing a new range.
 */
package proposal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.DateRange;

/** The months the service-proposal list covers, and the signal that they changed. */
public class DoctorServiceProposalFilterViewModel extends ViewModel {

    /**
     * A plain field, not LiveData: observers learn of changes only through filterChanged.
     */
    private DateRange dateRange;
    private final MutableLiveData<Boolean> filterChanged = new MutableLiveData<>(false);

    public DateRange getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    public LiveData<Boolean> getFilterChanged() {
        return filterChanged;
    }

    public void setFilterChanged(Boolean value) {
        filterChanged.setValue(value);
    }
}
