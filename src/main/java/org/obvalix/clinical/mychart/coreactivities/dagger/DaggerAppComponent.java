/*
 * Assembles the app's Dagger object graph. Builder takes a Context and an Application and creates
 * one AppComponentImpl that holds nine app-wide modules. inject(OBVALIXApplication) gives the
 * application a menu click interceptor and a DispatchingAndroidInjector whose map links 30
 * activity and fragment classes to subcomponent factories. Each factory's create() null-checks its
 * target and builds a subcomponent, often with a fresh per-screen module. That subcomponent's
 * inject() builds an interactor, a router and a presenter and sets them on the target. DoubleCheck
 * providers in AppComponentImpl create the routers, the intent factory, BelnovelApp and
 * SharedPreferences once per component; other dependencies come from module methods called again
 * on each injection.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementActivity;
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementContracts;
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementFragment;
import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.appcore.OBVALIXApplication;
import org.obvalix.clinical.mychart.coreactivities.appcore.OBVALIXApplication_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts;
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardActivity;
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideBluetoothActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideCompatibleDevicesActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideConfirmMultipleReadingFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideConfirmReadingFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideConnectionFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideConnectionViewStateFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideContactCardActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideNoRecentDevicesFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideRecentDevicesFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideSelectPeripheralActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideBelnovelActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideBelnovelDashboardActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvideBelnovelSettingsActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesAdvertisementActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesAdvertisementFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesCheckoutWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesDisclaimerActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesFDIWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesGuestFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesLoginBaseActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesLoginFragment;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesMyChartActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesMyChartWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesOurPoliciesActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesRadiologyWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesRpmOnBoardingActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesSplashActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesUriInterceptActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesUriLauncherActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder_ProvidesWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.AdvertisementModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.AdvertisementModule_ProvideAdvertisementPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.AdvertisementModule_ProvideAdvertisementRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ContactCardModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ContactCardModule_ProvideContactCardInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ContactCardModule_ProvideContactCardPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.FactoryModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.FactoryModule_ProvideIntentFactoryFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.GuestFlowModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.GuestFlowModule_ProvidesGuestFlowInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.GuestFlowModule_ProvidesGuestFlowPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.LoginModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.LoginModule_ProvideLoginContainerPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.LoginModule_ProvideLoginIntentsFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.LoginModule_ProvideLoginInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.LoginModule_ProvideLoginPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.MyChartModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.MyChartModule_ProvideMyChartIntentsFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.MyChartModule_ProvideMyChartPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.PoliciesModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.PoliciesModule_ProvideDisclaimerInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.PoliciesModule_ProvideDisclaimerPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.PoliciesModule_ProvideOurPoliciesPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.PrefsModule_ProvideSharedPrefsFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RPMModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RPMModule_ProvideDisclaimerPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RPMModule_ProvideRPMOnBoardingInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideContactCardRoutFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideLoginRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideMainRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideMyChartRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideSplashRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideUriInterceptRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideBelnovelRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvideWebViewRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvidepoliciesRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvidesGuestFlowRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvidesRpmRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule_ProvidesBelnovelDashboardRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideAdvertisementImageCacheHelperFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideAdvertisementInfoValidatorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideAuthenticatorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideBranchServiceFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideContactCardOperationsHelperFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideContactCardUpdateManagerFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideDisclaimerTrackerFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideFirebaseEventLoggerFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideLaunchTrackerFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideLoginMessageCacheHelperFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideLoginMessageServiceFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideMenuClickInterceptorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvidePreLoginAdvertisementServiceFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideRemoteConfigFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideRemoteConfigServiceFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideSegmentFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvideUserHelperFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule_ProvidesContactCardUpdatePreferenceFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.SplashModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.SplashModule_ProvideSplashInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.SplashModule_ProvideSplashPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.UriInterceptModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.UriInterceptModule_ProvideUriInterceptInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.UriInterceptModule_ProvideUriInterceptPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ValdicCoreModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ValdicCoreModule_ProvideBelnovelAppFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelCompatibleDevicesModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideBluetoothFragmentFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideConfirmMultipleReadingPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideConfirmMultipleReadingsFragmentFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideConfirmReadingFragmentFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideConfirmReadingPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideConnectionPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideConnectionViewStatePresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideBelnovelBluetoothPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelDashboardModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelDashboardModule_ProvideNoRecentDevicesPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelDashboardModule_ProvideRecentDevicesPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelDashboardModule_ProvideBelnovelDashboardPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPeripheralListModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPeripheralListModule_ProvideBelnovelPeripheralListInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPeripheralListModule_ProvideBelnovelPeripheralListPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPeripheralListModule_ProvideBelnovelPeripheralListRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPreloadModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPreloadModule_ProvideBelnovelIntentsFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPreloadModule_ProvideBelnovelInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelPreloadModule_ProvideBelnovelPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelSettingsModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelSettingsModule_ProvideBelnovelSettingsInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelSettingsModule_ProvideBelnovelSettingsPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelSettingsModule_ProvideBelnovelSettingsRouterFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.WebViewModule;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.WebViewModule_ProvideWebViewIntentFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.WebViewModule_ProvideWebViewInteractorFactory;
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.WebViewModule_ProvideWebViewPresenterFactory;
import org.obvalix.clinical.mychart.coreactivities.factories.FactoryContracts;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowContracts;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowFragment;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowInteractor;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowRouter;
import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowRouter_Factory;
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity;
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts;
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts;
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginFragment;
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity;
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts;
import org.obvalix.clinical.mychart.coreactivities.policies.PoliciesContracts;
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerActivity;
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerContracts;
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesActivity;
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesContracts;
import org.obvalix.clinical.mychart.coreactivities.rpm.RPMContracts;
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingActivity;
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.services.advertisement.AdvertisementInfoValidator;
import org.obvalix.clinical.mychart.coreactivities.splash.SplashActivity;
import org.obvalix.clinical.mychart.coreactivities.splash.SplashActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.splash.SplashContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionStateViewFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionStateViewFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesActivity;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.BelnovelAppCoreContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicesFragment;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicesFragment_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicseContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.PeripheralListContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.SelectPeripheralActivity;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.SelectPeripheralActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadInteractor;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions.BelnovelSessionManager;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsActivity;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsContracts;
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity;
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptContracts;
import org.obvalix.clinical.mychart.coreactivities.uriintercept.launcher.UriLauncherActivity;
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity_MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewContracts;
import org.obvalix.clinical.mychart.coreactivities.webview.feature.checkout.CheckoutWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.webview.feature.fdi.FDIWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.webview.feature.mychart.MyChartWebViewActivity;
import org.obvalix.clinical.mychart.coreactivities.webview.feature.radiology.RadiologyWebViewActivity;

/**
 * Holds only a static entry point and nested types and has no state of its own. Everything that
 * lasts between injections sits inside the AppComponentImpl that a Builder returns.
 */
public final class DaggerAppComponent {
  /**
   * Private, so the class cannot be instantiated; callers start from builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a separate Builder with nothing set, so two builders never share modules.
   * Both appContext and appInstance must be supplied before build(), or build() throws.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Creates the Bluetooth activity subcomponent. Each call builds a new BelnovelConnectionModule,
   * so module state never carries over between activity instances. The connection and confirmation
   * fragments get modules of their own.
   */
  private static final class BluetoothActivitySubcomponentFactory implements ActivitiesBuilder_ProvideBluetoothActivity.BluetoothActivitySubcomponent.Factory {
    /**
     * The owning component. The subcomponent reads the app-wide modules and scoped providers
     * through it, so every subcomponent this factory creates sees the same module instances and
     * the same scoped routers.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Stores only the component. The factory keeps no other state, so the map providers can hand
     * out a new factory on every lookup without two lookups ever sharing anything.
     */
    private BluetoothActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideBluetoothActivity.BluetoothActivitySubcomponent create(
        BluetoothActivity activity) {
      // Throws NullPointerException for a null activity before any module is allocated, so a null
      // target never reaches a subcomponent.
      Preconditions.checkNotNull(activity);
      // The activity is passed to the constructor but not kept there. The object whose fields are
      // set is whichever one is later passed to inject().
      return new BluetoothActivitySubcomponentImpl(appComponentImpl, new BelnovelConnectionModule(), activity);
    }
  }

