/*
 * Builds a MyChartContracts.Presenter by resolving a Router and an Authenticator from their
 * providers and handing both to MyChartModule.provideMyChartPresenter. Both get() and outside
 * callers reach the module through the static provideMyChartPresenter, which rejects a null
 * result; create is a static shorthand for the constructor.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class MyChartModule_ProvideMyChartPresenterFactory implements Factory<MyChartContracts.Presenter> {
  private final MyChartModule module;

  /**
   * Provider rather than a resolved Router, so the router is looked up only when a presenter is
   * requested, not when this factory is built.
   */
  private final Provider<MyChartContracts.Router> myChartRouterProvider;

  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  public MyChartModule_ProvideMyChartPresenterFactory(
      MyChartModule module,
      Provider<MyChartContracts.Router> myChartRouterProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider) {
    this.module = module;
    this.myChartRouterProvider = myChartRouterProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public MyChartContracts.Presenter get() {
    // Arguments are evaluated left to right, so the router provider runs before the authenticator
    // provider; if either throws, the module method is never called.
    return provideMyChartPresenter(module, myChartRouterProvider.get(), authenticatorProvider.get());
  }

  public static MyChartModule_ProvideMyChartPresenterFactory create(
      MyChartModule module,
      Provider<MyChartContracts.Router> myChartRouterProvider,
      Provider<ServicesContracts.Authenticator> authenticatorProvider) {
    return new MyChartModule_ProvideMyChartPresenterFactory(module, myChartRouterProvider, authenticatorProvider);
  }

  public static MyChartContracts.Presenter provideMyChartPresenter(
      MyChartModule instance, MyChartContracts.Router myChartRouter,
      ServicesContracts.Authenticator authenticator) {
    // A null presenter from the module ends in NullPointerException rather than being handed to
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideMyChartPresenter(myChartRouter, authenticator));
  }
}
