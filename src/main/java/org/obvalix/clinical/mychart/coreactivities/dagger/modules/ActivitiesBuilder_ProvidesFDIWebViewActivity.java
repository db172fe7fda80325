/*
 * Maps FDIWebViewActivity to this subcomponent's factory so dagger.android can inject it. The
 * graph combines WebViewModule with whatever the installing component exposes.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.webview.feature.fdi.FDIWebViewActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesFDIWebViewActivity.FDIWebViewActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesFDIWebViewActivity {
  private ActivitiesBuilder_ProvidesFDIWebViewActivity() {}

  /**
   * The lookup uses the instance's exact runtime class, so a subclass of FDIWebViewActivity gets
   * no injector from this entry and would need its own key.
   */
  @Binds
  @IntoMap
  @ClassKey(FDIWebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FDIWebViewActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          WebViewModule.class,
      }
  )
  public interface FDIWebViewActivitySubcomponent extends AndroidInjector<FDIWebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FDIWebViewActivity> {}
  }
}
