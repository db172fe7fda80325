package org.obvalix.clinical.mychart.coreactivities.appcore.routing

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * This class provides routing related contracts.
 */
class RoutingContracts {

    /**
     * A base interface that provides routing functionality.
     */
    interface IBaseInterface {

        /**
         * Creates an [Intent] from the call-to-action [Uri].
         *
         * @param uri The [Uri] of the call-to-action.
         * @param context The [Context] from which the [Intent] is created.
         */
        fun getIntentFor(uri: Uri, context: Context): Intent?

        /**
         * Creates an [Intent] from the call-to-action [Uri] that can be used as a parent
         * [Activity] in a deep link.
         *
         * @param uri The [Uri] of the call-to-action.
         * @param context The [Context] from which the [Intent] is created.
         */
        fun getParentIntentFor(uri: Uri, context: Context): Intent?
    }

    /**
     * The interface that child routers must implement.
     */
    interface IChildRouter : IBaseInterface {

        /**
         * An array of module names for which the implementing interceptor providers responses.
         *
         * For example "mychart" and "login" if the implementing interceptor can provide
          responses for both those modules.
         */
        fun getModuleNames(): Set<String>

        /**
         * MainRouter.registerInterceptor assigns this. BaseDeepLinkRouter reads it for both the
         * child and the parent intent, so a deep link router must be registered before it presents
         * anything.
         */
        var mainRouter: IMainRouter
    }

    /**
     * The main router shares IBaseInterface with its children, so callers resolve intents through
     * it the same way as through a single child router.
     */
    interface IMainRouter : IBaseInterface {

        /**
         * Registers a single [IChildRouter] with the router.
         *
         * @param interceptor The interceptor to register.
         */
        fun registerInterceptor(interceptor: IChildRouter)
    }

    /**
     * The interface that deep linking routers must implement.
     */
    interface DeepLinkRouter : IChildRouter {

        /**
         * Presents an [Activity] based on a given [Uri],
         * and optionally including a parent [Intent] such that the resulting [Activity] has a back button.
         *
         * @param uri A [Uri] representation a resource to be presented.
         * @param view The [Context] in which the intent associated with the [Uri] is created.
         */
        fun presentActivityWithParentIntentForUri(uri: Uri, view: Context)
    }
}
