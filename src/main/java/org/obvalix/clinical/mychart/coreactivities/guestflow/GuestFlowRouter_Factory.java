/*
 * Builds GuestFlowRouter instances for Dagger: get() asks the intent-factory provider for a value
 * on each call and passes it to newInstance, which calls the router's constructor.
 */
package org.obvalix.clinical.mychart.coreactivities.guestflow;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;

public final class GuestFlowRouter_Factory implements Factory<GuestFlowRouter> {
  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public GuestFlowRouter_Factory(Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public GuestFlowRouter get() {
    return newInstance(intentFactoryProvider.get());
  }

  public static GuestFlowRouter_Factory create(
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new GuestFlowRouter_Factory(intentFactoryProvider);
  }

  /**
   * Static, so code that already holds an intent factory can build a router without a Provider
   * wrapper.
   */
  public static GuestFlowRouter newInstance(FactoryContracts.Intents intentFactory) {
    return new GuestFlowRouter(intentFactory);
  }
}
