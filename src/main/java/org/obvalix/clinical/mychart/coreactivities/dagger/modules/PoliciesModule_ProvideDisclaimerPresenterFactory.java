/*
 * Produces a DisclaimerContracts.Presenter from a PoliciesContracts.Router and a
 * DisclaimerContracts.Interactor, each taken from its provider and passed to
 * PoliciesModule.provideDisclaimerPresenter. An instance of
 * PoliciesModule_ProvideDisclaimerInteractorFactory fits the interactor slot, since it is a
 * Provider of that same interactor type, so the interactor's own Segment and tracker lookups run
 * inside this get() when it is wired that way.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts;
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerContracts;

public final class PoliciesModule_ProvideDisclaimerPresenterFactory implements Factory<DisclaimerContracts.Presenter> {
  private final PoliciesModule module;

  private final Provider<PoliciesContracts.Router> policiesRouterProvider;

  /**
   * Typed as Provider so the interactor, and anything it depends on, is built only on demand.
   */
  private final Provider<DisclaimerContracts.Interactor> disclaimerInteractorProvider;

  public PoliciesModule_ProvideDisclaimerPresenterFactory(
      PoliciesModule module,
      Provider<PoliciesContracts.Router> policiesRouterProvider,
      Provider<DisclaimerContracts.Interactor> disclaimerInteractorProvider) {
    this.module = module;
    this.policiesRouterProvider = policiesRouterProvider;
    this.disclaimerInteractorProvider = disclaimerInteractorProvider;
  }

  @Override
  public DisclaimerContracts.Presenter get() {
    // The router is resolved first, then the interactor; a failure in either leaves the module
    // untouched.
    return provideDisclaimerPresenter(module, policiesRouterProvider.get(), disclaimerInteractorProvider.get());
  }

  public static PoliciesModule_ProvideDisclaimerPresenterFactory create(
      PoliciesModule module,
      Provider<PoliciesContracts.Router> policiesRouterProvider,
      Provider<DisclaimerContracts.Interactor> disclaimerInteractorProvider) {
    return new PoliciesModule_ProvideDisclaimerPresenterFactory(module, policiesRouterProvider, disclaimerInteractorProvider);
  }

  public static DisclaimerContracts.Presenter provideDisclaimerPresenter(
      PoliciesModule instance, PoliciesContracts.Router policiesRouter,
      DisclaimerContracts.Interactor disclaimerInteractor) {
    // Throws NullPointerException if the module yields null, keeping the presenter non-null for
    // every consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideDisclaimerPresenter(policiesRouter, disclaimerInteractor));
  }
}
