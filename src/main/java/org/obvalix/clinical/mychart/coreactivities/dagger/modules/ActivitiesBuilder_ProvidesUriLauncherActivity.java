/*
 * Registers how a UriLauncherActivity gets its members injected. The abstract binding places the
 * subcomponent's factory into Dagger's multibound injector-factory map under the
 * UriLauncherActivity class key. When dagger.android injects that activity, it looks up the key
 * and builds the nested subcomponent, which carries the UriInterceptModule bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.uriintercept.launcher.UriLauncherActivity;

@Module(
        subcomponents = ActivitiesBuilder_ProvidesUriLauncherActivity.UriLauncherActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesUriLauncherActivity {
    /**
     * The private constructor means the module is never instantiated, so only its abstract binding
     * and its nested types are used.
     */
    private ActivitiesBuilder_ProvidesUriLauncherActivity() {}
    @Binds
    @IntoMap
    @ClassKey(UriLauncherActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(UriLauncherActivitySubcomponent.Factory builder);

    @Subcomponent(modules = {UriInterceptModule.class})
    public interface UriLauncherActivitySubcomponent extends AndroidInjector<UriLauncherActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UriLauncherActivity> {}
    }
}
