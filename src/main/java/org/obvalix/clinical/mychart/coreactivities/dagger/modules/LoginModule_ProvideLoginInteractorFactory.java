/*
 * Wires five services into the login interactor. The constructor stores one provider per
 * dependency, and get() resolves them and hands the values to the static provideLoginInteractor.
 * That method delegates to LoginModule and fails with a NullPointerException on a null result. The
 * returned LoginMainContracts.Interactor is the type both login presenter factories request as
 * their interactor input. A component may also call provideLoginInteractor directly with resolved
 * values, bypassing the providers.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions.BelnovelSessionManager;

/**
 * Supplies the login interactor from five dependencies, including SharedPreferences and the
 * Belnovel session manager. Each get() creates a new interactor.
 */
public final class LoginModule_ProvideLoginInteractorFactory implements Factory<LoginMainContracts.Interactor> {
  private final LoginModule module;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  private final Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider;

  private final Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider;

  /**
   * LoginModule_ProvideLoginPresenterFactory also takes a BelnovelSessionManager provider. Whether
   * the interactor and that presenter share one instance depends on how this type is bound.
   */
  private final Provider<BelnovelSessionManager> belnovelSessionManagerProvider;

  /**
   * SharedPreferences is the only Android framework type among the inputs. The binding that
   * provides it decides which preferences file is used.
   */
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * The constructor, create, get and provideLoginInteractor all list the dependencies in the same
   * order. Adding or removing one means changing all four together.
   */
  public LoginModule_ProvideLoginInteractorFactory(LoginModule module,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider,
      Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider,
      Provider<BelnovelSessionManager> belnovelSessionManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.segmentServiceProvider = segmentServiceProvider;
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
    this.contactCardManagerProvider = contactCardManagerProvider;
    this.belnovelSessionManagerProvider = belnovelSessionManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LoginMainContracts.Interactor get() {
    // The five providers are read in argument order: segment, Firebase logger, contact card
    // manager, Belnovel session manager, then preferences. If one throws, the rest are not
    // requested.
    return provideLoginInteractor(module, segmentServiceProvider.get(), firebaseEventLoggerProvider.get(), contactCardManagerProvider.get(), belnovelSessionManagerProvider.get(), prefsProvider.get());
  }

  /**
   * Takes exactly the constructor's arguments and simply forwards them.
   */
  public static LoginModule_ProvideLoginInteractorFactory create(LoginModule module,
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider,
      Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider,
      Provider<BelnovelSessionManager> belnovelSessionManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new LoginModule_ProvideLoginInteractorFactory(module, segmentServiceProvider, firebaseEventLoggerProvider, contactCardManagerProvider, belnovelSessionManagerProvider, prefsProvider);
  }

  public static LoginMainContracts.Interactor provideLoginInteractor(LoginModule instance,
      ServicesContracts.Segment segmentService,
      ServicesContracts.FirebaseEvent firebaseEventLogger,
      ServicesContracts.ContactCardManager contactCardManager,
      BelnovelSessionManager belnovelSessionManager, SharedPreferences prefs) {
    // checkNotNullFromProvides stops a null interactor from reaching either login presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginInteractor(segmentService, firebaseEventLogger, contactCardManager, belnovelSessionManager, prefs));
  }
}
