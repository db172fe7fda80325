/*
 * Lets dagger.android inject a CompatibleDevicesActivity through its own subcomponent, built from
 * BelnovelCompatibleDevicesModule on top of the parent graph. The class cannot be instantiated; it
 * only carries declarations.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.compatibledevices.CompatibleDevicesActivity;

@Module(subcomponents = ActivitiesBuilder_ProvideCompatibleDevicesActivity.CompatibleDevicesActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvideCompatibleDevicesActivity {
  private ActivitiesBuilder_ProvideCompatibleDevicesActivity() {}

  /**
   * Puts the subcomponent factory into the map of injector factories keyed by class, so an
   * injection request for CompatibleDevicesActivity finds it. A second binding under the same key
   * would make the graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(CompatibleDevicesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CompatibleDevicesActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelCompatibleDevicesModule.class,
      }
  )
  public interface CompatibleDevicesActivitySubcomponent extends AndroidInjector<CompatibleDevicesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CompatibleDevicesActivity> {}
  }
}
