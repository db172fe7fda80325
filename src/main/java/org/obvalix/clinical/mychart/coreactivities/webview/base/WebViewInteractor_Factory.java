/*
 * Creates WebViewInteractor objects from a Segment service provider and a RemoteConfig service
 * provider: get() resolves the Segment service first, then the RemoteConfig service, and passes
 * both through newInstance to the constructor in that order.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class WebViewInteractor_Factory implements Factory<WebViewInteractor> {
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  private final Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider;

  public WebViewInteractor_Factory(Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider) {
    this.segmentServiceProvider = segmentServiceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public WebViewInteractor get() {
    // Each call resolves both providers again, so two interactors share a service only if the
    // provider hands back the same object.
    return newInstance(segmentServiceProvider.get(), remoteConfigServiceProvider.get());
  }

  public static WebViewInteractor_Factory create(
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider) {
    return new WebViewInteractor_Factory(segmentServiceProvider, remoteConfigServiceProvider);
  }

  /**
   * Entry point that skips the providers entirely when both services are already available.
   */
  public static WebViewInteractor newInstance(ServicesContracts.Segment segmentService,
      ServicesContracts.RemoteConfig remoteConfigService) {
    return new WebViewInteractor(segmentService, remoteConfigService);
  }
}
