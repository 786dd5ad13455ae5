/*
 * Receives Firebase Cloud Messaging data messages, stores each one as a local notification record,
 * and posts a system notification whose tap target depends on the message type. onMessageReceived
 * first sets context and copies the data keys into instance fields, because saveOrganization and
 * showNotification read those fields rather than parameters alone. For app-update messages the
 * organization payload is parsed and saved on a separate thread. The record insert and the
 * notification then go ahead without waiting for that thread.
 */
package com.dalveno.generic.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import util.StringUtils;
import util.DateUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import model.NotificationDTO;

import java.util.Calendar;

import common.MenuState;
import app.menu.UserSession;
import common.MenuBadge;

import org.json.JSONException;
import org.json.JSONObject;

import repository.NotificationRepository;

import user.firebase.UserFirebaseAddRequest;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Type values compared against the Type data key; any other non-empty type leads to the plain
     * home-screen intent.
     */
    private final String appUpdateType = "APP_UPDATE";
    private final String noticeType = "NOTICE";
    private final String trainingType = "TRAINING";

    /**
     * Per-message state that each incoming message overwrites. showNotification reads the
     * notificationId field, so these must be assigned before it runs.
     */
    private String notificationTitle;
    private String notificationBody;
    private String timestamp;
    private String notificationType;
    private String notificationId;
    /**
     * Application context set at the start of onMessageReceived; the background save thread reads
     * it as well.
     */
    private Context context;


    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        context = this.getApplicationContext();
        DalveNoApplication application = (DalveNoApplication) this.getApplication();
        NotificationRepository repository = NotificationRepository.getInstance(application.getDatabase());

        // Only the data map is read, so a message with empty data is neither stored nor shown.
        if (!remoteMessage.getData().isEmpty()) {
            //read notification
            notificationTitle = remoteMessage.getData().get("Title");
            // Keys are matched case-sensitively. A missing key yields null, which flows unchanged
            // into the stored record and the posted notification.
            notificationBody = remoteMessage.getData().get("Body");
            notificationType = remoteMessage.getData().get("Type");
            notificationId = remoteMessage.getData().get("Id");
            // Records when the device received the message, not when it was sent.
            timestamp = DateUtils.formatDateTime(Calendar.getInstance());
            //save organization
            if (StringUtils.isNotEmpty(notificationType) && StringUtils.isEqual(notificationType, appUpdateType)) {
                String payload = remoteMessage.getData().get("Payload");
                if (payload != null) {
                    // Runs on a new thread so the callback continues at once; nothing orders this
                    // save relative to the insert below.
                    new Thread(() -> {
                        saveOrganization(payload);
                    }).start();
                }
            }
            //set show notification info
            MenuState.setShowNotification(this, true);
            // Only title, body and timestamp are stored; the type and id decide the tap target and
            // are not kept.
            NotificationDTO dto = new NotificationDTO();
            dto.setTitle(notificationTitle);
            dto.setBody(notificationBody);
            dto.setTimestamp(timestamp);
            repository.insert(dto);
            //notify in device
            showNotification(notificationTitle, notificationBody, notificationType);
        }

    }


    @Override
    public void onNewToken(@NonNull String token) {
        handleNewToken(token);

    }

    /*
    +++++++++++++++++++++++++Support method ++++++++++++++++++++++++++++++++++
     */

    /**
     * Save organization info
     */
    private void saveOrganization(String jsonPayload) {
        try {
            // Every key read below is required. getLong and getString throw JSONException for a
            // missing key, and the catch then skips the save entirely.
            JSONObject json = new JSONObject(jsonPayload);
            long id = json.getLong("Id");
            // An empty name is stored as null; code and the two version fields follow the same
            // pattern.
            String name = StringUtils.isNotEmpty(json.getString("OrganizationName")) ? json.getString("OrganizationName") : null;
            String code = StringUtils.isNotEmpty(json.getString("OrganizationCode")) ? json.getString("OrganizationCode") : null;
            String androidAppVersion = StringUtils.isNotEmpty(json.getString("AndroidAppVersion")) ? json.getString("AndroidAppVersion") : null;
            String androidAppUrl = StringUtils.isNotEmpty(json.getString("AndroidAppUrl")) ? json.getString("AndroidAppUrl") : null;
            String minimumAndroidAppVersion = StringUtils.isNotEmpty(json.getString("MinimumAndroidAppVersion")) ? json.getString("MinimumAndroidAppVersion") : null;
            OrganizationDTO organization = new OrganizationDTO();
            organization.setId(id);
            organization.setName(name);
            organization.setCode(code);
            organization.setAndroidAppUrl(androidAppUrl);
            organization.setAndroidAppVersion(androidAppVersion);
            organization.setMinimumAndroidAppVersion(minimumAndroidAppVersion);
            // Persisted through UserSession using the context field set in onMessageReceived.
            UserSession.saveOrganization(context, organization);

        } catch (JSONException e) {
            // Parse errors are only printed; the message is still stored and shown by the caller.
            e.printStackTrace();
        }
    }

    /**
     * Handle new token
     */
    private void handleNewToken(String token) {
        UserFirebaseAddRequest request = new UserFirebaseAddRequest(getApplicationContext(), null);
        request.setUser(UserSession.load(getApplicationContext()));
        request.setToken(token);
        request.request();
    }

    /**
     * Show notification when receive message
     */
    private void showNotification(String title, String body, String notificationType) {
        PendingIntent pendingIntent = null;
        int flags;
        // Android 12 (S) and later require a PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT makes an existing matching
        // PendingIntent take the new extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        //check notification type
        if (StringUtils.isNotEmpty(notificationType) && StringUtils.isEqual(notificationType, noticeType) && StringUtils.isNotEmpty(notificationId)) {
            Bundle bundle = new Bundle();
            NoticeBoardDTO dto = new NoticeBoardDTO();
            // The Id must parse as a long; otherwise Long.valueOf throws NumberFormatException,
            // which is not caught here.
            dto.setId(Long.valueOf(notificationId));
            bundle.putSerializable("notice", dto);
            pendingIntent = new NavDeepLinkBuilder(context)
                    .setComponentName(HomeActivity.class).setGraph(R.navigation.navigation_graph)
                    .setDestination(R.id.dest_notice_details)
                    .setArguments(bundle).createTaskStackBuilder().getPendingIntent((int) System.currentTimeMillis(), flags);
        } else if (StringUtils.isNotEmpty(notificationType) && StringUtils.isEqual(notificationType, trainingType) && StringUtils.isNotEmpty(notificationId)) {
            Bundle bundle = new Bundle();
            TrainingDTO dto = new TrainingDTO();
            dto.setId(Long.valueOf(notificationId));
            bundle.putSerializable("TRAINING", dto);
            pendingIntent = new NavDeepLinkBuilder(context)
                    .setComponentName(HomeActivity.class)
                    .setGraph(R.navigation.navigation_graph)
                    .setDestination(R.id.dest_training_details)
                    .setArguments(bundle)
                    .createTaskStackBuilder().getPendingIntent((int) System.currentTimeMillis(), flags);
        } else if (StringUtils.isEmpty(notificationType) || StringUtils.isTrue(StringUtils.isNotEmpty(notificationType) && StringUtils.isEqual(notificationType, appUpdateType))) {
            Bundle bundle = new Bundle();
            pendingIntent = new NavDeepLinkBuilder(context)
                    .setComponentName(HomeActivity.class).setGraph(R.navigation.navigation_graph)
                    .setDestination(R.id.dest_notification)
                    .setArguments(bundle).createTaskStackBuilder().getPendingIntent(0, flags);

        } else {// open home screen
            // Reached for any other type, and for NOTICE or TRAINING without an Id. The flags
            // start a fresh task with HomeActivity as its root.
            Intent notificationIntent = new Intent(this, HomeActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 is shared by every message taking this path, so a later one updates
            // the same PendingIntent's extras.
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags);
        }
        // Every message type posts to this one channel id.
        String channelId = "NOTICE_BACKGROUND_PULLER";
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.logo_biz_motion)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
        MenuBadge.update(context);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // This local variable shadows the notificationId field. The current time in milliseconds,
        // truncated to int, gives each post a new id, so earlier notifications are not replaced.
        int notificationId = (int) System.currentTimeMillis();
        notificationManager.notify(notificationId, builder.build());
    }

    // +++++++++++++++++++++++ WORK MANAGER ++++++++++++++++++++++++++++++

    public static class MyWorker extends Worker {

        public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            return Result.success();
        }
    }
}
