/*
 * Registers SelectPeripheralActivity with dagger.android. A map entry keyed by that class points
 * to a subcomponent factory, and the subcomponent built from it injects the activity using
 * BelnovelPeripheralListModule plus its parent's bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.peripherallist.SelectPeripheralActivity;

@Module(subcomponents = ActivitiesBuilder_ProvideSelectPeripheralActivity.SelectPeripheralActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvideSelectPeripheralActivity {
  private ActivitiesBuilder_ProvideSelectPeripheralActivity() {}

  /**
   * The factory's create call takes the activity itself, so bindings in
   * BelnovelPeripheralListModule may depend on that SelectPeripheralActivity instance.
   */
  @Binds
  @IntoMap
  @ClassKey(SelectPeripheralActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectPeripheralActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelPeripheralListModule.class,
      }
  )
  public interface SelectPeripheralActivitySubcomponent extends AndroidInjector<SelectPeripheralActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectPeripheralActivity> {}
  }
}
