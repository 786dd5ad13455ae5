/*
 * Passes inserts and the full read straight to the notification DAO. Both run on the calling
 * thread and return plain values, not live data.
 */
package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.NotificationDao;

import java.util.List;

import model.NotificationDTO;

/** The notifications kept on the device: stored as they arrive, listed newest first. */
public class NotificationRepository {

    private static NotificationRepository instance;
    private final AppDatabase database;
    private final NotificationDao dao;

    private NotificationRepository(AppDatabase database) {
        this.database = database;
        dao = database.notificationDao();
    }

    public static synchronized NotificationRepository getInstance(AppDatabase database) {
        // One instance per database object; passing a different database replaces it.
        if (instance == null || instance.database != database) {
            instance = new NotificationRepository(database);
        }
        return instance;
    }

    public void insert(NotificationDTO notification) {
        dao.insert(notification);
    }

    public List<NotificationDTO> getNotifications() {
        return dao.getAll();
    }
}
