/*
 * Stand-in for the analytics client (its server is absent here): queues events, revenue and user
 * properties, and writes the queue to the log under "AnalyticsClient", one line each, when it holds
 * flushQueueSize entries or flushIntervalMillis after the first entry was queued (text values in
 * quotes).
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import events.TrackedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AnalyticsClient {
    private final ClientConfiguration config;
    private final String deviceId;
    private final List<String> queue = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flushTask = this::flush;

    public AnalyticsClient(ClientConfiguration config) {
        this.config = config;
        // Kept in the app's preferences, so it survives a restart.
        SharedPreferences prefs = config.context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void track(String event, Map<String, Object> properties) {
        enqueue("event " + event + " " + describe(properties));
    }

    public void logRevenue(TrackedEvent event) {
        enqueue(event.toString());
    }

    public void setUserProperties(Map<String, Object> properties) {
        enqueue("identify " + describe(properties));
    }

    private static Map<String, Object> describe(Map<String, Object> properties) {
        Map<String, Object> sorted = new TreeMap<>();
        properties.forEach((key, value) -> sorted.put(key, value instanceof String ? "\"" + value + "\"" : value));
        return sorted;
    }

    private synchronized void enqueue(String line) {
        queue.add(line);
        if (queue.size() >= config.flushQueueSize) {
            flush();
        } else if (queue.size() == 1) {
            handler.postDelayed(flushTask, config.flushIntervalMillis);
        }
    }

    private synchronized void flush() {
        handler.removeCallbacks(flushTask);
        for (String line : queue) {
            Log.i("AnalyticsClient", line);
        }
        queue.clear();
    }
}
