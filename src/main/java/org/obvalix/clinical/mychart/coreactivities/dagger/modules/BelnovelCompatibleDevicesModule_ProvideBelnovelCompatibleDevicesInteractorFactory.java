/*
 * Each get() draws a Segment from its provider and hands it, with the held module, to the static
 * provide method, which calls the module and rejects a null result. The factory keeps no result of
 * its own, so every get() asks the module again.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesContracts;

/**
 * Supplies the compatible devices interactor from BelnovelCompatibleDevicesModule, built with the
 * Segment service.
 */
public final class BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesInteractorFactory implements Factory<CompatibleDevicesContracts.Interactor> {
  private final BelnovelCompatibleDevicesModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  public BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesInteractorFactory(
      BelnovelCompatibleDevicesModule module,
      Provider<ServicesContracts.Segment> segmentProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public CompatibleDevicesContracts.Interactor get() {
    return provideBelnovelCompatibleDevicesInteractor(module, segmentProvider.get());
  }

  /**
   * create gives the same result as the constructor, and neither checks its arguments for null.
   */
  public static BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesInteractorFactory create(BelnovelCompatibleDevicesModule module, Provider<ServicesContracts.Segment> segmentProvider) {  
    return new BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesInteractorFactory(module, segmentProvider);
  }

  public static CompatibleDevicesContracts.Interactor provideBelnovelCompatibleDevicesInteractor(BelnovelCompatibleDevicesModule instance, ServicesContracts.Segment segment) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null interactor never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelCompatibleDevicesInteractor(segment));
  }
}
