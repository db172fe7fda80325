/*
 * Registers MyChartWebViewActivity with dagger.android by keying its class to this subcomponent's
 * factory. The subcomponent injects the activity from WebViewModule and the parent component.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.webview.feature.mychart.MyChartWebViewActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesMyChartWebViewActivity.MyChartWebViewActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesMyChartWebViewActivity {
  private ActivitiesBuilder_ProvidesMyChartWebViewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MyChartWebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyChartWebViewActivitySubcomponent.Factory builder);

  /**
   * The same WebViewModule serves the checkout, FDI and radiology web view screens, so a change to
   * its bindings reaches all four of these subcomponents.
   */
  @Subcomponent(
      modules = {
          WebViewModule.class,
      }
  )
  public interface MyChartWebViewActivitySubcomponent extends AndroidInjector<MyChartWebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyChartWebViewActivity> {}
  }
}
