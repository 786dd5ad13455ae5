package site;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.SiteQuery;

/** Shared by the site screens: the list's query, and whether a site was added or updated since. */
public class SiteSharedViewModel extends ViewModel {

    private SiteQuery query;
    private final MutableLiveData<Boolean> siteAdded = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> siteUpdated = new MutableLiveData<>(false);

    public SiteQuery getQuery() { return query; }
    public void setQuery(SiteQuery query) { this.query = query; }
    public LiveData<Boolean> getSiteAdded() { return siteAdded; }
    public void setSiteAdded(Boolean added) { siteAdded.setValue(added); }
    public LiveData<Boolean> getSiteUpdated() { return siteUpdated; }
    public void setSiteUpdated(Boolean updated) { siteUpdated.setValue(updated); }
}
