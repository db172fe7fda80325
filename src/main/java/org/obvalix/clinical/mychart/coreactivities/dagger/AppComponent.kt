/*
 * Declares the application-wide Dagger graph. The listed modules supply shared bindings,
 * ActivitiesBuilder adds a subcomponent for each screen, and the two Android injection modules let
 * activities and support fragments be injected by class. Before build(), the builder must be given
 * both the Context and the Application, because no module provides them.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger

import android.app.Application
import android.content.Context

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

import org.obvalix.clinical.mychart.coreactivities.appcore.OBVALIXApplication
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ActivitiesBuilder
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.FactoryModule
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.PrefsModule
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.RouterModule
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ServicesModule
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.ValdicCoreModule
import org.obvalix.clinical.mychart.coreactivities.dagger.modules.BelnovelApiModule

@Singleton
@Component(
        modules = [
			AndroidInjectionModule::class,
			AndroidSupportInjectionModule::class,
            ActivitiesBuilder::class,
            FactoryModule::class,
            RouterModule::class,
			ServicesModule::class,
            ValdicCoreModule::class,
            PrefsModule::class,
            BelnovelApiModule::class
        ]
)
interface AppComponent {

	@Component.Builder
	interface Builder {
		@BindsInstance
		fun appContext(context: Context): Builder

		/**
		 * Context and Application are bound separately, so a request for Context gets appContext's
		 * argument, not this Application.
		 */
		@BindsInstance
		fun appInstance(application: Application): Builder

		fun build(): AppComponent
	}

    /**
     * Injects OBVALIXApplication's members.
     */
    fun inject(app: OBVALIXApplication)
}
