package weekend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.YearMonth;

/** What the monthly weekend screens share in their activity: the month and status chosen, and whether a new choice was applied. */
public class MonthlyWeekendSharedViewModel extends ViewModel {

    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>(false);
    private YearMonth yearMonth;
    private String status;

    public YearMonth getYearMonth() { return yearMonth; }
    public void setYearMonth(YearMonth yearMonth) { this.yearMonth = yearMonth; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public LiveData<Boolean> getFilterApplied() { return filterApplied; }
    public void setFilterApplied(boolean applied) { filterApplied.setValue(applied); }
}
