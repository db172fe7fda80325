/*
 * Supplies a ServicesContracts.FirebaseEvent by calling ServicesModule.provideFirebaseEventLogger,
 * which takes no arguments, so the held module is the only state. get forwards to the static
 * method, and since nothing is cached here each get call invokes the module method anew.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideFirebaseEventLoggerFactory implements Factory<ServicesContracts.FirebaseEvent> {
  private final ServicesModule module;

  public ServicesModule_ProvideFirebaseEventLoggerFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ServicesContracts.FirebaseEvent get() {
    return provideFirebaseEventLogger(module);
  }

  public static ServicesModule_ProvideFirebaseEventLoggerFactory create(ServicesModule module) {
    return new ServicesModule_ProvideFirebaseEventLoggerFactory(module);
  }

  public static ServicesContracts.FirebaseEvent provideFirebaseEventLogger(
      ServicesModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseEventLogger());
  }
}
