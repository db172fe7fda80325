package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.preload.ui.BelnovelPreloadActivity;

@Module(subcomponents = ActivitiesBuilder_ProvideBelnovelActivity.BelnovelPreloadActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvideBelnovelActivity {
  private ActivitiesBuilder_ProvideBelnovelActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BelnovelPreloadActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BelnovelPreloadActivitySubcomponent.Factory builder);

  /**
   * BelnovelPreloadModule is installed only here, so its bindings cannot reach other activities;
   * scoped ones live as long as each subcomponent, which is rebuilt on every injection.
   */
  @Subcomponent(
      modules = {
          BelnovelPreloadModule.class,
      }
  )
  public interface BelnovelPreloadActivitySubcomponent extends AndroidInjector<BelnovelPreloadActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BelnovelPreloadActivity> {}
  }
}
