/*
 * Yields an RPMOnBoardingContracts.Presenter by resolving an RPMRouter and an RPM onboarding
 * interactor from providers and passing them to RPMModule.provideDisclaimerPresenter. An
 * RPMModule_ProvideRPMOnBoardingInteractorFactory instance fits the interactor slot because it is
 * a Provider of the same interactor type. create and the static provideDisclaimerPresenter give
 * wiring code a way to build the factory or call the module step directly.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.rpm.RPMContracts;
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingContracts;

public final class RPMModule_ProvideDisclaimerPresenterFactory implements Factory<RPMOnBoardingContracts.Presenter> {
  private final RPMModule module;

  private final Provider<RPMContracts.RPMRouter> routerProvider;

  /**
   * Held unresolved so the interactor is only built when a presenter is requested.
   */
  private final Provider<RPMOnBoardingContracts.Interactor> interactorProvider;

  public RPMModule_ProvideDisclaimerPresenterFactory(RPMModule module,
      Provider<RPMContracts.RPMRouter> routerProvider,
      Provider<RPMOnBoardingContracts.Interactor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RPMOnBoardingContracts.Presenter get() {
    // The router is resolved before the interactor; if either provider throws, the module method
    // is never called.
    return provideDisclaimerPresenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static RPMModule_ProvideDisclaimerPresenterFactory create(RPMModule module,
      Provider<RPMContracts.RPMRouter> routerProvider,
      Provider<RPMOnBoardingContracts.Interactor> interactorProvider) {
    return new RPMModule_ProvideDisclaimerPresenterFactory(module, routerProvider, interactorProvider);
  }

  public static RPMOnBoardingContracts.Presenter provideDisclaimerPresenter(RPMModule instance,
      RPMContracts.RPMRouter router, RPMOnBoardingContracts.Interactor interactor) {
    // A null presenter from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDisclaimerPresenter(router, interactor));
  }
}
