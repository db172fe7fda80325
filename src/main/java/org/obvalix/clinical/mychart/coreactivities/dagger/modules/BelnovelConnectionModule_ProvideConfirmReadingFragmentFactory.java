/*
 * Supplies the single-reading confirmation fragment: get() goes through a static method that asks
 * the held module for the fragment and checks that it is not null.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.single.ConfirmReadingFragment;

public final class BelnovelConnectionModule_ProvideConfirmReadingFragmentFactory implements Factory<ConfirmReadingFragment> {
  private final BelnovelConnectionModule module;

  public BelnovelConnectionModule_ProvideConfirmReadingFragmentFactory(
      BelnovelConnectionModule module) {
    this.module = module;
  }

  @Override
  public ConfirmReadingFragment get() {
    // No value is cached, so every call reaches the module again.
    return provideConfirmReadingFragment(module);
  }

  public static BelnovelConnectionModule_ProvideConfirmReadingFragmentFactory create(BelnovelConnectionModule module) {  
    return new BelnovelConnectionModule_ProvideConfirmReadingFragmentFactory(module);
  }

  public static ConfirmReadingFragment provideConfirmReadingFragment(BelnovelConnectionModule instance) {
    // Callers holding a module can use this static form directly and get the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmReadingFragment());
  }
}
