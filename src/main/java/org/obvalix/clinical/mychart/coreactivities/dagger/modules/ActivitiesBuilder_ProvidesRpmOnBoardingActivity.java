/*
 * Registers RPMOnBoardingActivity with dagger.android. The class-keyed map entry points to this
 * subcomponent's factory, and the subcomponent injects the activity from RPMModule and inherited
 * bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.rpm.onboarding.RPMOnBoardingActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesRpmOnBoardingActivity.RPMOnBoardingActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesRpmOnBoardingActivity {
  private ActivitiesBuilder_ProvidesRpmOnBoardingActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RPMOnBoardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RPMOnBoardingActivitySubcomponent.Factory builder);

  /**
   * RPMModule's bindings exist only inside this subcomponent, so other activities cannot inject
   * them unless they install the module too.
   */
  @Subcomponent(
      modules = {
          RPMModule.class,
      }
  )
  public interface RPMOnBoardingActivitySubcomponent extends AndroidInjector<RPMOnBoardingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RPMOnBoardingActivity> {}
  }
}
