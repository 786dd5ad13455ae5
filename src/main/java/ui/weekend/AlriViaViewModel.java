package ui.weekend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import model.MonthlyFilterModel;

/** What the weekend request screens share in their activity: the list's filter and whether a new one was applied. */
public class AlriViaViewModel extends ViewModel {

    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>(false);
    private MonthlyFilterModel filter;

    public MonthlyFilterModel getFilter() { return filter; }
    public void setFilter(MonthlyFilterModel filter) { this.filter = filter; }

    /** The month the list shows, this month when no filter chose one. */
    public Calendar getSelectedDate() {
        return filter != null && filter.getCalendar() != null ? filter.getCalendar() : Calendar.getInstance();
    }

    public LiveData<Boolean> getFilterApplied() { return filterApplied; }
    public void setFilterApplied(boolean applied) { filterApplied.setValue(applied); }
}
