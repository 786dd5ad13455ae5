/*
 * Holds the attendance summary screen's state: the summary list, a loading flag, the currently
 * selected filter and the market filter items. The filter dialog posts a selected filter here, and
 * setSummaries feeds further results into the summary list. Whether a market filter item exists is
 * fixed at construction by a permission check.
 */
package attendance2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.menu.PermissionChecker;

import util.SingleLiveEvent;
import util.StringUtils;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

import filter.AttendanceSummaryFilter;
import filter.TabPage;

import model.AttendanceFilter;

public class AttendanceSummaryViewModel extends AndroidViewModel {
    private final MutableLiveData<List<AttendanceSummaryByMarketDTO>> summaryLiveData;
    private List<AttendanceSummaryByMarketDTO> latestSummaries;
    private MutableLiveData<Boolean> loadingLiveData;
    private SingleLiveEvent<AttendanceFilter> selectedFilter;
    private boolean marketEnabled;
    private List<TabPage> marketFilters;
    private final MutableLiveData<AttendanceSummaryFilter> filterData = new MutableLiveData<>();
    private boolean loaded;

    public AttendanceSummaryViewModel(@NonNull Application application) {
        super(application);
        summaryLiveData = new MutableLiveData<>();
        selectedFilter = new SingleLiveEvent<>();
        loadingLiveData = new MutableLiveData<>();
        // loadFeatureFlag must run first, because initFilters reads marketEnabled to decide
        // whether to add the market item.
        loadFeatureFlag(application.getApplicationContext());
        initFilters(application.getApplicationContext());
    }

    private void initFilters(Context context) {
        // Always a list, empty when the permission is missing, so getMarketFilters never returns
        // null.
        marketFilters = new ArrayList<>();
        if (marketEnabled) {
            TabPage filter = new TabPage(context.getResources().getString(R.string.market), new AttendanceByMarketFragment());
            marketFilters.add(filter);
        }
    }

    private void loadFeatureFlag(Context context) {
        marketEnabled = PermissionChecker.hasPermission(context, Permission.REPORT_ATTENDANCE_SUMMARY_BY_MARKET);
    }

    public synchronized void setSummaries(List<AttendanceSummaryByMarketDTO> summaries) {
        // Passes StringUtils.concat the last posted list together with the new
        // summaries, and posts the result; reset posts null to start over.
        postSummaries(StringUtils.concat(latestSummaries, summaries));
    }


    public LiveData<List<AttendanceSummaryByMarketDTO>> getSummaries() {
        return summaryLiveData;
    }

    public LiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public LiveData<AttendanceFilter> getSelected() {
        return selectedFilter;
    }

    public List<TabPage> getMarketFilters() {
        return marketFilters;
    }

    public boolean isMarketEnabled() {
        return marketEnabled;
    }

    public void reset() {
        // Clears the summaries with null and lowers the loading flag in one call.
        postSummaries(null);
        postLoading(false);
    }

    public synchronized void postSummaries(List<AttendanceSummaryByMarketDTO> list) {
        latestSummaries = list;
        summaryLiveData.postValue(list);
    }

    public void postLoading(Boolean loading) {
        loadingLiveData.postValue(loading);
    }

    public void postSelected(AttendanceFilter attendanceFilter) {
        selectedFilter.setValue(attendanceFilter);
        setFilter(AttendanceSummaryFilter.of(attendanceFilter));
    }

    public void setFilter(AttendanceSummaryFilter filter) {
        filterData.setValue(filter);
    }

    public LiveData<AttendanceSummaryFilter> getFilterData() {
        return filterData;
    }

    /** The summary's pages: the market page when the user may see it. */
    public List<TabPage> getPages() {
        return marketFilters;
    }

    /** The summaries a request brought, for the pages to show. */
    public void setPages(List<AttendanceSummaryByMarketDTO> summaries) {
        loaded = true;
        setSummaries(summaries);
    }

    /** Drops the summaries shown, so that the next fetch loads them again. */
    public void reload() {
        loaded = false;
        reset();
    }

    public boolean needsLoad() {
        return !loaded;
    }
}
