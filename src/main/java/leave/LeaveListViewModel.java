package leave;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.UserLeaveDTO;

import java.util.ArrayList;
import java.util.List;

/** The leave list screen's state: the role type it lists for and the leaves shown. */
public class LeaveListViewModel extends ViewModel {

    private final MutableLiveData<List<UserLeaveDTO>> leaves = new MutableLiveData<>(new ArrayList<>());
    private int type;

    public LiveData<List<UserLeaveDTO>> getLeaves() { return leaves; }
    public void setLeaves(List<UserLeaveDTO> list) { leaves.setValue(list); }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    /** Empties the list before it is loaded again. */
    public void refresh() {
        leaves.setValue(new ArrayList<>());
    }
}
