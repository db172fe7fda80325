/*
 * The record-upload side of the signed-in session: local record storage, the upload API client and
 * the signed-in user. A submitted record is kept in storage and uploaded by V2RecordWorker through
 * WorkManager; a photo given with it is uploaded after it by InformMediaWorker, to the server id
 * that upload returns. When the signed-in account changes or logs out, queued uploads are cancelled
 * and the storage is cleared, so nothing is sent for another account.
 */
package com.belnovel.mobile

import android.content.Context
import android.graphics.Bitmap
import androidx.work.Configuration
import androidx.work.WorkManager
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.inform.InformMediaWorker
import com.belnovel.mobile.inform.V2RecordWorker
import com.belnovel.mobile.inform.apis.InformMobileApi
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.storage.BelnovelInformRecordStorage
import com.belnovel.mobile.inform.storage.InformRecordStorage
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Routine
import com.belnovel.mobile.record.Weight
import java.time.OffsetDateTime
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.obvalix.clinical.mychart.R
import retrofit2.Response
import com.belnovel.mobile.record.Unit as RecordUnit

class SessionV2 internal constructor(
    private val context: Context,
    val authManager: AuthManager,
    internal val storage: InformRecordStorage,
    val apiClient: InformMobileApi
) {
    init {
        authManager.addUserChangeHandler { oldUser, _ ->
            if (oldUser != null) {
                workManager().cancelAllWorkByTag(WORK_TAG)
                runBlocking { storage.clear() }
            }
        }
    }

    /**
     * Keeps the record and queues its upload, then the photo's when there is one. The record's
     * activity id is its logId, so a reading submitted again keeps its server id and is updated.
     */
    @JvmOverloads
    fun submitRecord(record: Record, image: Bitmap? = null) {
        runBlocking { submit(record, image) }
    }

    private suspend fun submit(record: Record, image: Bitmap?) {
        val logId = record.activityID ?: UUID.randomUUID().toString()
        val measurement = record.toMeasurement(logId, storage.getRecord(logId)?.id)
        storage.putRecord(measurement)
        val upload = workManager().beginWith(V2RecordWorker.createRequest(measurement))
        if (image == null) {
            upload.enqueue()
        } else {
            upload.then(InformMediaWorker.createRequest(storage.saveBitmapToFile(image).toURI())).enqueue()
        }
    }

    /**
     * WorkManager starts with the app through the startup provider (manifest); where the app was
     * started without it, as in the host here, it starts on first use. It runs work only in the
     * app's default process, the one named after the package.
     */
    private fun workManager(): WorkManager = synchronized(WorkManager::class.java) {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
        }
        WorkManager.getInstance(context)
    }

    /**
     * A stored record is kept with the server's id, so its next upload updates it (one removed
     * meanwhile, at a logout, is not brought back); a 401 ends the session.
     */
    internal suspend fun onResourceResponse(local: InformRecord, response: Response<InformRecord>) {
        val remote = response.body()
        when {
            response.isSuccessful && remote != null -> if (storage.getRecord(local.logId) != null) storage.putRecord(remote)
            response.code() == 401 -> authManager.logout()
            else -> BelnovelLog.w("Record ${local.logId} not taken: HTTP ${response.code()}")
        }
    }

    companion object {
        private const val WORK_TAG = "InformUserResource"
        private const val PREFERENCES_NAME = "belnovel_inform_records"

        @Volatile
        private var instance: SessionV2? = null

        /**
         * The upload server is the one the setting belnovel_inform_base_url names.
         */
        @JvmStatic
        fun getInstance(context: Context): SessionV2 = instance ?: synchronized(this) {
            instance ?: create(
                context,
                BelnovelMobile.getInstance(context).authManager,
                context.getString(R.string.belnovel_inform_base_url)
            ).also { instance = it }
        }

        internal fun create(context: Context, authManager: AuthManager, baseUrl: String): SessionV2 {
            val appContext = context.applicationContext ?: context
            // Each request carries the signed-in user's mobile token.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val token = authManager.currentUser?.mobileToken
                chain.proceed(
                    if (token.isNullOrEmpty()) chain.request()
                    else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                )
            }.build()
            return SessionV2(
                appContext,
                authManager,
                BelnovelInformRecordStorage(appContext, appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)),
                InformMobileApi.create(baseUrl, client)
            )
        }
    }
}

private fun Record.toMeasurement(logId: String, id: String?) = Measurement(
    logId = logId,
    id = id,
    category = recordType.name,
    timestamp = timestamp?.let { OffsetDateTime.ofInstant(it.toInstant(), (timeZone ?: TimeZone.getDefault()).toZoneId()).toString() },
    activityId = activityID,
    originalSource = originalSource,
    sourcePeripheral = sourcePeripheral,
    values = when (this) {
        is Biometrics -> mapOf(
            "systolic" to systolic, "diastolic" to diastolic, "meanArterialPressure" to meanArterialPressure,
            "restingHeartrate" to restingHeartrate, "maxHeartRate" to maxHeartRate, "minHeartRate" to minHeartRate,
            "medianHeartRate" to medianHeartRate, "spo2" to spo2, "inr" to inr, "temperature" to temperature
        )
        is Diabetes -> mapOf("bloodGlucose" to getBloodGlucoseWithUnit(RecordUnit.Glucose.MGDL))
        is Weight -> mapOf("weight" to getWeightWithUnit(RecordUnit.Weight.KILOGRAMS), "bmi" to bmi, "height" to height)
        is Routine -> mapOf("steps" to steps)
        else -> emptyMap()
    }.mapNotNull { (name, value) -> value?.let { name to it } }.toMap(),
    attributes = (this as? Diabetes)?.let {
        mapOf("mealRelationship" to it.mealRelationship, "outOfRange" to it.outOfRange, "event" to it.event)
    }.orEmpty().mapNotNull { (name, value) -> value?.let { name to it.name } }.toMap()
)
