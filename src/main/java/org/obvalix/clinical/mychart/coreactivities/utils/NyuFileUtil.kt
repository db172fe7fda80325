/*
 * Creates uniquely named JPEG files in the app cache for captured images and shares them as
 * content URIs through a FileProvider. It also deletes earlier temp images. makeImageCacheFile
 * runs first and returns the URI, and that URI is later passed to clearOldTempImageFiles so the
 * newest file survives the cleanup.
 */
package org.obvalix.clinical.mychart.coreactivities.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScope

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NyuFileUtil {

    private const val DATE_FORMAT = "yyyyMMdd_HHmmss"
    private const val FILE_PROVIDER_AUTHORITY = "org.obvalix.clinical.mychart.fileprovider"
    private const val TEMP_IMAGE_NAME_PREFIX = "temp_image_obvalix"

    fun makeImageCacheFile(context: Context): Uri? {
        var imageFile: File? = null
        try {
            val timeStamp = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date())
            // createTempFile inserts random characters between the prefix and ".jpg". The shared
            // TEMP_IMAGE_NAME_PREFIX start lets the cleanup find these files.
            imageFile = File.createTempFile(
                    "$TEMP_IMAGE_NAME_PREFIX${"_${timeStamp}_"}",
                    ".jpg",
                    context.cacheDir
            )
        } catch (ex: IOException) {
        }
        // The authority must match a FileProvider declared in the manifest. If file creation threw
        // IOException, imageFile stays null and null is returned.
        return if (imageFile != null) FileProvider.getUriForFile(
                context,
                FILE_PROVIDER_AUTHORITY,
                imageFile
        ) else null
    }

    /**
     * Deletes cached temp images other than the given one.
     */
    fun clearOldTempImageFiles(newFile: Uri, context: Context, lifecycleScope: LifecycleCoroutineScope) {
        // Runs on the IO dispatcher, so the resolver query and the file deletes stay off the main
        // thread. The work is cancelled with the lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            context.contentResolver?.let { resolver ->
                val fileName = resolver.query(newFile, null, null, null, null)?.use {
                    // For a FileProvider URI, DISPLAY_NAME is the file's name in cacheDir, which
                    // is what the loop compares against.
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    it.moveToFirst()
                    it.getString(nameIndex)
                }
                fileName?.let { name ->
                    context.cacheDir.listFiles()?.forEach { file ->
                        if (file.name != name && file.name.startsWith(TEMP_IMAGE_NAME_PREFIX)) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }
}
