/*
 * Registers how a WebViewActivity gets its members injected. The subcomponent's factory is bound
 * into the multibound injector map under the WebViewActivity class key, and dagger.android uses
 * that key to find it. The nested subcomponent then injects the activity with the bindings from
 * WebViewModule.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.webview.base.WebViewActivity;

@Module(
        subcomponents = ActivitiesBuilder_ProvidesWebViewActivity.WebViewActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesWebViewActivity {
    private ActivitiesBuilder_ProvidesWebViewActivity() {}
    @Binds
    @IntoMap
    @ClassKey(WebViewActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(WebViewActivitySubcomponent.Factory builder);

    /**
     * A new subcomponent is created for each WebViewActivity that is injected, and WebViewModule's
     * bindings are reachable only inside it.
     */
    @Subcomponent(modules = {WebViewModule.class})
    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebViewActivity> {}
    }
}
