/*
 * Registers a Dagger Android injector for each activity and fragment that can be field-injected.
 * Each abstract method generates a subcomponent whose modules add screen-specific bindings on top
 * of everything in AppComponent. Its factory is stored in a map keyed by the returned class. When
 * a screen asks to be injected, its exact runtime class is looked up in that map, so a class with
 * no entry here fails with an error instead of being injected. Because each entry is its own
 * subcomponent, a module listed on several entries is instantiated separately for each one.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector

import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementActivity
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementFragment
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardActivity
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowFragment
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginFragment
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerActivity
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesActivity
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingActivity
import org.obvalix.clinical.mychart.coreactivities.splash.SplashActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionStateViewFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicesFragment
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.SelectPeripheralActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsActivity
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity
import org.obvalix.clinical.mychart.coreactivities.uriintercept.launcher.UriLauncherActivity
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.checkout.CheckoutWebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.fdi.FDIWebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.mychart.MyChartWebViewActivity
import org.obvalix.clinical.mychart.coreactivities.webview.feature.radiology.RadiologyWebViewActivity

/**
 * Being abstract with only annotated abstract methods, this module is never instantiated; Dagger
 * reads its annotations at compile time.
 */
@Module
abstract class ActivitiesBuilder {

    /**
     * Only ContactCardModule is added, so the router and the three service contracts its providers
     * ask for must come from AppComponent; a missing one is a compile-time error, not a runtime
     * crash.
     */
    @ContributesAndroidInjector(modules = [ContactCardModule::class])
    abstract fun provideContactCardActivity(): ContactCardActivity

    /**
     * Each of the five BelnovelConnectionModule entries gets its own subcomponent. Unscoped
     * bindings are therefore never shared between BluetoothActivity and these fragments.
     */
    @ContributesAndroidInjector(modules = [(BelnovelConnectionModule::class)])
    abstract fun provideConfirmMultipleReadingFragment(): ConfirmMultipleReadingFragment

    @ContributesAndroidInjector(modules = [(BelnovelConnectionModule::class)])
    abstract fun provideConfirmReadingFragment(): ConfirmReadingFragment

    @ContributesAndroidInjector(modules = [(BelnovelConnectionModule::class)])
    abstract fun provideConnectionViewStateFragment(): ConnectionStateViewFragment

    @ContributesAndroidInjector(modules = [(BelnovelConnectionModule::class)])
    abstract fun provideConnectionFragment(): ConnectionFragment

    /**
     * BluetoothActivity's subcomponent is a sibling of the four fragment subcomponents above, not
     * their parent, which is why each fragment lists the module again.
     */
    @ContributesAndroidInjector(modules = [(BelnovelConnectionModule::class)])
    abstract fun provideBluetoothActivity(): BluetoothActivity

    /**
     * Dagger ignores method names; only the return type decides which class this injector serves,
     * so the name need not match BelnovelPreloadActivity.
     */
    @ContributesAndroidInjector(modules = [(BelnovelPreloadModule::class)])
    abstract fun provideBelnovelActivity(): BelnovelPreloadActivity

    @ContributesAndroidInjector(modules = [(BelnovelPeripheralListModule::class)])
    abstract fun provideSelectPeripheralActivity(): SelectPeripheralActivity

    @ContributesAndroidInjector(modules = [(BelnovelDashboardModule::class)])
    abstract fun provideBelnovelDashboardActivity(): BelnovelDashboardActivity

    @ContributesAndroidInjector(modules = [(BelnovelCompatibleDevicesModule::class)])
    abstract fun provideCompatibleDevicesActivity(): CompatibleDevicesActivity

    /**
     * Fragment subcomponents here are children of AppComponent, not of BelnovelDashboardActivity's
     * subcomponent. The fragment cannot see the activity's module bindings, so the module is
     * listed again.
     */
    @ContributesAndroidInjector(modules = [(BelnovelDashboardModule::class)])
    abstract fun provideNoRecentDevicesFragment(): NoRecentDeviceFragment

    /**
     * Gets its own copies of the unscoped dashboard bindings, separate from both the dashboard
     * activity and the no-recent-device fragment.
     */
    @ContributesAndroidInjector(modules = [(BelnovelDashboardModule::class)])
    abstract fun provideRecentDevicesFragment(): RecentDevicesFragment

    @ContributesAndroidInjector(modules = [(BelnovelSettingsModule::class)])
    abstract fun provideBelnovelSettingsActivity(): BelnovelSettingsActivity

    @ContributesAndroidInjector(modules = [(MyChartModule::class)])
    abstract fun providesMyChartActivity(): MyChartActivity

    @ContributesAndroidInjector(modules = [(RPMModule::class)])
    abstract fun providesRpmOnBoardingActivity():RPMOnBoardingActivity

    /**
     * LoginModule's providers are unscoped, so LoginFragment and LoginMainActivity each build
     * their own interactor and presenters, and state held in one is not seen by the other.
     */
    @ContributesAndroidInjector(modules = [(LoginModule::class)])
    abstract fun providesLoginFragment(): LoginFragment

    @ContributesAndroidInjector(modules = [(LoginModule::class)])
    abstract fun providesLoginBaseActivity(): LoginMainActivity

    @ContributesAndroidInjector(modules = [(PoliciesModule::class)])
    abstract fun providesDisclaimerActivity(): DisclaimerActivity

    @ContributesAndroidInjector(modules = [(SplashModule::class)])
    abstract fun providesSplashActivity(): SplashActivity

    /**
     * Each web view activity is listed under its own class, WebViewActivity included, because
     * lookup uses the exact runtime class and never falls back to a superclass entry.
     */
    @ContributesAndroidInjector(modules = [(WebViewModule::class)])
    abstract fun providesFDIWebViewActivity(): FDIWebViewActivity

    @ContributesAndroidInjector(modules = [(WebViewModule::class)])
    abstract fun providesCheckoutWebViewActivity(): CheckoutWebViewActivity

    @ContributesAndroidInjector(modules = [(WebViewModule::class)])
    abstract fun providesRadiologyWebViewActivity(): RadiologyWebViewActivity

    /**
     * Uses the same module as DisclaimerActivity's entry, yet the two screens still get separate
     * instances of its unscoped bindings.
     */
    @ContributesAndroidInjector(modules = [(PoliciesModule::class)])
    abstract fun providesOurPoliciesActivity(): OurPoliciesActivity

    @ContributesAndroidInjector(modules = [(WebViewModule::class)])
    abstract fun providesWebViewActivity(): WebViewActivity

    @ContributesAndroidInjector(modules = [(WebViewModule::class)])
    abstract fun providesMyChartWebViewActivity(): MyChartWebViewActivity

    @ContributesAndroidInjector(modules = [(UriInterceptModule::class)])
    abstract fun providesUriInterceptActivity(): UriInterceptActivity

    /**
     * Shares UriInterceptModule with the intercept activity, but in a separate subcomponent.
     */
    @ContributesAndroidInjector(modules = [(UriInterceptModule::class)])
    abstract fun providesUriLauncherActivity(): UriLauncherActivity

    /**
     * GuestFlowModule supplies the presenter and interactor but not GuestFlowContracts.Router, so
     * that router must be bound in AppComponent.
     */
    @ContributesAndroidInjector(modules = [(GuestFlowModule::class)])
    abstract fun providesGuestFragment(): GuestFlowFragment

    @ContributesAndroidInjector(modules = [(AdvertisementModule::class)])
    abstract fun providesAdvertisementActivity(): AdvertisementActivity

    @ContributesAndroidInjector()
    abstract fun providesAdvertisementFragment(): AdvertisementFragment
}
