package org.obvalix.clinical.mychart.coreactivities.extensions

import android.net.Uri
import java.util.Locale

/**
 * Throws on an empty path. Locale.US keeps the lowercasing independent of the device locale, so
 * "/Billing/x" gives "billing".
 */
val Uri.moduleName: String
    get() = this.pathSegments.first().lowercase(Locale.US)
