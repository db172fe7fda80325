/*
 * Supplies new BelnovelApiRepositoryImpl objects, which take no dependencies.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.network;

import dagger.internal.Factory;

public final class BelnovelApiRepositoryImpl_Factory implements Factory<BelnovelApiRepositoryImpl> {
  @Override
  public BelnovelApiRepositoryImpl get() {
    return newInstance();
  }

  public static BelnovelApiRepositoryImpl_Factory create() {
    // The holder class delays creating the shared factory until create() first runs, and JVM class
    // initialization makes that creation happen exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static BelnovelApiRepositoryImpl newInstance() {
    return new BelnovelApiRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final BelnovelApiRepositoryImpl_Factory INSTANCE = new BelnovelApiRepositoryImpl_Factory();
  }
}
