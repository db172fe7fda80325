package org.obvalix.clinical.mychart.coreactivities.appcore.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import org.obvalix.clinical.mychart.coreactivities.appcore.BaseActivity
import org.obvalix.clinical.mychart.coreactivities.appcore.overridePendingOpenTransition
import org.obvalix.clinical.mychart.coreactivities.appcore.routing.RoutingContracts.DeepLinkRouter
import org.obvalix.clinical.mychart.coreactivities.extensions.getModuleName
import org.obvalix.clinical.mychart.coreactivities.services.ActivityStackHelper

/**
 * This class is responsible for handling deep linking intents.
 */
abstract class BaseDeepLinkRouter : DeepLinkRouter {

    /**
     * Presents an [Activity] based on a given [Uri],
     * and optionally including a parent [Intent] such that the resulting [Activity] has a back button.
     *
     * @param uri A [Uri] representation a resource to be presented.
     * @param view The [Context] in which the intent associated with the [Uri] is created.
     */
    override fun presentActivityWithParentIntentForUri(uri: Uri, view: Context) {
        // When no child intent can be built, nothing is started and the current activity stays
        // open.
        val childIntent = mainRouter.getIntentFor(uri, view) ?: return
        val parentIntent = mainRouter.getParentIntentFor(uri, view)

        // Only a BaseActivity can start the intents and be finished. Any other Context returns
        // here, after both intents were already built.
        val activity = (view as? BaseActivity) ?: return

        // When both intents target the same component and view, only the parent is started, so the
        // target is not opened twice. A null parent never matches, because hasSameTargetView
        // returns false for it.
        if (childIntent.component == parentIntent?.component
            && hasSameTargetView(childIntent, parentIntent)) {
            activity.startActivity(parentIntent)
        } else {
            // Activity is already presented or target component not provided, don't consider parent intent
            if (ActivityStackHelper.isTargetActivityAlreadyPresented(parentIntent) || parentIntent == null) activity.startActivity(childIntent)
            // Activity is not presented on the stack and target component is provided, consider parent intent
            else activity.startActivityWithParentIntent(childIntent, parentIntent)

            // The custom transition is applied only on this branch. Starting the parent alone
            // keeps the default animation.
            setPendingTransition(uri, activity)
        }

        // Every path that reaches here finishes the presenting activity, so it does not stay under
        // the new screen.
        activity.finish()
    }

    private fun setPendingTransition(uri: Uri, viewAsBaseActivity: BaseActivity) {
        if (uri.getModuleName() == ModuleName.WEB_VIEW || isCustomScheduling(uri)) {
            viewAsBaseActivity.overridePendingOpenTransition()
        }
    }

    private fun isCustomScheduling(uri: Uri): Boolean {
        // Example: module "mychart", path segments [x, "scheduling"] and mode=scheduling give
        // true. A single segment gives null at index 1, so the result is false.
        if (uri.getModuleName() == ModuleName.MY_CHART &&
            uri.queryParameterNames.contains("mode")) {
            val pathSegments = uri.pathSegments
            val pathParam = pathSegments.getOrNull(1)
            val queryParam = uri.getQueryParameter("mode")

            return pathParam == "scheduling" && queryParam == "scheduling"
        }

        return false
    }

    /**
     * Returns `true` when both intents target the same fragment, or when either of them
     * has no fragment class extra.
     */
    private fun hasSameTargetView(childIntent: Intent, parentIntent: Intent?): Boolean {
        // A missing parent never counts as the same view.
        if (parentIntent == null) return false

        // When either side lacks the fragment extra, the match rests on the component alone.
        if (!childIntent.hasExtra(FRAGMENT_CLASS_NAME_EXTRA_KEY) || !parentIntent.hasExtra(FRAGMENT_CLASS_NAME_EXTRA_KEY)) {
            return true
        }

        // API 33 added the typed getSerializable. The untyped get is used only below it.
        if (Build.VERSION.SDK_INT >= 33) {
            return childIntent.extras?.getSerializable(FRAGMENT_CLASS_NAME_EXTRA_KEY, Class::class.java) ==
                    parentIntent.extras?.getSerializable(FRAGMENT_CLASS_NAME_EXTRA_KEY, Class::class.java)
        } else {
            return childIntent.extras?.get(FRAGMENT_CLASS_NAME_EXTRA_KEY) ==
                    parentIntent.extras?.get(FRAGMENT_CLASS_NAME_EXTRA_KEY)
        }
    }

    companion object {
        /**
         * Routers must store the fragment class under this key for hasSameTargetView to compare
         * fragments.
         */
        const val FRAGMENT_CLASS_NAME_EXTRA_KEY = "fragmentClassName"
    }
}
