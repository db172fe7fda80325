/*
 * Supplies a BluetoothContracts.Router that the connection module builds with no inputs. Nothing
 * is cached, so every get() asks the module for a router again.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts;

public final class BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory implements Factory<BluetoothContracts.Router> {
  private final BelnovelConnectionModule module;

  public BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory(
      BelnovelConnectionModule module) {
    this.module = module;
  }

  @Override
  public BluetoothContracts.Router get() {
    return provideBelnovelBluetoothRouter(module);
  }

  /**
   * Does the same as the constructor: it only keeps the module for later get() calls.
   */
  public static BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory create(
      BelnovelConnectionModule module) {
    return new BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory(module);
  }

  public static BluetoothContracts.Router provideBelnovelBluetoothRouter(
      BelnovelConnectionModule instance) {
    // A null router from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBelnovelBluetoothRouter());
  }
}
