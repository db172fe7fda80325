/*
 * Declares the subcomponent that injects SplashActivity using SplashModule. It binds that
 * subcomponent's factory under SplashActivity in the class-keyed map of injector factories, so
 * dagger.android can inject the activity when asked. The class only holds declarations and cannot
 * be constructed.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.splash.SplashActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesSplashActivity {
  private ActivitiesBuilder_ProvidesSplashActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          SplashModule.class,
      }
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
