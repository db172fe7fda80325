/*
 * Factory for the dashboard's intents object, which the dashboard module builds with no inputs.
 * get(), create() and the static provide method all lead to the same module call. Only the static
 * method can be used without first building a factory.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;

/**
 * Supplies BelnovelDashboardContracts.Intents from the module alone. Each get() calls the module
 * again.
 */
public final class BelnovelDashboardModule_ProvideBelnovelDashboardIntentsFactory implements Factory<BelnovelDashboardContracts.Intents> {
  private final BelnovelDashboardModule module;

  public BelnovelDashboardModule_ProvideBelnovelDashboardIntentsFactory(
      BelnovelDashboardModule module) {
    this.module = module;
  }

  @Override
  public BelnovelDashboardContracts.Intents get() {
    return provideBelnovelDashboardIntents(module);
  }

  /**
   * Same result as calling the constructor; it only stores the module reference.
   */
  public static BelnovelDashboardModule_ProvideBelnovelDashboardIntentsFactory create(
      BelnovelDashboardModule module) {
    return new BelnovelDashboardModule_ProvideBelnovelDashboardIntentsFactory(module);
  }

  public static BelnovelDashboardContracts.Intents provideBelnovelDashboardIntents(
      BelnovelDashboardModule instance) {
    // A null from the module raises NullPointerException, so get() never returns a missing intents
    // object.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelDashboardIntents());
  }
}
