/*
 * Checks runtime permissions for storage, camera and contacts. Each check goes through
 * hasPermissions, which tests every listed permission.
 */
package org.obvalix.clinical.mychart.coreactivities.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

object PermissionUtil {

    fun hasStoragePermission(context: Context): Boolean {
        return hasPermissions(context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun hasCameraPermission(context: Context): Boolean {
        return hasPermissions(context, android.Manifest.permission.CAMERA)
    }

    /**
     * Returns false at the first permission not granted. With no permissions passed, it returns
     * true.
     */
    private fun hasPermissions(context: Context, vararg perms: String): Boolean {
        for (perm in perms) {
            if (ActivityCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Takes permission results as a name-to-granted map. An empty map yields true, because all()
     * holds on no entries.
     */
    fun hasAllPermissionGranted(permissionResults: Map<String, Boolean>): Boolean {
        return permissionResults.entries.all { it.value }
    }

    fun hasContactsPermission(context: Context): Boolean {
        return hasPermissions(context,
                android.Manifest.permission.WRITE_CONTACTS,
                android.Manifest.permission.READ_CONTACTS)
    }

}
