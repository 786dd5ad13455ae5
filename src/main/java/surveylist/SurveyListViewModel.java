package surveylist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyDTO;

import java.util.List;

import util.StringUtils;

/** The surveys open today, loaded page by page. */
public class SurveyListViewModel extends ViewModel {

    private final MutableLiveData<List<SurveyDTO>> surveyList = new MutableLiveData<>();

    public LiveData<List<SurveyDTO>> getSurveyList() { return surveyList; }

    /** Adds a page to what was loaded since the last reset. */
    public void setSurveyList(List<SurveyDTO> page) { surveyList.setValue(StringUtils.concat(surveyList.getValue(), page)); }

    public void reset() { surveyList.setValue(null); }
}
