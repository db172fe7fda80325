/*
 * Binds the injector factory for ConnectionStateViewFragment into the class-keyed factory map and
 * declares the subcomponent that serves it, using BelnovelConnectionModule. The class has a
 * private constructor and abstract methods, so Dagger only reads the declarations and nothing here
 * runs.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview.ConnectionStateViewFragment;

@Module(subcomponents = ActivitiesBuilder_ProvideConnectionViewStateFragment.ConnectionStateViewFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvideConnectionViewStateFragment {
  private ActivitiesBuilder_ProvideConnectionViewStateFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ConnectionStateViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectionStateViewFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelConnectionModule.class,
      }
  )
  public interface ConnectionStateViewFragmentSubcomponent extends AndroidInjector<ConnectionStateViewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConnectionStateViewFragment> {}
  }
}
