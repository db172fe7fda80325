/*
 * Ties UriInterceptActivity to its own subcomponent. dagger.android finds the factory through the
 * map entry keyed by the activity's class, and the subcomponent injects the activity using
 * UriInterceptModule and parent bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.uriintercept.UriInterceptActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesUriInterceptActivity.UriInterceptActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesUriInterceptActivity {
  private ActivitiesBuilder_ProvidesUriInterceptActivity() {}

  @Binds
  @IntoMap
  @ClassKey(UriInterceptActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UriInterceptActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          UriInterceptModule.class,
      }
  )
  public interface UriInterceptActivitySubcomponent extends AndroidInjector<UriInterceptActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UriInterceptActivity> {}
  }
}
