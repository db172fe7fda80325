/*
 * Returns the multiple-readings confirmation fragment by delegating to the held module on each
 * get(), with no dependencies beyond the module itself.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.confirmation.multiple.ConfirmMultipleReadingFragment;

public final class BelnovelConnectionModule_ProvideConfirmMultipleReadingsFragmentFactory implements Factory<ConfirmMultipleReadingFragment> {
  private final BelnovelConnectionModule module;

  public BelnovelConnectionModule_ProvideConfirmMultipleReadingsFragmentFactory(
      BelnovelConnectionModule module) {
    this.module = module;
  }

  @Override
  public ConfirmMultipleReadingFragment get() {
    return provideConfirmMultipleReadingsFragment(module);
  }

  /**
   * create is equivalent to calling the constructor and does not reject a null module; a null
   * module only fails when get() runs.
   */
  public static BelnovelConnectionModule_ProvideConfirmMultipleReadingsFragmentFactory create(BelnovelConnectionModule module) {  
    return new BelnovelConnectionModule_ProvideConfirmMultipleReadingsFragmentFactory(module);
  }

  public static ConfirmMultipleReadingFragment provideConfirmMultipleReadingsFragment(BelnovelConnectionModule instance) {
    // Non-null check on the module's result; a null causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmMultipleReadingsFragment());
  }
}
