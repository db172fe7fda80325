/*
 * Creates LoginMainPresenter objects from an interactor, a router and a login message service.
 * Each provider is held in a field. get() resolves all three on every call and hands them to
 * newInstance, which calls the presenter's constructor with them in the same order. The static
 * create and newInstance methods let callers build either the factory or a presenter without using
 * the constructor.
 */
package org.obvalix.clinical.mychart.coreactivities.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class LoginMainPresenter_Factory implements Factory<LoginMainPresenter> {
  private final Provider<LoginMainContracts.Interactor> loginInteractorProvider;

  private final Provider<LoginMainContracts.Router> loginRouterProvider;

  private final Provider<ServicesContracts.LoginMessage> loginMessageServiceProvider;

  public LoginMainPresenter_Factory(
      Provider<LoginMainContracts.Interactor> loginInteractorProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<ServicesContracts.LoginMessage> loginMessageServiceProvider) {
    this.loginInteractorProvider = loginInteractorProvider;
    this.loginRouterProvider = loginRouterProvider;
    this.loginMessageServiceProvider = loginMessageServiceProvider;
  }

  @Override
  public LoginMainPresenter get() {
    // Makes three fresh get() calls per presenter, so whether presenters share an interactor or a
    // router depends on those providers' scopes.
    return newInstance(
        loginInteractorProvider.get(),
        loginRouterProvider.get(),
        loginMessageServiceProvider.get());
  }

  public static LoginMainPresenter_Factory create(
      Provider<LoginMainContracts.Interactor> loginInteractorProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<ServicesContracts.LoginMessage> loginMessageServiceProvider) {
    return new LoginMainPresenter_Factory(
        loginInteractorProvider, loginRouterProvider, loginMessageServiceProvider);
  }

  /**
   * The three parameter types all differ, so an argument out of order would not compile.
   */
  public static LoginMainPresenter newInstance(
      LoginMainContracts.Interactor loginInteractor,
      LoginMainContracts.Router loginRouter,
      ServicesContracts.LoginMessage loginMessageService) {
    return new LoginMainPresenter(loginInteractor, loginRouter, loginMessageService);
  }
}
