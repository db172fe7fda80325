/*
 * Registers ConfirmReadingFragment with dagger.android. Its subcomponent factory is bound into the
 * class-keyed factory map. The subcomponent resolves the fragment's dependencies with
 * BelnovelConnectionModule plus whatever the parent component provides.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment;

@Module(subcomponents = ActivitiesBuilder_ProvideConfirmReadingFragment.ConfirmReadingFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvideConfirmReadingFragment {
  private ActivitiesBuilder_ProvideConfirmReadingFragment() {}

  /**
   * Lookup goes by the fragment's class, so the key must be ConfirmReadingFragment itself for this
   * factory to be found.
   */
  @Binds
  @IntoMap
  @ClassKey(ConfirmReadingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfirmReadingFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          BelnovelConnectionModule.class,
      }
  )
  public interface ConfirmReadingFragmentSubcomponent extends AndroidInjector<ConfirmReadingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfirmReadingFragment> {}
  }
}
