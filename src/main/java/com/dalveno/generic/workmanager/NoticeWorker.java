/*
 * Polls in the background for new notices. doWork asks NoticeBoardHasUpdate for an update and
 * hands the reply to showNoticeNotification through a method reference. A true reply marks the
 * notice as shown in NoticePreferences. It then posts a notification that opens the notice list,
 * but only if none is already up and the last tap was long enough ago.
 */
package com.dalveno.generic.workmanager;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import utils.PreferenceUtils;
import util.StringUtils;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import common.NoticePreferences;
import common.NotificationHelper;

import logging.Logger;

import notice.board.NoticeBoardHasUpdate;

public class NoticeWorker extends Worker {
    private Context context;

    public NoticeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    private void showNoticeNotification(ApiResponse response) {
        try {
            if (response.getData() instanceof ApiException) throw new Exception();
            // Anything other than Boolean true, including null data, returns without touching the
            // preferences.
            if (!(response.getData() instanceof Boolean &&
                    StringUtils.isTrue((Boolean) response.getData()))) return;
            // This is set on any true reply, even when the checks below hold back the
            // notification.
            NoticePreferences.setNoticeShown(context, true);
            long lastClickedTime =
                    PreferenceUtils.getLong(context,
                            "notice_notification_click_timestamp",
                            0L);
            // With no saved tap time, the default 0 makes this true. Example: a tap 90000 ms ago
            // gives 90000 < 120000, so nothing is posted.
            boolean isEligibleToShow = System.currentTimeMillis() - lastClickedTime >= 120000L;
            // Check if the notification is already posted
            boolean isNoticeNotificationPosted =
                    NotificationHelper.isNotificationPosted(context, 1001);
            // Show the notification unless it is already posted or was clicked within the last two minutes
            if (!isNoticeNotificationPosted && isEligibleToShow) {
                Bundle bundle = new Bundle();
                // The flag is passed as an argument to the notice list destination along with the
                // deep link.
                bundle.putBoolean("clicked_from_notice_notification", true);
                PendingIntent pendingIntent = new NavDeepLinkBuilder(context)
                        .setComponentName(HomeActivity.class)
                        .setGraph(R.navigation.navigation_graph)
                        .setDestination(R.id.dest_notice_list)
                        .setArguments(bundle)
                        .createPendingIntent();
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context, "NOTICE_BACKGROUND_PULLER")
                                .setSmallIcon(R.drawable.logo_biz_motion)
                                .setContentTitle(context.getString(R.string.app_name))
                                .setContentText(context.getString(R.string.new_notice_available_notification))
                                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);
                NotificationHelper.createChannel(context);
                // Show the notification
                NotificationManagerCompat notificationManager =
                        NotificationManagerCompat.from(context);
                // The fixed id 1001 matches the one checked above, so at most one notice
                // notification is up and a new one replaces it.
                notificationManager.notify(1001, builder.build());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Result doWork() {
        Logger.log("doWork in NoticeWorker");
        // An error from the request reaches showNoticeNotification as ApiException data and ends
        // in its catch.
        NoticeBoardHasUpdate requester = new NoticeBoardHasUpdate(context, this::showNoticeNotification);
        requester.setProgressDialogVisibility(false);
        requester.request();
        return Result.success();
    }
}
