/*
 * Supplies PeripheralListContracts.Router, which the peripheral-list module builds with no inputs.
 * Each get() calls the module again, and nothing is cached between calls.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListContracts;

public final class BelnovelPeripheralListModule_ProvideBelnovelPeripheralListRouterFactory implements Factory<PeripheralListContracts.Router> {
  private final BelnovelPeripheralListModule module;

  public BelnovelPeripheralListModule_ProvideBelnovelPeripheralListRouterFactory(
      BelnovelPeripheralListModule module) {
    this.module = module;
  }

  @Override
  public PeripheralListContracts.Router get() {
    return provideBelnovelPeripheralListRouter(module);
  }

  /**
   * Does the same as the constructor, keeping only the module for later get() calls.
   */
  public static BelnovelPeripheralListModule_ProvideBelnovelPeripheralListRouterFactory create(
      BelnovelPeripheralListModule module) {
    return new BelnovelPeripheralListModule_ProvideBelnovelPeripheralListRouterFactory(module);
  }

  public static PeripheralListContracts.Router provideBelnovelPeripheralListRouter(
      BelnovelPeripheralListModule instance) {
    // A null router from the module raises NullPointerException here instead of being passed on to
    // the presenter factory.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelPeripheralListRouter());
  }
}
