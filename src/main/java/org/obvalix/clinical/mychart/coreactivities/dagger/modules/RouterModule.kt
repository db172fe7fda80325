/*
 * Builds each feature router as a component-wide singleton and gathers them into one MainRouter.
 * Dagger resolves each router's inputs, such as intent factories, intents objects, Authenticator
 * and Segment, from the included modules or elsewhere in the graph. It creates each router once
 * and hands that instance both to provideMainRouter and to any presenter that injects it. The
 * splash and URI-intercept routers take no inputs and are built directly.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.MainRouter
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardRouter
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowContracts
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowRouter
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts
import org.obvalix.clinical.mychart.coreactivities.login.LoginRouter
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartRouter
import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts
import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesRouter
import org.obvalix.clinical.mychart.coreactivities.rpm.RPMContracts
import org.obvalix.clinical.mychart.coreactivities.rpm.RPMRouter
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.splash.SplashContracts
import org.obvalix.clinical.mychart.coreactivities.splash.SplashRouter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardRouter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.BelnovelRouter
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptRouter
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewRouter

/**
 * Including these modules adds their bindings, such as MyChartModule's unscoped Intents, to any
 * component that installs RouterModule, so the routers below can depend on them.
 */
@Module(
    includes = [
        MyChartModule::class,
        LoginModule::class,
        WebViewModule::class,
        SplashModule::class,
        BelnovelPreloadModule::class
    ]
)
/**
 * All providers are instance methods on a class with a no-argument constructor, which lets Dagger
 * create the module itself.
 */
class RouterModule {


    @Provides
    @Singleton
    fun provideMainRouter(
        myChartRouter: MyChartContracts.Router,
        loginRouter: LoginMainContracts.Router,
        guestFlowRouter: GuestFlowRouter,
        webViewRouter: WebViewContracts.Router,
        splashRouter: SplashContracts.Router,
        uriInterceptRouter: UriInterceptContracts.Router,
        policiesRouter: PoliciesContracts.Router,
        rpmRouter: RPMContracts.RPMRouter,
        belnovelRouter: BelnovelPreloadContracts.Router,
        belnovelDashboardRouter: BelnovelDashboardContracts.Router,
        contactCardRouter: ContactCardContracts.Router
    ): RoutingContracts.IMainRouter {
        // MainRouter receives the routers in this order. Here contactCardRouter comes before
        // belnovelDashboardRouter, unlike the parameter order.
        return MainRouter(
            listOf(
                myChartRouter,
                loginRouter,
                guestFlowRouter,
                webViewRouter,
                splashRouter,
                uriInterceptRouter,
                policiesRouter,
                rpmRouter,
                belnovelRouter,
                contactCardRouter,
                belnovelDashboardRouter
            )
        )
    }

    /**
     * This shares MyChartContracts.Intents with providesBelnovelDashboardRouter. The binding in
     * MyChartModule is unscoped, so each router gets its own Intents instance.
     */
    @Provides
    @Singleton
    fun provideMyChartRouter(
        myChartIntents: MyChartContracts.Intents, authenticator: ServicesContracts.Authenticator,
        segmentService: ServicesContracts.Segment
    ): MyChartContracts.Router {
        return MyChartRouter(myChartIntents, authenticator, segmentService)
    }

    @Provides
    @Singleton
    fun provideUriInterceptRouter(): UriInterceptContracts.Router {
        // Takes no inputs, yet @Singleton still makes Dagger build it once and reuse it.
        return UriInterceptRouter()
    }


    @Provides
    @Singleton
    fun provideLoginRouter(
        loginIntents: LoginMainContracts.LoginIntents, intentFactory:
        FactoryContracts.Intents
    ): LoginMainContracts.Router {
        // LoginIntents must be bound in the graph. intentFactory is the same
        // FactoryContracts.Intents binding that the guest, web-view, policies, RPM, contact-card
        // and dashboard routers receive.
        return LoginRouter(loginIntents, intentFactory)
    }


    @Provides
    @Singleton
    fun providesGuestFlowRouter(
        intentFactory: FactoryContracts.Intents
    ): GuestFlowContracts.Router {
        // Dagger caches this router under the GuestFlowContracts.Router key, so only requests for
        // that interface type receive this instance.
        return GuestFlowRouter(intentFactory)
    }

    /**
     * The same authenticator binding also goes to MyChartRouter and BelnovelRouter. Its scope
     * decides whether they share one instance.
     */
    @Provides
    @Singleton
    fun provideWebViewRouter(
        authenticator: ServicesContracts.Authenticator, webViewIntents: WebViewContracts.Intents,
        intentFactory: FactoryContracts.Intents
    ): WebViewContracts.Router {
        return WebViewRouter(authenticator, webViewIntents, intentFactory)
    }


    @Provides
    @Singleton
    fun provideSplashRouter(): SplashContracts.Router {
        return SplashRouter()
    }

    @Provides
    @Singleton
    fun providepoliciesRouter(
        intentFactory: FactoryContracts.Intents
    ): PoliciesContracts.Router {
        // This is also the router PoliciesModule injects into both policies presenters, so they
        // share this one instance.
        return PoliciesRouter(intentFactory)
    }

    @Provides
    @Singleton
    fun provideBelnovelRouter(
        belnovelIntents: BelnovelPreloadContracts.Intents,
        authenticator: ServicesContracts.Authenticator
    ): BelnovelPreloadContracts.Router {
        return BelnovelRouter(belnovelIntents, authenticator)
    }

    @Provides
    @Singleton
    fun providesRpmRouter(intentFactory: FactoryContracts.Intents): RPMContracts.RPMRouter {
        // This is also the router RPMModule passes into the onboarding presenter.
        return RPMRouter(intentFactory)
    }

    @Provides
    @Singleton
    fun provideContactCardRout(intentFactory: FactoryContracts.Intents): ContactCardContracts.Router {
        // Built only from the intent factory, once per component.
        return ContactCardRouter(intentFactory)

    }

    @Provides
    @Singleton
    fun providesBelnovelDashboardRouter(
        intentFactory: FactoryContracts.Intents,
        myChartIntents: MyChartContracts.Intents
    ): BelnovelDashboardContracts.Router {
        // Only myChartIntents is passed by name. intentFactory is positional and must stay the
        // constructor's first parameter.
        return BelnovelDashboardRouter(
            intentFactory, myChartIntents = myChartIntents
        )
    }

}
