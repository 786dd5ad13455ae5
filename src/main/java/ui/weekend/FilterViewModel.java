package ui.weekend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import model.MonthlyFilterModel;

/**
 * The weekend request filter being edited: the approval statuses offered and the years offered
 * (position p is the year p + getStartYear() - 1, from five years back to the next year).
 */
public class FilterViewModel extends ViewModel {

    private static final List<ApprovalStatus> TYPES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    private final MutableLiveData<MonthlyFilterModel> filterData = new MutableLiveData<>();
    private final int startYear = Calendar.getInstance().get(Calendar.YEAR) - 4;

    public LiveData<MonthlyFilterModel> getFilterData() { return filterData; }
    public void setFilter(MonthlyFilterModel filter) { filterData.setValue(filter); }
    public int getStartYear() { return startYear; }
    public List<ApprovalStatus> getTypes() { return TYPES; }
    public List<String> getTypeLabels() { return ApprovalStatus.getDisplayList(TYPES); }
    public List<String> getTypeNames() { return ApprovalStatus.getNameList(TYPES); }

    public List<String> getYearLabels() {
        List<String> labels = new ArrayList<>();
        for (int p = 0; p <= 6; p++) labels.add(String.valueOf(p + startYear - 1));
        return labels;
    }
}
