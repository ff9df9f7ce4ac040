/*
 * Builds the object from d_2.a() with the application context and checks four things: d() gives
 * back one shared EventStore, h() gives back one shared TransportRuntime, a scheduled event with
 * no backend gets an error in its callback, and close() shuts the store's SQLite database.
 */
package com.google.android.datatransport.runtime;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class d_2Test {
    /** The component gives one runtime and one SQLite event store; closing it closes the store. */
    @Test
    public void componentGivesRuntimeAndStoreAndClosesIt() throws Exception {
        k_2 c = d_2.a().setApplicationContext(RuntimeEnvironment.getApplication()).build();
        EventStore store = c.d();
        assertSame(store, c.d());
        // getDb is private, so reflection fetches the database to compare its open state before
        // and after close().
        Method getDb = store.getClass().getDeclaredMethod("getDb");
        getDb.setAccessible(true);
        SQLiteDatabase db = (SQLiteDatabase) getDb.invoke(store);
        assertTrue(db.isOpen());
        TransportRuntime rt = c.h();
        assertSame(rt, c.h());
        // It schedules on its executor; with no backend here the callback gets an error.
        CountDownLatch done = new CountDownLatch(1);
        rt.newFactory("none").getTransport("t", String.class, String::getBytes)
                .schedule(Event.ofData("e"), e -> { if (e != null) done.countDown(); });
        // Waits up to 5 s because the callback runs on the runtime's executor, not on this thread.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        c.close();
        assertFalse(db.isOpen());
    }
}
