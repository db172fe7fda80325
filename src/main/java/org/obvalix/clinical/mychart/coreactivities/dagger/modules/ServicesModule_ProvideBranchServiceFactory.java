/*
 * Supplies ServicesContracts.BranchService by calling the held ServicesModule's
 * provideBranchService on every get(), with no injected inputs and no stored result.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class ServicesModule_ProvideBranchServiceFactory implements Factory<ServicesContracts.BranchService> {
  private final ServicesModule module;

  public ServicesModule_ProvideBranchServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ServicesContracts.BranchService get() {
    return provideBranchService(module);
  }

  public static ServicesModule_ProvideBranchServiceFactory create(ServicesModule module) {
    return new ServicesModule_ProvideBranchServiceFactory(module);
  }

  /**
   * Throws a NullPointerException through Dagger's Preconditions if the module returns null.
   */
  public static ServicesContracts.BranchService provideBranchService(ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBranchService());
  }
}
