/*
 * Runs when a request enqueued by Scheduler comes due and posts the notification. It reads the ID,
 * title and details from the request's input Data. Title and details are resource names that are
 * resolved to string resources, falling back to default strings, and tapping the notification
 * opens AppActivity.
 */
package com.game.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.cocos.game.AppActivity;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

public class Worker extends androidx.work.Worker {

    public Worker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Data data = getInputData();

        // Falls back to 0 when the request carries no ID.
        int id = data.getInt(Scheduler.DataIDKey, 0);
        // The stored title and details are looked up as string resource names; getIdentifier
        // returns 0 when no such resource exists, which selects the defaults below.
        int titleStringID = context.getResources().getIdentifier(data.getString(Scheduler.DataTitleKey), "string", context.getPackageName());
        int detailsStringID = context.getResources().getIdentifier(data.getString(Scheduler.DataDetailsKey), "string", context.getPackageName());

        titleStringID = titleStringID == 0 ? R.string.PushNotification_Title : titleStringID;
        detailsStringID = detailsStringID == 0 ? R.string.PushNotification_LongAwayNotification : detailsStringID;

        Intent intent = new Intent(getApplicationContext(), AppActivity.class);
        // Using the notification ID as request code gives each distinct ID its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes one that already exists for the same ID.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, getPendingIntentFlags());

        String title = context.getString(titleStringID);
        String details = context.getString(detailsStringID);

        Uri soundUri = Scheduler.getNotificationSoundUri();
        Notification notification = new NotificationCompat.Builder(context, Scheduler.ChannelID)
                .setSmallIcon(R.drawable.notifications_icon)
                .setContentTitle(title)
                .setContentText(details)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setAutoCancel(true)
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Without POST_NOTIFICATIONS the notification is silently dropped, but the work still
        // reports success, so WorkManager does not retry it.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(id, notification);
        }

        return Result.success();
    }

    /**
     * FLAG_IMMUTABLE keeps the intent from being modified by the receiver, and recent Android
     * versions require an explicit mutability flag.
     */
    private int getPendingIntentFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
