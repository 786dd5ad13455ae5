package chamber;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Whether the chamber form was submitted, for the screens that opened it. */
public class SubmitViewModel extends ViewModel {

    private final MutableLiveData<Boolean> submitted = new MutableLiveData<>(false);

    public void setSubmitted(Boolean value) {
        submitted.setValue(value);
    }
}
