/*
 * Supplies a ServicesContracts.UserHelper built by ServicesModule.provideUserHelper from a
 * Context, which the context provider yields when get runs rather than when the factory is made.
 * The login message service factory in this package takes a UserHelper provider as one of its
 * inputs. get calls the module method afresh each time, and nothing is kept here.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideUserHelperFactory implements Factory<ServicesContracts.UserHelper> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideUserHelperFactory(ServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesContracts.UserHelper get() {
    return provideUserHelper(module, contextProvider.get());
  }

  public static ServicesModule_ProvideUserHelperFactory create(ServicesModule module,
      Provider<Context> contextProvider) {
    return new ServicesModule_ProvideUserHelperFactory(module, contextProvider);
  }

  public static ServicesContracts.UserHelper provideUserHelper(ServicesModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserHelper(context));
  }
}
