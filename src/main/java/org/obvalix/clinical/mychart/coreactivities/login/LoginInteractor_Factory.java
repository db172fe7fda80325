/*
 * Assembles a LoginInteractor from five dependencies: the Segment service, the Firebase event
 * logger, the contact-card manager, a BelnovelSessionManager and SharedPreferences. The factory
 * keeps one Provider per dependency. Each get() call resolves all five in field order and passes
 * them by position to newInstance, which forwards them to the LoginInteractor constructor. Nothing
 * is cached here, so each get() yields a new interactor unless an outer scope wraps this factory.
 */
package org.obvalix.clinical.mychart.coreactivities.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions.BelnovelSessionManager;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  private final Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider;

  private final Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider;

  private final Provider<BelnovelSessionManager> belnovelSessionManagerProvider;

  /**
   * SharedPreferences is passed as a whole; which preferences it holds depends on the binding that
   * supplies it.
   */
  private final Provider<SharedPreferences> prefsProvider;

  /**
   * Only stores the providers and resolves none of them until get(), so the order in which
   * dependencies are built does not matter here.
   */
  public LoginInteractor_Factory(
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider,
      Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider,
      Provider<BelnovelSessionManager> belnovelSessionManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.segmentServiceProvider = segmentServiceProvider;
    this.firebaseEventLoggerProvider = firebaseEventLoggerProvider;
    this.contactCardManagerProvider = contactCardManagerProvider;
    this.belnovelSessionManagerProvider = belnovelSessionManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LoginInteractor get() {
    // The arguments follow newInstance's parameter order; since all five types differ, a
    // mismatched order would not compile.
    return newInstance(
        segmentServiceProvider.get(),
        firebaseEventLoggerProvider.get(),
        contactCardManagerProvider.get(),
        belnovelSessionManagerProvider.get(),
        prefsProvider.get());
  }

  public static LoginInteractor_Factory create(
      Provider<ServicesContracts.Segment> segmentServiceProvider,
      Provider<ServicesContracts.FirebaseEvent> firebaseEventLoggerProvider,
      Provider<ServicesContracts.ContactCardManager> contactCardManagerProvider,
      Provider<BelnovelSessionManager> belnovelSessionManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new LoginInteractor_Factory(
        segmentServiceProvider,
        firebaseEventLoggerProvider,
        contactCardManagerProvider,
        belnovelSessionManagerProvider,
        prefsProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build an interactor directly, without
   * going through the providers.
   */
  public static LoginInteractor newInstance(
      ServicesContracts.Segment segmentService,
      ServicesContracts.FirebaseEvent firebaseEventLogger,
      ServicesContracts.ContactCardManager contactCardManager,
      BelnovelSessionManager belnovelSessionManager,
      SharedPreferences prefs) {
    return new LoginInteractor(
        segmentService,
        firebaseEventLogger,
        contactCardManager,
        belnovelSessionManager,
        prefs);
  }
}
