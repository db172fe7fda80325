/*
 * Declares a storage contract for inform records keyed by logId and for image files, with every
 * operation a suspend function; BelnovelInformRecordStorage implements it with preferences and PNG
 * files.
 */
package com.belnovel.mobile.inform.storage

import android.graphics.Bitmap
import com.belnovel.mobile.inform.models.InformRecord
import java.io.File
import java.net.URI

internal interface InformRecordStorage {
    suspend fun clear()
    suspend fun putRecord(record: InformRecord)
    suspend fun getRecord(logId: String): InformRecord?
    suspend fun removeRecord(logId: String)
    suspend fun getAllRecords(): List<InformRecord>
    suspend fun saveBitmapToFile(image: Bitmap): File
    suspend fun getFile(uri: URI): File
}
