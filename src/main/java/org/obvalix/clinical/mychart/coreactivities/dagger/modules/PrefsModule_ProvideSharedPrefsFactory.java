/*
 * Supplies SharedPreferences by resolving the Application and passing it to
 * PrefsModule.INSTANCE.provideSharedPrefs.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * No module field is kept, because the module is reached through the static PrefsModule.INSTANCE.
 */
public final class PrefsModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appProvider;

  public PrefsModule_ProvideSharedPrefsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched from its provider on every call before the module runs.
    return provideSharedPrefs(appProvider.get());
  }

  public static PrefsModule_ProvideSharedPrefsFactory create(Provider<Application> appProvider) {
    return new PrefsModule_ProvideSharedPrefsFactory(appProvider);
  }

  public static SharedPreferences provideSharedPrefs(Application app) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null preferences.
    return Preconditions.checkNotNullFromProvides(PrefsModule.INSTANCE.provideSharedPrefs(app));
  }
}
