package org.obvalix.clinical.mychart.coreactivities.services

import android.app.Activity
import android.content.Intent
import epic.mychart.android.library.general.LogoutActivity
import org.obvalix.clinical.mychart.coreactivities.login.LoginMainActivity

/**
 * Helper to store the activity stack
 * Used for checking whether  a login activity already present
 * If whether the target Activity is in the stack to avoid multiple activities being added to the
 * stack for the same deep uri launched.
 *
 */
object ActivityStackHelper : ServicesContracts.ActivityStackHelper {

    /**
     * Holds canonical class names, not instances, so two open copies of one activity give two
     * equal entries that lookups cannot tell apart.
     */
    var activityStack : ArrayList<String> = ArrayList()

    override fun addActivityToStack(activity: Activity) {
        activityStack.add(activity::class.java.canonicalName)
    }

    override fun removeActivityFromStack(activity: Activity) {
        val activityName = activity::class.java.canonicalName
        if (activityStack.contains(activityName)) {
            // ArrayList.remove drops only the first matching name, so one entry stays for each
            // remaining instance.
            activityStack.remove(activityName)
        }
    }

    override fun isLogOutIsInProgress(): Boolean {
        return activityStack.contains(LogoutActivity::class.java.canonicalName)
    }

    override fun isLoginIsAlreadyPresented(): Boolean {
        return activityStack.contains(LoginMainActivity::class.java.canonicalName)
    }

    override fun isTargetActivityAlreadyPresented(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        // An implicit intent with no component is always reported as not presented.
        val className : String = intent.component?.className ?: return false
        return activityStack.contains(className)
    }
}
