package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard.BelnovelDashboardActivity;

@Module(subcomponents = ActivitiesBuilder_ProvideBelnovelDashboardActivity.BelnovelDashboardActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvideBelnovelDashboardActivity {
  private ActivitiesBuilder_ProvideBelnovelDashboardActivity() {}

  /**
   * The multibinding maps BelnovelDashboardActivity to this factory; the injector looks up the
   * instance's runtime class, so without this entry injecting the dashboard throws instead of
   * falling back.
   */
  @Binds
  @IntoMap
  @ClassKey(BelnovelDashboardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BelnovelDashboardActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelDashboardModule.class,
      }
  )
  public interface BelnovelDashboardActivitySubcomponent extends AndroidInjector<BelnovelDashboardActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BelnovelDashboardActivity> {}
  }
}
