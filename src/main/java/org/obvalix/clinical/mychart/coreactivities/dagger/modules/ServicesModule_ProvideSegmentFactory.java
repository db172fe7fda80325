/*
 * Supplies a ServicesContracts.Segment from ServicesModule.provideSegment, which takes no
 * arguments. Segment is an input to the menu click interceptor, pre-login advertisement and splash
 * interactor factories in this package. Nothing is cached, so each get runs the module method
 * again.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvideSegmentFactory implements Factory<ServicesContracts.Segment> {
  private final ServicesModule module;

  public ServicesModule_ProvideSegmentFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ServicesContracts.Segment get() {
    return provideSegment(module);
  }

  public static ServicesModule_ProvideSegmentFactory create(ServicesModule module) {
    return new ServicesModule_ProvideSegmentFactory(module);
  }

  public static ServicesContracts.Segment provideSegment(ServicesModule instance) {
    // Throws NullPointerException on a null return.
    return Preconditions.checkNotNullFromProvides(instance.provideSegment());
  }
}
