/*
 * Builds the login view presenter by resolving four providers on each get() and passing them, with
 * the module, to provideLoginPresenter. It requests the same LoginMainContracts.Interactor and
 * Router types as LoginModule_ProvideLoginContainerPresenterFactory, so one set of login bindings
 * serves both presenters. It also needs a user helper and the session manager that the login
 * interactor factory takes. A null presenter from the module is rejected with a
 * NullPointerException.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts;
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions.BelnovelSessionManager;

/**
 * Supplies the login view presenter. It takes interactor and router bindings of the
 * LoginMainContracts types, together with a user helper and a Belnovel session manager.
 */
public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginContracts.Presenter> {
  private final LoginModule module;

  private final Provider<LoginMainContracts.Interactor> loginInteractorProvider;

  private final Provider<LoginMainContracts.Router> loginRouterProvider;

  /**
   * Among the factories here, only this one takes a UserHelper.
   */
  private final Provider<ServicesContracts.UserHelper> userHelperProvider;

  /**
   * This is the same BelnovelSessionManager type the login interactor receives, so the presenter
   * can use it directly rather than only through the interactor.
   */
  private final Provider<BelnovelSessionManager> belnovelSessionManagerProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module,
      Provider<LoginMainContracts.Interactor> loginInteractorProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<ServicesContracts.UserHelper> userHelperProvider,
      Provider<BelnovelSessionManager> belnovelSessionManagerProvider) {
    this.module = module;
    this.loginInteractorProvider = loginInteractorProvider;
    this.loginRouterProvider = loginRouterProvider;
    this.userHelperProvider = userHelperProvider;
    this.belnovelSessionManagerProvider = belnovelSessionManagerProvider;
  }

  @Override
  public LoginContracts.Presenter get() {
    // Resolution order is interactor, router, user helper, then session manager. If any provider
    // throws, the later ones are not asked and no presenter is built.
    return provideLoginPresenter(module, loginInteractorProvider.get(), loginRouterProvider.get(), userHelperProvider.get(), belnovelSessionManagerProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
      Provider<LoginMainContracts.Interactor> loginInteractorProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<ServicesContracts.UserHelper> userHelperProvider,
      Provider<BelnovelSessionManager> belnovelSessionManagerProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, loginInteractorProvider, loginRouterProvider, userHelperProvider, belnovelSessionManagerProvider);
  }

  /**
   * The parameter named router carries the LoginMainContracts.Router value, which the other
   * factories call loginRouter.
   */
  public static LoginContracts.Presenter provideLoginPresenter(LoginModule instance,
      LoginMainContracts.Interactor loginInteractor, LoginMainContracts.Router router,
      ServicesContracts.UserHelper userHelper,
      BelnovelSessionManager belnovelSessionManager) {
    // A null presenter from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(loginInteractor, router, userHelper, belnovelSessionManager));
  }
}
