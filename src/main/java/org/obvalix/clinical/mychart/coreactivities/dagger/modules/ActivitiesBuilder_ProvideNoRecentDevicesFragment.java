/*
 * Sets up dagger.android injection for NoRecentDeviceFragment through a subcomponent using
 * BelnovelDashboardModule, the same module RecentDevicesFragment's subcomponent uses. The
 * subcomponent's factory is bound into the class-keyed map of injector factories.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.norecentdevice.NoRecentDeviceFragment;

@Module(subcomponents = ActivitiesBuilder_ProvideNoRecentDevicesFragment.NoRecentDeviceFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvideNoRecentDevicesFragment {
  private ActivitiesBuilder_ProvideNoRecentDevicesFragment() {}

  /**
   * Lookups go by the class key, so the module's own name does not affect which fragment it
   * serves.
   */
  @Binds
  @IntoMap
  @ClassKey(NoRecentDeviceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NoRecentDeviceFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelDashboardModule.class,
      }
  )
  public interface NoRecentDeviceFragmentSubcomponent extends AndroidInjector<NoRecentDeviceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoRecentDeviceFragment> {}
  }
}
