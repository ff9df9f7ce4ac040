/*
 * Dagger-style component that builds the transport runtime object graph from one application
 * Context. The builder b_2 checks that the context is non-null and constructs c_2, whose
 * constructor wires providers in dependency order. That order runs from executor, context, backend
 * registry and the SQLite event store, through the schedulers, uploader and work initializer, to
 * TransportRuntime. Providers wrapped in DoubleCheck keep one shared instance per component, while
 * the others create a new object on each get. d() and h() hand out the cached event store and
 * runtime.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

abstract class d_2 {

  /**
   * Callers take a fresh builder, set the application context, then call build.
   */
  public static k_2.a_2 a() {
    return new b_2();
  }

  private static final class c_2 extends k_2 {

    /**
     * Each provider field is one node of the graph and is filled only by k.
     */
    private Provider b;

    private Provider c;

    private Provider d;

    private Provider e;

    private Provider f;

    private Provider g;

    private Provider h;

    private Provider i;

    private Provider j;

    private Provider k;

    private Provider l;

    private Provider m;

    private Provider n;

    private final c_2 a = this;

    /**
     * Assignment order matters: each factory captures the provider fields it is given, so a field
     * used before it is assigned would be captured as null.
     */
    private void k(final Context context) {
      // Cached so that the default scheduler, uploader and work initializer all share one
      // executor.
      this.b = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
      // Returns the same context on every get; most later providers depend on it.
      this.c = InstanceFactory.create(context);
      this.d =
          CreationContextFactory_Factory.create(
              c, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
      this.e = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(c, d));
      // Not cached; in this graph it is only reached through h, which is created once.
      this.f =
          SchemaManager_Factory.create(
              c,
              EventStoreModule_DbNameFactory.create(),
              EventStoreModule_SchemaVersionFactory.create());
      this.g = DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(c));
      // h is the single cached event store. It is passed to several later factories, some of which
      // take it in more than one parameter position.
      this.h =
          DoubleCheck.provider(
              SQLiteEventStore_Factory.create(
                  TimeModule_EventClockFactory.create(),
                  TimeModule_UptimeClockFactory.create(),
                  EventStoreModule_StoreConfigFactory.create(),
                  f,
                  g));
      this.i = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
      this.j =
          SchedulingModule_WorkSchedulerFactory.create(
              c, h, i, TimeModule_UptimeClockFactory.create());
      // k, l and m are not cached, but they are only used to build n, which is cached, so each is
      // resolved once.
      this.k = DefaultScheduler_Factory.create(b, e, j, h, h);
      this.l =
          Uploader_Factory.create(
              c,
              e,
              h,
              j,
              b,
              h,
              TimeModule_EventClockFactory.create(),
              TimeModule_UptimeClockFactory.create(),
              h);
      this.m = WorkInitializer_Factory.create(b, h, j, h);
      this.n =
          DoubleCheck.provider(
              TransportRuntime_Factory.create(
                  TimeModule_EventClockFactory.create(),
                  TimeModule_UptimeClockFactory.create(),
                  k,
                  l,
                  m));
    }

    @Override
    EventStore d() {
      // The cast is needed because the provider fields are raw types.
      return (EventStore) h.get();
    }

    @Override
    TransportRuntime h() {
      return (TransportRuntime) n.get();
    }

    /**
     * Only providers are wired here; no graph object is created until d() or h() first calls get.
     */
    private c_2(Context context) {
      k(context);
    }
  }

  private static final class b_2 implements k_2.a_2 {

    private Context a;

    @Override
    public b_2 setApplicationContext(Context context) {
      // Rejects a null context immediately rather than at build time.
      this.a = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public k_2 build() {
      // Fails if setApplicationContext was never called.
      Preconditions.checkBuilderRequirement(a, Context.class);
      return new c_2(a);
    }
  }
}
