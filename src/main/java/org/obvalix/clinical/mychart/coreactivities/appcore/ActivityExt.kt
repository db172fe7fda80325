/*
 * Extension functions that apply the app's slide and fade animations when an activity opens or
 * closes. API 34 and later use overrideActivityTransition, while older releases fall back to the
 * deprecated overridePendingTransition, hence the suppression.
 */
package org.obvalix.clinical.mychart.coreactivities.appcore

import android.app.Activity
import android.os.Build
import org.obvalix.clinical.mychart.R

@Suppress("DEPRECATION")
fun Activity.overridePendingOpenTransition() {
    if (Build.VERSION.SDK_INT >= 34) {
        // The last argument is the transition background color, and 0 leaves it unset.
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN,
            R.anim.slide_in,
            R.anim.fade_out,
            0
        )
    } else {
        overridePendingTransition(R.anim.slide_in, R.anim.fade_out)
    }
}

@Suppress("DEPRECATION")
fun Activity.overridePendingCloseTransition() {
    if (Build.VERSION.SDK_INT >= 34) {
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE,
            R.anim.fade_in,
            R.anim.slide_out,
            0
        )
    } else {
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out)
    }
}
