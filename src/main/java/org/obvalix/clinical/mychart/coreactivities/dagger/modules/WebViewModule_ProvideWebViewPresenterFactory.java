/*
 * Supplies the web view's Presenter from three inputs, an Interactor, a Router and an intent
 * factory, each resolved from its provider and handed to WebViewModule.provideWebViewPresenter.
 * The Interactor slot matches the type built by WebViewModule_ProvideWebViewInteractorFactory. A
 * single get() here can therefore pull in the Segment and RemoteConfig services through it before
 * the Router and intent factory are resolved.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts;

public final class WebViewModule_ProvideWebViewPresenterFactory
    implements Factory<WebViewContracts.Presenter> {
  private final WebViewModule module;

  private final Provider<WebViewContracts.Interactor> webViewInteractorProvider;

  private final Provider<WebViewContracts.Router> webViewRouterProvider;

  /**
   * Typed FactoryContracts.Intents, which differs from the WebViewContracts.Intents supplied by
   * WebViewModule_ProvideWebViewIntentFactory, so that factory cannot fill this slot.
   */
  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public WebViewModule_ProvideWebViewPresenterFactory(
      WebViewModule module,
      Provider<WebViewContracts.Interactor> webViewInteractorProvider,
      Provider<WebViewContracts.Router> webViewRouterProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.module = module;
    this.webViewInteractorProvider = webViewInteractorProvider;
    this.webViewRouterProvider = webViewRouterProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public WebViewContracts.Presenter get() {
    // The resolution order is Interactor, Router, then intent factory, the same order as the
    // module method's parameters.
    return provideWebViewPresenter(
        module,
        webViewInteractorProvider.get(),
        webViewRouterProvider.get(),
        intentFactoryProvider.get());
  }

  public static WebViewModule_ProvideWebViewPresenterFactory create(
      WebViewModule module,
      Provider<WebViewContracts.Interactor> webViewInteractorProvider,
      Provider<WebViewContracts.Router> webViewRouterProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new WebViewModule_ProvideWebViewPresenterFactory(
        module, webViewInteractorProvider, webViewRouterProvider, intentFactoryProvider);
  }

  public static WebViewContracts.Presenter provideWebViewPresenter(
      WebViewModule module,
      WebViewContracts.Interactor webViewInteractor,
      WebViewContracts.Router webViewRouter,
      FactoryContracts.Intents intentFactory) {
    // A null from the module is turned into a NullPointerException before the Presenter would be
    // returned.
    return Preconditions.checkNotNullFromProvides(
        module.provideWebViewPresenter(webViewInteractor, webViewRouter, intentFactory));
  }
}
