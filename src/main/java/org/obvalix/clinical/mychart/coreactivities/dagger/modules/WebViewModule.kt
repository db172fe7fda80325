/*
 * Dagger bindings for the base web view screen. The interactor combines the Segment and
 * RemoteConfig services. The presenter takes that interactor, a Router and an intent factory. The
 * Router, the factory and both services have no provider here, so the component must supply them.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewIntents
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewInteractor
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewPresenter

@Module
class WebViewModule {

    /**
     * Unscoped, so a new WebViewIntents is returned on every injection.
     */
    @Provides
    fun provideWebViewIntent(): WebViewContracts.Intents =
            WebViewIntents()

    @Provides
    fun provideWebViewInteractor(segmentService: ServicesContracts.Segment, remoteConfigService: ServicesContracts.RemoteConfig): WebViewContracts.Interactor =
        WebViewInteractor(segmentService, remoteConfigService)

    @Provides
    fun provideWebViewPresenter(webViewInteractor: WebViewContracts.Interactor,
                                webViewRouter: WebViewContracts.Router,
                                intentFactory: FactoryContracts.Intents): WebViewContracts.Presenter =
            WebViewPresenter(webViewInteractor, webViewRouter, intentFactory)

}
