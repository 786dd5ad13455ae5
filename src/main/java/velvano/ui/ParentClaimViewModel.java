package velvano.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.velvaNo.SubordinateDaClaimListFragment;

/**
 * The claim filter a DA claim list screen holds, and the flag the filter dialog raises on Apply
 * (the screen observes it as its loading / filter-applied flag and fetches again).
 */
public class ParentClaimViewModel extends ViewModel {

    private SubordinateDaClaimFilter filter;
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>(Boolean.FALSE);

    /** The filter holder of the screen that opened the dialog. */
    public static ParentClaimViewModel of(Fragment parent) {
        ViewModelProvider provider = new ViewModelProvider(parent);
        if (parent instanceof SubordinateDaClaimListFragment) return provider.get(DaCaldeVioViewModel.class);
        return provider.get(SubordinateDaClaimViewModel.class);
    }

    public SubordinateDaClaimFilter getFilter() { return filter; }
    public void setFilter(SubordinateDaClaimFilter filter) { this.filter = filter; }
    public void setApplied(Boolean value) { applied.setValue(value); }
    public LiveData<Boolean> getLoading() { return applied; }
    public void setLoading(Boolean value) { applied.setValue(value); }
    public LiveData<Boolean> getFilterApplied() { return applied; }
    public void setFilterApplied(Boolean value) { applied.setValue(value); }
}
