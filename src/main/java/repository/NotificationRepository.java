package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.NotificationDao;

import data.NotificationDTO;

/** The push messages kept on the device. */
public class NotificationRepository {

    private static NotificationRepository instance;
    private final AppDatabase database;
    private final NotificationDao dao;

    private NotificationRepository(AppDatabase database) {
        this.database = database;
        dao = database.notificationDao();
    }

    public static synchronized NotificationRepository getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) instance = new NotificationRepository(database);
        return instance;
    }

    public void insert(NotificationDTO notification) {
        dao.insert(notification);
    }
}
