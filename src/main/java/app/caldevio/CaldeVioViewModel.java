/*
 * Backs a claim filter dialog. It holds the ClaimFilter being edited in LiveData and serves fixed
 * choice lists: the statuses with their labels and names, the twelve US-English month names, a
 * three-year window and a region list. The three status lists all derive from the same STATUSES
 * order, so index i in one matches index i in the others.
 */
package app.caldevio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import enums.ApprovalStatus;
import filter.ClaimFilter;
import model.KeyValueOption;

/** The claim filter dialog's choices: the filter being edited, the statuses, months, years and regions. */
public class CaldeVioViewModel extends ViewModel {

    /**
     * The fixed order of the status choices, with ALL first. The label and name lists follow this
     * same order.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    private final MutableLiveData<ClaimFilter> filter = new MutableLiveData<>();
    /**
     * Starts as an empty list rather than null, so observers can read it before any regions are
     * set.
     */
    private final MutableLiveData<List<KeyValueOption>> regionList = new MutableLiveData<>(new ArrayList<>());

    public LiveData<ClaimFilter> getFilter() { return filter; }
    public void setFilter(ClaimFilter value) { filter.setValue(value); }
    public List<ApprovalStatus> getStatusList() { return STATUSES; }
    public List<String> getStatusLabelList() { return ApprovalStatus.getDisplayList(STATUSES); }
    public List<String> getStatusNameList() { return ApprovalStatus.getNameList(STATUSES); }
    /**
     * DateFormatSymbols.getMonths returns 13 entries, the last of them empty, so subList(0, 12)
     * keeps January through December only.
     */
    public List<String> getMonthList() { return Arrays.asList(new DateFormatSymbols(Locale.US).getMonths()).subList(0, 12); }
    /** The year list starts the year before this one. */
    public int getBaseYear() { return Calendar.getInstance().get(Calendar.YEAR) - 1; }

    public List<String> getYearList() {
        List<String> years = new ArrayList<>();
        // The loop runs from base minus 1 to base plus 1. If the current year is Y, the base is
        // Y-1 and the list is Y-2, Y-1, Y: three strings, oldest first.
        for (int year = getBaseYear() - 1; year <= getBaseYear() + 1; year++) years.add(String.valueOf(year));
        return years;
    }

    public LiveData<List<KeyValueOption>> getRegionList() { return regionList; }
}
