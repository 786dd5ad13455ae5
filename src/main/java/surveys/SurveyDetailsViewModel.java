/*
 * Keeps the survey details screen's state across configuration changes. The opening type is a
 * plain int, the survey and answer set are observable LiveData, and a saved draft is a plain
 * field.
 */
package surveys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SurveyDTO;

import entity.SavedSurvey;

/** The survey details screen's state: how it was opened (1 survey, 2 answer set, 3 draft) and what it shows. */
public class SurveyDetailsViewModel extends ViewModel {

    private int type;
    private final MutableLiveData<SurveyDTO> survey = new MutableLiveData<>();
    private final MutableLiveData<ElviLioDTO> respondent = new MutableLiveData<>();
    /**
     * This plain flag is kept apart from the respondent LiveData, so setting it notifies no
     * observer.
     */
    private boolean respondentLoaded;
    /**
     * The draft is a plain field too and is not observed.
     */
    private SavedSurvey savedSurvey;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public LiveData<SurveyDTO> getSurvey() { return survey; }
    public void setSurvey(SurveyDTO value) { survey.setValue(value); }
    public LiveData<ElviLioDTO> getRespondent() { return respondent; }
    public void setRespondent(ElviLioDTO value) { respondent.setValue(value); }
    public boolean isRespondentLoaded() { return respondentLoaded; }
    public void setRespondentLoaded(boolean respondentLoaded) { this.respondentLoaded = respondentLoaded; }
    public SavedSurvey getSavedSurvey() { return savedSurvey; }
    public void setSavedSurvey(SavedSurvey savedSurvey) { this.savedSurvey = savedSurvey; }
}
