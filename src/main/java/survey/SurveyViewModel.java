/*
 * Holds the exam and its answer set as LiveData, so the details screen redraws each time either is
 * set, null included. The two flags are plain fields read on demand. userHasAnyExam is boxed and
 * stays null until set, so "not yet known" differs from false. fromAnswerList starts as false.
 */
package survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SurveyDTO;

/** The exam details screen's state: the exam, the answer set it was opened from, whether the user already answered it. */
public class SurveyViewModel extends ViewModel {

    private final MutableLiveData<SurveyDTO> survey = new MutableLiveData<>();
    private final MutableLiveData<ElviLioDTO> elviLio = new MutableLiveData<>();
    private boolean fromAnswerList;
    private Boolean userHasAnyExam;

    public LiveData<SurveyDTO> getSurvey() { return survey; }
    public void setSurvey(SurveyDTO value) { survey.setValue(value); }
    public LiveData<ElviLioDTO> getElviLio() { return elviLio; }
    public void setElviLio(ElviLioDTO value) { elviLio.setValue(value); }
    public boolean isFromAnswerList() { return fromAnswerList; }
    public void setFromAnswerList(boolean fromAnswerList) { this.fromAnswerList = fromAnswerList; }
    public Boolean getUserHasAnyExam() { return userHasAnyExam; }
    public void setUserHasAnyExam(Boolean userHasAnyExam) { this.userHasAnyExam = userHasAnyExam; }
}
