/*
 * Assembles WebViewPresenter instances from three providers, an interactor, a web view router and
 * an intent factory. get() resolves each provider in that order and passes the results
 * positionally through newInstance to the constructor. The static create() and the public
 * constructor give the same factory, and neither touches the providers until get() runs.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;

public final class WebViewPresenter_Factory implements Factory<WebViewPresenter> {
  private final Provider<WebViewContracts.Interactor> webViewInteractorProvider;

  private final Provider<WebViewContracts.Router> webViewRouterProvider;

  /**
   * Typed as FactoryContracts.Intents, a different type from the WebViewContracts.Intents that
   * WebViewRouter_Factory also takes.
   */
  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public WebViewPresenter_Factory(Provider<WebViewContracts.Interactor> webViewInteractorProvider,
      Provider<WebViewContracts.Router> webViewRouterProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.webViewInteractorProvider = webViewInteractorProvider;
    this.webViewRouterProvider = webViewRouterProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public WebViewPresenter get() {
    // A throwing provider stops the later ones in this list from being queried.
    return newInstance(webViewInteractorProvider.get(), webViewRouterProvider.get(), intentFactoryProvider.get());
  }

  public static WebViewPresenter_Factory create(
      Provider<WebViewContracts.Interactor> webViewInteractorProvider,
      Provider<WebViewContracts.Router> webViewRouterProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new WebViewPresenter_Factory(webViewInteractorProvider, webViewRouterProvider, intentFactoryProvider);
  }

  public static WebViewPresenter newInstance(WebViewContracts.Interactor webViewInteractor,
      WebViewContracts.Router webViewRouter, FactoryContracts.Intents intentFactory) {
    return new WebViewPresenter(webViewInteractor, webViewRouter, intentFactory);
  }
}
