/*
 * Keeps the attendance report a breakdown screen shows, as LiveData that holds null until
 * setReport stores one.
 */
package attendance2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.UserAttendanceReportDTO;

/** The attendance breakdown screen's state: the report shown. */
public class UserAttendanceReportViewModel extends ViewModel {

    private final MutableLiveData<UserAttendanceReportDTO> report = new MutableLiveData<>();

    public LiveData<UserAttendanceReportDTO> getReport() { return report; }
    /**
     * Must run on the main thread, as setValue requires.
     */
    public void setReport(UserAttendanceReportDTO dto) { report.setValue(dto); }
}
