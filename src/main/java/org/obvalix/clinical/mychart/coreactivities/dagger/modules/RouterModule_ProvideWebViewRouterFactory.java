/*
 * Builds the web view router from three inputs: the authenticator, the web view intents and the
 * general intent factory. Each is drawn from a provider and passed, with the RouterModule, to the
 * module's provideWebViewRouter. get() resolves the three in that order on every call and does not
 * keep the router it returns. create() and the public constructor build the same object, so either
 * can wire this factory.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts;

public final class RouterModule_ProvideWebViewRouterFactory implements Factory<WebViewContracts.Router> {
  private final RouterModule module;

  /**
   * The authenticator comes first here, not after the intents as in the MyChart and Belnovel
   * preload factories. The argument order must follow provideWebViewRouter's own parameter list.
   */
  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  private final Provider<WebViewContracts.Intents> webViewIntentsProvider;

  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public RouterModule_ProvideWebViewRouterFactory(
      RouterModule module,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<WebViewContracts.Intents> webViewIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.webViewIntentsProvider = webViewIntentsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public WebViewContracts.Router get() {
    return provideWebViewRouter(
        module, authenticatorProvider.get(), webViewIntentsProvider.get(), intentFactoryProvider.get());
  }

  public static RouterModule_ProvideWebViewRouterFactory create(
      RouterModule module,
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<WebViewContracts.Intents> webViewIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new RouterModule_ProvideWebViewRouterFactory(
        module, authenticatorProvider, webViewIntentsProvider, intentFactoryProvider);
  }

  /**
   * Throws a NullPointerException through Preconditions if the module returns null.
   */
  public static WebViewContracts.Router provideWebViewRouter(
      RouterModule instance,
      ServicesContracts.Authenticator authenticator,
      WebViewContracts.Intents webViewIntents,
      FactoryContracts.Intents intentFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideWebViewRouter(authenticator, webViewIntents, intentFactory));
  }
}
