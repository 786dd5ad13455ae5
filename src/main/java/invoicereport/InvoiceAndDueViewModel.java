package invoicereport;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.dto.dms.InvoiceAndDueTotal;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.menu.UserSession;
import app.user.api.SubordinateRoleListRequest;
import model.KeyValueOption;
import result.DueReportFilterResult;

/**
 * The invoice and due report by user: its rows and total, and the role hierarchy it walks. The
 * signed-in user's role is the current role; the roles under it come from the server as entries
 * (key the role id, value its rank). Each drill level keeps the role ids it shows and its markets.
 */
public class InvoiceAndDueViewModel extends AndroidViewModel implements ResponseListener {

    private final MutableLiveData<List<InvoiceAndDueByUserDto>> reportList = new MutableLiveData<>();
    private final MutableLiveData<InvoiceAndDueTotal> total = new MutableLiveData<>();
    private final MutableLiveData<List<KeyValueOption>> userEntries = new MutableLiveData<>();
    private final MutableLiveData<List<Long>> selectedUserIds = new MutableLiveData<>();
    /** Role id to rank. */
    private final Map<Long, Integer> ranks = new LinkedHashMap<>();
    private final List<DueReportFilterResult> levels = new ArrayList<>();
    private final UserRoleDTO currentRole;

    public InvoiceAndDueViewModel(@NonNull Application application) {
        super(application);
        UserDTO user = UserSession.load(application);
        currentRole = user == null ? null : user.getUserRole();
        new SubordinateRoleListRequest(application, this).request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        List<KeyValueOption> entries = new ArrayList<>();
        if (response.getData() instanceof List) {
            for (Object item : (List<?>) response.getData()) {
                UserRoleDTO role = (UserRoleDTO) item;
                if (role == null || role.getId() == null || role.getRank() == null) continue;
                KeyValueOption entry = new KeyValueOption();
                entry.setKey(String.valueOf(role.getId()));
                entry.setValue(String.valueOf(role.getRank()));
                entries.add(entry);
            }
        }
        userEntries.setValue(entries);
    }

    public void putEntry(String key, String value) {
        ranks.put(Long.valueOf(key), Integer.valueOf(value));
    }

    public UserRoleDTO getCurrentRole() { return currentRole; }

    public int getCurrentRank() {
        return currentRole == null || currentRole.getRank() == null ? 0 : currentRole.getRank();
    }

    /** The deepest rank known: below it there is no team. */
    public int getMaxRank() {
        int max = getCurrentRank();
        for (Integer rank : ranks.values()) max = Math.max(max, rank);
        return max;
    }

    public List<Long> getUserIdsByRank(int rank) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : ranks.entrySet()) {
            if (entry.getValue() == rank) ids.add(entry.getKey());
        }
        return ids;
    }

    public void pushLevel(List<Long> userIds, List<Long> marketIds) {
        levels.add(new DueReportFilterResult(userIds, marketIds));
    }

    /** Leaves the current level and gives the one above it, null at the root. */
    public DueReportFilterResult popLevel() {
        if (isAtRoot()) return null;
        levels.remove(levels.size() - 1);
        return levels.get(levels.size() - 1);
    }

    public boolean isAtRoot() { return levels.size() <= 1; }

    /** Forgets the shown total until the next one arrives. */
    public void reset() { total.setValue(null); }

    public LiveData<List<InvoiceAndDueByUserDto>> getReportList() { return reportList; }
    public void setReportList(List<InvoiceAndDueByUserDto> list) { reportList.setValue(list); }
    public LiveData<InvoiceAndDueTotal> getTotal() { return total; }
    public void setTotal(InvoiceAndDueTotal value) { total.setValue(value); }
    public LiveData<List<KeyValueOption>> getUserEntries() { return userEntries; }
    public LiveData<List<Long>> getSelectedUserIds() { return selectedUserIds; }
    public void setUserIds(List<Long> userIds) { selectedUserIds.setValue(userIds); }
}
