/*
 * Keeps the leave request form's inputs in LiveData: the leave types offered, the chosen type, the
 * start and end dates as Calendar, and a note. The leave's id is a plain field beside them. Every
 * value starts as null until its setter runs.
 */
package leave;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.LeaveTypeDTO;

import java.util.Calendar;
import java.util.List;

/** The leave request form: the leave's id (when edited), the types offered, the chosen type, the days and the note. */
public class LeaveRequestViewModel extends ViewModel {

    /**
     * This is a plain field, not LiveData, so nothing observes it. It stays null until setId is
     * called, which leaves the form without a leave to edit.
     */
    private Long id;
    private final MutableLiveData<List<LeaveTypeDTO>> leaveTypes = new MutableLiveData<>();
    private final MutableLiveData<LeaveTypeDTO> leaveType = new MutableLiveData<>();
    private final MutableLiveData<Calendar> startDate = new MutableLiveData<>();
    private final MutableLiveData<Calendar> endDate = new MutableLiveData<>();
    private final MutableLiveData<String> note = new MutableLiveData<>();

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public LiveData<List<LeaveTypeDTO>> getLeaveTypes() { return leaveTypes; }
    public void setLeaveTypes(List<LeaveTypeDTO> list) { leaveTypes.setValue(list); }
    public LiveData<LeaveTypeDTO> getLeaveType() { return leaveType; }
    public void setLeaveType(LeaveTypeDTO type) { leaveType.setValue(type); }
    public LiveData<Calendar> getStartDate() { return startDate; }
    public void setStartDate(Calendar date) { startDate.setValue(date); }
    public LiveData<Calendar> getEndDate() { return endDate; }
    public void setEndDate(Calendar date) { endDate.setValue(date); }
    /**
     * Unlike the other getters, this one returns the mutable type, so callers can write the note
     * through it as well as through setNote.
     */
    public MutableLiveData<String> getNote() { return note; }
    public void setNote(String text) { note.setValue(text); }

    /** Whether a note must be given; the form asks for none. */
    public boolean isReasonRequired() {
        return false;
    }
}
