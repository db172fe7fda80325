/*
 * Supplies the preload screen's Intents object to the dependency graph by delegating to
 * BelnovelPreloadModule.provideBelnovelIntents, which takes no other inputs.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts;

public final class BelnovelPreloadModule_ProvideBelnovelIntentsFactory
    implements Factory<BelnovelPreloadContracts.Intents> {
  private final BelnovelPreloadModule module;

  public BelnovelPreloadModule_ProvideBelnovelIntentsFactory(BelnovelPreloadModule module) {
    this.module = module;
  }

  @Override
  public BelnovelPreloadContracts.Intents get() {
    return provideBelnovelIntents(module);
  }

  public static BelnovelPreloadModule_ProvideBelnovelIntentsFactory create(
      BelnovelPreloadModule module) {
    return new BelnovelPreloadModule_ProvideBelnovelIntentsFactory(module);
  }

  public static BelnovelPreloadContracts.Intents provideBelnovelIntents(BelnovelPreloadModule module) {
    // A null return from the module method is rejected with a NullPointerException, so get() never
    // hands back null. Nothing is cached, so each call asks the module again.
    return Preconditions.checkNotNullFromProvides(module.provideBelnovelIntents());
  }
}
