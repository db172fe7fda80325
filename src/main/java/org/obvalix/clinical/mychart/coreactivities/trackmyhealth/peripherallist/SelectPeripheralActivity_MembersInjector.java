/*
 * Sets the peripheral-list presenter on a SelectPeripheralActivity. injectMembers draws one
 * presenter from the stored provider, and the static method assigns it straight to the activity's
 * field, so that field cannot be private.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPeripheralActivity_MembersInjector implements MembersInjector<SelectPeripheralActivity> {
  private final Provider<PeripheralListContracts.Presenter> peripheralListPresenterProvider;

  public SelectPeripheralActivity_MembersInjector(
      Provider<PeripheralListContracts.Presenter> peripheralListPresenterProvider) {
    this.peripheralListPresenterProvider = peripheralListPresenterProvider;
  }

  public static MembersInjector<SelectPeripheralActivity> create(
      Provider<PeripheralListContracts.Presenter> peripheralListPresenterProvider) {
    return new SelectPeripheralActivity_MembersInjector(peripheralListPresenterProvider);
  }

  @Override
  public void injectMembers(SelectPeripheralActivity instance) {
    // The provider is called anew for each activity injected, so a recreated activity receives
    // whatever the provider yields at that time.
    injectPeripheralListPresenter(instance, peripheralListPresenterProvider.get());
  }

  public static void injectPeripheralListPresenter(SelectPeripheralActivity instance,
      PeripheralListContracts.Presenter peripheralListPresenter) {
    instance.peripheralListPresenter = peripheralListPresenter;
  }
}
