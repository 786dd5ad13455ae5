/*
 * Keeps the trainings the list screen shows. setTrainings replaces the whole list with setValue,
 * so it must be called on the main thread.
 */
package app.training;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.TrainingDTO;

import java.util.List;

/** The training list screen's state: the trainings it lists. */
public class TrainingListViewModel extends ViewModel {

    private final MutableLiveData<List<TrainingDTO>> trainings = new MutableLiveData<>();

    public LiveData<List<TrainingDTO>> getTrainings() {
        return trainings;
    }

    public void setTrainings(List<TrainingDTO> list) {
        trainings.setValue(list);
    }
}
