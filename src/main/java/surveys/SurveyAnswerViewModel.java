/*
 * Holds the settings that decide which survey answers a list shows, and gathers the loaded pages
 * into one LiveData list. Each setAnswers call appends a page through StringUtils.concat until
 * reset clears the list for a fresh load.
 */
package surveys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ElviLioDTO;

import java.util.List;

import util.StringUtils;

/** The survey answer list: for whom and how it is listed, and the answer sets loaded page by page. */
public class SurveyAnswerViewModel extends ViewModel {

    /**
     * viewMode, requiredType and the ids are plain fields, so changing them notifies no observer.
     */
    private int viewMode;
    private int requiredType;
    private Long chemistId;
    private Long siteId;
    private Long doctorId;
    private Long employeeId;
    private final MutableLiveData<List<ElviLioDTO>> answers = new MutableLiveData<>();

    public int getViewMode() { return viewMode; }
    public void setViewMode(int viewMode) { this.viewMode = viewMode; }
    public int getRequiredType() { return requiredType; }
    public void setRequiredType(int requiredType) { this.requiredType = requiredType; }
    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public Long getSiteId() { return siteId; }
    public void setSiteId(Long siteId) { this.siteId = siteId; }
    public Long getDoctorId() { return doctorId; }
    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
    public Long getEmployeeId() { return employeeId; }
    public void setEmployeeId(Long employeeId) { this.employeeId = employeeId; }

    public LiveData<List<ElviLioDTO>> getAnswersLiveData() { return answers; }

    /** Adds a page to what was loaded since the last reset. */
    public void setAnswers(List<ElviLioDTO> page) { answers.setValue(StringUtils.concat(answers.getValue(), page)); }

    /**
     * Clears the gathered list to null, and observers see null until the next page arrives.
     */
    public void reset() { answers.setValue(null); }
}
