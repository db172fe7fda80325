/*
 * Supplies an OBVALIXApplication with its dispatching Android injector and its menu click
 * interceptor, each taken from a Dagger provider. create wraps the two providers. injectMembers
 * reads each provider and passes the value to a static setter that assigns the application's field
 * directly. dagger.android's dispatching injector routes later injection requests to injector
 * factories looked up by class.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

import javax.inject.Provider;

public final class OBVALIXApplication_MembersInjector implements MembersInjector<OBVALIXApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ServicesContracts.MenuClickInterceptor> menuClickInterceptorProvider;

  public OBVALIXApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServicesContracts.MenuClickInterceptor> menuClickInterceptorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.menuClickInterceptorProvider = menuClickInterceptorProvider;
  }

  public static MembersInjector<OBVALIXApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServicesContracts.MenuClickInterceptor> menuClickInterceptorProvider) {
    return new OBVALIXApplication_MembersInjector(androidInjectorProvider, menuClickInterceptorProvider);
  }

  @Override
  public void injectMembers(OBVALIXApplication instance) {
    // The injector is set before the interceptor, and both providers are read again on every call.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMenuClickInterceptor(instance, menuClickInterceptorProvider.get());
  }

  public static void injectAndroidInjector(OBVALIXApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectMenuClickInterceptor(OBVALIXApplication instance,
      ServicesContracts.MenuClickInterceptor menuClickInterceptor) {
    instance.menuClickInterceptor = menuClickInterceptor;
  }
}
