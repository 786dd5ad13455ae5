package app.ui.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ElviLioDTO;

import java.util.List;

import util.StringUtils;

/** The exam answer list: for whom it is and the answer sets loaded page by page. */
public class ExamAnswerViewModel extends ViewModel {

    private Long employeeId;
    private final MutableLiveData<List<ElviLioDTO>> respondents = new MutableLiveData<>();

    public Long getEmployeeId() { return employeeId; }
    public void setEmployeeId(Long employeeId) { this.employeeId = employeeId; }
    public LiveData<List<ElviLioDTO>> getRespondents() { return respondents; }

    /** Adds a page to what was loaded since the last reset. */
    public void setRespondents(List<ElviLioDTO> page) { respondents.setValue(StringUtils.concat(respondents.getValue(), page)); }

    public void reset() { respondents.setValue(null); }
}
