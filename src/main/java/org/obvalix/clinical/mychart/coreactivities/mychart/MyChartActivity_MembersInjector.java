/*
 * Gives a MyChartActivity its presenter and main router under Dagger's MembersInjector contract.
 * injectMembers resolves the presenter provider first and the router provider second. Each result
 * goes to a static setter that assigns the field directly. The setters are public and static, so
 * they can be called with values already in hand.
 */
package org.obvalix.clinical.mychart.coreactivities.mychart;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;

public final class MyChartActivity_MembersInjector implements MembersInjector<MyChartActivity> {
  private final Provider<MyChartContracts.Presenter> myChartPresenterProvider;

  private final Provider<RoutingContracts.IMainRouter> mainRouterProvider;

  public MyChartActivity_MembersInjector(
      Provider<MyChartContracts.Presenter> myChartPresenterProvider,
      Provider<RoutingContracts.IMainRouter> mainRouterProvider) {
    this.myChartPresenterProvider = myChartPresenterProvider;
    this.mainRouterProvider = mainRouterProvider;
  }

  public static MembersInjector<MyChartActivity> create(
      Provider<MyChartContracts.Presenter> myChartPresenterProvider,
      Provider<RoutingContracts.IMainRouter> mainRouterProvider) {
    return new MyChartActivity_MembersInjector(myChartPresenterProvider, mainRouterProvider);
  }

  @Override
  public void injectMembers(MyChartActivity instance) {
    // This order is the reverse of LoginMainActivity_MembersInjector, which sets mainRouter first.
    // Only the order of the two provider calls differs, since the setters are plain field writes.
    injectMyChartPresenter(instance, myChartPresenterProvider.get());
    injectMainRouter(instance, mainRouterProvider.get());
  }

  public static void injectMyChartPresenter(
      MyChartActivity instance, MyChartContracts.Presenter myChartPresenter) {
    instance.myChartPresenter = myChartPresenter;
  }

  public static void injectMainRouter(
      MyChartActivity instance, RoutingContracts.IMainRouter mainRouter) {
    instance.mainRouter = mainRouter;
  }
}
