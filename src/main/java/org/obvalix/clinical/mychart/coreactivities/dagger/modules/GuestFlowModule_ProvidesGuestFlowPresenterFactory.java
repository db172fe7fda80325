/*
 * Builds the guest flow presenter from a GuestFlowContracts.Router and a GuestFlowInteractor.
 * get() resolves both providers and delegates to the module's providesGuestFlowPresenter. The
 * interactor type matches what GuestFlowModule_ProvidesGuestFlowInteractorFactory yields, and the
 * static method lets a component pass already resolved values.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowContracts;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowInteractor;

public final class GuestFlowModule_ProvidesGuestFlowPresenterFactory implements Factory<GuestFlowContracts.Presenter> {
  private final GuestFlowModule module;

  private final Provider<GuestFlowContracts.Router> guestFlowRouterProvider;

  private final Provider<GuestFlowInteractor> interactorProvider;

  public GuestFlowModule_ProvidesGuestFlowPresenterFactory(GuestFlowModule module,
      Provider<GuestFlowContracts.Router> guestFlowRouterProvider,
      Provider<GuestFlowInteractor> interactorProvider) {
    this.module = module;
    this.guestFlowRouterProvider = guestFlowRouterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GuestFlowContracts.Presenter get() {
    // The router is fetched before the interactor, the reverse of the contact card presenter's
    // order. This matters only if either provider has side effects or can throw, since an
    // exception from the router stops the interactor from being requested.
    return providesGuestFlowPresenter(module, guestFlowRouterProvider.get(), interactorProvider.get());
  }

  public static GuestFlowModule_ProvidesGuestFlowPresenterFactory create(GuestFlowModule module,
      Provider<GuestFlowContracts.Router> guestFlowRouterProvider,
      Provider<GuestFlowInteractor> interactorProvider) {
    return new GuestFlowModule_ProvidesGuestFlowPresenterFactory(module, guestFlowRouterProvider, interactorProvider);
  }

  public static GuestFlowContracts.Presenter providesGuestFlowPresenter(GuestFlowModule instance,
      GuestFlowContracts.Router guestFlowRouter, GuestFlowInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGuestFlowPresenter(guestFlowRouter, interactor));
  }
}
