/* Stand-in for the analytics client's settings (its server is absent here). */
package analytics;

import android.content.Context;

public class ClientConfiguration {
    final Context context;
    long flushIntervalMillis = 30000;
    int flushQueueSize = 30;

    public ClientConfiguration(String key, Context context) {
        this.context = context;
    }

    public void setFlushIntervalMillis(long flushIntervalMillis) {
        this.flushIntervalMillis = flushIntervalMillis;
    }

    public void setFlushQueueSize(int flushQueueSize) {
        this.flushQueueSize = flushQueueSize;
    }
}
