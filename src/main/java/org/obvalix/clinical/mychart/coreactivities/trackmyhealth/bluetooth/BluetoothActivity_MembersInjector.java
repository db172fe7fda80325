/*
 * Supplies a BluetoothActivity with its presenter and three fragment objects, one for the
 * connection, one to confirm a single reading and one to confirm multiple readings, through Dagger
 * members injection. The four providers are kept from construction, and injectMembers asks each
 * for one value and writes it into the matching activity field with a static setter. The static
 * setters also let a caller place a chosen instance into one field without any provider.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment;

public final class BluetoothActivity_MembersInjector implements MembersInjector<BluetoothActivity> {
  private final Provider<BluetoothContracts.Presenter> bluetoothPresenterProvider;

  private final Provider<ConnectionFragment> connectionFragmentProvider;

  private final Provider<ConfirmReadingFragment> confirmReadingFragmentProvider;

  private final Provider<ConfirmMultipleReadingFragment> confirmMultipleReadingFragmentProvider;

  /**
   * Providers are stored as given with no null check; a null provider fails only later, when
   * injectMembers calls get on it.
   */
  public BluetoothActivity_MembersInjector(
      Provider<BluetoothContracts.Presenter> bluetoothPresenterProvider,
      Provider<ConnectionFragment> connectionFragmentProvider,
      Provider<ConfirmReadingFragment> confirmReadingFragmentProvider,
      Provider<ConfirmMultipleReadingFragment> confirmMultipleReadingFragmentProvider) {
    this.bluetoothPresenterProvider = bluetoothPresenterProvider;
    this.connectionFragmentProvider = connectionFragmentProvider;
    this.confirmReadingFragmentProvider = confirmReadingFragmentProvider;
    this.confirmMultipleReadingFragmentProvider = confirmMultipleReadingFragmentProvider;
  }

  public static MembersInjector<BluetoothActivity> create(
      Provider<BluetoothContracts.Presenter> bluetoothPresenterProvider,
      Provider<ConnectionFragment> connectionFragmentProvider,
      Provider<ConfirmReadingFragment> confirmReadingFragmentProvider,
      Provider<ConfirmMultipleReadingFragment> confirmMultipleReadingFragmentProvider) {
    return new BluetoothActivity_MembersInjector(bluetoothPresenterProvider, connectionFragmentProvider, confirmReadingFragmentProvider, confirmMultipleReadingFragmentProvider);
  }

  @Override
  public void injectMembers(BluetoothActivity instance) {
    // Fields are filled in a fixed order: presenter, connection fragment, single-reading
    // confirmation, then multiple-reading confirmation; a provider that throws leaves every later
    // field unset.
    injectBluetoothPresenter(instance, bluetoothPresenterProvider.get());
    injectConnectionFragment(instance, connectionFragmentProvider.get());
    injectConfirmReadingFragment(instance, confirmReadingFragmentProvider.get());
    injectConfirmMultipleReadingFragment(instance, confirmMultipleReadingFragmentProvider.get());
  }

  public static void injectBluetoothPresenter(BluetoothActivity instance,
      BluetoothContracts.Presenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }

  public static void injectConnectionFragment(BluetoothActivity instance,
      ConnectionFragment connectionFragment) {
    // The connection fragment is only stored as a field value here; nothing in this method
    // attaches it to a fragment manager or a view.
    instance.connectionFragment = connectionFragment;
  }

  public static void injectConfirmReadingFragment(BluetoothActivity instance,
      ConfirmReadingFragment confirmReadingFragment) {
    instance.confirmReadingFragment = confirmReadingFragment;
  }

  public static void injectConfirmMultipleReadingFragment(BluetoothActivity instance,
      ConfirmMultipleReadingFragment confirmMultipleReadingFragment) {
    instance.confirmMultipleReadingFragment = confirmMultipleReadingFragment;
  }
}
