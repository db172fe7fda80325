/*
 * Supplies a ConnectionViewStateContracts.Presenter that the connection module creates without any
 * dependencies. Each get() makes a fresh module call, and this class keeps no instance between
 * calls.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionViewStateContracts;

public final class BelnovelConnectionModule_ProvideConnectionViewStatePresenterFactory implements Factory<ConnectionViewStateContracts.Presenter> {
  private final BelnovelConnectionModule module;

  public BelnovelConnectionModule_ProvideConnectionViewStatePresenterFactory(
      BelnovelConnectionModule module) {
    this.module = module;
  }

  @Override
  public ConnectionViewStateContracts.Presenter get() {
    return provideConnectionViewStatePresenter(module);
  }

  /**
   * Equivalent to the constructor; both only store the module reference.
   */
  public static BelnovelConnectionModule_ProvideConnectionViewStatePresenterFactory create(
      BelnovelConnectionModule module) {
    return new BelnovelConnectionModule_ProvideConnectionViewStatePresenterFactory(module);
  }

  public static ConnectionViewStateContracts.Presenter provideConnectionViewStatePresenter(
      BelnovelConnectionModule instance) {
    // Fails with NullPointerException if the module hands back null, so callers of get() never
    // receive a missing presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionViewStatePresenter());
  }
}
