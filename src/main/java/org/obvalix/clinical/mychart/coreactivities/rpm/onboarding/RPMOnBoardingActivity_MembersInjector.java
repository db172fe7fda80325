/*
 * Gives an RPMOnBoardingActivity its presenter through Dagger members injection: one provider is
 * kept from construction, and each injectMembers call fetches a presenter from it and assigns it
 * with the static setter.
 */
package org.obvalix.clinical.mychart.coreactivities.rpm.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RPMOnBoardingActivity_MembersInjector implements MembersInjector<RPMOnBoardingActivity> {
  private final Provider<RPMOnBoardingContracts.Presenter> rpmOnBoardingPresenterProvider;

  public RPMOnBoardingActivity_MembersInjector(
      Provider<RPMOnBoardingContracts.Presenter> rpmOnBoardingPresenterProvider) {
    this.rpmOnBoardingPresenterProvider = rpmOnBoardingPresenterProvider;
  }

  /**
   * create and the public constructor do the same thing; create returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<RPMOnBoardingActivity> create(
      Provider<RPMOnBoardingContracts.Presenter> rpmOnBoardingPresenterProvider) {
    return new RPMOnBoardingActivity_MembersInjector(rpmOnBoardingPresenterProvider);
  }

  @Override
  public void injectMembers(RPMOnBoardingActivity instance) {
    injectRpmOnBoardingPresenter(instance, rpmOnBoardingPresenterProvider.get());
  }

  public static void injectRpmOnBoardingPresenter(RPMOnBoardingActivity instance,
      RPMOnBoardingContracts.Presenter rpmOnBoardingPresenter) {
    // The field must be visible within this package for this direct assignment to compile.
    instance.rpmOnBoardingPresenter = rpmOnBoardingPresenter;
  }
}
