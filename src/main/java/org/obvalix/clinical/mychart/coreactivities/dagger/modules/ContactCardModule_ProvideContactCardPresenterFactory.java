/*
 * Assembles the contact card presenter from an interactor and a router, both fetched from
 * providers at each get() and handed to the module's provideContactCardPresenter. The interactor
 * input has the same type that ContactCardModule_ProvideContactCardInteractorFactory produces. The
 * static method allows the module to be called directly when both values are already resolved.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.contactcard.ContactCardContracts;

public final class ContactCardModule_ProvideContactCardPresenterFactory implements Factory<ContactCardContracts.Presenter> {
  private final ContactCardModule module;

  private final Provider<ContactCardContracts.Interactor> interactorProvider;

  private final Provider<ContactCardContracts.Router> routerProvider;

  public ContactCardModule_ProvideContactCardPresenterFactory(ContactCardModule module,
      Provider<ContactCardContracts.Interactor> interactorProvider,
      Provider<ContactCardContracts.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ContactCardContracts.Presenter get() {
    // The interactor is requested before the router. Each call asks both providers again, so the
    // presenter receives whatever instances those bindings yield at that moment.
    return provideContactCardPresenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static ContactCardModule_ProvideContactCardPresenterFactory create(
      ContactCardModule module, Provider<ContactCardContracts.Interactor> interactorProvider,
      Provider<ContactCardContracts.Router> routerProvider) {
    return new ContactCardModule_ProvideContactCardPresenterFactory(module, interactorProvider, routerProvider);
  }

  public static ContactCardContracts.Presenter provideContactCardPresenter(
      ContactCardModule instance, ContactCardContracts.Interactor interactor,
      ContactCardContracts.Router router) {
    // checkNotNullFromProvides turns a null presenter from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContactCardPresenter(interactor, router));
  }
}
