/*
 * Gives the Rx survey drafts screen a live list of the drafts read from the application's database
 * through its draft DAO. The list stays empty until getSurveys is first called.
 */
package quavolor.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import model.RxSurveySavedItem;

/** The Rx survey drafts on the device. */
public class QuavoLorSavedViewModel extends AndroidViewModel {

    private final MutableLiveData<List<RxSurveySavedItem>> surveys = new MutableLiveData<>();

    public QuavoLorSavedViewModel(@NonNull Application application) {
        super(application);
    }

    /** The drafts as the table holds them now. */
    public LiveData<List<RxSurveySavedItem>> getSurveys() {
        // Reads the whole table again on every call and sets it with setValue, so callers must be
        // on the main thread; calling getSurveys again is the way to see later drafts.
        surveys.setValue(((DalveNoApplication) getApplication()).getDatabase().rxSurveyDraftDao().getAll());
        return surveys;
    }
}
