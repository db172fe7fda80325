/*
 * Produces an OurPoliciesContracts.Presenter by taking a PoliciesContracts.Router from its
 * provider and passing it to PoliciesModule.provideOurPoliciesPresenter. get() delegates to the
 * static provideOurPoliciesPresenter, which callers holding a router can use directly; create
 * mirrors the constructor.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts;
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesContracts;

public final class PoliciesModule_ProvideOurPoliciesPresenterFactory implements Factory<OurPoliciesContracts.Presenter> {
  private final PoliciesModule module;

  /**
   * Same router type the disclaimer presenter depends on; whether both presenters share one router
   * is decided by the providers they are given.
   */
  private final Provider<PoliciesContracts.Router> policiesRouterProvider;

  public PoliciesModule_ProvideOurPoliciesPresenterFactory(PoliciesModule module,
      Provider<PoliciesContracts.Router> policiesRouterProvider) {
    this.module = module;
    this.policiesRouterProvider = policiesRouterProvider;
  }

  @Override
  public OurPoliciesContracts.Presenter get() {
    // Resolves the router afresh on each call, with no caching in this class.
    return provideOurPoliciesPresenter(module, policiesRouterProvider.get());
  }

  public static PoliciesModule_ProvideOurPoliciesPresenterFactory create(PoliciesModule module,
      Provider<PoliciesContracts.Router> policiesRouterProvider) {
    return new PoliciesModule_ProvideOurPoliciesPresenterFactory(module, policiesRouterProvider);
  }

  public static OurPoliciesContracts.Presenter provideOurPoliciesPresenter(PoliciesModule instance,
      PoliciesContracts.Router policiesRouter) {
    // A null from the module surfaces as NullPointerException instead of an injected null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideOurPoliciesPresenter(policiesRouter));
  }
}
