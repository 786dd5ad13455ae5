/*
 * Keeps the training screen's state. setTraining publishes the training itself. updateTraining
 * publishes only the split activity lists and the seen flag; it does not change the training
 * holder. The comment starts as an empty string, and getComment hands out the mutable holder so
 * callers can write it directly.
 */
package app.training;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.dto.TrainingDTO;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The training screen's state: the training, its activities split into comments (activities) and
 * the users' seen records (activityUpdates), whether the training is seen, and the comment typed.
 */
public class TrainingDetailsViewModel extends ViewModel {

    private final MutableLiveData<TrainingDTO> training = new MutableLiveData<>();
    private final MutableLiveData<List<TrainingActivityDTO>> activities = new MutableLiveData<>();
    private final MutableLiveData<List<TrainingActivityDTO>> activityUpdates = new MutableLiveData<>();
    private final MutableLiveData<Boolean> seenStatus = new MutableLiveData<>();
    private final MutableLiveData<String> comment = new MutableLiveData<>("");

    public LiveData<TrainingDTO> getTraining() {
        return training;
    }

    public void setTraining(TrainingDTO value) {
        training.setValue(value);
    }

    /** Splits the training's activities into comments and seen records and takes its seen flag. */
    public void updateTraining(TrainingDTO value) {
        List<TrainingActivityDTO> comments = new ArrayList<>();
        List<TrainingActivityDTO> seen = new ArrayList<>();
        // A null training or a null activity list publishes two empty lists and a seen flag of
        // false.
        if (value != null && value.getActivities() != null) {
            for (TrainingActivityDTO activity : value.getActivities()) {
                (StringUtils.isEmpty(activity.getComment()) ? seen : comments).add(activity);
            }
        }
        activities.setValue(comments);
        activityUpdates.setValue(seen);
        // A null seen value from the server counts as false.
        seenStatus.setValue(value != null && Boolean.TRUE.equals(value.getSeen()));
    }

    public LiveData<List<TrainingActivityDTO>> getActivities() {
        return activities;
    }

    public LiveData<List<TrainingActivityDTO>> getActivityUpdates() {
        return activityUpdates;
    }

    public LiveData<Boolean> getSeenStatus() {
        return seenStatus;
    }

    public void setSeenStatus(boolean seen) {
        seenStatus.setValue(seen);
    }

    public MutableLiveData<String> getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment.setValue(value);
    }
}
