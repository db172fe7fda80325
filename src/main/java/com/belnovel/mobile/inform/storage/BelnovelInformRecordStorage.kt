/*
 * Persists InformRecord objects as JSON strings in the given SharedPreferences, keyed by logId,
 * and keeps PNG images as files in a media folder under storageDir. One Gson instance writes and
 * reads every record, picking the concrete subtype from the "type" JSON field. Each operation runs
 * on the injected dispatcher, and each preference write uses commit, so it finishes before the
 * call returns.
 */
package com.belnovel.mobile.inform.storage

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import com.google.gson.Gson
import com.belnovel.common.RuntimeTypeAdapterFactory
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.inform.infrastructure.Serializer
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.Intraday
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Nutrition
import com.belnovel.mobile.inform.models.Sleep
import com.belnovel.mobile.inform.models.Summary
import com.belnovel.mobile.inform.models.Workout
import java.io.File
import java.net.URI
import java.util.UUID
import kotlin.io.deleteRecursively
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default serializer registers six subtype names for the "type" field; a record can be written
 * and read back only through one of these registered subtypes.
 */
internal class BelnovelInformRecordStorage(
    context: Context,
    private val sharedPreferences: SharedPreferences,
    private val serializer: Gson = Serializer.getGson().newBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(
                InformRecord::class.java,
                "type",
                true
            )
                .registerSubtype(Measurement::class.java, "measurement")
                .registerSubtype(Summary::class.java, "summary")
                .registerSubtype(Sleep::class.java, "sleep")
                .registerSubtype(Workout::class.java, "workout")
                .registerSubtype(Nutrition::class.java, "nutrition")
                .registerSubtype(Intraday::class.java, "intraday")
        ).create(),
    private val storageDir: File = context.noBackupFilesDir,
    private val mediaStorageLocation: String = "/belnovel/media/",
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : InformRecordStorage {
    override suspend fun clear() {
        withContext(dispatcher) {
            BelnovelLog.i("Clearing storage")
            // Clears every key in these preferences, not only records, and then deletes the whole
            // media folder, so Files returned earlier by saveBitmapToFile stop existing.
            sharedPreferences.edit().clear().commit()
            File(storageDir, mediaStorageLocation).deleteRecursively()
            BelnovelLog.i("Cleared storage")
        }
    }

    override suspend fun getAllRecords(): List<InformRecord> {
        return withContext(dispatcher) {
            // Every stored value is turned into a string and parsed. An entry that fails is logged
            // and dropped by mapNotNull, so the list can be shorter than the key count; empty
            // preferences give an empty list.
            sharedPreferences.all.values.map { it.toString() }
                .mapNotNull {
                    try {
                        serializer.fromJson(it, InformRecord::class.java)
                    } catch (e: Exception) {
                        BelnovelLog.e(e)
                        null
                    }
                }
        }
    }

    override suspend fun getFile(uri: URI): File {
        return withContext(dispatcher) {
            // File(URI) needs an absolute file URI and throws IllegalArgumentException otherwise;
            // it does not check that the file exists.
            File(uri)
        }
    }

    override suspend fun getRecord(logId: String): InformRecord? {
        return withContext(dispatcher) {
            BelnovelLog.i("Fetching resource for id")
            // A missing key and unparseable JSON both end in null, so callers cannot tell the two
            // apart.
            val json = sharedPreferences.getString(logId, null)
            if (json == null) {
                BelnovelLog.i("Inform Resource with logId $logId not found")
                null
            } else {
                BelnovelLog.i("Inform Resource found for id $logId")
                try {
                    serializer.fromJson(json, InformRecord::class.java)
                } catch (e: Exception) {
                    BelnovelLog.e(e)
                    null
                }
            }
        }
    }

    override suspend fun putRecord(record: InformRecord) {
        withContext(dispatcher) {
            // Because getRecord returns null for corrupt JSON, such an entry counts as absent here
            // and is simply overwritten.
            val old = getRecord(record.logId)
            if (old != null) {
                BelnovelLog.i("Resource already exists for logId: ${record.logId}")
                // If a Sleep record is stored under "a1", putting a Workout with logId "a1" throws
                // here and nothing is written; a Sleep with the same logId replaces the old one.
                if (old.type != record.type) {
                    throw IllegalStateException("Resource type mismatch for logId: ${record.logId}")
                }
            }
            BelnovelLog.i("Storing resource for logId: ${record.logId}")
            sharedPreferences.edit().putString(record.logId, serializer.toJson(record)).commit()
            BelnovelLog.i("Stored resource for logId: ${record.logId}")
        }
    }

    override suspend fun removeRecord(logId: String) {
        withContext(dispatcher) {
            // The contains check only chooses which message is logged.
            if (sharedPreferences.contains(logId)) {
                BelnovelLog.i("Removing resource for logId: $logId")
                sharedPreferences.edit().remove(logId).commit()
                BelnovelLog.i("Removed resource for logId: $logId")
            } else {
                BelnovelLog.i("No Resource for logId: $logId")
            }
        }
    }

    override suspend fun saveBitmapToFile(image: Bitmap): File {
        return withContext(dispatcher) {
            // A random UUID name gives each call a new file, so earlier images are never replaced.
            val file = File(storageDir, "${mediaStorageLocation}/${UUID.randomUUID()}.png").apply {
                if (exists()) delete()
                // Recreates the media folder, which clear may have deleted.
                parentFile?.mkdirs()
                createNewFile()
            }
            file.outputStream().use {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                image.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            file
        }
    }

}
