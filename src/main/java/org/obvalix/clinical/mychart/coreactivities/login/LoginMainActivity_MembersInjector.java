/*
 * Fills two fields on a LoginMainActivity, mainRouter and loginMainPresenter, following Dagger's
 * MembersInjector contract. injectMembers resolves each provider once and passes the value to a
 * matching static setter that assigns the field directly. Because the setters write the fields
 * from another class, those fields must not be private.
 */
package org.obvalix.clinical.mychart.coreactivities.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;

public final class LoginMainActivity_MembersInjector implements MembersInjector<LoginMainActivity> {
  private final Provider<RoutingContracts.IMainRouter> mainRouterProvider;

  private final Provider<LoginMainContracts.Presenter> loginMainPresenterProvider;

  public LoginMainActivity_MembersInjector(
      Provider<RoutingContracts.IMainRouter> mainRouterProvider,
      Provider<LoginMainContracts.Presenter> loginMainPresenterProvider) {
    this.mainRouterProvider = mainRouterProvider;
    this.loginMainPresenterProvider = loginMainPresenterProvider;
  }

  public static MembersInjector<LoginMainActivity> create(
      Provider<RoutingContracts.IMainRouter> mainRouterProvider,
      Provider<LoginMainContracts.Presenter> loginMainPresenterProvider) {
    return new LoginMainActivity_MembersInjector(mainRouterProvider, loginMainPresenterProvider);
  }

  @Override
  public void injectMembers(LoginMainActivity instance) {
    // The router is set before the presenter. Both are plain field writes, so neither depends on
    // the other, and each provider call may build a new object.
    injectMainRouter(instance, mainRouterProvider.get());
    injectLoginMainPresenter(instance, loginMainPresenterProvider.get());
  }

  public static void injectMainRouter(
      LoginMainActivity instance, RoutingContracts.IMainRouter mainRouter) {
    instance.mainRouter = mainRouter;
  }

  public static void injectLoginMainPresenter(
      LoginMainActivity instance, LoginMainContracts.Presenter loginMainPresenter) {
    instance.loginMainPresenter = loginMainPresenter;
  }
}
