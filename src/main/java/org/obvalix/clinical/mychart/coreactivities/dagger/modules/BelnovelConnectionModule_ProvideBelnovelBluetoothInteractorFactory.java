/*
 * Supplies a BluetoothContracts.Interactor by taking a ServicesContracts.Segment from its provider
 * and passing it to the connection module's provide method. The factory keeps no cache, so each
 * get() fetches a segment and calls the module again. A null result stops with an exception
 * instead of reaching the code that asked for the interactor.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts;

public final class BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory implements Factory<BluetoothContracts.Interactor> {
  private final BelnovelConnectionModule module;

  /**
   * Queried only inside get(), so no segment is requested when the factory is built, and none is
   * kept between calls.
   */
  private final Provider<ServicesContracts.Segment> segmentProvider;

  public BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory(
      BelnovelConnectionModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
  }

  @Override
  public BluetoothContracts.Interactor get() {
    return provideBelnovelBluetoothInteractor(module, segmentProvider.get());
  }

  public static BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory create(
      BelnovelConnectionModule module, Provider<ServicesContracts.Segment> segmentProvider) {
    return new BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory(module, segmentProvider);
  }

  public static BluetoothContracts.Interactor provideBelnovelBluetoothInteractor(
      BelnovelConnectionModule instance, ServicesContracts.Segment segment) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, and
    // otherwise returns the module's value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelBluetoothInteractor(segment));
  }
}
