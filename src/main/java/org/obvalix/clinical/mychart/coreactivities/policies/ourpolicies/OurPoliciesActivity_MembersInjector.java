/*
 * Fills the presenter field of an OurPoliciesActivity for Dagger: the stored provider is asked for
 * one presenter on each injectMembers call, and injectOurPoliciesPresenter writes it into the
 * activity.
 */
package org.obvalix.clinical.mychart.coreactivities.policies.ourpolicies;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OurPoliciesActivity_MembersInjector implements MembersInjector<OurPoliciesActivity> {
  private final Provider<OurPoliciesContracts.Presenter> ourPoliciesPresenterProvider;

  public OurPoliciesActivity_MembersInjector(
      Provider<OurPoliciesContracts.Presenter> ourPoliciesPresenterProvider) {
    this.ourPoliciesPresenterProvider = ourPoliciesPresenterProvider;
  }

  public static MembersInjector<OurPoliciesActivity> create(
      Provider<OurPoliciesContracts.Presenter> ourPoliciesPresenterProvider) {
    return new OurPoliciesActivity_MembersInjector(ourPoliciesPresenterProvider);
  }

  @Override
  public void injectMembers(OurPoliciesActivity instance) {
    injectOurPoliciesPresenter(instance, ourPoliciesPresenterProvider.get());
  }

  public static void injectOurPoliciesPresenter(OurPoliciesActivity instance,
      OurPoliciesContracts.Presenter ourPoliciesPresenter) {
    // Plain field write with no null check, so a null presenter is stored as given, and a null
    // instance throws NullPointerException here.
    instance.ourPoliciesPresenter = ourPoliciesPresenter;
  }
}
