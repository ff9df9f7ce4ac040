/*
 * Schedules a local notification for the next occurrence of a given wall-clock time and sets up
 * the notification channel it posts to. The constructor creates the channel and gets the
 * WorkManager instance, and ScheduleDMS then enqueues a one-time Worker request that carries the
 * title, details and an ID as input Data. Every request is tagged with ChannelID, so resetAll can
 * cancel all pending reminders at once.
 */
package com.game.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cocos.lib.GlobalObject;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.BuildConfig;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Scheduler {
    public final static String ChannelID = BuildConfig.APPLICATION_ID + ".NotificationChannel";

    public final static String DataIDKey = "id";
    public final static String DataTitleKey = "title";
    public final static String DataDetailsKey = "details";
    /**
     * Null when WorkManager.getInstance() threw in the constructor, and then ScheduleDMS and
     * resetAll return without doing anything.
     */
    private WorkManager _manager;

    public Scheduler() {
        // Notification channels only exist from API 26; on older versions NotificationCompat
        // ignores the channel ID that Worker passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = GlobalObject.getActivity();

            CharSequence name = context.getString(R.string.notification_channel_name);
            NotificationChannel channel = new NotificationChannel(ChannelID, name, NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(getNotificationSoundUri(), audioAttributes);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        try {
            // getInstance() throws IllegalStateException when WorkManager has not been
            // initialized; the exception is swallowed and _manager stays null.
            _manager = WorkManager.getInstance();
        } catch (IllegalStateException e) {
        }
    }

    private Data createData(int id, String title, String details){
        return new Data.Builder().putInt(DataIDKey, id).putString(DataTitleKey, title).putString(DataDetailsKey, details).build();
    }

    public static Uri getNotificationSoundUri() {
        // Builds an android.resource URI from the package name and the raw resource ID, so the
        // channel sound and Worker's per-notification sound point to the same file.
        return Uri.parse("android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.raw.notification);
    }

    /**
     * Static entry point that builds a new Scheduler on each call, so the channel setup in the
     * constructor runs again every time.
     */
    public static void scheduleDMS(String title, String details, int h, int m, int s) {
        Scheduler scheduler = new Scheduler();
        scheduler.ScheduleDMS(title, details, h, m, s);
    }

    public void ScheduleDMS(String title, String details, int h, int m, int s) {
        if (_manager == null) {
            return;
        }

        // Example: at 22:30 with h=21, m=0, s=0, today's 21:00:00 is before now, so one day is
        // added and the delay is 22.5 h, or 81000 s.
        Date currentDate = Calendar.getInstance().getTime();
        
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, s);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        // A target exactly equal to now is not before it, so it fires with zero delay instead of
        // being pushed to the next day.
        if (date.before(currentDate)) {
            calendar.add(Calendar.DATE, 1);
            date = calendar.getTime();
        }

        // The millisecond difference is divided down to whole seconds, truncating. The title's
        // hashCode becomes the notification ID, so a second reminder with the same title replaces
        // the first when posted.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(Worker.class)
                .setInitialDelay((date.getTime() - currentDate.getTime()) / 1000, TimeUnit.SECONDS)
                .setInputData(createData(title.hashCode(), title, details))
                .addTag(ChannelID)
                .build();

        _manager.enqueue(request);
    }

    public void resetAll() {
        if (_manager != null) {
            _manager.cancelAllWorkByTag(ChannelID);
        }
    }
}
