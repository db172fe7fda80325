/*
 * Declares the injection subcomponent for ConfirmMultipleReadingFragment and binds its factory
 * into the class-keyed map of Android injector factories. The subcomponent uses
 * BelnovelConnectionModule, the same module used by the Bluetooth activity and by the connection,
 * connection state view and single confirmation fragments.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment;

@Module(subcomponents = ActivitiesBuilder_ProvideConfirmMultipleReadingFragment.ConfirmMultipleReadingFragmentSubcomponent.class)
public abstract class ActivitiesBuilder_ProvideConfirmMultipleReadingFragment {
  private ActivitiesBuilder_ProvideConfirmMultipleReadingFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ConfirmMultipleReadingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfirmMultipleReadingFragmentSubcomponent.Factory builder);

  /**
   * The factory takes the fragment instance and returns an injector whose inject call fills that
   * fragment's fields.
   */
  @Subcomponent(
      modules = {
          BelnovelConnectionModule.class,
      }
  )
  public interface ConfirmMultipleReadingFragmentSubcomponent extends AndroidInjector<ConfirmMultipleReadingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfirmMultipleReadingFragment> {}
  }
}
