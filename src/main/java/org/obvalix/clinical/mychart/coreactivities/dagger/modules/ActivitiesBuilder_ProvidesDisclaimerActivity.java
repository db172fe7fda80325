/*
 * Registers DisclaimerActivity with dagger.android by mapping its class to this subcomponent's
 * factory. Injecting the activity builds a subcomponent from PoliciesModule and the parent's
 * bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.policies.disclaimer.DisclaimerActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesDisclaimerActivity.DisclaimerActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesDisclaimerActivity {
  private ActivitiesBuilder_ProvidesDisclaimerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DisclaimerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DisclaimerActivitySubcomponent.Factory builder);

  /**
   * OurPoliciesActivity's subcomponent installs PoliciesModule as well, but the two graphs are
   * separate, so objects built here are not handed to that screen.
   */
  @Subcomponent(
      modules = {
          PoliciesModule.class,
      }
  )
  public interface DisclaimerActivitySubcomponent extends AndroidInjector<DisclaimerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DisclaimerActivity> {}
  }
}
