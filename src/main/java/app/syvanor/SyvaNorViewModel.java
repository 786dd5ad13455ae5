/*
 * Holds the filter dialog's working filter and loads the user roles it offers on the first
 * getTypes call. Each returned UserRoleDTO is copied into a KeyValueOption carrying its id and
 * name.
 */
package app.syvanor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.ArrayList;
import java.util.List;

import filter.SyvaNorFilter;
import model.KeyValueOption;
import userrole.list.UserRoleListRequest;

/** The filter dialog's working filter, and the types (user roles) it offers. */
public class SyvaNorViewModel extends ViewModel {

    private final MutableLiveData<SyvaNorFilter> filter = new MutableLiveData<>();
    private MutableLiveData<List<KeyValueOption>> types;

    public void setFilter(SyvaNorFilter value) { filter.setValue(value); }
    public LiveData<SyvaNorFilter> getFilterData() { return filter; }

    /** The active user roles, loaded from the server on first use. */
    public LiveData<List<KeyValueOption>> getTypes() {
        // The holder is created only once, so later calls return it without a new request, even
        // when the first reply failed.
        if (types == null) {
            types = new MutableLiveData<>();
            new UserRoleListRequest(DalveNoApplication.getInstance(), response -> {
                // A reply whose data is not a List leaves the holder without a value, and no retry
                // is made.
                if (!(response.getData() instanceof List)) return;
                List<KeyValueOption> entries = new ArrayList<>();
                for (Object role : (List<?>) response.getData()) {
                    KeyValueOption entry = new KeyValueOption();
                    // Every element is cast to UserRoleDTO, so any element of another type throws
                    // ClassCastException.
                    entry.setId(((UserRoleDTO) role).getId());
                    entry.setName(((UserRoleDTO) role).getName());
                    entries.add(entry);
                }
                types.setValue(entries);
            }).request();
        }
        return types;
    }
}
