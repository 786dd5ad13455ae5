package quavolor.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.QuavoLorDTO;

import java.util.ArrayList;
import java.util.List;

/** The Rx surveys the list shows, page after page as they arrive. */
public class QuavoLorListViewModel extends ViewModel {

    private final MutableLiveData<List<QuavoLorDTO>> surveys = new MutableLiveData<>(new ArrayList<>());

    public LiveData<List<QuavoLorDTO>> getSurveys() {
        return surveys;
    }

    /** Starts the list again with these surveys (none for null). */
    public void setSurveys(List<QuavoLorDTO> list) {
        surveys.setValue(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    /** Adds a page of surveys to those shown. */
    public void setLoadedSurveys(List<QuavoLorDTO> page) {
        List<QuavoLorDTO> all = new ArrayList<>(surveys.getValue());
        if (page != null) all.addAll(page);
        surveys.setValue(all);
    }
}
