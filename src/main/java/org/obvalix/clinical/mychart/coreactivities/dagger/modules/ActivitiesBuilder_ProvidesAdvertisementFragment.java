/*
 * Lets dagger.android inject AdvertisementFragment through a subcomponent whose factory is stored
 * in the injector map under the fragment's class.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.advertisement.AdvertisementFragment;

@Module(subcomponents = ActivitiesBuilder_ProvidesAdvertisementFragment.AdvertisementFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesAdvertisementFragment {
  private ActivitiesBuilder_ProvidesAdvertisementFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AdvertisementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdvertisementFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AdvertisementFragmentSubcomponent extends AndroidInjector<AdvertisementFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AdvertisementFragment> {}
  }
}
