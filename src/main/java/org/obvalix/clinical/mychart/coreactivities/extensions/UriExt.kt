package org.obvalix.clinical.mychart.coreactivities.extensions

import android.net.Uri
import java.util.Locale

/**
 * Null on an empty path. Locale.US keeps the lowercasing independent of the device locale, so
 * "/Billing/x" gives "billing".
 */
fun Uri.getModuleName(): String? = pathSegments.firstOrNull()?.lowercase(Locale.US)
