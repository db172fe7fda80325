/*
 * Ties MyChartActivity to a subcomponent that dagger.android finds through a map entry keyed by
 * the activity's class. The subcomponent injects the activity from MyChartModule and inherited
 * bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesMyChartActivity.MyChartActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesMyChartActivity {
  private ActivitiesBuilder_ProvidesMyChartActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MyChartActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyChartActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          MyChartModule.class,
      }
  )
  public interface MyChartActivitySubcomponent extends AndroidInjector<MyChartActivity> {
    // Dagger generates this factory's implementation. Its create call, inherited from
    // AndroidInjector.Factory, takes the activity and returns the injector for it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyChartActivity> {}
  }
}
