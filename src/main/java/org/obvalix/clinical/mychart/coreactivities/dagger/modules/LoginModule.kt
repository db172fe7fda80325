/*
 * Wires the login screens. One interactor binding, built from analytics, contact card, session and
 * preference services, feeds both the container presenter and the login view presenter. Every
 * provider is unscoped, so each presenter request builds its own LoginInteractor, and a screen
 * that injects both presenters holds two separate interactors.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import org.obvalix.clinical.mychart.coreactivities.login.LoginIntents
import org.obvalix.clinical.mychart.coreactivities.login.LoginInteractor
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainContracts
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainPresenter
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginContracts
import org.obvalix.clinical.mychart.coreactivities.login.loginview.LoginPresenter
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.sessions.BelnovelSessionManager

@Module
class LoginModule {

    @Provides
    fun provideLoginInteractor(
			segmentService: ServicesContracts.Segment,
			firebaseEventLogger: ServicesContracts.FirebaseEvent,
			contactCardManager: ServicesContracts.ContactCardManager,
            belnovelSessionManager: BelnovelSessionManager,
			prefs: SharedPreferences
    ): LoginMainContracts.Interactor {
		// SharedPreferences comes from the graph, so whichever binding supplies it decides which
		// preferences the interactor reads and writes.
		return LoginInteractor(
				segmentService,
				firebaseEventLogger,
				contactCardManager,
                belnovelSessionManager,
				prefs
		)
    }

    /**
     * LoginIntents takes no dependencies; a fresh one is created on every request.
     */
    @Provides
    fun provideLoginIntents(): LoginMainContracts.LoginIntents {
        return LoginIntents()
    }

    @Provides
    fun provideLoginContainerPresenter(
            loginInteractor: LoginMainContracts.Interactor,
            loginRouter: LoginMainContracts.Router,
			loginMessageService: ServicesContracts.LoginMessage
    ): LoginMainContracts.Presenter {
        // Only the container presenter receives loginMessageService; LoginPresenter below is built
        // without it.
        return LoginMainPresenter(loginInteractor, loginRouter, loginMessageService)
    }

    /**
     * Shares BelnovelSessionManager's binding with the interactor. The two hold the same instance
     * only if that binding is scoped elsewhere.
     */
    @Provides
    fun provideLoginPresenter(
        loginInteractor: LoginMainContracts.Interactor,
        loginRouter: LoginMainContracts.Router,
        userHelper: ServicesContracts.UserHelper,
        belnovelSessionManager: BelnovelSessionManager
    ): LoginContracts.Presenter {
        return LoginPresenter(loginInteractor, loginRouter, userHelper, belnovelSessionManager)
    }
}
