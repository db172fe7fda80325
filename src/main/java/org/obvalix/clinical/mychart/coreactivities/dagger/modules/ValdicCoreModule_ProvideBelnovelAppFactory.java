/*
 * Each get() draws one Segment from its provider and routes it, with the held module, through a
 * static helper whose non-null check turns a null BelnovelApp into a NullPointerException; the
 * factory keeps no result between calls.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelAppCoreContracts;

/**
 * Supplies the BelnovelApp from ValdicCoreModule and passes in the Segment service.
 */
public final class ValdicCoreModule_ProvideBelnovelAppFactory implements Factory<BelnovelAppCoreContracts.BelnovelApp> {
  private final ValdicCoreModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  public ValdicCoreModule_ProvideBelnovelAppFactory(
      ValdicCoreModule module,
      Provider<ServicesContracts.Segment> segmentProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public BelnovelAppCoreContracts.BelnovelApp get() {
    // Because the provider is queried here rather than in the constructor, no Segment is requested
    // until the app object is first asked for.
    return provideBelnovelApp(module, segmentProvider.get());
  }

  /**
   * Equivalent to the constructor; no argument is checked.
   */
  public static ValdicCoreModule_ProvideBelnovelAppFactory create(ValdicCoreModule module, Provider<ServicesContracts.Segment> segmentProvider) {  
    return new ValdicCoreModule_ProvideBelnovelAppFactory(module, segmentProvider);
  }

  public static BelnovelAppCoreContracts.BelnovelApp provideBelnovelApp(ValdicCoreModule instance, ServicesContracts.Segment segment) {
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelApp(segment));
  }
}
