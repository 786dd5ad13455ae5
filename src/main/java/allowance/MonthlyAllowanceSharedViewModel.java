package allowance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Whether the subordinate tab shows one allowance's details (true) or the list of subordinates. */
public class MonthlyAllowanceSharedViewModel extends ViewModel {

    private final MutableLiveData<Boolean> showDetails = new MutableLiveData<>(false);

    public LiveData<Boolean> getShowDetails() { return showDetails; }
    public void setShowDetails(Boolean value) { showDetails.setValue(value); }
}
