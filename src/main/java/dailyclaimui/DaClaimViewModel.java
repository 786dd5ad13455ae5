package dailyclaimui;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.velvaNo.DaClaimSuggestionsDTO;

import java.util.Calendar;

/** The daily allowance claim form: the day, what the day's claim would get, and the distance travelled. */
public class DaClaimViewModel extends ViewModel {

    private final MutableLiveData<Calendar> date = new MutableLiveData<>();
    private final MutableLiveData<DaClaimSuggestionsDTO> suggestions = new MutableLiveData<>();
    private final ObservableField<String> travelMileage = new ObservableField<>();
    private double baseAllowance;

    public LiveData<Calendar> getDate() { return date; }
    public void setDate(Calendar value) { date.setValue(value); }
    public LiveData<DaClaimSuggestionsDTO> getSuggestions() { return suggestions; }
    public void setSuggestions(DaClaimSuggestionsDTO value) { suggestions.setValue(value); }
    public ObservableField<String> getTravelMileage() { return travelMileage; }
    /** The day's daily, holiday and DCR allowances together, before the distance. */
    public double getBaseAllowance() { return baseAllowance; }
    public void setBaseAllowance(double value) { baseAllowance = value; }
}
