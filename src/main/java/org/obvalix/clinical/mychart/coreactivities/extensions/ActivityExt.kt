/*
 * Activity helpers for short and long toasts, and for reading a typed array of string-array
 * references.
 */
package org.obvalix.clinical.mychart.coreactivities.extensions

import android.app.Activity
import android.content.res.TypedArray
import android.widget.Toast

fun Activity.showShortToast(toastMessage:String) {
    Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
}

fun Activity.showLongToast(toastMessage:String) {
    Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show()
}

fun Activity.getConfigurationResourceData(resourceId: Int): Array<Array<String>> {
    val tabData: TypedArray = resources.obtainTypedArray(resourceId)
    // Each entry must reference a string array; for example, two references give two arrays.
    val distinctTabData: Array<Array<String>> = Array(tabData.length()) { index ->
        val lookUpDataId = tabData.getResourceId(index, 0)
        resources.getStringArray(lookUpDataId)
    }
    // Recycled only after every entry is read, because a TypedArray must not be used after
    // recycle.
    tabData.recycle()
    return distinctTabData

}
