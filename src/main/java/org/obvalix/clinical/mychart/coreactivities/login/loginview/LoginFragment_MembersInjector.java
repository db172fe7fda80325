/*
 * Sets the loginPresenter field of a LoginFragment. injectMembers gets one presenter from the
 * provider and passes it to the static setter, which writes the field directly, so that field
 * cannot be private.
 */
package org.obvalix.clinical.mychart.coreactivities.login.loginview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginContracts.Presenter> loginPresenterProvider;

  public LoginFragment_MembersInjector(
      Provider<LoginContracts.Presenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginContracts.Presenter> loginPresenterProvider) {
    return new LoginFragment_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectLoginPresenter(LoginFragment instance,
      LoginContracts.Presenter loginPresenter) {
    // Overwrites any presenter already there, so a second call replaces the first.
    instance.loginPresenter = loginPresenter;
  }
}
