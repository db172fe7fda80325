/*
 * Declares the injection subcomponent for ContactCardActivity with ContactCardModule. It binds
 * that subcomponent's factory under ContactCardActivity in dagger.android's class-keyed factory
 * map. When the activity is injected this way, its presenter and segment service fields are filled
 * through this subcomponent.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardActivity;

@Module(subcomponents = ActivitiesBuilder_ProvideContactCardActivity.ContactCardActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvideContactCardActivity {
  private ActivitiesBuilder_ProvideContactCardActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ContactCardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContactCardActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          ContactCardModule.class,
      }
  )
  public interface ContactCardActivitySubcomponent extends AndroidInjector<ContactCardActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactCardActivity> {}
  }
}
