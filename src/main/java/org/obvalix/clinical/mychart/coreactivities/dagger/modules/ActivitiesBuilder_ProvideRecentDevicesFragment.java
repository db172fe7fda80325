/*
 * Registers RecentDevicesFragment with dagger.android through its own subcomponent, which draws on
 * BelnovelDashboardModule and the parent graph. The binding adds that subcomponent's factory to
 * the map under the key RecentDevicesFragment.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.recentdevice.RecentDevicesFragment;

@Module(subcomponents = ActivitiesBuilder_ProvideRecentDevicesFragment.RecentDevicesFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvideRecentDevicesFragment {
  private ActivitiesBuilder_ProvideRecentDevicesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RecentDevicesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RecentDevicesFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelDashboardModule.class,
      }
  )
  public interface RecentDevicesFragmentSubcomponent extends AndroidInjector<RecentDevicesFragment> {
    // Subcomponent.Factory lets Dagger build the subcomponent from the fragment instance in the
    // single create call that AndroidInjector.Factory defines.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecentDevicesFragment> {}
  }
}
