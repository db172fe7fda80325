/*
 * Sets the presenter and main router on a WebViewActivity that already exists, one provider per
 * field; injectMembers fetches and assigns the presenter before it asks for the router, and each
 * static setter writes a single field directly.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<WebViewContracts.Presenter> webViewPresenterProvider;

  private final Provider<RoutingContracts.IMainRouter> mainRouterProvider;

  public WebViewActivity_MembersInjector(
      Provider<WebViewContracts.Presenter> webViewPresenterProvider,
      Provider<RoutingContracts.IMainRouter> mainRouterProvider) {
    this.webViewPresenterProvider = webViewPresenterProvider;
    this.mainRouterProvider = mainRouterProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<WebViewContracts.Presenter> webViewPresenterProvider,
      Provider<RoutingContracts.IMainRouter> mainRouterProvider) {
    return new WebViewActivity_MembersInjector(webViewPresenterProvider, mainRouterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A throw from the router provider on the next line leaves the activity with a presenter but
    // no router from this pass.
    injectWebViewPresenter(instance, webViewPresenterProvider.get());
    injectMainRouter(instance, mainRouterProvider.get());
  }

  public static void injectWebViewPresenter(WebViewActivity instance,
      WebViewContracts.Presenter webViewPresenter) {
    instance.webViewPresenter = webViewPresenter;
  }

  /**
   * No null check; both providers are queried again on every injection, so repeated calls
   * overwrite the fields.
   */
  public static void injectMainRouter(WebViewActivity instance,
      RoutingContracts.IMainRouter mainRouter) {
    instance.mainRouter = mainRouter;
  }
}
