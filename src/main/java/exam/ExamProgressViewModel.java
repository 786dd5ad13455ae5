/*
 * Holds the state an exam screen and its progress grid share: questions keyed by id in insertion
 * order, plus observable values that one side sets and the other observes.
 */
package exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the exam being taken shares with its progress grid: its questions by id, how many are answered, where to go back to. */
public class ExamProgressViewModel extends ViewModel {

    /**
     * This is a plain map, not LiveData, so changing it notifies no observer; LinkedHashMap keeps
     * the questions in the order they were put.
     */
    private final Map<Long, AnsweringQuestionDto> questionMap = new LinkedHashMap<>();
    private final MutableLiveData<Integer> answeredCount = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finishRequested = new MutableLiveData<>();

    public Map<Long, AnsweringQuestionDto> getQuestionMap() { return questionMap; }
    public LiveData<Integer> getAnsweredCount() { return answeredCount; }
    /**
     * Like the other setters here, this uses setValue, so it must be called on the main thread.
     */
    public void setAnsweredCount(Integer value) { answeredCount.setValue(value); }
    public LiveData<Integer> getSelectedPosition() { return selectedPosition; }
    public void setSelectedPosition(Integer value) { selectedPosition.setValue(value); }
    public LiveData<Boolean> getFinishRequested() { return finishRequested; }
    public void setFinishRequested(Boolean value) { finishRequested.setValue(value); }
}
