/*
 * Maps RadiologyWebViewActivity to this subcomponent's factory so dagger.android can inject it.
 * The subcomponent combines WebViewModule with bindings from whichever component installs this
 * module.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.webview.feature.radiology.RadiologyWebViewActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesRadiologyWebViewActivity.RadiologyWebViewActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesRadiologyWebViewActivity {
  private ActivitiesBuilder_ProvidesRadiologyWebViewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RadiologyWebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RadiologyWebViewActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          WebViewModule.class,
      }
  )
  public interface RadiologyWebViewActivitySubcomponent extends AndroidInjector<RadiologyWebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RadiologyWebViewActivity> {}
  }
}
