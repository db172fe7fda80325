/*
 * Registers how dagger.android injects a BluetoothActivity. The binding puts this subcomponent's
 * factory into the class-keyed map of injector factories under BluetoothActivity. The subcomponent
 * resolves the activity's dependencies from BelnovelConnectionModule plus the bindings it inherits
 * from its parent component. The private constructor means the class only carries declarations.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.BluetoothActivity;

@Module(subcomponents = ActivitiesBuilder_ProvideBluetoothActivity.BluetoothActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvideBluetoothActivity {
  private ActivitiesBuilder_ProvideBluetoothActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BluetoothActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BluetoothActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelConnectionModule.class,
      }
  )
  public interface BluetoothActivitySubcomponent extends AndroidInjector<BluetoothActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BluetoothActivity> {}
  }
}
