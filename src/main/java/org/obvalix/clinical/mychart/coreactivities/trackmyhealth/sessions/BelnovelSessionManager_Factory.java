/*
 * Connects a provider of preload interactors to BelnovelSessionManager construction: get() draws
 * one interactor and passes it through the static newInstance to the constructor, so the provider
 * is asked again on every call.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadInteractor;

/**
 * Builds BelnovelSessionManager from a preload interactor supplied by a provider; each call to
 * get() returns a new manager.
 */
public final class BelnovelSessionManager_Factory implements Factory<BelnovelSessionManager> {
  /**
   * Stored without a null check, so a null provider fails with a NullPointerException only when
   * get() is first called.
   */
  private final Provider<BelnovelPreloadInteractor> preloadInteractorProvider;

  public BelnovelSessionManager_Factory(
      Provider<BelnovelPreloadInteractor> preloadInteractorProvider) {
    this.preloadInteractorProvider = preloadInteractorProvider;
  }

  @Override
  public BelnovelSessionManager get() {
    return newInstance(preloadInteractorProvider.get());
  }

  public static BelnovelSessionManager_Factory create(
      Provider<BelnovelPreloadInteractor> preloadInteractorProvider) {
    return new BelnovelSessionManager_Factory(preloadInteractorProvider);
  }

  public static BelnovelSessionManager newInstance(BelnovelPreloadInteractor preloadInteractor) {
    return new BelnovelSessionManager(preloadInteractor);
  }
}
