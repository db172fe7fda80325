/*
 * Supplies Dagger bindings for the MyChart presenter and its intents. Neither provider is scoped,
 * so every injection site gets a new presenter and a new intents object.
 */
package org.obvalix.clinical.mychart.coreactivities.dagger.modules

import dagger.Module
import dagger.Provides
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartContracts
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartIntents
import org.obvalix.clinical.mychart.coreactivities.mychart.MyChartPresenter
import org.obvalix.clinical.mychart.coreactivities.services.ServicesContracts

@Module
class MyChartModule {

    @Provides
    fun provideMyChartPresenter(
        myChartRouter: MyChartContracts.Router,
        authenticator: ServicesContracts.Authenticator): MyChartContracts.Presenter {
        // A new presenter is built per request, but the router it receives comes from
        // RouterModule's @Singleton binding, so it shares one router with MainRouter.
        return MyChartPresenter(myChartRouter,authenticator)
    }

    /**
     * This is unscoped. RouterModule also uses these intents for MyChartRouter and
     * BelnovelDashboardRouter.
     */
    @Provides
    fun provideMyChartIntents(firebaseEventLogger:ServicesContracts.FirebaseEvent) : MyChartContracts.Intents {
        return MyChartIntents(firebaseEventLogger)
    }


}
