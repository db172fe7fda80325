/*
 * Hands out the connection fragment by asking the held module for it each time get() runs; the
 * factory needs no other inputs and keeps no copy.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment;

public final class BelnovelConnectionModule_ProvideBluetoothFragmentFactory implements Factory<ConnectionFragment> {
  private final BelnovelConnectionModule module;

  public BelnovelConnectionModule_ProvideBluetoothFragmentFactory(BelnovelConnectionModule module) {
    this.module = module;
  }

  @Override
  public ConnectionFragment get() {
    return provideBluetoothFragment(module);
  }

  public static BelnovelConnectionModule_ProvideBluetoothFragmentFactory create(BelnovelConnectionModule module) {  
    return new BelnovelConnectionModule_ProvideBluetoothFragmentFactory(module);
  }

  public static ConnectionFragment provideBluetoothFragment(BelnovelConnectionModule instance) {
    // Whether get() returns a new fragment or a shared one depends on the module method; this
    // check only guarantees the result is not null and throws NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.provideBluetoothFragment());
  }
}
