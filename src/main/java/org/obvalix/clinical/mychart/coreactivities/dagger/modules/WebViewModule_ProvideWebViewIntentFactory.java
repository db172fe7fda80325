/*
 * Supplies the web view's Intents object by delegating to WebViewModule.provideWebViewIntent,
 * which takes no arguments.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts;

public final class WebViewModule_ProvideWebViewIntentFactory
    implements Factory<WebViewContracts.Intents> {
  private final WebViewModule module;

  public WebViewModule_ProvideWebViewIntentFactory(WebViewModule module) {
    this.module = module;
  }

  @Override
  public WebViewContracts.Intents get() {
    return provideWebViewIntent(module);
  }

  public static WebViewModule_ProvideWebViewIntentFactory create(WebViewModule module) {
    return new WebViewModule_ProvideWebViewIntentFactory(module);
  }

  public static WebViewContracts.Intents provideWebViewIntent(WebViewModule module) {
    // Throws a NullPointerException if the module returns null. Nothing is cached, so each get()
    // asks the module anew.
    return Preconditions.checkNotNullFromProvides(module.provideWebViewIntent());
  }
}
