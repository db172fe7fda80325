/*
 * Builds the main login presenter, of type LoginMainContracts.Presenter, from the login
 * interactor, the login router and a login message service. All three are resolved from providers
 * on each get() and passed to the module's provideLoginContainerPresenter. Its interactor and
 * router inputs have the same types that LoginModule_ProvideLoginPresenterFactory requests, so one
 * pair of bindings can feed both presenters.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class LoginModule_ProvideLoginContainerPresenterFactory implements Factory<LoginMainContracts.Presenter> {
  private final LoginModule module;

  private final Provider<LoginMainContracts.Interactor> loginInteractorProvider;

  private final Provider<LoginMainContracts.Router> loginRouterProvider;

  /**
   * The login message service is the only input here that does not come from LoginMainContracts.
   */
  private final Provider<ServicesContracts.LoginMessage> loginMessageServiceProvider;

  public LoginModule_ProvideLoginContainerPresenterFactory(LoginModule module,
      Provider<LoginMainContracts.Interactor> loginInteractorProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<ServicesContracts.LoginMessage> loginMessageServiceProvider) {
    this.module = module;
    this.loginInteractorProvider = loginInteractorProvider;
    this.loginRouterProvider = loginRouterProvider;
    this.loginMessageServiceProvider = loginMessageServiceProvider;
  }

  @Override
  public LoginMainContracts.Presenter get() {
    // Order of resolution is interactor, router, then message service. An exception in an earlier
    // provider leaves the later ones untouched.
    return provideLoginContainerPresenter(module, loginInteractorProvider.get(), loginRouterProvider.get(), loginMessageServiceProvider.get());
  }

  public static LoginModule_ProvideLoginContainerPresenterFactory create(LoginModule module,
      Provider<LoginMainContracts.Interactor> loginInteractorProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<ServicesContracts.LoginMessage> loginMessageServiceProvider) {
    return new LoginModule_ProvideLoginContainerPresenterFactory(module, loginInteractorProvider, loginRouterProvider, loginMessageServiceProvider);
  }

  public static LoginMainContracts.Presenter provideLoginContainerPresenter(LoginModule instance,
      LoginMainContracts.Interactor loginInteractor, LoginMainContracts.Router loginRouter,
      ServicesContracts.LoginMessage loginMessageService) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginContainerPresenter(loginInteractor, loginRouter, loginMessageService));
  }
}
