/*
 * Supplies PeripheralListContracts.Interactor by taking a ServicesContracts.Segment from its
 * provider and giving it to the peripheral-list module. No state is kept beyond the module and
 * provider, so every get() fetches a segment and asks the module for a new interactor. A null from
 * the module is turned into an exception.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListContracts;

public final class BelnovelPeripheralListModule_ProvideBelnovelPeripheralListInteractorFactory implements Factory<PeripheralListContracts.Interactor> {
  private final BelnovelPeripheralListModule module;

  /**
   * Consulted on every get(); the segment is never fetched at construction and never cached here.
   */
  private final Provider<ServicesContracts.Segment> segmentProvider;

  public BelnovelPeripheralListModule_ProvideBelnovelPeripheralListInteractorFactory(
      BelnovelPeripheralListModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public PeripheralListContracts.Interactor get() {
    return provideBelnovelPeripheralListInteractor(module, segmentProvider.get());
  }

  public static BelnovelPeripheralListModule_ProvideBelnovelPeripheralListInteractorFactory create(
      BelnovelPeripheralListModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    return new BelnovelPeripheralListModule_ProvideBelnovelPeripheralListInteractorFactory(module, segmentProvider);
  }

  public static PeripheralListContracts.Interactor provideBelnovelPeripheralListInteractor(
      BelnovelPeripheralListModule instance, ServicesContracts.Segment segment) {
    // checkNotNullFromProvides raises NullPointerException when the module returns null; any other
    // value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelPeripheralListInteractor(segment));
  }
}
