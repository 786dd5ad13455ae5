/*
 * Checks in the background whether a newer Android app version exists. doWork starts an
 * OrganizationInfo fetch with the worker itself as the listener, and the result comes back later
 * in onApiResponse. onApiResponse replaces the organization stored in UserSession with the fetched
 * one. It also keeps a shared preference flag so the update notice appears once per newer version,
 * not on every run.
 */
package com.dalveno.generic.workmanager;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import utils.PreferenceUtils;
import util.StringUtils;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import common.NotificationHelper;
import app.menu.UserSession;

import organization.OrganizationInfo;

public class AppUpdateWorker extends Worker implements ResponseListener {
    private Context context;

    public AppUpdateWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Builds a notification that opens HomeActivity at the dashboard destination when tapped, and
     * posts it on the NOTICE_BACKGROUND_PULLER channel.
     */
    private void showUpdateNotification() {
        // Create an intent to navigate to the specified destination
        PendingIntent pendingIntent = new NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity.class)
                .setGraph(R.navigation.navigation_graph)
                .setDestination(R.id.dest_dashboard)
                .createPendingIntent();
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "NOTICE_BACKGROUND_PULLER")
                        .setSmallIcon(R.drawable.ic_notification_important)
                        .setContentTitle("Check Update")
                        .setContentText("New Update is available. Please check in setting page")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setVibrate(new long[]{1000})
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
        // The channel is created before notify because, on newer Android versions, a notification
        // posted to a channel that does not exist is not shown.
        NotificationHelper.createChannel(context);
        // Show the notification
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);
        // The id is the current time cast to int, so each update notice gets its own id instead of
        // replacing an earlier one.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // Only the organization fetch is handled here; replies with any other tag are ignored.
        if (StringUtils.isEqual(response.getRequestCode(), OrganizationInfo.tag)) {
            try {
                // Error data, or data that is not an OrganizationDTO, lands in the catch, so
                // neither the stored organization nor the flag changes.
                if (response.getData() instanceof ApiException) throw new Exception();
                OrganizationDTO organizationDto = (OrganizationDTO) response.getData();
                String latestAppVersion = organizationDto.getAndroidAppVersion();
                OrganizationDTO savedOrganization = UserSession.getOrganization(context);
                boolean isNotificationThrown = PreferenceUtils.getBoolean(context,
                        "PREF_IS_NOTIFICATION_THROWN", false);
                // A version newer than the saved one may be notified again
                if (savedOrganization != null &&
                        StringUtils.compareVersion(latestAppVersion, savedOrganization.getAndroidAppVersion())
                                == 1
                ) {
                    // Example: a saved 2.33.0 and a fetched 2.33.1 clear the flag. With no saved
                    // organization, the stored flag stands.
                    isNotificationThrown = false;
                }
                //save the data
                UserSession.saveOrganization(context, organizationDto);
                //send notification to update if needed
                if (
                        StringUtils.compareVersion(latestAppVersion, "2.32.4") == 1 &&
                                !isNotificationThrown
                ) {
                    // Example: fetched 2.33.1 with the flag false posts the notice and sets the
                    // flag. On the next run 2.33.1 is the saved version, so the compare is no
                    // longer 1 and nothing is posted until a newer version arrives.
                    showUpdateNotification();
                    isNotificationThrown = true;
                }
                PreferenceUtils.setBoolean(context,
                        "PREF_IS_NOTIFICATION_THROWN", isNotificationThrown);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public Result doWork() {
        OrganizationInfo organizationInfo = new OrganizationInfo(context, this);
        organizationInfo.setProgressDialogVisibility(false);
        organizationInfo.fetch(UserSession.getOrganizationId(context));
        return Result.success();
    }
}
