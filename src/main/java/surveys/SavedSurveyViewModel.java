/*
 * Holds the saved survey drafts of one respondent kind as LiveData that a screen can observe. No
 * drafts appear until setSurveyFor is called, and it reads them from the application's local
 * database.
 */
package surveys;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import entity.SavedSurvey;

/** The survey drafts kept on the device for one kind of respondent. */
public class SavedSurveyViewModel extends AndroidViewModel {

    private final MutableLiveData<List<SavedSurvey>> savedSurveys = new MutableLiveData<>();

    public SavedSurveyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs the DAO query on the calling thread and stores the result with setValue, so it must be
     * called on the main thread.
     */
    public void setSurveyFor(int surveyFor) {
        savedSurveys.setValue(((DalveNoApplication) getApplication()).getDatabase().savedSurveyDao().getAll(surveyFor));
    }

    public LiveData<List<SavedSurvey>> getSavedSurveys() {
        return savedSurveys;
    }
}
