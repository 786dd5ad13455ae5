/*
 * Requests sites through SiteListLoader and handles the response in onSites. Every returned site
 * is saved to SiteCache. Only sites whose approval status name equals the query's are published to
 * observers. The status is read when loadSites is called and captured in the callback, so a later
 * query does not change a request already sent.
 */
package site;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.map.SiteCache;
import app.site.SiteListLoader;
import enums.ApprovalStatus;
import model.Site;
import model.SiteQuery;

/**
 * The sites the list shows: the server's active sites of the query's approval status (approved,
 * rejected, or pending while not yet decided). Each loaded site is kept on the device for its
 * details screen.
 */
public class SiteListViewModel extends ViewModel {

    private final MutableLiveData<List<Site>> siteList = new MutableLiveData<>();

    public LiveData<List<Site>> getSiteList() {
        return siteList;
    }

    public void loadSites(SiteQuery query) {
        String status = query != null ? query.getApprovalStatus() : null;
        new SiteListLoader(DalveNoApplication.getInstance(), response -> onSites(response, status)).request();
    }

    private void onSites(ApiResponse response, String status) {
        // Data that is not a list, null included, returns early and leaves the published list as
        // it was.
        if (!(response.getData() instanceof List)) return;
        SiteCache cache = SiteCache.getInstance(DalveNoApplication.getInstance().getDatabase());
        List<Site> sites = new ArrayList<>();
        for (Object item : (List<?>) response.getData()) {
            SiteDTO dto = (SiteDTO) item;
            cache.save(dto);
            // Caching happens before the status check, so sites of other statuses are still saved;
            // a null status keeps every site.
            if (status == null || status.equals(approvalStatus(dto.getIsApproved()))) sites.add(SiteCache.toSite(dto));
        }
        siteList.setValue(sites);
    }

    /**
     * Maps the three-state flag to a status name: null gives PENDING's name, true gives APPROVED's
     * and false gives REJECTED's, which is then compared with the query's string.
     */
    private static String approvalStatus(Boolean approved) {
        if (approved == null) return ApprovalStatus.PENDING.getName();
        return (approved ? ApprovalStatus.APPROVED : ApprovalStatus.REJECTED).getName();
    }
}
