package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.settings.BelnovelSettingsActivity;

/**
 * Listing the subcomponent here makes it a child of whichever component installs this module, so
 * BelnovelSettingsModule can use that parent's bindings but not the reverse.
 */
@Module(subcomponents = ActivitiesBuilder_ProvideBelnovelSettingsActivity.BelnovelSettingsActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvideBelnovelSettingsActivity {
  private ActivitiesBuilder_ProvideBelnovelSettingsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BelnovelSettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BelnovelSettingsActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelSettingsModule.class,
      }
  )
  public interface BelnovelSettingsActivitySubcomponent extends AndroidInjector<BelnovelSettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BelnovelSettingsActivity> {}
  }
}
