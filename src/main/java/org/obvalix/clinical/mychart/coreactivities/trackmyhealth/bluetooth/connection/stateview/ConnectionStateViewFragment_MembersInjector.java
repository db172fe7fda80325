/*
 * Fills the view-state presenter field of a connection state-view fragment. The stored Provider is
 * queried once per injectMembers call, and the result goes to the static
 * injectConnectionViewStatePresenter, which writes the field. That static method can also be
 * called on its own with a presenter already in hand, without going through a provider.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionStateViewFragment_MembersInjector implements MembersInjector<ConnectionStateViewFragment> {
  private final Provider<ConnectionViewStateContracts.Presenter> connectionViewStatePresenterProvider;

  public ConnectionStateViewFragment_MembersInjector(
      Provider<ConnectionViewStateContracts.Presenter> connectionViewStatePresenterProvider) {
    this.connectionViewStatePresenterProvider = connectionViewStatePresenterProvider;
  }

  public static MembersInjector<ConnectionStateViewFragment> create(
      Provider<ConnectionViewStateContracts.Presenter> connectionViewStatePresenterProvider) {
    return new ConnectionStateViewFragment_MembersInjector(connectionViewStatePresenterProvider);
  }

  @Override
  public void injectMembers(ConnectionStateViewFragment instance) {
    // Each injection asks the provider again, so the provider's scoping decides how presenters are
    // shared.
    injectConnectionViewStatePresenter(instance, connectionViewStatePresenterProvider.get());
  }

  public static void injectConnectionViewStatePresenter(ConnectionStateViewFragment instance,
      ConnectionViewStateContracts.Presenter connectionViewStatePresenter) {
    // Direct assignment with no null check, so the field must be reachable from this package.
    instance.connectionViewStatePresenter = connectionViewStatePresenter;
  }
}
