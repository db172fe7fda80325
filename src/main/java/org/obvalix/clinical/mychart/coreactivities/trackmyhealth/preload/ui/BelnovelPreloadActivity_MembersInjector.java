/*
 * Stores a provider of the preload presenter. On injectMembers it draws one presenter and assigns
 * it to the activity's belnovelFdiPresenter field through the static setter.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on a BelnovelPreloadActivity that the system has already created.
 */
public final class BelnovelPreloadActivity_MembersInjector implements MembersInjector<BelnovelPreloadActivity> {
  /**
   * The field and method names say belnovelFdiPresenter while the type is
   * BelnovelPreloadContracts.Presenter; both refer to the same dependency.
   */
  private final Provider<BelnovelPreloadContracts.Presenter> belnovelFdiPresenterProvider;

  public BelnovelPreloadActivity_MembersInjector(
      Provider<BelnovelPreloadContracts.Presenter> belnovelFdiPresenterProvider) {
    this.belnovelFdiPresenterProvider = belnovelFdiPresenterProvider;
  }

  public static MembersInjector<BelnovelPreloadActivity> create(
      Provider<BelnovelPreloadContracts.Presenter> belnovelFdiPresenterProvider) {
    return new BelnovelPreloadActivity_MembersInjector(belnovelFdiPresenterProvider);
  }

  @Override
  public void injectMembers(BelnovelPreloadActivity instance) {
    // One presenter is drawn per injected activity, and the setter assigns whatever the provider
    // returns.
    injectBelnovelFdiPresenter(instance, belnovelFdiPresenterProvider.get());
  }

  public static void injectBelnovelFdiPresenter(BelnovelPreloadActivity instance,
      BelnovelPreloadContracts.Presenter belnovelFdiPresenter) {
    // The field belnovelFdiPresenter is assigned directly, so it must stay package-visible.
    instance.belnovelFdiPresenter = belnovelFdiPresenter;
  }
}
