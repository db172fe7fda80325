/*
 * Ties AdvertisementActivity to its own injector. The class-keyed map entry lets dagger.android
 * find this subcomponent's factory, which builds a graph from AdvertisementModule and the
 * installing component's bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesAdvertisementActivity.AdvertisementActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesAdvertisementActivity {
  /**
   * Only abstract bindings are declared, so Dagger never needs an instance of this module, and the
   * private constructor blocks anyone from making one.
   */
  private ActivitiesBuilder_ProvidesAdvertisementActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AdvertisementActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdvertisementActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          AdvertisementModule.class,
      }
  )
  public interface AdvertisementActivitySubcomponent extends AndroidInjector<AdvertisementActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AdvertisementActivity> {}
  }
}
