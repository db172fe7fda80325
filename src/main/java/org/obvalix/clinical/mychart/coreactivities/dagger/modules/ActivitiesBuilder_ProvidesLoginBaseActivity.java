/*
 * Registers LoginMainActivity with dagger.android. The entry keyed by its class holds this
 * subcomponent's factory, and each injection builds a graph from LoginModule and the parent's
 * bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesLoginBaseActivity.LoginMainActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesLoginBaseActivity {
  private ActivitiesBuilder_ProvidesLoginBaseActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LoginMainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginMainActivitySubcomponent.Factory builder);

  /**
   * LoginFragment's subcomponent installs LoginModule too, so a change to that module affects both
   * screens, though each screen gets its own instances.
   */
  @Subcomponent(
      modules = {
          LoginModule.class,
      }
  )
  public interface LoginMainActivitySubcomponent extends AndroidInjector<LoginMainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginMainActivity> {}
  }
}
