/*
 * Builds MyChartPresenter objects from a MyChart router and an authenticator. get() resolves both
 * providers on every call and passes them to newInstance, which calls the presenter's constructor.
 * create wraps two providers in a new factory.
 */
package org.obvalix.clinical.mychart.coreactivities.mychart;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class MyChartPresenter_Factory implements Factory<MyChartPresenter> {
  private final Provider<MyChartContracts.Router> myChartRouterProvider;

  /**
   * MyChartRouter_Factory also takes this same Authenticator type; whether both receive the same
   * object depends on that binding's scope.
   */
  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  public MyChartPresenter_Factory(
      Provider<MyChartContracts.Router> myChartRouterProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider) {
    this.myChartRouterProvider = myChartRouterProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public MyChartPresenter get() {
    // Passes the router first and the authenticator second, matching the constructor's parameter
    // order. Each call returns a new presenter.
    return newInstance(myChartRouterProvider.get(), authenticatorProvider.get());
  }

  public static MyChartPresenter_Factory create(
      Provider<MyChartContracts.Router> myChartRouterProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider) {
    return new MyChartPresenter_Factory(myChartRouterProvider, authenticatorProvider);
  }

  public static MyChartPresenter newInstance(
      MyChartContracts.Router myChartRouter, ServicesContracts.Authenticator authenticator) {
    return new MyChartPresenter(myChartRouter, authenticator);
  }
}
