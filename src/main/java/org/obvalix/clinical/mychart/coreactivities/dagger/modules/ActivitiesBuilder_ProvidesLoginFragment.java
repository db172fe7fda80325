/*
 * Maps LoginFragment to this subcomponent's factory so dagger.android can inject it with
 * LoginModule's bindings and those of its parent.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginFragment;

@Module(subcomponents = ActivitiesBuilder_ProvidesLoginFragment.LoginFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesLoginFragment {
  private ActivitiesBuilder_ProvidesLoginFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          LoginModule.class,
      }
  )
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}
