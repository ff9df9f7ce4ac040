/*
 * Stand-in for AndroidX WorkManager (served only as an AAR whose own resources this build can't
 * link). getInstance() throws IllegalStateException until the start initialises it
 * (with the app context and a Configuration, the real API's form); enqueue runs
 * the worker's doWork with its input data after the initial delay, on the main looper, unless
 * cancelAllWorkByTag has cancelled it by then.
 */
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class WorkManager {
    private static WorkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OneTimeWorkRequest> pending = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static void initialize(Context context, Configuration configuration) {
        instance = new WorkManager(context);
    }

    public static WorkManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.");
        }
        return instance;
    }

    public void enqueue(OneTimeWorkRequest request) {
        pending.add(request);
        handler.postDelayed(() -> {
            if (pending.remove(request)) {
                run(request);
            }
        }, request.initialDelayMillis);
    }

    public void cancelAllWorkByTag(String tag) {
        pending.removeIf(request -> request.tags.contains(tag));
    }

    private void run(OneTimeWorkRequest request) {
        try {
            request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.inputData))
                    .doWork();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + request.workerClass, e);
        }
    }
}
