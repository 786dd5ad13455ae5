/*
 * Loads the stored notifications from the database through NotificationRepository when the model
 * is created, and exposes them as LiveData for the screen to observe.
 */
package notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

import model.NotificationDTO;
import repository.NotificationRepository;

/** The notification screen's state: the notifications kept on the device. */
public class NotificationViewModel extends ViewModel {

    private final MutableLiveData<List<NotificationDTO>> notifications = new MutableLiveData<>();

    public NotificationViewModel() {
        // The list is read once, here in the constructor. Nothing else in the class sets it again,
        // so notifications stored later appear only when a new ViewModel is created.
        NotificationRepository repository = NotificationRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
        notifications.setValue(repository.getNotifications());
    }

    public LiveData<List<NotificationDTO>> getNotifications() {
        return notifications;
    }
}