  private static final class AdvertisementActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesAdvertisementActivity.AdvertisementActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AdvertisementActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesAdvertisementActivity.AdvertisementActivitySubcomponent create(
        AdvertisementActivity activity) {
      Preconditions.checkNotNull(activity);
      // This AdvertisementModule is the only source of the activity's presenter and of the router
      // handed to that presenter, so two advertisement screens do not share a module object.
      return new AdvertisementActivitySubcomponentImpl(appComponentImpl, new AdvertisementModule(), activity);
    }
  }

  private static final class AdvertisementFragmentSubcomponentFactory implements ActivitiesBuilder_ProvidesAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AdvertisementFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesAdvertisementFragment.AdvertisementFragmentSubcomponent create(
        AdvertisementFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // No module is created here: the fragment's only dependency is a Segment taken from the
      // component's ServicesModule.
      return new AdvertisementFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  private static final class CheckoutWebViewActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesCheckoutWebViewActivity.CheckoutWebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CheckoutWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesCheckoutWebViewActivity.CheckoutWebViewActivitySubcomponent create(
        CheckoutWebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module. The checkout screen draws on the component's single WebViewModule,
      // the same instance the other four web view screens read.
      return new CheckoutWebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Each create() builds a fresh BelnovelCompatibleDevicesModule.
   */
  private static final class CompatibleDevicesActivitySubcomponentFactory implements ActivitiesBuilder_ProvideCompatibleDevicesActivity.CompatibleDevicesActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CompatibleDevicesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideCompatibleDevicesActivity.CompatibleDevicesActivitySubcomponent create(
        CompatibleDevicesActivity activity) {
      Preconditions.checkNotNull(activity);
      // The activity reference is checked but not stored. The module is the only per-activity
      // state the resulting subcomponent keeps.
      return new CompatibleDevicesActivitySubcomponentImpl(appComponentImpl, new BelnovelCompatibleDevicesModule(), activity);
    }
  }

  /**
   * Each fragment gets a fresh BelnovelConnectionModule, separate from the one its Bluetooth
   * activity received.
   */
  private static final class ConfirmMultipleReadingFragmentSubcomponentFactory implements ActivitiesBuilder_ProvideConfirmMultipleReadingFragment.ConfirmMultipleReadingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConfirmMultipleReadingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideConfirmMultipleReadingFragment.ConfirmMultipleReadingFragmentSubcomponent create(
        ConfirmMultipleReadingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Because this module is new, the presenter and router built from it are separate from the
      // ones the Bluetooth activity's module produced. This holds even though the fragment object
      // itself was supplied by that activity's module.
      return new ConfirmMultipleReadingFragmentSubcomponentImpl(appComponentImpl, new BelnovelConnectionModule(), fragment);
    }
  }

  /**
   * A fresh BelnovelConnectionModule per fragment, as for the multiple-reading fragment.
   */
  private static final class ConfirmReadingFragmentSubcomponentFactory implements ActivitiesBuilder_ProvideConfirmReadingFragment.ConfirmReadingFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConfirmReadingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideConfirmReadingFragment.ConfirmReadingFragmentSubcomponent create(
        ConfirmReadingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The interactor built for this fragment is a separate construction from the one in the
      // Bluetooth activity graph. Both take the Segment from the app-wide services module.
      return new ConfirmReadingFragmentSubcomponentImpl(appComponentImpl, new BelnovelConnectionModule(), fragment);
    }
  }

  /**
   * A fresh BelnovelConnectionModule per fragment.
   */
  private static final class ConnectionFragmentSubcomponentFactory implements ActivitiesBuilder_ProvideConnectionFragment.ConnectionFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideConnectionFragment.ConnectionFragmentSubcomponent create(
        ConnectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The connection presenter built from this module takes an interactor but no router, unlike
      // the two confirmation presenters.
      return new ConnectionFragmentSubcomponentImpl(appComponentImpl, new BelnovelConnectionModule(), fragment);
    }
  }

  /**
   * A fresh BelnovelConnectionModule per fragment; this is the only thing the subcomponent draws
   * its presenter from.
   */
  private static final class ConnectionStateViewFragmentSubcomponentFactory implements ActivitiesBuilder_ProvideConnectionViewStateFragment.ConnectionStateViewFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ConnectionStateViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideConnectionViewStateFragment.ConnectionStateViewFragmentSubcomponent create(
        ConnectionStateViewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ConnectionStateViewFragmentSubcomponentImpl(appComponentImpl, new BelnovelConnectionModule(), fragment);
    }
  }

  private static final class ContactCardActivitySubcomponentFactory implements ActivitiesBuilder_ProvideContactCardActivity.ContactCardActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ContactCardActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideContactCardActivity.ContactCardActivitySubcomponent create(
        ContactCardActivity activity) {
      Preconditions.checkNotNull(activity);
      // A fresh ContactCardModule per activity supplies the interactor and presenter. The router
      // instead is the component's scoped contact card router.
      return new ContactCardActivitySubcomponentImpl(appComponentImpl, new ContactCardModule(), activity);
    }
  }

  private static final class DisclaimerActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesDisclaimerActivity.DisclaimerActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DisclaimerActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesDisclaimerActivity.DisclaimerActivitySubcomponent create(
        DisclaimerActivity activity) {
      Preconditions.checkNotNull(activity);
      // DisclaimerActivity and OurPoliciesActivity both use PoliciesModule, but each create() call
      // gets its own instance, so the two screens never hold the same module object.
      return new DisclaimerActivitySubcomponentImpl(appComponentImpl, new PoliciesModule(), activity);
    }
  }

  private static final class FDIWebViewActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesFDIWebViewActivity.FDIWebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FDIWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesFDIWebViewActivity.FDIWebViewActivitySubcomponent create(
        FDIWebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module; the FDI screen is wired exactly like the base web view activity.
      return new FDIWebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class GuestFlowFragmentSubcomponentFactory implements ActivitiesBuilder_ProvidesGuestFragment.GuestFlowFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private GuestFlowFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesGuestFragment.GuestFlowFragmentSubcomponent create(
        GuestFlowFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A fresh GuestFlowModule per fragment supplies the interactor and presenter. The router is
      // the scoped RouterModule guest flow router, not the GuestFlowRouter that feeds the main
      // router.
      return new GuestFlowFragmentSubcomponentImpl(appComponentImpl, new GuestFlowModule(), fragment);
    }
  }

  /**
   * No module of its own. It uses the component's shared LoginModule, ServicesModule and
   * BelnovelPreloadModule.
   */
  private static final class LoginFragmentSubcomponentFactory implements ActivitiesBuilder_ProvidesLoginFragment.LoginFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesLoginFragment.LoginFragmentSubcomponent create(
        LoginFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Creating the subcomponent builds nothing yet. The session managers and interactors of the
      // login fragment graph are only made when inject() runs.
      return new LoginFragmentSubcomponentImpl(appComponentImpl, fragment);
    }
  }

  private static final class LoginMainActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesLoginBaseActivity.LoginMainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoginMainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesLoginBaseActivity.LoginMainActivitySubcomponent create(
        LoginMainActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module. The container activity's interactor and presenter come from the
      // component's single LoginModule, the same instance LoginFragment's graph reads.
      return new LoginMainActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class MyChartActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesMyChartActivity.MyChartActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MyChartActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesMyChartActivity.MyChartActivitySubcomponent create(
        MyChartActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module. The MyChart presenter comes from the component's MyChartModule
      // together with the scoped MyChart router.
      return new MyChartActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class MyChartWebViewActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesMyChartWebViewActivity.MyChartWebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MyChartWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesMyChartWebViewActivity.MyChartWebViewActivitySubcomponent create(
        MyChartWebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module; the MyChart web view screen is wired like the base web view
      // activity.
      return new MyChartWebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * A fresh BelnovelDashboardModule per fragment. The dashboard activity and the recent-devices
   * fragment each get their own.
   */
  private static final class NoRecentDeviceFragmentSubcomponentFactory implements ActivitiesBuilder_ProvideNoRecentDevicesFragment.NoRecentDeviceFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private NoRecentDeviceFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideNoRecentDevicesFragment.NoRecentDeviceFragmentSubcomponent create(
        NoRecentDeviceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The dashboard module gives this fragment its own interactor. The router it receives is
      // still the component's scoped dashboard router.
      return new NoRecentDeviceFragmentSubcomponentImpl(appComponentImpl, new BelnovelDashboardModule(), fragment);
    }
  }

  private static final class OurPoliciesActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesOurPoliciesActivity.OurPoliciesActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OurPoliciesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesOurPoliciesActivity.OurPoliciesActivitySubcomponent create(
        OurPoliciesActivity activity) {
      Preconditions.checkNotNull(activity);
      // The policies screen's presenter needs only this module and the shared policies router; no
      // interactor is built for it.
      return new OurPoliciesActivitySubcomponentImpl(appComponentImpl, new PoliciesModule(), activity);
    }
  }

  private static final class RPMOnBoardingActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesRpmOnBoardingActivity.RPMOnBoardingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RPMOnBoardingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesRpmOnBoardingActivity.RPMOnBoardingActivitySubcomponent create(
        RPMOnBoardingActivity activity) {
      Preconditions.checkNotNull(activity);
      // A fresh RPMModule supplies the onboarding interactor and presenter. The router is the
      // component's scoped RPM router.
      return new RPMOnBoardingActivitySubcomponentImpl(appComponentImpl, new RPMModule(), activity);
    }
  }

  private static final class RadiologyWebViewActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesRadiologyWebViewActivity.RadiologyWebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RadiologyWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesRadiologyWebViewActivity.RadiologyWebViewActivitySubcomponent create(
        RadiologyWebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module; the radiology screen is wired like the base web view activity.
      return new RadiologyWebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * A fresh BelnovelDashboardModule per fragment.
   */
  private static final class RecentDevicesFragmentSubcomponentFactory implements ActivitiesBuilder_ProvideRecentDevicesFragment.RecentDevicesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RecentDevicesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideRecentDevicesFragment.RecentDevicesFragmentSubcomponent create(
        RecentDevicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // Like the no-recent-device fragment, this fragment gets its own dashboard module but the
      // same scoped dashboard router.
      return new RecentDevicesFragmentSubcomponentImpl(appComponentImpl, new BelnovelDashboardModule(), fragment);
    }
  }

  /**
   * Each create() builds a fresh BelnovelPeripheralListModule.
   */
  private static final class SelectPeripheralActivitySubcomponentFactory implements ActivitiesBuilder_ProvideSelectPeripheralActivity.SelectPeripheralActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SelectPeripheralActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideSelectPeripheralActivity.SelectPeripheralActivitySubcomponent create(
        SelectPeripheralActivity activity) {
      Preconditions.checkNotNull(activity);
      // Unlike most screens, the peripheral list's router also comes from this module rather than
      // from a component provider, so nothing scoped is shared here apart from the module-level
      // services.
      return new SelectPeripheralActivitySubcomponentImpl(appComponentImpl, new BelnovelPeripheralListModule(), activity);
    }
  }

  private static final class SplashActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesSplashActivity.SplashActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesSplashActivity.SplashActivitySubcomponent create(
        SplashActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module. SplashModule is the component's single instance, reused for every
      // splash injection.
      return new SplashActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class UriInterceptActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesUriInterceptActivity.UriInterceptActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private UriInterceptActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesUriInterceptActivity.UriInterceptActivitySubcomponent create(
        UriInterceptActivity activity) {
      Preconditions.checkNotNull(activity);
      // UriInterceptActivity and UriLauncherActivity each get their own UriInterceptModule, though
      // the bindings built from it are the same for both.
      return new UriInterceptActivitySubcomponentImpl(appComponentImpl, new UriInterceptModule(), activity);
    }
  }

  private static final class UriLauncherActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesUriLauncherActivity.UriLauncherActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private UriLauncherActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesUriLauncherActivity.UriLauncherActivitySubcomponent create(
        UriLauncherActivity activity) {
      Preconditions.checkNotNull(activity);
      // UriLauncherActivity is wired like UriInterceptActivity, down to the members injector. It
      // still goes through a separate map entry and a separate module instance.
      return new UriLauncherActivitySubcomponentImpl(appComponentImpl, new UriInterceptModule(), activity);
    }
  }

  /**
   * A fresh BelnovelDashboardModule per activity instance.
   */
  private static final class BelnovelDashboardActivitySubcomponentFactory implements ActivitiesBuilder_ProvideBelnovelDashboardActivity.BelnovelDashboardActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private BelnovelDashboardActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideBelnovelDashboardActivity.BelnovelDashboardActivitySubcomponent create(
        BelnovelDashboardActivity activity) {
      Preconditions.checkNotNull(activity);
      // The activity and its recent and no-recent fragments therefore build interactors from
      // different module objects while sharing one scoped dashboard router.
      return new BelnovelDashboardActivitySubcomponentImpl(appComponentImpl, new BelnovelDashboardModule(), activity);
    }
  }

  /**
   * No module of its own; uses the component's single BelnovelPreloadModule.
   */
  private static final class BelnovelPreloadActivitySubcomponentFactory implements ActivitiesBuilder_ProvideBelnovelActivity.BelnovelPreloadActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private BelnovelPreloadActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideBelnovelActivity.BelnovelPreloadActivitySubcomponent create(
        BelnovelPreloadActivity activity) {
      Preconditions.checkNotNull(activity);
      // The preload activity and both login graphs read that one BelnovelPreloadModule, so the API
      // service binding is always requested from the same module object.
      return new BelnovelPreloadActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Each create() builds a fresh BelnovelSettingsModule.
   */
  private static final class BelnovelSettingsActivitySubcomponentFactory implements ActivitiesBuilder_ProvideBelnovelSettingsActivity.BelnovelSettingsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private BelnovelSettingsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvideBelnovelSettingsActivity.BelnovelSettingsActivitySubcomponent create(
        BelnovelSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      // The settings router also comes from this module, not from a component provider.
      return new BelnovelSettingsActivitySubcomponentImpl(appComponentImpl, new BelnovelSettingsModule(), activity);
    }
  }

  private static final class WebViewActivitySubcomponentFactory implements ActivitiesBuilder_ProvidesWebViewActivity.WebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivitiesBuilder_ProvidesWebViewActivity.WebViewActivitySubcomponent create(
        WebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      // No per-screen module. The base web view screen shares WebViewModule, the scoped web view
      // router and the scoped intent factory with its four subclasses.
      return new WebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * The app-wide graph. It keeps the module instances that later helpers read, one provider per
   * subcomponent factory for the injector map, and scoped providers for objects that must be
   * single per component. Every subcomponent holds a reference to it and reads its fields
   * directly.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference read by the anonymous providers in initialize(). As a field initializer it is
     * set before the constructor body runs, so those providers never capture null.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * This and the other subcomponent factory providers are set in initialize() and are read only
     * when the injector map is built, so their assignment order among themselves does not matter.
     */
    private Provider<ActivitiesBuilder_ProvidesGuestFragment.GuestFlowFragmentSubcomponent.Factory> guestFlowFragmentSubcomponentFactoryProvider;

    /**
     * Unscoped GuestFlowRouter built by its own factory from the intent factory. It feeds only the
     * main router and is a different binding from providesGuestFlowRouterProvider.
     */
    private Provider<GuestFlowRouter> guestFlowRouterProvider;

    /**
     * Scoped guest flow router from RouterModule; this is the router the guest fragment's
     * presenter receives.
     */
    private Provider<GuestFlowContracts.Router> providesGuestFlowRouterProvider;

    /**
     * Subcomponents that need an Authenticator, the MyChart and splash presenters, call the module
     * method directly instead of using this provider.
     */
    private Provider<ServicesContracts.Authenticator> provideAuthenticatorProvider;

    private Provider<ActivitiesBuilder_ProvidesLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    /**
     * Assigned inline while the login router provider is being built; the login router is its only
     * consumer.
     */
    private Provider<LoginMainContracts.LoginIntents> provideLoginIntentsProvider;

    private Provider<ActivitiesBuilder_ProvideRecentDevicesFragment.RecentDevicesFragmentSubcomponent.Factory> recentDevicesFragmentSubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideNoRecentDevicesFragment.NoRecentDeviceFragmentSubcomponent.Factory> noRecentDeviceFragmentSubcomponentFactoryProvider;

    /**
     * Assigned inline as the input of the MyChart intents provider. Subcomponents bypass it and
     * call the logger module method directly.
     */
    private Provider<ServicesContracts.FirebaseEvent> provideFirebaseEventLoggerProvider;

    private Provider<ActivitiesBuilder_ProvideConfirmReadingFragment.ConfirmReadingFragmentSubcomponent.Factory> confirmReadingFragmentSubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideConfirmMultipleReadingFragment.ConfirmMultipleReadingFragmentSubcomponent.Factory> confirmMultipleReadingFragmentSubcomponentFactoryProvider;

    /**
     * Read by nearly every subcomponent for its Segment and by the service helper methods below;
     * one instance serves the whole component.
     */
    private final ServicesModule servicesModule;

    /**
     * The Context from the builder, passed to service helpers such as remoteConfig() and the
     * trackers. The Application is kept separately in appInstance.
     */
    private final Context appContext;

    /**
     * Kept for the MyChart presenter and for intents().
     */
    private final MyChartModule myChartModule;

    /**
     * Kept for the splash interactor and presenter.
     */
    private final SplashModule splashModule;

    /**
     * Shared by the LoginMainActivity and LoginFragment graphs for their interactors and
     * presenters.
     */
    private final LoginModule loginModule;

    /**
     * Read by the login graphs for the API service and by the preload graph for its interactor and
     * presenter.
     */
    private final BelnovelPreloadModule belnovelPreloadModule;

    /**
     * Passed straight into each BelnovelPreloadInteractor, whether the interactor is built by
     * constructor or through the preload module.
     */
    private final Application appInstance;

    /**
     * Wraps appInstance for the SharedPreferences provider, which is its only consumer.
     */
    private Provider<Application> appInstanceProvider;

    private Provider<ServicesContracts.Segment> provideSegmentProvider;

    private Provider<MyChartContracts.Intents> provideMyChartIntentsProvider;

    private Provider<MyChartContracts.Router> provideMyChartRouterProvider;

    private Provider<LoginMainContracts.Router> provideLoginRouterProvider;

    private final WebViewModule webViewModule;

    private Provider<ActivitiesBuilder_ProvidesMyChartWebViewActivity.MyChartWebViewActivitySubcomponent.Factory> myChartWebViewActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesMyChartActivity.MyChartActivitySubcomponent.Factory> myChartActivitySubcomponentFactoryProvider;

    /**
     * Scoped intent factory, assigned inline when the guest flow router is built. Most routers and
     * all five web view presenters take it.
     */
    private Provider<FactoryContracts.Intents> provideIntentFactoryProvider;

    private Provider<WebViewContracts.Router> provideWebViewRouterProvider;

    private Provider<WebViewContracts.Intents> provideWebViewIntentProvider;

    private Provider<SplashContracts.Router> provideSplashRouterProvider;

    private Provider<UriInterceptContracts.Router> provideUriInterceptRouterProvider;

    private Provider<PoliciesContracts.Router> providepoliciesRouterProvider;

    private Provider<RPMContracts.RPMRouter> providesRpmRouterProvider;

    private Provider<BelnovelPreloadContracts.Router> provideBelnovelRouterProvider;

    private Provider<ActivitiesBuilder_ProvidesSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesUriInterceptActivity.UriInterceptActivitySubcomponent.Factory> uriInterceptActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesUriLauncherActivity.UriLauncherActivitySubcomponent.Factory> uriLauncherActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesLoginBaseActivity.LoginMainActivitySubcomponent.Factory> loginMainActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory> advertisementFragmentSubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesWebViewActivity.WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

    /**
     * Scoped main router: one instance per component, injected into the advertisement, web view,
     * login, MyChart, splash and URI activities.
     */
    private Provider<RoutingContracts.IMainRouter> provideMainRouterProvider;

    private Provider<BelnovelAppCoreContracts.BelnovelApp> provideBelnovelAppProvider;

    private Provider<ActivitiesBuilder_ProvidesRadiologyWebViewActivity.RadiologyWebViewActivitySubcomponent.Factory> radiologyWebViewActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesFDIWebViewActivity.FDIWebViewActivitySubcomponent.Factory> fDIWebViewActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesCheckoutWebViewActivity.CheckoutWebViewActivitySubcomponent.Factory> checkoutWebViewActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesAdvertisementActivity.AdvertisementActivitySubcomponent.Factory> advertisementActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesOurPoliciesActivity.OurPoliciesActivitySubcomponent.Factory> ourPoliciesActivitySubcomponentFactoryProvider;

    /**
     * Scoped SharedPreferences built from the Application; the two login interactors are its only
     * readers.
     */
    private Provider<SharedPreferences> provideSharedPrefsProvider;

    private Provider<ActivitiesBuilder_ProvidesDisclaimerActivity.DisclaimerActivitySubcomponent.Factory> disclaimerActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvidesRpmOnBoardingActivity.RPMOnBoardingActivitySubcomponent.Factory> rPMOnBoardingActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideBelnovelActivity.BelnovelPreloadActivitySubcomponent.Factory> belnovelPreloadActivitySubcomponentFactoryProvider;

    private Provider<BelnovelPreloadContracts.Intents> provideBelnovelIntentsProvider;

    private Provider<ActivitiesBuilder_ProvideBelnovelDashboardActivity.BelnovelDashboardActivitySubcomponent.Factory> belnovelDashboardActivitySubcomponentFactoryProvider;

    /**
     * Scoped dashboard router shared by the dashboard activity and both dashboard fragments.
     */
    private Provider<BelnovelDashboardContracts.Router> providesBelnovelDashboardRouterProvider;

    private Provider<ActivitiesBuilder_ProvideBelnovelSettingsActivity.BelnovelSettingsActivitySubcomponent.Factory> belnovelSettingsActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideSelectPeripheralActivity.SelectPeripheralActivitySubcomponent.Factory> selectPeripheralActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideBluetoothActivity.BluetoothActivitySubcomponent.Factory> bluetoothActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideConnectionFragment.ConnectionFragmentSubcomponent.Factory> connectionFragmentSubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideConnectionViewStateFragment.ConnectionStateViewFragmentSubcomponent.Factory> connectionStateViewFragmentSubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideCompatibleDevicesActivity.CompatibleDevicesActivitySubcomponent.Factory> compatibleDevicesActivitySubcomponentFactoryProvider;

    private Provider<ActivitiesBuilder_ProvideContactCardActivity.ContactCardActivitySubcomponent.Factory> contactCardActivitySubcomponentFactoryProvider;

    /**
     * Scoped contact card router. The contact card presenter reads it directly, and the main
     * router takes it as an input.
     */
    private Provider<ContactCardContracts.Router> provideContactCardRoutProvider;

    /**
     * Keeps eight of the eleven arguments as fields for the helper methods and subcomponents.
     * FactoryModule, RouterModule and ValdicCoreModule are reachable only through the providers
     * that initialize() wraps around them.
     */
    private AppComponentImpl(FactoryModule factoryModuleParam, RouterModule routerModuleParam,
        MyChartModule myChartModuleParam, LoginModule loginModuleParam,
        WebViewModule webViewModuleParam, SplashModule splashModuleParam,
        BelnovelPreloadModule belnovelPreloadModuleParam, ServicesModule servicesModuleParam,
        ValdicCoreModule valdicCoreModuleParam, Context appContextParam,
        Application appInstanceParam) {
      this.servicesModule = servicesModuleParam;
      this.appContext = appContextParam;
      this.myChartModule = myChartModuleParam;
      this.splashModule = splashModuleParam;
      this.loginModule = loginModuleParam;
      this.belnovelPreloadModule = belnovelPreloadModuleParam;
      this.appInstance = appInstanceParam;
      this.webViewModule = webViewModuleParam;
      // Runs after the fields are set but reads only its parameters. It wires providers without
      // calling get(), so no module method runs and nothing is built until the first injection.
      initialize(factoryModuleParam, routerModuleParam, myChartModuleParam, loginModuleParam, webViewModuleParam, splashModuleParam, belnovelPreloadModuleParam, servicesModuleParam, valdicCoreModuleParam, appContextParam, appInstanceParam);
    }

    /**
     * Calls provideRemoteConfig and passes the result to provideRemoteConfigService along with the
     * Context. Nothing is cached, so every caller triggers both module calls again. A
     * LoginMainActivity injection, for example, does this twice: once in contactCardManager() and
     * once in loginMessage().
     */
    private ServicesContracts.RemoteConfig remoteConfig() {
      return ServicesModule_ProvideRemoteConfigServiceFactory.provideRemoteConfigService(servicesModule, ServicesModule_ProvideRemoteConfigFactory.provideRemoteConfig(servicesModule), appContext);
    }

    /**
     * Combines the Context, a remoteConfig() result and a Segment from the module; only
     * injectOBVALIXApplication calls it.
     */
    private ServicesContracts.MenuClickInterceptor menuClickInterceptor() {
      return ServicesModule_ProvideMenuClickInterceptorFactory.provideMenuClickInterceptor(servicesModule, appContext, remoteConfig(), ServicesModule_ProvideSegmentFactory.provideSegment(servicesModule));
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Thirty entries, matching the expected size. Guava's build() throws
      // IllegalArgumentException on a repeated key, so a class added twice fails when the map is
      // built rather than later. The raw (Provider) casts let providers of different factory types
      // sit under one value type, and each get() on them returns a new factory.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(30).put(GuestFlowFragment.class, (Provider) guestFlowFragmentSubcomponentFactoryProvider).put(MyChartActivity.class, (Provider) myChartActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(UriInterceptActivity.class, (Provider) uriInterceptActivitySubcomponentFactoryProvider).put(UriLauncherActivity.class, (Provider) uriLauncherActivitySubcomponentFactoryProvider).put(LoginMainActivity.class, (Provider) loginMainActivitySubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(AdvertisementFragment.class, (Provider) advertisementFragmentSubcomponentFactoryProvider).put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).put(RadiologyWebViewActivity.class, (Provider) radiologyWebViewActivitySubcomponentFactoryProvider).put(FDIWebViewActivity.class, (Provider) fDIWebViewActivitySubcomponentFactoryProvider).put(CheckoutWebViewActivity.class, (Provider) checkoutWebViewActivitySubcomponentFactoryProvider).put(MyChartWebViewActivity.class, (Provider) myChartWebViewActivitySubcomponentFactoryProvider).put(AdvertisementActivity.class, (Provider) advertisementActivitySubcomponentFactoryProvider).put(OurPoliciesActivity.class, (Provider) ourPoliciesActivitySubcomponentFactoryProvider).put(DisclaimerActivity.class, (Provider) disclaimerActivitySubcomponentFactoryProvider).put(RPMOnBoardingActivity.class, (Provider) rPMOnBoardingActivitySubcomponentFactoryProvider).put(BelnovelPreloadActivity.class, (Provider) belnovelPreloadActivitySubcomponentFactoryProvider).put(BelnovelDashboardActivity.class, (Provider) belnovelDashboardActivitySubcomponentFactoryProvider).put(RecentDevicesFragment.class, (Provider) recentDevicesFragmentSubcomponentFactoryProvider).put(NoRecentDeviceFragment.class, (Provider) noRecentDeviceFragmentSubcomponentFactoryProvider).put(BelnovelSettingsActivity.class, (Provider) belnovelSettingsActivitySubcomponentFactoryProvider).put(SelectPeripheralActivity.class, (Provider) selectPeripheralActivitySubcomponentFactoryProvider).put(BluetoothActivity.class, (Provider) bluetoothActivitySubcomponentFactoryProvider).put(ConnectionFragment.class, (Provider) connectionFragmentSubcomponentFactoryProvider).put(ConfirmReadingFragment.class, (Provider) confirmReadingFragmentSubcomponentFactoryProvider).put(ConfirmMultipleReadingFragment.class, (Provider) confirmMultipleReadingFragmentSubcomponentFactoryProvider).put(ConnectionStateViewFragment.class, (Provider) connectionStateViewFragmentSubcomponentFactoryProvider).put(CompatibleDevicesActivity.class, (Provider) compatibleDevicesActivitySubcomponentFactoryProvider).put(ContactCardActivity.class, (Provider) contactCardActivitySubcomponentFactoryProvider).build();
    }

    /**
     * Builds a new injector and map on each call. The empty second map means only the class keys
     * count. A class with no entry makes the injector's inject() throw IllegalArgumentException,
     * which is why each web view and URI subclass has an entry of its own.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Fetches the image cache helper from its module method on every call; nothing ties it to the
     * helper that preLoginAdvertisement() passes separately.
     */
    private AdvertisementInfoValidator advertisementInfoValidator() {
      return ServicesModule_ProvideAdvertisementInfoValidatorFactory.provideAdvertisementInfoValidator(servicesModule, ServicesModule_ProvideAdvertisementImageCacheHelperFactory.provideAdvertisementImageCacheHelper(servicesModule));
    }

    /**
     * One call reaches provideAdvertisementImageCacheHelper twice, once directly and once inside
     * advertisementInfoValidator(). It also runs both remote config module methods and takes one
     * Segment. Only the splash presenter uses it.
     */
    private ServicesContracts.PreLoginAdvertisement preLoginAdvertisement() {
      return ServicesModule_ProvidePreLoginAdvertisementServiceFactory.providePreLoginAdvertisementService(servicesModule, ServicesModule_ProvideAdvertisementImageCacheHelperFactory.provideAdvertisementImageCacheHelper(servicesModule), advertisementInfoValidator(), ServicesModule_ProvideSegmentFactory.provideSegment(servicesModule), remoteConfig(), appContext);
    }

    /**
     * Built from the Context alone. The splash, disclaimer and both URI interactors each request
     * their own through this method.
     */
    private ServicesContracts.DisclaimerTracker disclaimerTracker() {
      return ServicesModule_ProvideDisclaimerTrackerFactory.provideDisclaimerTracker(servicesModule, appContext);
    }

    /**
     * Built from the Context only; read solely by the splash presenter.
     */
    private ServicesContracts.LaunchTracker launchTracker() {
      return ServicesModule_ProvideLaunchTrackerFactory.provideLaunchTracker(servicesModule, appContext);
    }

    /**
     * Built from the Context only. It is called both on its own and inside contactCardManager(),
     * so a ContactCardActivity injection invokes the preference module method twice.
     */
    private ServicesContracts.ContactCardUpdatePreferenceContract contactCardUpdatePreferenceContract(
        ) {
      return ServicesModule_ProvidesContactCardUpdatePreferenceFactory.providesContactCardUpdatePreference(servicesModule, appContext);
    }

    /**
     * Each call gathers a preference contract, a remoteConfig() result and an operations helper
     * from module methods. The contact card interactor and both login interactors call it.
     */
    private ServicesContracts.ContactCardManager contactCardManager() {
      return ServicesModule_ProvideContactCardUpdateManagerFactory.provideContactCardUpdateManager(servicesModule, appContext, contactCardUpdatePreferenceContract(), remoteConfig(), ServicesModule_ProvideContactCardOperationsHelperFactory.provideContactCardOperationsHelper(servicesModule));
    }

    /**
     * Built from the Context only; used by loginMessage() and by the LoginFragment presenter.
     */
    private ServicesContracts.UserHelper userHelper() {
      return ServicesModule_ProvideUserHelperFactory.provideUserHelper(servicesModule, appContext);
    }

    /**
     * Draws on the login message cache helper, remoteConfig() and userHelper(); only the
     * LoginMainActivity presenter takes it.
     */
    private ServicesContracts.LoginMessage loginMessage() {
      return ServicesModule_ProvideLoginMessageServiceFactory.provideLoginMessageService(servicesModule, ServicesModule_ProvideLoginMessageCacheHelperFactory.provideLoginMessageCacheHelper(servicesModule), remoteConfig(), userHelper(), appContext);
    }

    /**
     * Calls the MyChart intents module method directly with a logger from the services module
     * instead of using provideMyChartIntentsProvider, so its result is obtained apart from
     * whatever the scoped routers hold. Only the compatible devices router takes it.
     */
    private MyChartContracts.Intents intents() {
      return MyChartModule_ProvideMyChartIntentsFactory.provideMyChartIntents(myChartModule, ServicesModule_ProvideFirebaseEventLoggerFactory.provideFirebaseEventLogger(servicesModule));
    }

    /**
     * Creates every provider field. Later statements read provider fields set by earlier ones, and
     * each create() keeps the reference it is handed. A provider moved below its first reader
     * would therefore be captured as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FactoryModule factoryModuleParam,
        final RouterModule routerModuleParam, final MyChartModule myChartModuleParam,
        final LoginModule loginModuleParam, final WebViewModule webViewModuleParam,
        final SplashModule splashModuleParam, final BelnovelPreloadModule belnovelPreloadModuleParam,
        final ServicesModule servicesModuleParam, final ValdicCoreModule valdicCoreModuleParam,
        final Context appContextParam, final Application appInstanceParam) {
      // Anonymous, unscoped providers. Each get() returns a new factory that holds only this
      // component, so lookups never share factory state.
      this.guestFlowFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesGuestFragment.GuestFlowFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesGuestFragment.GuestFlowFragmentSubcomponent.Factory get() {
          return new GuestFlowFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.myChartActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesMyChartActivity.MyChartActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesMyChartActivity.MyChartActivitySubcomponent.Factory get() {
          return new MyChartActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.splashActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesSplashActivity.SplashActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesSplashActivity.SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.uriInterceptActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesUriInterceptActivity.UriInterceptActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesUriInterceptActivity.UriInterceptActivitySubcomponent.Factory get(
            ) {
          return new UriInterceptActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.uriLauncherActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesUriLauncherActivity.UriLauncherActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesUriLauncherActivity.UriLauncherActivitySubcomponent.Factory get(
            ) {
          return new UriLauncherActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.loginMainActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesLoginBaseActivity.LoginMainActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesLoginBaseActivity.LoginMainActivitySubcomponent.Factory get(
            ) {
          return new LoginMainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.loginFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesLoginFragment.LoginFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesLoginFragment.LoginFragmentSubcomponent.Factory get() {
          return new LoginFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.advertisementFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesAdvertisementFragment.AdvertisementFragmentSubcomponent.Factory get(
            ) {
          return new AdvertisementFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.webViewActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesWebViewActivity.WebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesWebViewActivity.WebViewActivitySubcomponent.Factory get(
            ) {
          return new WebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.radiologyWebViewActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesRadiologyWebViewActivity.RadiologyWebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesRadiologyWebViewActivity.RadiologyWebViewActivitySubcomponent.Factory get(
            ) {
          return new RadiologyWebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.fDIWebViewActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesFDIWebViewActivity.FDIWebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesFDIWebViewActivity.FDIWebViewActivitySubcomponent.Factory get(
            ) {
          return new FDIWebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.checkoutWebViewActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesCheckoutWebViewActivity.CheckoutWebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesCheckoutWebViewActivity.CheckoutWebViewActivitySubcomponent.Factory get(
            ) {
          return new CheckoutWebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.myChartWebViewActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesMyChartWebViewActivity.MyChartWebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesMyChartWebViewActivity.MyChartWebViewActivitySubcomponent.Factory get(
            ) {
          return new MyChartWebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.advertisementActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesAdvertisementActivity.AdvertisementActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesAdvertisementActivity.AdvertisementActivitySubcomponent.Factory get(
            ) {
          return new AdvertisementActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.ourPoliciesActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesOurPoliciesActivity.OurPoliciesActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesOurPoliciesActivity.OurPoliciesActivitySubcomponent.Factory get(
            ) {
          return new OurPoliciesActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.disclaimerActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesDisclaimerActivity.DisclaimerActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesDisclaimerActivity.DisclaimerActivitySubcomponent.Factory get(
            ) {
          return new DisclaimerActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.rPMOnBoardingActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvidesRpmOnBoardingActivity.RPMOnBoardingActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvidesRpmOnBoardingActivity.RPMOnBoardingActivitySubcomponent.Factory get(
            ) {
          return new RPMOnBoardingActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.belnovelPreloadActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideBelnovelActivity.BelnovelPreloadActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideBelnovelActivity.BelnovelPreloadActivitySubcomponent.Factory get(
            ) {
          return new BelnovelPreloadActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.belnovelDashboardActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideBelnovelDashboardActivity.BelnovelDashboardActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideBelnovelDashboardActivity.BelnovelDashboardActivitySubcomponent.Factory get(
            ) {
          return new BelnovelDashboardActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.recentDevicesFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideRecentDevicesFragment.RecentDevicesFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideRecentDevicesFragment.RecentDevicesFragmentSubcomponent.Factory get(
            ) {
          return new RecentDevicesFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.noRecentDeviceFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideNoRecentDevicesFragment.NoRecentDeviceFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideNoRecentDevicesFragment.NoRecentDeviceFragmentSubcomponent.Factory get(
            ) {
          return new NoRecentDeviceFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.belnovelSettingsActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideBelnovelSettingsActivity.BelnovelSettingsActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideBelnovelSettingsActivity.BelnovelSettingsActivitySubcomponent.Factory get(
            ) {
          return new BelnovelSettingsActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.selectPeripheralActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideSelectPeripheralActivity.SelectPeripheralActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideSelectPeripheralActivity.SelectPeripheralActivitySubcomponent.Factory get(
            ) {
          return new SelectPeripheralActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.bluetoothActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideBluetoothActivity.BluetoothActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideBluetoothActivity.BluetoothActivitySubcomponent.Factory get(
            ) {
          return new BluetoothActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.connectionFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideConnectionFragment.ConnectionFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideConnectionFragment.ConnectionFragmentSubcomponent.Factory get(
            ) {
          return new ConnectionFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.confirmReadingFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideConfirmReadingFragment.ConfirmReadingFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideConfirmReadingFragment.ConfirmReadingFragmentSubcomponent.Factory get(
            ) {
          return new ConfirmReadingFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.confirmMultipleReadingFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideConfirmMultipleReadingFragment.ConfirmMultipleReadingFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideConfirmMultipleReadingFragment.ConfirmMultipleReadingFragmentSubcomponent.Factory get(
            ) {
          return new ConfirmMultipleReadingFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.connectionStateViewFragmentSubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideConnectionViewStateFragment.ConnectionStateViewFragmentSubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideConnectionViewStateFragment.ConnectionStateViewFragmentSubcomponent.Factory get(
            ) {
          return new ConnectionStateViewFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.compatibleDevicesActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideCompatibleDevicesActivity.CompatibleDevicesActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideCompatibleDevicesActivity.CompatibleDevicesActivitySubcomponent.Factory get(
            ) {
          return new CompatibleDevicesActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.contactCardActivitySubcomponentFactoryProvider = new Provider<ActivitiesBuilder_ProvideContactCardActivity.ContactCardActivitySubcomponent.Factory>() {
        @Override
        public ActivitiesBuilder_ProvideContactCardActivity.ContactCardActivitySubcomponent.Factory get(
            ) {
          return new ContactCardActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // Assigns provideIntentFactoryProvider inside the argument list. Every later router
      // statement reads that field, so this statement has to stay ahead of them.
      this.providesGuestFlowRouterProvider = DoubleCheck.provider(RouterModule_ProvidesGuestFlowRouterFactory.create(routerModuleParam, provideIntentFactoryProvider = DoubleCheck.provider(FactoryModule_ProvideIntentFactoryFactory.create(factoryModuleParam))));
      // Not wrapped in DoubleCheck, so each get() calls the module method again. The MyChart, web
      // view and Belnovel routers below do not necessarily share an Authenticator.
      this.provideAuthenticatorProvider = ServicesModule_ProvideAuthenticatorFactory.create(servicesModuleParam);
      // Unscoped Segment provider, consumed by the MyChart router and BelnovelApp providers;
      // subcomponents call the Segment module method directly instead.
      this.provideSegmentProvider = ServicesModule_ProvideSegmentFactory.create(servicesModuleParam);
      // Also assigns provideFirebaseEventLoggerProvider inline. The intents provider is unscoped
      // and feeds both the MyChart and dashboard routers, so nothing here makes those two routers
      // share one Intents object.
      this.provideMyChartIntentsProvider = MyChartModule_ProvideMyChartIntentsFactory.create(myChartModuleParam, provideFirebaseEventLoggerProvider = ServicesModule_ProvideFirebaseEventLoggerFactory.create(servicesModuleParam));
      // Scoped: the first get() builds the router from one Intents, one Authenticator and one
      // Segment request, and later get() calls return that same router.
      this.provideMyChartRouterProvider = DoubleCheck.provider(RouterModule_ProvideMyChartRouterFactory.create(routerModuleParam, provideMyChartIntentsProvider, provideAuthenticatorProvider, provideSegmentProvider));
      // provideLoginIntentsProvider is assigned inline here; the login router combines those
      // intents with the shared intent factory.
      this.provideLoginRouterProvider = DoubleCheck.provider(RouterModule_ProvideLoginRouterFactory.create(routerModuleParam, provideLoginIntentsProvider = LoginModule_ProvideLoginIntentsFactory.create(loginModuleParam), provideIntentFactoryProvider));
      // Unscoped. Its only consumer is the main router provider; the guest fragment uses the
      // separate RouterModule binding instead.
      this.guestFlowRouterProvider = GuestFlowRouter_Factory.create(provideIntentFactoryProvider);
      // Unscoped web view intents, read only by the web view router provider.
      this.provideWebViewIntentProvider = WebViewModule_ProvideWebViewIntentFactory.create(webViewModuleParam);
      // Scoped, so all five web view presenters receive this one router.
      this.provideWebViewRouterProvider = DoubleCheck.provider(RouterModule_ProvideWebViewRouterFactory.create(routerModuleParam, provideAuthenticatorProvider, provideWebViewIntentProvider, provideIntentFactoryProvider));
      // Needs nothing but RouterModule; the splash presenter and the main router read it.
      this.provideSplashRouterProvider = DoubleCheck.provider(RouterModule_ProvideSplashRouterFactory.create(routerModuleParam));
      // Shared by the UriInterceptActivity and UriLauncherActivity presenters.
      this.provideUriInterceptRouterProvider = DoubleCheck.provider(RouterModule_ProvideUriInterceptRouterFactory.create(routerModuleParam));
      // Shared by the disclaimer and our-policies presenters.
      this.providepoliciesRouterProvider = DoubleCheck.provider(RouterModule_ProvidepoliciesRouterFactory.create(routerModuleParam, provideIntentFactoryProvider));
      // Read by the RPM onboarding presenter and the main router.
      this.providesRpmRouterProvider = DoubleCheck.provider(RouterModule_ProvidesRpmRouterFactory.create(routerModuleParam, provideIntentFactoryProvider));
      // Unscoped Belnovel intents, read only by the Belnovel router provider.
      this.provideBelnovelIntentsProvider = BelnovelPreloadModule_ProvideBelnovelIntentsFactory.create(belnovelPreloadModuleParam);
      // Scoped router that the preload presenter receives.
      this.provideBelnovelRouterProvider = DoubleCheck.provider(RouterModule_ProvideBelnovelRouterFactory.create(routerModuleParam, provideBelnovelIntentsProvider, provideAuthenticatorProvider));
      // Takes the shared intent factory and an Intents from the unscoped MyChart provider.
      this.providesBelnovelDashboardRouterProvider = DoubleCheck.provider(RouterModule_ProvidesBelnovelDashboardRouterFactory.create(routerModuleParam, provideIntentFactoryProvider, provideMyChartIntentsProvider));
      // Must be assigned before the main router statement, which reads it as its last input.
      this.provideContactCardRoutProvider = DoubleCheck.provider(RouterModule_ProvideContactCardRoutFactory.create(routerModuleParam, provideIntentFactoryProvider));
      // Takes eleven router providers, ten of them scoped, so it must follow every statement that
      // assigns them. Nothing is built here: the first get() builds the main router, and later
      // calls return it.
      this.provideMainRouterProvider = DoubleCheck.provider(RouterModule_ProvideMainRouterFactory.create(routerModuleParam, provideMyChartRouterProvider, provideLoginRouterProvider, guestFlowRouterProvider, provideWebViewRouterProvider, provideSplashRouterProvider, provideUriInterceptRouterProvider, providepoliciesRouterProvider, providesRpmRouterProvider, provideBelnovelRouterProvider, providesBelnovelDashboardRouterProvider, provideContactCardRoutProvider));
      // BelnovelApp is scoped. Every BelnovelPreloadInteractor built by the login and preload
      // subcomponents receives this same instance, although the interactors themselves are new per
      // injection.
      this.provideBelnovelAppProvider = DoubleCheck.provider(ValdicCoreModule_ProvideBelnovelAppFactory.create(valdicCoreModuleParam, provideSegmentProvider));
      // InstanceFactory returns the builder's Application itself on each get().
      this.appInstanceProvider = InstanceFactory.create(appInstanceParam);
      // Scoped, so the SharedPreferences object is obtained once from the Application and reused
      // by both login interactors.
      this.provideSharedPrefsProvider = DoubleCheck.provider(PrefsModule_ProvideSharedPrefsFactory.create(appInstanceProvider));
    }

    /**
     * The only injection entry point on the component. Activities and fragments are reached
     * through the DispatchingAndroidInjector placed on the application here.
     */
    @Override
    public void inject(OBVALIXApplication application) {
      injectOBVALIXApplication(application);
    }

    /**
     * Each call builds a new interceptor, with its own remoteConfig() chain, and a new injector
     * over a fresh 30-entry map, so calling inject again injects new objects.
     */
    private OBVALIXApplication injectOBVALIXApplication(OBVALIXApplication instance) {
      OBVALIXApplication_MembersInjector.injectMenuClickInterceptor(instance, menuClickInterceptor());
      OBVALIXApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Per-activity advertisement graph: the presenter comes from this subcomponent's module, the
   * main router from the component.
   */
  private static final class AdvertisementActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesAdvertisementActivity.AdvertisementActivitySubcomponent {
    private final AdvertisementActivitySubcomponentImpl advertisementActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final AdvertisementModule advertisementModule;

    /**
     * The activity argument is not stored; inject() receives the target again.
     */
    private AdvertisementActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        AdvertisementModule advertisementModuleParam, AdvertisementActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.advertisementModule = advertisementModuleParam;
    }

    /**
     * The module makes the router and passes it straight to the presenter; neither touches the
     * component's scoped routers.
     */
    private AdvertisementContracts.Presenter presenter() {
      return AdvertisementModule_ProvideAdvertisementPresenterFactory.provideAdvertisementPresenter(advertisementModule, AdvertisementModule_ProvideAdvertisementRouterFactory.provideAdvertisementRouter(advertisementModule));
    }

    @Override
    public void inject(AdvertisementActivity activity) {
      injectAdvertisementActivity(activity);
    }

    /**
     * The main router is fetched first, then a new presenter is built. Each inject call yields a
     * new presenter but the same main router.
     */
    private AdvertisementActivity injectAdvertisementActivity(AdvertisementActivity instance) {
      AdvertisementActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      AdvertisementActivity_MembersInjector.injectAdvertisementPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Graph for the advertisement fragment, which needs only a Segment.
   */
  private static final class AdvertisementFragmentSubcomponentImpl implements ActivitiesBuilder_ProvidesAdvertisementFragment.AdvertisementFragmentSubcomponent {
    private final AdvertisementFragmentSubcomponentImpl advertisementFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private AdvertisementFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        AdvertisementFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AdvertisementFragment fragment) {
      injectAdvertisementFragment(fragment);
    }

    /**
     * The Segment comes from the component's ServicesModule method, called again on each
     * injection.
     */
    private AdvertisementFragment injectAdvertisementFragment(AdvertisementFragment instance) {
      AdvertisementFragment_MembersInjector.injectSegmentService(instance, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
      return instance;
    }
  }

  /**
   * Per-activity Bluetooth graph holding its own BelnovelConnectionModule.
   */
  private static final class BluetoothActivitySubcomponentImpl implements ActivitiesBuilder_ProvideBluetoothActivity.BluetoothActivitySubcomponent {
    private final BluetoothActivitySubcomponentImpl bluetoothActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelConnectionModule belnovelConnectionModule;

    private BluetoothActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelConnectionModule belnovelConnectionModuleParam, BluetoothActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelConnectionModule = belnovelConnectionModuleParam;
    }

    /**
     * The interactor takes this activity's module and a Segment from the shared services module.
     */
    private BluetoothContracts.Interactor interactor() {
      return BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory.provideBelnovelBluetoothInteractor(belnovelConnectionModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * interactor() and the router are both built inside this call. presenter() runs once per
     * inject, so the activity gets one presenter paired with one interactor.
     */
    private BluetoothContracts.Presenter presenter() {
      return BelnovelConnectionModule_ProvideBelnovelBluetoothPresenterFactory.provideBelnovelBluetoothPresenter(belnovelConnectionModule, interactor(), BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory.provideBelnovelBluetoothRouter(belnovelConnectionModule));
    }

    @Override
    public void inject(BluetoothActivity activity) {
      injectBluetoothActivity(activity);
    }

    /**
     * The three fragment objects set here come from this activity's module. When each fragment is
     * later injected through its own map entry, its presenter is built from a different
     * BelnovelConnectionModule.
     */
    private BluetoothActivity injectBluetoothActivity(BluetoothActivity instance) {
      BluetoothActivity_MembersInjector.injectBluetoothPresenter(instance, presenter());
      BluetoothActivity_MembersInjector.injectConnectionFragment(instance, BelnovelConnectionModule_ProvideBluetoothFragmentFactory.provideBluetoothFragment(belnovelConnectionModule));
      BluetoothActivity_MembersInjector.injectConfirmReadingFragment(instance, BelnovelConnectionModule_ProvideConfirmReadingFragmentFactory.provideConfirmReadingFragment(belnovelConnectionModule));
      BluetoothActivity_MembersInjector.injectConfirmMultipleReadingFragment(instance, BelnovelConnectionModule_ProvideConfirmMultipleReadingsFragmentFactory.provideConfirmMultipleReadingsFragment(belnovelConnectionModule));
      return instance;
    }
  }

  /**
   * Checkout web view graph, wired the same way as the base web view.
   */
  private static final class CheckoutWebViewActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesCheckoutWebViewActivity.CheckoutWebViewActivitySubcomponent {
    private final CheckoutWebViewActivitySubcomponentImpl checkoutWebViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private CheckoutWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        CheckoutWebViewActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * On each call it reads the shared WebViewModule and takes a Segment and a remoteConfig()
     * result; the remote config alone triggers two services module calls.
     */
    private WebViewContracts.Interactor interactor() {
      return WebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(appComponentImpl.webViewModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.remoteConfig());
    }

    /**
     * The router and the intent factory are scoped, so every web view presenter shares them; only
     * the interactor is new.
     */
    private WebViewContracts.Presenter presenter() {
      return WebViewModule_ProvideWebViewPresenterFactory.provideWebViewPresenter(appComponentImpl.webViewModule, interactor(), appComponentImpl.provideWebViewRouterProvider.get(), appComponentImpl.provideIntentFactoryProvider.get());
    }

    @Override
    public void inject(CheckoutWebViewActivity activity) {
      injectCheckoutWebViewActivity(activity);
    }

    /**
     * Uses WebViewActivity's members injector, which compiles only because CheckoutWebViewActivity
     * is a WebViewActivity subtype. The presenter is set before the main router.
     */
    private CheckoutWebViewActivity injectCheckoutWebViewActivity(CheckoutWebViewActivity instance) {
      WebViewActivity_MembersInjector.injectWebViewPresenter(instance, presenter());
      WebViewActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * Compatible devices graph; its interactor, router and presenter all come from the per-activity
   * module.
   */
  private static final class CompatibleDevicesActivitySubcomponentImpl implements ActivitiesBuilder_ProvideCompatibleDevicesActivity.CompatibleDevicesActivitySubcomponent {
    private final CompatibleDevicesActivitySubcomponentImpl compatibleDevicesActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelCompatibleDevicesModule belnovelCompatibleDevicesModule;

    private CompatibleDevicesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelCompatibleDevicesModule belnovelCompatibleDevicesModuleParam,
        CompatibleDevicesActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelCompatibleDevicesModule = belnovelCompatibleDevicesModuleParam;
    }

    /**
     * Needs only the module and a Segment.
     */
    private CompatibleDevicesContracts.Interactor interactor() {
      return BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesInteractorFactory.provideBelnovelCompatibleDevicesInteractor(belnovelCompatibleDevicesModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * The router gets intents() from the component: a MyChart Intents requested directly from the
     * MyChart module, not taken from the scoped routers.
     */
    private CompatibleDevicesContracts.Router router() {
      return BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesRouterFactory.provideBelnovelCompatibleDevicesRouter(belnovelCompatibleDevicesModule, appComponentImpl.intents());
    }

    /**
     * Calls interactor() and router() once each, so one presenter pairs with one interactor and
     * one router.
     */
    private CompatibleDevicesContracts.Presenter presenter() {
      return BelnovelCompatibleDevicesModule_ProvideBelnovelCompatibleDevicesPresenterFactory.provideBelnovelCompatibleDevicesPresenter(belnovelCompatibleDevicesModule, interactor(), router());
    }

    @Override
    public void inject(CompatibleDevicesActivity activity) {
      injectCompatibleDevicesActivity(activity);
    }

    private CompatibleDevicesActivity injectCompatibleDevicesActivity(
        CompatibleDevicesActivity instance) {
      // The presenter is the only member injected.
      CompatibleDevicesActivity_MembersInjector.injectCompatibleDevicesPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Graph for the multiple-reading fragment, holding its own connection module.
   */
  private static final class ConfirmMultipleReadingFragmentSubcomponentImpl implements ActivitiesBuilder_ProvideConfirmMultipleReadingFragment.ConfirmMultipleReadingFragmentSubcomponent {
    private final ConfirmMultipleReadingFragmentSubcomponentImpl confirmMultipleReadingFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelConnectionModule belnovelConnectionModule;

    private ConfirmMultipleReadingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelConnectionModule belnovelConnectionModuleParam,
        ConfirmMultipleReadingFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelConnectionModule = belnovelConnectionModuleParam;
    }

    /**
     * Same binding as the Bluetooth activity's interactor, but built here from this fragment's
     * module, separately from the activity's.
     */
    private BluetoothContracts.Interactor interactor() {
      return BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory.provideBelnovelBluetoothInteractor(belnovelConnectionModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    private ConfirmMultipleReadingContracts.Presenter presenter() {
      // The router comes straight from this fragment's own BelnovelConnectionModule.
      return BelnovelConnectionModule_ProvideConfirmMultipleReadingPresenterFactory.provideConfirmMultipleReadingPresenter(belnovelConnectionModule, interactor(), BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory.provideBelnovelBluetoothRouter(belnovelConnectionModule));
    }

    @Override
    public void inject(ConfirmMultipleReadingFragment fragment) {
      injectConfirmMultipleReadingFragment(fragment);
    }

    private ConfirmMultipleReadingFragment injectConfirmMultipleReadingFragment(
        ConfirmMultipleReadingFragment instance) {
      // Only the presenter is injected; the fragment gets no main router.
      ConfirmMultipleReadingFragment_MembersInjector.injectConfirmMultipleReadingPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Graph for the single-reading fragment, holding its own connection module.
   */
  private static final class ConfirmReadingFragmentSubcomponentImpl implements ActivitiesBuilder_ProvideConfirmReadingFragment.ConfirmReadingFragmentSubcomponent {
    private final ConfirmReadingFragmentSubcomponentImpl confirmReadingFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelConnectionModule belnovelConnectionModule;

    private ConfirmReadingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelConnectionModule belnovelConnectionModuleParam, ConfirmReadingFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelConnectionModule = belnovelConnectionModuleParam;
    }

    /**
     * Built the same way as the activity's interactor, but from this fragment's module.
     */
    private BluetoothContracts.Interactor interactor() {
      return BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory.provideBelnovelBluetoothInteractor(belnovelConnectionModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * The presenter, interactor and router all come from this fragment's module, plus one Segment
     * from the component.
     */
    private ConfirmReadingContracts.Presenter presenter() {
      return BelnovelConnectionModule_ProvideConfirmReadingPresenterFactory.provideConfirmReadingPresenter(belnovelConnectionModule, interactor(), BelnovelConnectionModule_ProvideBelnovelBluetoothRouterFactory.provideBelnovelBluetoothRouter(belnovelConnectionModule));
    }

    @Override
    public void inject(ConfirmReadingFragment fragment) {
      injectConfirmReadingFragment(fragment);
    }

    /**
     * The presenter is the fragment's only injected member.
     */
    private ConfirmReadingFragment injectConfirmReadingFragment(ConfirmReadingFragment instance) {
      ConfirmReadingFragment_MembersInjector.injectConfirmReadingPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Graph for the connection fragment, holding its own connection module.
   */
  private static final class ConnectionFragmentSubcomponentImpl implements ActivitiesBuilder_ProvideConnectionFragment.ConnectionFragmentSubcomponent {
    private final ConnectionFragmentSubcomponentImpl connectionFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelConnectionModule belnovelConnectionModule;

    private ConnectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelConnectionModule belnovelConnectionModuleParam, ConnectionFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelConnectionModule = belnovelConnectionModuleParam;
    }

    /**
     * Same interactor binding as the other connection graphs, built from this fragment's module.
     */
    private BluetoothContracts.Interactor interactor() {
      return BelnovelConnectionModule_ProvideBelnovelBluetoothInteractorFactory.provideBelnovelBluetoothInteractor(belnovelConnectionModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * Takes only the module and an interactor; unlike the confirmation presenters, no router is
     * passed.
     */
    private ConnectionContracts.Presenter presenter() {
      return BelnovelConnectionModule_ProvideConnectionPresenterFactory.provideConnectionPresenter(belnovelConnectionModule, interactor());
    }

    @Override
    public void inject(ConnectionFragment fragment) {
      injectConnectionFragment(fragment);
    }

    /**
     * A new presenter per inject call, set as the fragment's only member.
     */
    private ConnectionFragment injectConnectionFragment(ConnectionFragment instance) {
      ConnectionFragment_MembersInjector.injectConnectionPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Graph for the connection state view fragment, holding its own connection module.
   */
  private static final class ConnectionStateViewFragmentSubcomponentImpl implements ActivitiesBuilder_ProvideConnectionViewStateFragment.ConnectionStateViewFragmentSubcomponent {
    private final ConnectionStateViewFragmentSubcomponentImpl connectionStateViewFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelConnectionModule belnovelConnectionModule;

    private ConnectionStateViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelConnectionModule belnovelConnectionModuleParam, ConnectionStateViewFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelConnectionModule = belnovelConnectionModuleParam;
    }

    @Override
    public void inject(ConnectionStateViewFragment fragment) {
      injectConnectionStateViewFragment(fragment);
    }

    private ConnectionStateViewFragment injectConnectionStateViewFragment(
        ConnectionStateViewFragment instance) {
      // The state-view presenter is requested straight from the module inside the inject call,
      // with no helper method in between.
      ConnectionStateViewFragment_MembersInjector.injectConnectionViewStatePresenter(instance, BelnovelConnectionModule_ProvideConnectionViewStatePresenterFactory.provideConnectionViewStatePresenter(belnovelConnectionModule));
      return instance;
    }
  }

  /**
   * Contact card graph, holding its own ContactCardModule.
   */
  private static final class ContactCardActivitySubcomponentImpl implements ActivitiesBuilder_ProvideContactCardActivity.ContactCardActivitySubcomponent {
    private final ContactCardActivitySubcomponentImpl contactCardActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ContactCardModule contactCardModule;

    private ContactCardActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ContactCardModule contactCardModuleParam, ContactCardActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.contactCardModule = contactCardModuleParam;
    }

    /**
     * Gathers a Segment, contactCardManager() and a separate
     * contactCardUpdatePreferenceContract(). The manager builds its own preference contract, so
     * the interactor and the manager each get one from a different module call.
     */
    private ContactCardContracts.Interactor interactor() {
      return ContactCardModule_ProvideContactCardInteractorFactory.provideContactCardInteractor(contactCardModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.contactCardManager(), appComponentImpl.contactCardUpdatePreferenceContract());
    }

    /**
     * The router comes from the scoped provider, so every contact card presenter in this component
     * receives the same router.
     */
    private ContactCardContracts.Presenter presenter() {
      return ContactCardModule_ProvideContactCardPresenterFactory.provideContactCardPresenter(contactCardModule, interactor(), appComponentImpl.provideContactCardRoutProvider.get());
    }

    @Override
    public void inject(ContactCardActivity activity) {
      injectContactCardActivity(activity);
    }

    /**
     * The Segment set on the activity comes from its own module call, separate from the one passed
     * into the interactor, and it is injected before the presenter.
     */
    private ContactCardActivity injectContactCardActivity(ContactCardActivity instance) {
      ContactCardActivity_MembersInjector.injectSegmentService(instance, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
      ContactCardActivity_MembersInjector.injectContactCardPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Disclaimer graph, holding its own PoliciesModule.
   */
  private static final class DisclaimerActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesDisclaimerActivity.DisclaimerActivitySubcomponent {
    private final DisclaimerActivitySubcomponentImpl disclaimerActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final PoliciesModule policiesModule;

    private DisclaimerActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        PoliciesModule policiesModuleParam, DisclaimerActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.policiesModule = policiesModuleParam;
    }

    /**
     * Takes a Segment and disclaimerTracker(), the same tracker binding the splash and URI
     * interactors use.
     */
    private DisclaimerContracts.Interactor interactor() {
      return PoliciesModule_ProvideDisclaimerInteractorFactory.provideDisclaimerInteractor(policiesModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.disclaimerTracker());
    }

    /**
     * The router comes before the interactor in the arguments. It is the scoped policies router
     * shared with OurPoliciesActivity.
     */
    private DisclaimerContracts.Presenter presenter() {
      return PoliciesModule_ProvideDisclaimerPresenterFactory.provideDisclaimerPresenter(policiesModule, appComponentImpl.providepoliciesRouterProvider.get(), interactor());
    }

    @Override
    public void inject(DisclaimerActivity activity) {
      injectDisclaimerActivity(activity);
    }

    /**
     * A new presenter per injection is the activity's only injected member.
     */
    private DisclaimerActivity injectDisclaimerActivity(DisclaimerActivity instance) {
      DisclaimerActivity_MembersInjector.injectDisclaimerPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * FDI web view graph, wired the same way as the base web view.
   */
  private static final class FDIWebViewActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesFDIWebViewActivity.FDIWebViewActivitySubcomponent {
    private final FDIWebViewActivitySubcomponentImpl fDIWebViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private FDIWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        FDIWebViewActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * A new interactor from the shared WebViewModule, a Segment and a remoteConfig() result.
     */
    private WebViewContracts.Interactor interactor() {
      return WebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(appComponentImpl.webViewModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.remoteConfig());
    }

    /**
     * Pairs the new interactor with the scoped web view router and the scoped intent factory.
     */
    private WebViewContracts.Presenter presenter() {
      return WebViewModule_ProvideWebViewPresenterFactory.provideWebViewPresenter(appComponentImpl.webViewModule, interactor(), appComponentImpl.provideWebViewRouterProvider.get(), appComponentImpl.provideIntentFactoryProvider.get());
    }

    @Override
    public void inject(FDIWebViewActivity activity) {
      injectFDIWebViewActivity(activity);
    }

    /**
     * Passing this activity to WebViewActivity's members injector shows it is a WebViewActivity
     * subtype, yet its own map key still selects this subcomponent.
     */
    private FDIWebViewActivity injectFDIWebViewActivity(FDIWebViewActivity instance) {
      WebViewActivity_MembersInjector.injectWebViewPresenter(instance, presenter());
      WebViewActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * Guest flow fragment graph, holding its own GuestFlowModule.
   */
  private static final class GuestFlowFragmentSubcomponentImpl implements ActivitiesBuilder_ProvidesGuestFragment.GuestFlowFragmentSubcomponent {
    private final GuestFlowFragmentSubcomponentImpl guestFlowFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final GuestFlowModule guestFlowModule;

    private GuestFlowFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        GuestFlowModule guestFlowModuleParam, GuestFlowFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.guestFlowModule = guestFlowModuleParam;
    }

    /**
     * Returns the concrete GuestFlowInteractor type rather than a contract interface; it is built
     * from the per-fragment module and a Segment.
     */
    private GuestFlowInteractor guestFlowInteractor() {
      return GuestFlowModule_ProvidesGuestFlowInteractorFactory.providesGuestFlowInteractor(guestFlowModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * Pairs the scoped RouterModule guest flow router with a new interactor.
     */
    private GuestFlowContracts.Presenter presenter() {
      return GuestFlowModule_ProvidesGuestFlowPresenterFactory.providesGuestFlowPresenter(guestFlowModule, appComponentImpl.providesGuestFlowRouterProvider.get(), guestFlowInteractor());
    }

    @Override
    public void inject(GuestFlowFragment fragment) {
      injectGuestFlowFragment(fragment);
    }

    /**
     * The presenter is the fragment's only injected member.
     */
    private GuestFlowFragment injectGuestFlowFragment(GuestFlowFragment instance) {
      GuestFlowFragment_MembersInjector.injectGuestFlowPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Login fragment graph. It draws on the shared LoginModule, ServicesModule and
   * BelnovelPreloadModule rather than a module of its own.
   */
  private static final class LoginFragmentSubcomponentImpl implements ActivitiesBuilder_ProvidesLoginFragment.LoginFragmentSubcomponent {
    private final LoginFragmentSubcomponentImpl loginFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The fragment argument is not kept; inject() receives it again.
     */
    private LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LoginFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * This interactor is built with its constructor, not through BelnovelPreloadModule's
     * provideBelnovelInteractor. Only the BelnovelApp argument is shared across injections; the
     * Segment and API service are new each time.
     */
    private BelnovelPreloadInteractor belnovelPreloadInteractor() {
      return new BelnovelPreloadInteractor(ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory.provideBelnovelApiImplService(appComponentImpl.belnovelPreloadModule), appComponentImpl.appInstance, appComponentImpl.provideBelnovelAppProvider.get());
    }

    /**
     * Wraps the interactor returned by a new belnovelPreloadInteractor() call. The BelnovelApp
     * inside is the scoped one, so separate session managers still reach the same BelnovelApp.
     */
    private BelnovelSessionManager belnovelSessionManager() {
      return new BelnovelSessionManager(belnovelPreloadInteractor());
    }

    private LoginMainContracts.Interactor interactor() {
      // Only the SharedPreferences and BelnovelApp reached through here are shared across
      // injections. The Segment, logger, contact card manager and session manager are all new.
      return LoginModule_ProvideLoginInteractorFactory.provideLoginInteractor(appComponentImpl.loginModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), ServicesModule_ProvideFirebaseEventLoggerFactory.provideFirebaseEventLogger(appComponentImpl.servicesModule), appComponentImpl.contactCardManager(), belnovelSessionManager(), appComponentImpl.provideSharedPrefsProvider.get());
    }

    /**
     * belnovelSessionManager() runs twice per injection: once inside interactor() and once here.
     * The presenter and its interactor therefore hold two different BelnovelSessionManager objects,
     * each wrapping its own BelnovelPreloadInteractor.
     */
    private LoginContracts.Presenter presenter() {
      // The login router is scoped and shared with LoginMainActivity's presenter, while
      // userHelper() is called fresh on each injection.
      return LoginModule_ProvideLoginPresenterFactory.provideLoginPresenter(appComponentImpl.loginModule, interactor(), appComponentImpl.provideLoginRouterProvider.get(), appComponentImpl.userHelper(), belnovelSessionManager());
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * Building the presenter runs the whole interactor and session manager chain before the
     * fragment field is set.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectLoginPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Login container activity graph, drawing on the component's LoginModule.
   */
  private static final class LoginMainActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesLoginBaseActivity.LoginMainActivitySubcomponent {
    private final LoginMainActivitySubcomponentImpl loginMainActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private LoginMainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        LoginMainActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Same constructor path as in the login fragment graph. Here it runs once per injection,
     * because only interactor() builds a session manager.
     */
    private BelnovelPreloadInteractor belnovelPreloadInteractor() {
      return new BelnovelPreloadInteractor(ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory.provideBelnovelApiImplService(appComponentImpl.belnovelPreloadModule), appComponentImpl.appInstance, appComponentImpl.provideBelnovelAppProvider.get());
    }

    /**
     * The only BelnovelSessionManager in this graph; it ends up inside the interactor.
     */
    private BelnovelSessionManager belnovelSessionManager() {
      return new BelnovelSessionManager(belnovelPreloadInteractor());
    }

    /**
     * Same inputs as the login fragment's interactor, including the scoped SharedPreferences.
     */
    private LoginMainContracts.Interactor interactor() {
      return LoginModule_ProvideLoginInteractorFactory.provideLoginInteractor(appComponentImpl.loginModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), ServicesModule_ProvideFirebaseEventLoggerFactory.provideFirebaseEventLogger(appComponentImpl.servicesModule), appComponentImpl.contactCardManager(), belnovelSessionManager(), appComponentImpl.provideSharedPrefsProvider.get());
    }

    /**
     * Takes loginMessage() rather than a session manager, so this presenter receives no session
     * manager of its own.
     */
    private LoginMainContracts.Presenter presenter() {
      return LoginModule_ProvideLoginContainerPresenterFactory.provideLoginContainerPresenter(appComponentImpl.loginModule, interactor(), appComponentImpl.provideLoginRouterProvider.get(), appComponentImpl.loginMessage());
    }

    @Override
    public void inject(LoginMainActivity activity) {
      injectLoginMainActivity(activity);
    }

    /**
     * The main router is set first, then the presenter, whose construction runs the interactor,
     * contact card and login message chains.
     */
    private LoginMainActivity injectLoginMainActivity(LoginMainActivity instance) {
      LoginMainActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      LoginMainActivity_MembersInjector.injectLoginMainPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * MyChart activity graph, drawing on the component's MyChartModule.
   */
  private static final class MyChartActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesMyChartActivity.MyChartActivitySubcomponent {
    private final MyChartActivitySubcomponentImpl myChartActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MyChartActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MyChartActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The Authenticator comes from a direct module call, not from the one the scoped MyChart
     * router was built with.
     */
    private MyChartContracts.Presenter presenter() {
      return MyChartModule_ProvideMyChartPresenterFactory.provideMyChartPresenter(appComponentImpl.myChartModule, appComponentImpl.provideMyChartRouterProvider.get(), ServicesModule_ProvideAuthenticatorFactory.provideAuthenticator(appComponentImpl.servicesModule));
    }

    @Override
    public void inject(MyChartActivity activity) {
      injectMyChartActivity(activity);
    }

    /**
     * The presenter is set first, then the scoped main router.
     */
    private MyChartActivity injectMyChartActivity(MyChartActivity instance) {
      MyChartActivity_MembersInjector.injectMyChartPresenter(instance, presenter());
      MyChartActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * MyChart web view graph, wired the same way as the base web view.
   */
  private static final class MyChartWebViewActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesMyChartWebViewActivity.MyChartWebViewActivitySubcomponent {
    private final MyChartWebViewActivitySubcomponentImpl myChartWebViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MyChartWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MyChartWebViewActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Reads the component's WebViewModule; only the Segment and remote config are requested per
     * call.
     */
    private WebViewContracts.Interactor interactor() {
      return WebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(appComponentImpl.webViewModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.remoteConfig());
    }

    /**
     * Shares its router and intent factory with every other web view presenter.
     */
    private WebViewContracts.Presenter presenter() {
      return WebViewModule_ProvideWebViewPresenterFactory.provideWebViewPresenter(appComponentImpl.webViewModule, interactor(), appComponentImpl.provideWebViewRouterProvider.get(), appComponentImpl.provideIntentFactoryProvider.get());
    }

    @Override
    public void inject(MyChartWebViewActivity activity) {
      injectMyChartWebViewActivity(activity);
    }

    /**
     * Set through WebViewActivity's members injector, so MyChartWebViewActivity is a
     * WebViewActivity subtype.
     */
    private MyChartWebViewActivity injectMyChartWebViewActivity(MyChartWebViewActivity instance) {
      WebViewActivity_MembersInjector.injectWebViewPresenter(instance, presenter());
      WebViewActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * No-recent-device fragment graph, holding its own dashboard module.
   */
  private static final class NoRecentDeviceFragmentSubcomponentImpl implements ActivitiesBuilder_ProvideNoRecentDevicesFragment.NoRecentDeviceFragmentSubcomponent {
    private final NoRecentDeviceFragmentSubcomponentImpl noRecentDeviceFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelDashboardModule belnovelDashboardModule;

    private NoRecentDeviceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelDashboardModule belnovelDashboardModuleParam, NoRecentDeviceFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelDashboardModule = belnovelDashboardModuleParam;
    }

    /**
     * Dashboard interactor from this fragment's module and a Segment; the dashboard activity and
     * the recent-devices fragment use the same binding.
     */
    private BelnovelDashboardContracts.Interactor interactor() {
      return BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory.provideBelnovelDashboardInteractor(belnovelDashboardModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * The router comes before the interactor in the arguments; it is the shared dashboard router.
     */
    private NoRecentDeviceContracts.Presenter presenter() {
      return BelnovelDashboardModule_ProvideNoRecentDevicesPresenterFactory.provideNoRecentDevicesPresenter(belnovelDashboardModule, appComponentImpl.providesBelnovelDashboardRouterProvider.get(), interactor());
    }

    @Override
    public void inject(NoRecentDeviceFragment fragment) {
      injectNoRecentDeviceFragment(fragment);
    }

    /**
     * The presenter is the fragment's only injected member.
     */
    private NoRecentDeviceFragment injectNoRecentDeviceFragment(NoRecentDeviceFragment instance) {
      NoRecentDeviceFragment_MembersInjector.injectNoRecentDevicePresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Our-policies graph, holding its own PoliciesModule.
   */
  private static final class OurPoliciesActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesOurPoliciesActivity.OurPoliciesActivitySubcomponent {
    private final OurPoliciesActivitySubcomponentImpl ourPoliciesActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final PoliciesModule policiesModule;

    private OurPoliciesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        PoliciesModule policiesModuleParam, OurPoliciesActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.policiesModule = policiesModuleParam;
    }

    /**
     * Needs no interactor: only the module and the scoped policies router.
     */
    private OurPoliciesContracts.Presenter presenter() {
      return PoliciesModule_ProvideOurPoliciesPresenterFactory.provideOurPoliciesPresenter(policiesModule, appComponentImpl.providepoliciesRouterProvider.get());
    }

    @Override
    public void inject(OurPoliciesActivity activity) {
      injectOurPoliciesActivity(activity);
    }

    /**
     * A new presenter per injection, set as the only member.
     */
    private OurPoliciesActivity injectOurPoliciesActivity(OurPoliciesActivity instance) {
      OurPoliciesActivity_MembersInjector.injectOurPoliciesPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * RPM onboarding graph, holding its own RPMModule.
   */
  private static final class RPMOnBoardingActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesRpmOnBoardingActivity.RPMOnBoardingActivitySubcomponent {
    private final RPMOnBoardingActivitySubcomponentImpl rPMOnBoardingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final RPMModule rPMModule;

    private RPMOnBoardingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        RPMModule rPMModuleParam, RPMOnBoardingActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.rPMModule = rPMModuleParam;
    }

    /**
     * Built from this activity's module and a Segment.
     */
    private RPMOnBoardingContracts.Interactor interactor() {
      return RPMModule_ProvideRPMOnBoardingInteractorFactory.provideRPMOnBoardingInteractor(rPMModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * RPMModule's provideDisclaimerPresenter returns the onboarding presenter here. It takes the
     * scoped RPM router and a new interactor.
     */
    private RPMOnBoardingContracts.Presenter presenter() {
      return RPMModule_ProvideDisclaimerPresenterFactory.provideDisclaimerPresenter(rPMModule, appComponentImpl.providesRpmRouterProvider.get(), interactor());
    }

    @Override
    public void inject(RPMOnBoardingActivity activity) {
      injectRPMOnBoardingActivity(activity);
    }

    /**
     * The presenter is the activity's only injected member.
     */
    private RPMOnBoardingActivity injectRPMOnBoardingActivity(RPMOnBoardingActivity instance) {
      RPMOnBoardingActivity_MembersInjector.injectRpmOnBoardingPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Radiology web view graph, wired the same way as the base web view.
   */
  private static final class RadiologyWebViewActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesRadiologyWebViewActivity.RadiologyWebViewActivitySubcomponent {
    private final RadiologyWebViewActivitySubcomponentImpl radiologyWebViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private RadiologyWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        RadiologyWebViewActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * A new interactor per call from the shared WebViewModule, a Segment and a remoteConfig()
     * result.
     */
    private WebViewContracts.Interactor interactor() {
      return WebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(appComponentImpl.webViewModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.remoteConfig());
    }

    /**
     * The only new object here is the interactor; the router and intent factory are the scoped
     * shared ones.
     */
    private WebViewContracts.Presenter presenter() {
      return WebViewModule_ProvideWebViewPresenterFactory.provideWebViewPresenter(appComponentImpl.webViewModule, interactor(), appComponentImpl.provideWebViewRouterProvider.get(), appComponentImpl.provideIntentFactoryProvider.get());
    }

    @Override
    public void inject(RadiologyWebViewActivity activity) {
      injectRadiologyWebViewActivity(activity);
    }

    /**
     * Set through WebViewActivity's members injector, so RadiologyWebViewActivity is a
     * WebViewActivity subtype.
     */
    private RadiologyWebViewActivity injectRadiologyWebViewActivity(
        RadiologyWebViewActivity instance) {
      WebViewActivity_MembersInjector.injectWebViewPresenter(instance, presenter());
      WebViewActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * Recent-devices fragment graph, holding its own dashboard module.
   */
  private static final class RecentDevicesFragmentSubcomponentImpl implements ActivitiesBuilder_ProvideRecentDevicesFragment.RecentDevicesFragmentSubcomponent {
    private final RecentDevicesFragmentSubcomponentImpl recentDevicesFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelDashboardModule belnovelDashboardModule;

    private RecentDevicesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelDashboardModule belnovelDashboardModuleParam, RecentDevicesFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelDashboardModule = belnovelDashboardModuleParam;
    }

    /**
     * Same dashboard interactor binding as the activity's, built from this fragment's module.
     */
    private BelnovelDashboardContracts.Interactor interactor() {
      return BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory.provideBelnovelDashboardInteractor(belnovelDashboardModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * Returns RecentDevicseContracts.Presenter, built with the shared dashboard router and a new
     * interactor.
     */
    private RecentDevicseContracts.Presenter presenter() {
      return BelnovelDashboardModule_ProvideRecentDevicesPresenterFactory.provideRecentDevicesPresenter(belnovelDashboardModule, appComponentImpl.providesBelnovelDashboardRouterProvider.get(), interactor());
    }

    @Override
    public void inject(RecentDevicesFragment fragment) {
      injectRecentDevicesFragment(fragment);
    }

    /**
     * The presenter is the fragment's only injected member.
     */
    private RecentDevicesFragment injectRecentDevicesFragment(RecentDevicesFragment instance) {
      RecentDevicesFragment_MembersInjector.injectRecentDevicePresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Peripheral list graph, holding its own BelnovelPeripheralListModule.
   */
  private static final class SelectPeripheralActivitySubcomponentImpl implements ActivitiesBuilder_ProvideSelectPeripheralActivity.SelectPeripheralActivitySubcomponent {
    private final SelectPeripheralActivitySubcomponentImpl selectPeripheralActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelPeripheralListModule belnovelPeripheralListModule;

    private SelectPeripheralActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelPeripheralListModule belnovelPeripheralListModuleParam,
        SelectPeripheralActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelPeripheralListModule = belnovelPeripheralListModuleParam;
    }

    /**
     * Built from this activity's module and a Segment.
     */
    private PeripheralListContracts.Interactor interactor() {
      return BelnovelPeripheralListModule_ProvideBelnovelPeripheralListInteractorFactory.provideBelnovelPeripheralListInteractor(belnovelPeripheralListModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * The router also comes from this module, so the only thing this graph takes from the
     * component is a Segment.
     */
    private PeripheralListContracts.Presenter presenter() {
      return BelnovelPeripheralListModule_ProvideBelnovelPeripheralListPresenterFactory.provideBelnovelPeripheralListPresenter(belnovelPeripheralListModule, interactor(), BelnovelPeripheralListModule_ProvideBelnovelPeripheralListRouterFactory.provideBelnovelPeripheralListRouter(belnovelPeripheralListModule));
    }

    @Override
    public void inject(SelectPeripheralActivity activity) {
      injectSelectPeripheralActivity(activity);
    }

    private SelectPeripheralActivity injectSelectPeripheralActivity(
        SelectPeripheralActivity instance) {
      // The presenter is the activity's only injected member.
      SelectPeripheralActivity_MembersInjector.injectPeripheralListPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Splash graph, drawing on the component's SplashModule.
   */
  private static final class SplashActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesSplashActivity.SplashActivitySubcomponent {
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Takes a Segment plus disclaimerTracker(), which reads the Context only.
     */
    private SplashContracts.Interactor interactor() {
      return SplashModule_ProvideSplashInteractorFactory.provideSplashInteractor(appComponentImpl.splashModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.disclaimerTracker());
    }

    /**
     * Gathers five dependencies: preLoginAdvertisement() (two image cache helper calls and one
     * remote config pair), the scoped splash router, an Authenticator from a direct module call,
     * interactor() and launchTracker().
     */
    private SplashContracts.Presenter presenter() {
      return SplashModule_ProvideSplashPresenterFactory.provideSplashPresenter(appComponentImpl.splashModule, appComponentImpl.preLoginAdvertisement(), appComponentImpl.provideSplashRouterProvider.get(), ServicesModule_ProvideAuthenticatorFactory.provideAuthenticator(appComponentImpl.servicesModule), interactor(), appComponentImpl.launchTracker());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The main router is set before presenter() runs, so a failure inside the presenter chain
     * leaves the main router already injected.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      SplashActivity_MembersInjector.injectSplashPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * URI intercept graph, holding its own UriInterceptModule.
   */
  private static final class UriInterceptActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesUriInterceptActivity.UriInterceptActivitySubcomponent {
    private final UriInterceptActivitySubcomponentImpl uriInterceptActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final UriInterceptModule uriInterceptModule;

    private UriInterceptActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        UriInterceptModule uriInterceptModuleParam, UriInterceptActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.uriInterceptModule = uriInterceptModuleParam;
    }

    /**
     * Takes a Segment and disclaimerTracker() along with this activity's module.
     */
    private UriInterceptContracts.Interactor interactor() {
      return UriInterceptModule_ProvideUriInterceptInteractorFactory.provideUriInterceptInteractor(uriInterceptModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.disclaimerTracker());
    }

    /**
     * Calls the Segment module method twice per presenter, once here directly and once inside
     * interactor(). The Branch service and logger also come from direct module calls.
     */
    private UriInterceptContracts.Presenter presenter() {
      return UriInterceptModule_ProvideUriInterceptPresenterFactory.provideUriInterceptPresenter(uriInterceptModule, appComponentImpl.provideUriInterceptRouterProvider.get(), ServicesModule_ProvideBranchServiceFactory.provideBranchService(appComponentImpl.servicesModule), ServicesModule_ProvideFirebaseEventLoggerFactory.provideFirebaseEventLogger(appComponentImpl.servicesModule), ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), interactor());
    }

    @Override
    public void inject(UriInterceptActivity activity) {
      injectUriInterceptActivity(activity);
    }

    /**
     * The presenter is set first, then the scoped main router.
     */
    private UriInterceptActivity injectUriInterceptActivity(UriInterceptActivity instance) {
      UriInterceptActivity_MembersInjector.injectUriInterceptPresenter(instance, presenter());
      UriInterceptActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * URI launcher graph, holding its own UriInterceptModule.
   */
  private static final class UriLauncherActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesUriLauncherActivity.UriLauncherActivitySubcomponent {
    private final UriLauncherActivitySubcomponentImpl uriLauncherActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final UriInterceptModule uriInterceptModule;

    private UriLauncherActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        UriInterceptModule uriInterceptModuleParam, UriLauncherActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.uriInterceptModule = uriInterceptModuleParam;
    }

    /**
     * The same interactor binding as UriInterceptActivity's, built from this activity's module.
     */
    private UriInterceptContracts.Interactor interactor() {
      return UriInterceptModule_ProvideUriInterceptInteractorFactory.provideUriInterceptInteractor(uriInterceptModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.disclaimerTracker());
    }

    /**
     * Same presenter inputs as the intercept activity, including the scoped URI intercept router
     * they share.
     */
    private UriInterceptContracts.Presenter presenter() {
      return UriInterceptModule_ProvideUriInterceptPresenterFactory.provideUriInterceptPresenter(uriInterceptModule, appComponentImpl.provideUriInterceptRouterProvider.get(), ServicesModule_ProvideBranchServiceFactory.provideBranchService(appComponentImpl.servicesModule), ServicesModule_ProvideFirebaseEventLoggerFactory.provideFirebaseEventLogger(appComponentImpl.servicesModule), ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), interactor());
    }

    @Override
    public void inject(UriLauncherActivity activity) {
      injectUriLauncherActivity(activity);
    }

    /**
     * UriInterceptActivity's members injector is used, so UriLauncherActivity is an
     * UriInterceptActivity subtype; its own class key in the map still selects this subcomponent.
     */
    private UriLauncherActivity injectUriLauncherActivity(UriLauncherActivity instance) {
      UriInterceptActivity_MembersInjector.injectUriInterceptPresenter(instance, presenter());
      UriInterceptActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * Belnovel dashboard activity graph.
   */
  private static final class BelnovelDashboardActivitySubcomponentImpl implements ActivitiesBuilder_ProvideBelnovelDashboardActivity.BelnovelDashboardActivitySubcomponent {
    private final BelnovelDashboardActivitySubcomponentImpl belnovelDashboardActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelDashboardModule belnovelDashboardModule;

    private BelnovelDashboardActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelDashboardModule belnovelDashboardModuleParam, BelnovelDashboardActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelDashboardModule = belnovelDashboardModuleParam;
    }

    /**
     * Built from this activity's module and a Segment.
     */
    private BelnovelDashboardContracts.Interactor interactor() {
      return BelnovelDashboardModule_ProvideBelnovelDashboardInteractorFactory.provideBelnovelDashboardInteractor(belnovelDashboardModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * The router is the scoped dashboard router, the same object both dashboard fragments receive.
     */
    private BelnovelDashboardContracts.Presenter presenter() {
      return BelnovelDashboardModule_ProvideBelnovelDashboardPresenterFactory.provideBelnovelDashboardPresenter(belnovelDashboardModule, appComponentImpl.providesBelnovelDashboardRouterProvider.get(), interactor());
    }

    @Override
    public void inject(BelnovelDashboardActivity activity) {
      injectBelnovelDashboardActivity(activity);
    }

    /**
     * The presenter is the activity's only injected member.
     */
    private BelnovelDashboardActivity injectBelnovelDashboardActivity(
        BelnovelDashboardActivity instance) {
      BelnovelDashboardActivity_MembersInjector.injectBelnovelDashboardPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Belnovel preload activity graph.
   */
  private static final class BelnovelPreloadActivitySubcomponentImpl implements ActivitiesBuilder_ProvideBelnovelActivity.BelnovelPreloadActivitySubcomponent {
    private final BelnovelPreloadActivitySubcomponentImpl belnovelPreloadActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private BelnovelPreloadActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelPreloadActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Called once per injection, from presenter().
     */
    private BelnovelPreloadContracts.Interactor interactor() {
      // Unlike the login graphs, this interactor comes from the module's provideBelnovelInteractor.
      // It still receives the shared BelnovelApp and the Application passed to the builder.
      return BelnovelPreloadModule_ProvideBelnovelInteractorFactory.provideBelnovelInteractor(appComponentImpl.belnovelPreloadModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), BelnovelPreloadModule_ProvideBelnovelApiImplServiceFactory.provideBelnovelApiImplService(appComponentImpl.belnovelPreloadModule), appComponentImpl.appInstance, appComponentImpl.provideBelnovelAppProvider.get());
    }

    /**
     * The router comes first, then the interactor. The router is the scoped Belnovel router, built
     * from the Belnovel intents and the Authenticator.
     */
    private BelnovelPreloadContracts.Presenter presenter() {
      return BelnovelPreloadModule_ProvideBelnovelPresenterFactory.provideBelnovelPresenter(appComponentImpl.belnovelPreloadModule, appComponentImpl.provideBelnovelRouterProvider.get(), interactor());
    }

    @Override
    public void inject(BelnovelPreloadActivity activity) {
      injectBelnovelPreloadActivity(activity);
    }

    private BelnovelPreloadActivity injectBelnovelPreloadActivity(BelnovelPreloadActivity instance) {
      // The presenter is stored through injectBelnovelFdiPresenter.
      BelnovelPreloadActivity_MembersInjector.injectBelnovelFdiPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Belnovel settings graph. The interactor, router and presenter are all new per injection.
   */
  private static final class BelnovelSettingsActivitySubcomponentImpl implements ActivitiesBuilder_ProvideBelnovelSettingsActivity.BelnovelSettingsActivitySubcomponent {
    private final BelnovelSettingsActivitySubcomponentImpl belnovelSettingsActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final BelnovelSettingsModule belnovelSettingsModule;

    private BelnovelSettingsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        BelnovelSettingsModule belnovelSettingsModuleParam, BelnovelSettingsActivity activity) {
      this.appComponentImpl = appComponentImpl;
      this.belnovelSettingsModule = belnovelSettingsModuleParam;
    }

    /**
     * Built from this activity's module and a Segment.
     */
    private BelnovelSettingsContracts.Interactor interactor() {
      return BelnovelSettingsModule_ProvideBelnovelSettingsInteractorFactory.provideBelnovelSettingsInteractor(belnovelSettingsModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule));
    }

    /**
     * The interactor and the router are each built once inside this call.
     */
    private BelnovelSettingsContracts.Presenter presenter() {
      return BelnovelSettingsModule_ProvideBelnovelSettingsPresenterFactory.provideBelnovelSettingsPresenter(belnovelSettingsModule, interactor(), BelnovelSettingsModule_ProvideBelnovelSettingsRouterFactory.provideBelnovelSettingsRouter(belnovelSettingsModule));
    }

    @Override
    public void inject(BelnovelSettingsActivity activity) {
      injectBelnovelSettingsActivity(activity);
    }

    /**
     * The presenter is the activity's only injected member.
     */
    private BelnovelSettingsActivity injectBelnovelSettingsActivity(
        BelnovelSettingsActivity instance) {
      BelnovelSettingsActivity_MembersInjector.injectBelnovelSettingsPresenter(instance, presenter());
      return instance;
    }
  }

  /**
   * Base web view activity graph; the four web view subclasses repeat this wiring.
   */
  private static final class WebViewActivitySubcomponentImpl implements ActivitiesBuilder_ProvidesWebViewActivity.WebViewActivitySubcomponent {
    private final WebViewActivitySubcomponentImpl webViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private WebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl, WebViewActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The same interactor recipe as the subclasses: the shared WebViewModule, a Segment and a
     * remoteConfig() result.
     */
    private WebViewContracts.Interactor interactor() {
      return WebViewModule_ProvideWebViewInteractorFactory.provideWebViewInteractor(appComponentImpl.webViewModule, ServicesModule_ProvideSegmentFactory.provideSegment(appComponentImpl.servicesModule), appComponentImpl.remoteConfig());
    }

    /**
     * The router and intent factory are scoped, so this presenter shares them with the subclass
     * screens.
     */
    private WebViewContracts.Presenter presenter() {
      return WebViewModule_ProvideWebViewPresenterFactory.provideWebViewPresenter(appComponentImpl.webViewModule, interactor(), appComponentImpl.provideWebViewRouterProvider.get(), appComponentImpl.provideIntentFactoryProvider.get());
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * Sets the same two members as the subclasses, in the same order: presenter first, then the
     * main router.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      WebViewActivity_MembersInjector.injectWebViewPresenter(instance, presenter());
      WebViewActivity_MembersInjector.injectMainRouter(instance, appComponentImpl.provideMainRouterProvider.get());
      return instance;
    }
  }

  /**
   * Both values are required and are separate bindings. The Context goes to the services; the
   * Application goes to the Belnovel interactors and SharedPreferences.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Null until appContext() is called; build() rejects it if it is still null.
     */
    private Context appContext;

    /**
     * Null until appInstance() is called; build() rejects it if it is still null.
     */
    private Application appInstance;

    @Override
    public Builder appContext(Context context) {
      // checkNotNull throws NullPointerException at once, so a null Context is never stored;
      // calling the method again replaces the value.
      this.appContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appInstance(Application application) {
      // A null Application is rejected here in the same way; a second call overwrites the first
      // value.
      this.appInstance = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when appContext was never set, before any module is created.
      Preconditions.checkBuilderRequirement(appContext, Context.class);
      // The Application is checked second, so when both values are missing the error names
      // Context.
      Preconditions.checkBuilderRequirement(appInstance, Application.class);
      // Every build() creates new modules and a new component. Scoped objects such as the main
      // router, BelnovelApp and SharedPreferences are therefore one per built component, not one
      // per process.
      return new AppComponentImpl(new FactoryModule(), new RouterModule(), new MyChartModule(), new LoginModule(), new WebViewModule(), new SplashModule(), new BelnovelPreloadModule(), new ServicesModule(), new ValdicCoreModule(), appContext, appInstance);
    }
  }
}
