/*
 * Assembles a RoutingContracts.IMainRouter from eleven feature routers, covering MyChart, login,
 * guest flow, web view, splash, URI intercept, policies, RPM, preload, dashboard and contact card,
 * by resolving each from its provider and passing all of them to RouterModule.provideMainRouter.
 * The factory is built once with unresolved providers, and no router is created until get() runs.
 * Each get() resolves all eleven providers in one fixed order and then calls the module, with
 * nothing cached between calls. Other factories in this package, such as those for the login and
 * contact card routers, provide the same types this one consumes, so resolving the main router can
 * set off their own lookups.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowRouter;
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts;
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;
import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts;
import org.obvalix.clinical.mychart.coreactivities.rpm.RPMContracts;
import org.obvalix.clinical.mychart.coreactivities.splash.SplashContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts;
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts;
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts;

public final class RouterModule_ProvideMainRouterFactory implements Factory<RoutingContracts.IMainRouter> {
  private final RouterModule module;

  /**
   * Each router field holds an unresolved Provider, so building this factory creates no routers
   * and a router is only made when the main router is requested.
   */
  private final Provider<MyChartContracts.Router> myChartRouterProvider;

  private final Provider<LoginMainContracts.Router> loginRouterProvider;

  private final Provider<GuestFlowRouter> guestFlowRouterProvider;

  private final Provider<WebViewContracts.Router> webViewRouterProvider;

  private final Provider<SplashContracts.Router> splashRouterProvider;

  private final Provider<UriInterceptContracts.Router> uriInterceptRouterProvider;

  /**
   * PoliciesContracts.Router is the same type the disclaimer and our-policies presenters depend
   * on; whether they share one instance is decided by the providers handed in, not here.
   */
  private final Provider<PoliciesContracts.Router> policiesRouterProvider;

  /**
   * Typed as RPMContracts.RPMRouter rather than a nested Router, matching the router type the RPM
   * onboarding presenter consumes.
   */
  private final Provider<RPMContracts.RPMRouter> rpmRouterProvider;

  private final Provider<BelnovelPreloadContracts.Router> belnovelRouterProvider;

  private final Provider<BelnovelDashboardContracts.Router> belnovelDashboardRouterProvider;

  private final Provider<ContactCardContracts.Router> contactCardRouterProvider;

  /**
   * The twelve parameters are stored unchanged; each router provider has a distinct generic type,
   * so passing two of them in swapped positions fails to compile.
   */
  public RouterModule_ProvideMainRouterFactory(RouterModule module,
      Provider<MyChartContracts.Router> myChartRouterProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<GuestFlowRouter> guestFlowRouterProvider,
      Provider<WebViewContracts.Router> webViewRouterProvider,
      Provider<SplashContracts.Router> splashRouterProvider,
      Provider<UriInterceptContracts.Router> uriInterceptRouterProvider,
      Provider<PoliciesContracts.Router> policiesRouterProvider,
      Provider<RPMContracts.RPMRouter> rpmRouterProvider,
      Provider<BelnovelPreloadContracts.Router> belnovelRouterProvider,
      Provider<BelnovelDashboardContracts.Router> belnovelDashboardRouterProvider,
      Provider<ContactCardContracts.Router> contactCardRouterProvider) {
    this.module = module;
    this.myChartRouterProvider = myChartRouterProvider;
    this.loginRouterProvider = loginRouterProvider;
    this.guestFlowRouterProvider = guestFlowRouterProvider;
    this.webViewRouterProvider = webViewRouterProvider;
    this.splashRouterProvider = splashRouterProvider;
    this.uriInterceptRouterProvider = uriInterceptRouterProvider;
    this.policiesRouterProvider = policiesRouterProvider;
    this.rpmRouterProvider = rpmRouterProvider;
    this.belnovelRouterProvider = belnovelRouterProvider;
    this.belnovelDashboardRouterProvider = belnovelDashboardRouterProvider;
    this.contactCardRouterProvider = contactCardRouterProvider;
  }

  @Override
  public RoutingContracts.IMainRouter get() {
    // Arguments are evaluated left to right, so the MyChart router is resolved first and the
    // contact card router last; if any provider throws, the later ones are never queried and the
    // module method is not called. Every call resolves all eleven routers, even ones the main
    // router may never use.
    return provideMainRouter(module, myChartRouterProvider.get(), loginRouterProvider.get(), guestFlowRouterProvider.get(), webViewRouterProvider.get(), splashRouterProvider.get(), uriInterceptRouterProvider.get(), policiesRouterProvider.get(), rpmRouterProvider.get(), belnovelRouterProvider.get(), belnovelDashboardRouterProvider.get(), contactCardRouterProvider.get());
  }

  /**
   * Same result as calling the constructor with these arguments in the same order.
   */
  public static RouterModule_ProvideMainRouterFactory create(RouterModule module,
      Provider<MyChartContracts.Router> myChartRouterProvider,
      Provider<LoginMainContracts.Router> loginRouterProvider,
      Provider<GuestFlowRouter> guestFlowRouterProvider,
      Provider<WebViewContracts.Router> webViewRouterProvider,
      Provider<SplashContracts.Router> splashRouterProvider,
      Provider<UriInterceptContracts.Router> uriInterceptRouterProvider,
      Provider<PoliciesContracts.Router> policiesRouterProvider,
      Provider<RPMContracts.RPMRouter> rpmRouterProvider,
      Provider<BelnovelPreloadContracts.Router> belnovelRouterProvider,
      Provider<BelnovelDashboardContracts.Router> belnovelDashboardRouterProvider,
      Provider<ContactCardContracts.Router> contactCardRouterProvider) {
    return new RouterModule_ProvideMainRouterFactory(module, myChartRouterProvider, loginRouterProvider, guestFlowRouterProvider, webViewRouterProvider, splashRouterProvider, uriInterceptRouterProvider, policiesRouterProvider, rpmRouterProvider, belnovelRouterProvider, belnovelDashboardRouterProvider, contactCardRouterProvider);
  }

  /**
   * Static so a caller already holding all eleven routers can build the main router without any
   * providers; get() funnels through here too, which gives both paths the same null check.
   */
  public static RoutingContracts.IMainRouter provideMainRouter(RouterModule instance,
      MyChartContracts.Router myChartRouter, LoginMainContracts.Router loginRouter,
      GuestFlowRouter guestFlowRouter, WebViewContracts.Router webViewRouter,
      SplashContracts.Router splashRouter, UriInterceptContracts.Router uriInterceptRouter,
      PoliciesContracts.Router policiesRouter, RPMContracts.RPMRouter rpmRouter,
      BelnovelPreloadContracts.Router belnovelRouter,
      BelnovelDashboardContracts.Router belnovelDashboardRouter,
      ContactCardContracts.Router contactCardRouter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so the main
    // router handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainRouter(myChartRouter, loginRouter, guestFlowRouter, webViewRouter, splashRouter, uriInterceptRouter, policiesRouter, rpmRouter, belnovelRouter, belnovelDashboardRouter, contactCardRouter));
  }
}
