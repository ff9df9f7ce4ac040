/*
 * Abstract component contract: h() gives the transport runtime, d() the event store, and a_2
 * builds it from an application Context. Closing it closes the event store.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.Closeable;
import java.io.IOException;

abstract class k_2 implements Closeable {

  abstract TransportRuntime h();

  abstract EventStore d();

  @Override
  public void close() throws IOException {
    d().close();
  }

  interface a_2 {
    a_2 setApplicationContext(Context context);

    k_2 build();
  }
}
