/*
 * Supplies the settings screen's Router by calling
 * BelnovelSettingsModule.provideBelnovelSettingsRouter, with no other dependencies. Its output
 * type matches the Router provider consumed by the settings presenter factory.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts;

public final class BelnovelSettingsModule_ProvideBelnovelSettingsRouterFactory
    implements Factory<BelnovelSettingsContracts.Router> {
  private final BelnovelSettingsModule module;

  public BelnovelSettingsModule_ProvideBelnovelSettingsRouterFactory(
      BelnovelSettingsModule module) {
    this.module = module;
  }

  @Override
  public BelnovelSettingsContracts.Router get() {
    return provideBelnovelSettingsRouter(module);
  }

  public static BelnovelSettingsModule_ProvideBelnovelSettingsRouterFactory create(
      BelnovelSettingsModule module) {
    return new BelnovelSettingsModule_ProvideBelnovelSettingsRouterFactory(module);
  }

  public static BelnovelSettingsContracts.Router provideBelnovelSettingsRouter(
      BelnovelSettingsModule module) {
    // Each get() calls the module again and rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBelnovelSettingsRouter());
  }
}
