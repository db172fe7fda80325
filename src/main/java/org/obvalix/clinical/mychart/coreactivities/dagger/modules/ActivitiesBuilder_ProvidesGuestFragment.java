/*
 * Lets dagger.android inject GuestFlowFragment. Its class keys a map entry holding this
 * subcomponent's factory, and the subcomponent draws on GuestFlowModule and the parent graph.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.guestflow.GuestFlowFragment;

@Module(subcomponents = ActivitiesBuilder_ProvidesGuestFragment.GuestFlowFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesGuestFragment {
  private ActivitiesBuilder_ProvidesGuestFragment() {}

  @Binds
  @IntoMap
  @ClassKey(GuestFlowFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GuestFlowFragmentSubcomponent.Factory builder);

  /**
   * The factory's create call binds the fragment instance into this graph, so GuestFlowModule
   * providers can take GuestFlowFragment as a parameter.
   */
  @Subcomponent(
      modules = {
          GuestFlowModule.class,
      }
  )
  public interface GuestFlowFragmentSubcomponent extends AndroidInjector<GuestFlowFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GuestFlowFragment> {}
  }
}
