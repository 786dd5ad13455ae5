/*
 * Tracks the paged loading of market-product targets. addPage appends a page and counts it,
 * onLoadFailed clears only the loading flag, and reset starts over.
 */
package targetachievement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementDto;

import java.util.ArrayList;
import java.util.List;

/** The market-product targets loaded so far, page after page, and where the paging stands. */
public class MarketProductTargetAchievementViewModel extends ViewModel {

    private final MutableLiveData<List<MarketProductTargetAchievementDto>> items = new MutableLiveData<>(new ArrayList<>());
    private int pagesLoaded;
    private boolean loading;
    private boolean lastPage;

    public LiveData<List<MarketProductTargetAchievementDto>> getItems() { return items; }
    public boolean hasLoaded() { return pagesLoaded > 0; }
    public boolean isLoading() { return loading; }
    public void setLoading(boolean loading) { this.loading = loading; }
    public boolean isLastPage() { return lastPage; }
    /**
     * Pages are numbered from zero: after reset the next page is 0, and after two addPage calls it
     * is 2.
     */
    public int getNextPage() { return pagesLoaded; }

    public void reset() {
        items.setValue(new ArrayList<>());
        pagesLoaded = 0;
        loading = false;
        lastPage = false;
    }

    public void addPage(List<MarketProductTargetAchievementDto> page, boolean isLast) {
        // A new list is built each time, so observers receive a different list object with the
        // page appended.
        List<MarketProductTargetAchievementDto> list = new ArrayList<>(items.getValue());
        if (page != null) list.addAll(page);
        items.setValue(list);
        pagesLoaded++;
        loading = false;
        lastPage = isLast;
    }

    public void onLoadFailed() {
        // The failed page is not counted, so getNextPage asks for the same page again.
        loading = false;
    }
}
