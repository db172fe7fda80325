/*
 * Builds the contact card interactor from three services: segment, contact card manager, and the
 * contact card update preference contract. Each is fetched from its provider at every get() and
 * passed to the module's provideContactCardInteractor. The static overload accepts already
 * resolved services, so a component can skip the providers. The returned type is the same
 * ContactCardContracts.Interactor that ContactCardModule_ProvideContactCardPresenterFactory takes
 * through its interactor provider.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

public final class ContactCardModule_ProvideContactCardInteractorFactory implements Factory<ContactCardContracts.Interactor> {
  private final ContactCardModule module;

  private final Provider<ServicesContracts.Segment> segmentProvider;

  private final Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider;

  /**
   * Despite the field name, this provider yields a ContactCardUpdatePreferenceContract, not a
   * general preference manager.
   */
  private final Provider<ServicesContracts.ContactCardUpdatePreferenceContract> preferenceManagerProvider;

  public ContactCardModule_ProvideContactCardInteractorFactory(ContactCardModule module,
      Provider<ServicesContracts.Segment> segmentProvider,
      Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider,
      Provider<ServicesContracts.ContactCardUpdatePreferenceContract> preferenceManagerProvider) {
    this.module = module;
    this.segmentProvider = segmentProvider;
    this.contactCardManagerProvider = contactCardManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ContactCardContracts.Interactor get() {
    // Providers are read in argument order: segment, manager, then preference contract. If one
    // throws, the later ones are not requested and no interactor is built.
    return provideContactCardInteractor(module, segmentProvider.get(), contactCardManagerProvider.get(), preferenceManagerProvider.get());
  }

  public static ContactCardModule_ProvideContactCardInteractorFactory create(
      ContactCardModule module, Provider<ServicesContracts.Segment> segmentProvider,
      Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider,
      Provider<ServicesContracts.ContactCardUpdatePreferenceContract> preferenceManagerProvider) {
    return new ContactCardModule_ProvideContactCardInteractorFactory(module, segmentProvider, contactCardManagerProvider, preferenceManagerProvider);
  }

  public static ContactCardContracts.Interactor provideContactCardInteractor(
      ContactCardModule instance, ServicesContracts.Segment segment,
      ServicesContracts.ContactCardManager contactCardManager,
      ServicesContracts.ContactCardUpdatePreferenceContract preferenceManager) {
    // A null interactor from the module fails here with a NullPointerException rather than
    // reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideContactCardInteractor(segment, contactCardManager, preferenceManager));
  }
}
