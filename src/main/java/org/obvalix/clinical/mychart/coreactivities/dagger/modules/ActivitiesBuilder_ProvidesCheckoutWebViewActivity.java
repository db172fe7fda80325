/*
 * Wires CheckoutWebViewActivity into dagger.android. The map entry keyed by its class supplies
 * this subcomponent's factory, and the subcomponent injects the activity from WebViewModule and
 * inherited bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.webview.feature.checkout.CheckoutWebViewActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesCheckoutWebViewActivity.CheckoutWebViewActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesCheckoutWebViewActivity {
  private ActivitiesBuilder_ProvidesCheckoutWebViewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(CheckoutWebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CheckoutWebViewActivitySubcomponent.Factory builder);

  /**
   * The FDI, MyChart and radiology web view subcomponents install WebViewModule too, but each
   * builds its own graph, so objects made here are not shared with those screens.
   */
  @Subcomponent(
      modules = {
          WebViewModule.class,
      }
  )
  public interface CheckoutWebViewActivitySubcomponent extends AndroidInjector<CheckoutWebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutWebViewActivity> {}
  }
}
