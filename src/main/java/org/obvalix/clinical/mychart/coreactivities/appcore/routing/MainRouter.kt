package org.obvalix.clinical.mychart.coreactivities.appcore.routing

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.util.HashMap
import java.util.Locale

import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts.IChildRouter
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts.IMainRouter
import org.obvalix.clinical.mychart.coreactivities.extensions.getModuleName
import org.obvalix.clinical.mychart.coreactivities.utils.Uris

class MainRouter : IMainRouter {

    /**
     * Keys are lowercased module names. One child router can sit under several keys, and a later
     * registration for the same name replaces the earlier one.
     */
    private var moduleMap = HashMap<String, IChildRouter>()

    constructor()

    constructor(childRouters: List<IChildRouter>) {
        childRouters.forEach { registerInterceptor(it) }
    }

    /**
     * Creates an [Intent] from the call-to-action [Uri].
     *
     * @param uri The [Uri] of the call-to-action.
     * @param context The [Context] from which the [Intent] is created.
     */
    override fun getIntentFor(uri: Uri, context: Context): Intent? {
        // An empty path, or a module with no registered router, falls back to the springboard
        // intent from the mychart router. If that router is also missing, the result is null.
        return if (uri.pathSegments.isNotEmpty() && moduleMap.containsKey(uri.getModuleName())) {
            moduleMap[uri.getModuleName()]?.getIntentFor(uri, context)
        } else {
            moduleMap[ModuleName.MY_CHART]?.getIntentFor(Uris.SPRINGBOARD, context)
        }
    }

    /**
     * Creates an [Intent] from the call-to-action [Uri] that can be used as a parent
     * [Activity] in a deep link.
     *
     * @param uri The [Uri] of the call-to-action.
     * @param context The [Context] from which the [Intent] is created.
     */
    override fun getParentIntentFor(uri: Uri, context: Context): Intent? {
        // There is no fallback here. An unregistered module gives null, which the deep link router
        // treats as having no parent.
        return moduleMap[uri.getModuleName()]?.getParentIntentFor(uri, context)
    }

    /**
     * Registers a single [IChildRouter] with the router.
     *
     * @param interceptor The interceptor to register.
     */
    override fun registerInterceptor(interceptor: IChildRouter) {
        // Locale.US keeps lowercasing independent of the device locale, so keys stay stable.
        interceptor.getModuleNames().map { it.lowercase(Locale.US) }.forEach {
            moduleMap[it] = interceptor
        }

        // Set after the keys are stored. Child routers resolve intents back through this router.
        interceptor.mainRouter = this
    }
}
