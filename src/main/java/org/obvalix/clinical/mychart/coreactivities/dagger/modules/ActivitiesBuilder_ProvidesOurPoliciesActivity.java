/*
 * Lets dagger.android inject OurPoliciesActivity. Its class keys a map entry holding this
 * subcomponent's factory, which builds a graph from PoliciesModule and the parent's bindings.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies.OurPoliciesActivity;

@Module(subcomponents = ActivitiesBuilder_ProvidesOurPoliciesActivity.OurPoliciesActivitySubcomponent.class)
public abstract class ActivitiesBuilder_ProvidesOurPoliciesActivity {
  private ActivitiesBuilder_ProvidesOurPoliciesActivity() {}

  /**
   * Each injection looks up this entry by the activity's exact runtime class, so renaming or
   * subclassing the activity needs a matching key here.
   */
  @Binds
  @IntoMap
  @ClassKey(OurPoliciesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OurPoliciesActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = {
          PoliciesModule.class,
      }
  )
  public interface OurPoliciesActivitySubcomponent extends AndroidInjector<OurPoliciesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OurPoliciesActivity> {}
  }
}
