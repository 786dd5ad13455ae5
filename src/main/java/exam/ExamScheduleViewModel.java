/*
 * Keeps the exam schedule screen's state as LiveData that the screen sets after each load and
 * observes to redraw. Every setter uses setValue, so each must run on the main thread.
 */
package exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;

import java.util.List;

/** The exam schedule screen's state: which tab is shown, its exams, their counts, and the server's clock. */
public class ExamScheduleViewModel extends ViewModel {

    /**
     * True for the upcoming tab and false for the past one; it stays null until first set.
     */
    private final MutableLiveData<Boolean> isUpcoming = new MutableLiveData<>();
    private final MutableLiveData<List<ExamInfoDTO>> examList = new MutableLiveData<>();
    /**
     * Kept as the text the caller passes in; any parsing is left to whoever reads it.
     */
    private final MutableLiveData<String> serverTimeStamp = new MutableLiveData<>();
    private final MutableLiveData<Integer> upcomingCount = new MutableLiveData<>();
    private final MutableLiveData<Integer> pastCount = new MutableLiveData<>();

    public LiveData<Boolean> getIsUpcoming() { return isUpcoming; }
    public void setIsUpcoming(Boolean value) { isUpcoming.setValue(value); }
    public LiveData<List<ExamInfoDTO>> getExamList() { return examList; }
    public void setExamList(List<ExamInfoDTO> value) { examList.setValue(value); }
    public LiveData<String> getServerTimeStamp() { return serverTimeStamp; }
    public void setServerTimeStamp(String value) { serverTimeStamp.setValue(value); }
    public LiveData<Integer> getUpcomingCount() { return upcomingCount; }
    public void setUpcomingCount(Integer value) { upcomingCount.setValue(value); }
    public LiveData<Integer> getPastCount() { return pastCount; }
    public void setPastCount(Integer value) { pastCount.setValue(value); }
}
