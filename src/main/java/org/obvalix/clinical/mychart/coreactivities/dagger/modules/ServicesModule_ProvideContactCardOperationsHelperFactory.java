/*
 * Supplies the ContactCardOperationHelper from the held ServicesModule on each get(), with no
 * injected inputs. Its type is the one the contact card update manager factory takes as its last
 * input.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.services.contactcard.ContactCardOperationHelper;

public final class ServicesModule_ProvideContactCardOperationsHelperFactory implements Factory<ContactCardOperationHelper> {
  private final ServicesModule module;

  public ServicesModule_ProvideContactCardOperationsHelperFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ContactCardOperationHelper get() {
    return provideContactCardOperationsHelper(module);
  }

  public static ServicesModule_ProvideContactCardOperationsHelperFactory create(
      ServicesModule module) {
    return new ServicesModule_ProvideContactCardOperationsHelperFactory(module);
  }

  /**
   * A null helper from the module is turned into a NullPointerException here.
   */
  public static ContactCardOperationHelper provideContactCardOperationsHelper(
      ServicesModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideContactCardOperationsHelper());
  }
}
