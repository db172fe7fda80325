/*
 * Supplies the settings screen's Interactor by resolving a Segment service and passing it to
 * BelnovelSettingsModule.provideBelnovelSettingsInteractor. The constructor or create records the
 * module and the provider. Each get() then resolves the Segment anew and runs the static helper,
 * which null-checks the result.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts;

public final class BelnovelSettingsModule_ProvideBelnovelSettingsInteractorFactory
    implements Factory<BelnovelSettingsContracts.Interactor> {
  private final BelnovelSettingsModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  public BelnovelSettingsModule_ProvideBelnovelSettingsInteractorFactory(
      BelnovelSettingsModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public BelnovelSettingsContracts.Interactor get() {
    // The Segment is fetched when get() runs rather than at construction, so building this factory
    // does not require the Segment to exist yet.
    return provideBelnovelSettingsInteractor(module, segmentProvider.get());
  }

  public static BelnovelSettingsModule_ProvideBelnovelSettingsInteractorFactory create(
      BelnovelSettingsModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    return new BelnovelSettingsModule_ProvideBelnovelSettingsInteractorFactory(
        module, segmentProvider);
  }

  public static BelnovelSettingsContracts.Interactor provideBelnovelSettingsInteractor(
      BelnovelSettingsModule module, ServicesContracts.Segment segment) {
    return Preconditions.checkNotNullFromProvides(
        module.provideBelnovelSettingsInteractor(segment));
  }
}
