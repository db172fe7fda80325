/*
 * Supplies the web view's Interactor by resolving a Segment service and a RemoteConfig service and
 * passing both to WebViewModule.provideWebViewInteractor. The providers are stored at construction
 * and resolved only when get() runs, Segment first and then RemoteConfig. The static
 * provideWebViewInteractor does the module call and the null check, and it can be used without a
 * factory instance.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts;

public final class WebViewModule_ProvideWebViewInteractorFactory
    implements Factory<WebViewContracts.Interactor> {
  private final WebViewModule module;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  private final Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider;

  public WebViewModule_ProvideWebViewInteractorFactory(
      WebViewModule module,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider) {
    this.module = module;
    this.segmentServiceProvider = segmentServiceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public WebViewContracts.Interactor get() {
    // Both services are fetched on every call, so a provider that is not shared yields new service
    // instances for each Interactor built.
    return provideWebViewInteractor(
        module, segmentServiceProvider.get(), remoteConfigServiceProvider.get());
  }

  public static WebViewModule_ProvideWebViewInteractorFactory create(
      WebViewModule module,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.RemoteConfig> remoteConfigServiceProvider) {
    return new WebViewModule_ProvideWebViewInteractorFactory(
        module, segmentServiceProvider, remoteConfigServiceProvider);
  }

  public static WebViewContracts.Interactor provideWebViewInteractor(
      WebViewModule module,
      ServicesContracts.Segment segmentService,
      ServicesContracts.RemoteConfig remoteConfigService) {
    // A null module result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideWebViewInteractor(segmentService, remoteConfigService));
  }
}
