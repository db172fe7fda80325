/*
 * Gives a ContactCardActivity its contact card presenter and the segment analytics service, each
 * from a Dagger provider. create builds the injector around the two providers. injectMembers reads
 * both providers and assigns the values through the static setters, which write the activity's
 * fields directly. Callers that already hold the values can use those setters alone.
 */
package org.obvalix.clinical.mychart.coreactivities.contactcard;

import dagger.MembersInjector;
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts;

import javax.inject.Provider;

public final class ContactCardActivity_MembersInjector implements MembersInjector<ContactCardActivity> {
  private final Provider<ContactCardContracts.Presenter> contactCardPresenterProvider;

  private final Provider<ServicesContracts.Segment> segmentServiceProvider;

  public ContactCardActivity_MembersInjector(
      Provider<ContactCardContracts.Presenter> contactCardPresenterProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    this.contactCardPresenterProvider = contactCardPresenterProvider;
    this.segmentServiceProvider = segmentServiceProvider;
  }

  public static MembersInjector<ContactCardActivity> create(
      Provider<ContactCardContracts.Presenter> contactCardPresenterProvider,
      Provider<ServicesContracts.Segment> segmentServiceProvider) {
    return new ContactCardActivity_MembersInjector(contactCardPresenterProvider, segmentServiceProvider);
  }

  @Override
  public void injectMembers(ContactCardActivity instance) {
    // The presenter is set first, then the segment service, and each provider is read once per
    // call.
    injectContactCardPresenter(instance, contactCardPresenterProvider.get());
    injectSegmentService(instance, segmentServiceProvider.get());
  }

  public static void injectContactCardPresenter(ContactCardActivity instance,
      ContactCardContracts.Presenter contactCardPresenter) {
    instance.contactCardPresenter = contactCardPresenter;
  }

  public static void injectSegmentService(ContactCardActivity instance,
      ServicesContracts.Segment segmentService) {
    instance.segmentService = segmentService;
  }
}
