/*
 * Gives ConnectionFragment its own injection subcomponent built on BelnovelConnectionModule. The
 * subcomponent's factory is filed under ConnectionFragment in the map that dagger.android consults
 * when a fragment asks to be injected.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.ConnectionFragment;

@Module(subcomponents = ActivitiesBuilder_ProvideConnectionFragment.ConnectionFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvideConnectionFragment {
  private ActivitiesBuilder_ProvideConnectionFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ConnectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectionFragmentSubcomponent.Factory builder);

  /**
   * The listed module's bindings are added for this subcomponent, alongside those inherited from
   * the parent component.
   */
  @Subcomponent(
      modules = {
          BelnovelConnectionModule.class,
      }
  )
  public interface ConnectionFragmentSubcomponent extends AndroidInjector<ConnectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectionFragment> {}
  }
}
