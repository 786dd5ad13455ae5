/*
 * Holds the leave shown on the details screen in LiveData; it stays null until setDetails is
 * called.
 */
package leave;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.UserLeaveDTO;

/** The leave details screen's state: the leave shown. */
public class LeaveDetailsViewModel extends ViewModel {

    private final MutableLiveData<UserLeaveDTO> details = new MutableLiveData<>();

    public LiveData<UserLeaveDTO> getDetails() { return details; }
    public void setDetails(UserLeaveDTO leave) { details.setValue(leave); }
}
