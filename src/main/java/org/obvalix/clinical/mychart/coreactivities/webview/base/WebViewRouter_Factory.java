/*
 * Builds WebViewRouter instances for the dependency graph from an authenticator, web view intents
 * and an intent factory: get() asks each provider once, in that order, and newInstance forwards
 * the three objects to the constructor unchanged.
 */
package org.obvalix.clinical.mychart.coreactivities.webview.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class WebViewRouter_Factory implements Factory<WebViewRouter> {
  private final Provider<ServicesContracts.Authenticator> authenticatorProvider;

  /**
   * Not the same type as the FactoryContracts.Intents held by intentFactoryProvider, despite the
   * shared simple name; the outer qualifier decides which one is meant.
   */
  private final Provider<WebViewContracts.Intents> webViewIntentsProvider;

  private final Provider<FactoryContracts.Intents> intentFactoryProvider;

  public WebViewRouter_Factory(Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<WebViewContracts.Intents> webViewIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.webViewIntentsProvider = webViewIntentsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public WebViewRouter get() {
    // Arguments are evaluated left to right, so a failure in the authenticator provider means
    // neither Intents provider is asked; each call gets fresh results from all three.
    return newInstance(authenticatorProvider.get(), webViewIntentsProvider.get(), intentFactoryProvider.get());
  }

  public static WebViewRouter_Factory create(
      Provider<ServicesContracts.Authenticator> authenticatorProvider,
      Provider<WebViewContracts.Intents> webViewIntentsProvider,
      Provider<FactoryContracts.Intents> intentFactoryProvider) {
    return new WebViewRouter_Factory(authenticatorProvider, webViewIntentsProvider, intentFactoryProvider);
  }

  public static WebViewRouter newInstance(ServicesContracts.Authenticator authenticator,
      WebViewContracts.Intents webViewIntents, FactoryContracts.Intents intentFactory) {
    return new WebViewRouter(authenticator, webViewIntents, intentFactory);
  }
}
