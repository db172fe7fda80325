/*
 * Fills the presenter field of a connection fragment. The constructor stores a Provider, and each
 * injectMembers call pulls one presenter from it and passes it to the static
 * injectConnectionPresenter, which writes the field.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionFragment_MembersInjector implements MembersInjector<ConnectionFragment> {
  private final Provider<ConnectionContracts.Presenter> connectionPresenterProvider;

  public ConnectionFragment_MembersInjector(
      Provider<ConnectionContracts.Presenter> connectionPresenterProvider) {
    this.connectionPresenterProvider = connectionPresenterProvider;
  }

  public static MembersInjector<ConnectionFragment> create(
      Provider<ConnectionContracts.Presenter> connectionPresenterProvider) {
    return new ConnectionFragment_MembersInjector(connectionPresenterProvider);
  }

  @Override
  public void injectMembers(ConnectionFragment instance) {
    // A new get() happens on each call; the provider's scoping decides whether the same presenter
    // comes back.
    injectConnectionPresenter(instance, connectionPresenterProvider.get());
  }

  public static void injectConnectionPresenter(ConnectionFragment instance,
      ConnectionContracts.Presenter connectionPresenter) {
    instance.connectionPresenter = connectionPresenter;
  }
}
