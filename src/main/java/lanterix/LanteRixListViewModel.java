package lanterix;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.response.LanteRixListResponseData;
import com.dalveno.generic.response.LanteRixStat;

import java.util.ArrayList;
import java.util.List;

/** The expense claim list: whose claims (its TYPE), the claims of the pages loaded so far and their total. */
public class LanteRixListViewModel extends ViewModel {

    private int roleId;
    private final MutableLiveData<List<LanteRixDTO>> list = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LanteRixStat> stat = new MutableLiveData<>();

    public int getRoleId() { return roleId; }
    public void setRoleId(int roleId) { this.roleId = roleId; }
    public LiveData<List<LanteRixDTO>> getList() { return list; }
    public LiveData<LanteRixStat> getStat() { return stat; }

    /** Adds the claims of the reply to those loaded so far; the total is the server's for the whole list. */
    public void setListData(LanteRixListResponseData data) {
        List<LanteRixDTO> merged = new ArrayList<>(list.getValue());
        merged.addAll(data.getContent());
        list.setValue(merged);
        stat.setValue(data.getStat());
    }

    public void reload() {
        list.setValue(new ArrayList<>());
        stat.setValue(null);
    }
}
