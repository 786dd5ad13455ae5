package survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** What the exam screens share while the user takes one: for whom, what the user may do, whether it is still open, whether it was submitted. */
public class ExamSharedViewModel extends ViewModel {

    private Long employeeId;
    private boolean canEdit;
    private boolean canApprove;
    private boolean examValid = true;
    private final MutableLiveData<Boolean> submitted = new MutableLiveData<>();

    public Long getEmployeeId() { return employeeId; }
    public void setEmployeeId(Long employeeId) { this.employeeId = employeeId; }
    public boolean isCanEdit() { return canEdit; }
    public void setCanEdit(boolean canEdit) { this.canEdit = canEdit; }
    public boolean isCanApprove() { return canApprove; }
    public void setCanApprove(boolean canApprove) { this.canApprove = canApprove; }
    public boolean isExamValid() { return examValid; }
    public void setExamValid(boolean examValid) { this.examValid = examValid; }
    public LiveData<Boolean> getSubmitted() { return submitted; }
    public void setSubmitted(Boolean value) { submitted.setValue(value); }
}
