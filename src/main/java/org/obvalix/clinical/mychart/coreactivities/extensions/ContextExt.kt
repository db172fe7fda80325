package org.obvalix.clinical.mychart.coreactivities.extensions

import android.content.Context

/**
 * The version name the manifest declares for this app.
 */
fun Context.getAppVersionName() = packageManager.getPackageInfo(packageName, 0).versionName
