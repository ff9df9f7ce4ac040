/*
 * Schedules local notifications with Scheduler.scheduleDMS, using times of day taken from the wall
 * clock. It then advances the main looper to see when NotificationManager receives them. Each test
 * starts AppActivity first, since the work runs on the WorkManager that its start initialises, and
 * then grants or denies the notification permission. A notification's id is its title key's
 * hashCode, and its texts come from the keys, with a generic fallback for unknown ones.
 */
package com.game.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.cocos.game.AppActivity;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Local notifications: Scheduler enqueues the work (on the WorkManager AppActivity initialises), Worker posts. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {
    private static final String POST = "android.permission.POST_NOTIFICATIONS";

    private static NotificationManager start(boolean granted) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        if (granted) {
            // The permission is set after the start, and it decides whether the worker posts
            // anything.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(POST);
        }
        return activity.getSystemService(NotificationManager.class);
    }

    /** Scheduler reads the wall clock (Calendar); the looper's delay is what the test moves. */
    private static void scheduleIn(int seconds, String title, String details) {
        // The offset is turned into an hour, minute and second of today, so a negative offset
        // names a time that has already passed.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.SECOND, seconds);
        Scheduler.scheduleDMS(title, details, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND));
    }

    private static String text(Notification n, String key) {
        return n.extras.getCharSequence(key).toString();
    }

    @Test
    public void scheduleDmsPostsNamedNotificationWhenDue() {
        NotificationManager manager = start(true);
        scheduleIn(5, "PushNotification_Deposit", "PushNotification_Business");
        scheduleIn(5, "Unknown", "Nope");
        // By the time scheduling returns, the channel exists with Scheduler's sound.
        assertEquals(Scheduler.getNotificationSoundUri(), manager.getNotificationChannel(Scheduler.ChannelID).getSound());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Nothing has been posted 2 s into a 5 s delay.
        assertEquals(0, shadowOf(manager).size());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        // The notification id is the hashCode of the title key.
        Notification named = shadowOf(manager).getNotification("PushNotification_Deposit".hashCode());
        assertEquals("Your deposit has grown.", text(named, Notification.EXTRA_TITLE));
        // The title key and the details key each map to their own text.
        assertEquals("Your businesses are waiting for you.", text(named, Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notifications_icon, named.getSmallIcon().getResId());
        assertTrue((named.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(AppActivity.class.getName(), shadowOf(named.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification unknown = shadowOf(manager).getNotification("Unknown".hashCode());
        // Unknown keys fall back to the title "Game" and a generic text.
        assertEquals("Game", text(unknown, Notification.EXTRA_TITLE));
        assertEquals("You have been away for a while. Come back!", text(unknown, Notification.EXTRA_TEXT));
    }

    @Test
    public void passedTimeIsDueTomorrow() {
        ShadowNotificationManager manager = shadowOf(start(true));
        scheduleIn(-5, "PushNotification_Deposit", "PushNotification_Business");
        // A time 5 s in the past is due the next day, so nothing has been posted after 23 h and it
        // appears by 24 h.
        ShadowLooper.idleMainLooper(23, TimeUnit.HOURS);
        assertEquals(0, manager.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        assertEquals(1, manager.size());
    }

    @Test
    public void withoutPermissionNothingIsPosted() {
        ShadowNotificationManager manager = shadowOf(start(false));
        // With the permission denied, the due work posts nothing.
        scheduleIn(1, "PushNotification_Deposit", "PushNotification_Business");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, manager.size());
    }

    @Test
    public void resetAllCancelsPending() {
        ShadowNotificationManager manager = shadowOf(start(true));
        scheduleIn(1, "PushNotification_Deposit", "PushNotification_Business");
        // resetAll cancels the work before it is due, so nothing is posted.
        new Scheduler().resetAll();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, manager.size());
    }
}
