/*
 * Registers the app's notice channel and checks whether a notification with a given id is showing.
 * On Android 8.0 and later, createChannel must run before anything is posted to CHANNEL_ID.
 */
package common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

/** The app's notification channel, and whether one of its notifications is up. */
public class NotificationHelper {

    public static final String CHANNEL_ID = "NOTICE_BACKGROUND_PULLER";

    public static void createChannel(Context context) {
        // Notification channels exist only from API 26, so on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notices", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static boolean isNotificationPosted(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Matching uses the id alone, so a notification with the same id but a different tag also
        // counts as posted.
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() == id) return true;
        }
        return false;
    }
}
