/*
 * Sends one locally stored record to the server as a WorkManager job. The request holds only the
 * record's logId, so the worker loads whatever state storage has when it runs. If the logId or the
 * stored record is missing, the job fails without a retry. A 5xx response or an IOException leads
 * to a retry, and a JSONException leads to failure. Every other response goes to the session, and
 * the job succeeds with the returned id and type as output data.
 */
package com.belnovel.mobile.inform

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.inform.models.InformRecord
import java.io.IOException
import org.json.JSONException

/**
 * This class handles sending records to the V2 API. A record can be a creation of, or an update of, a previous
 * state of the record existing online.
 *
 * A record without an id is put to its endpoint by its logId, a record with an id is patched.
 * The response of the request is then handed to the session.
 *
 * The following input data is expected:
 *
 * logId The logId of the locally stored InformRecord to send to the server
 *
 * If you are creating a WorkRequest for this worker you can use the createRequest helper method
 * to create your OneTimeWorkRequest*/
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class V2RecordWorker @JvmOverloads constructor(
        appContext: Context,
        params: WorkerParameters,
        private val sessionV2: SessionV2 = SessionV2.getInstance(appContext)
) : CoroutineWorker(appContext, params) {

    companion object {
        /**
         * Creates a OneTimeWorkRequest object configured to send the given record to the server.
         *
         * @param record The measurement to send to the server
         * @return The OneTimeWorkRequest that can be executed at a later time.
         */
        @JvmStatic
        fun createRequest(record: InformRecord): OneTimeWorkRequest {
            val constraints =
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val data = Data
                    .Builder()
                    .putString("logId", record.logId).build()
            return OneTimeWorkRequestBuilder<V2RecordWorker>()
                    .setConstraints(constraints)
                    .setInputData(data)
                    .addTag("InformUserResource")
                    .build()
        }
    }

    override suspend fun doWork(): Result {
        val localLogId = inputData.getString("logId")

        // Without a logId nothing can be looked up, and a retry would fail the same way.
        if (localLogId == null) {
            BelnovelLog.e("Could not retrieve resource")
            return Result.failure()
        }

        val localRecord = sessionV2.storage.getRecord(localLogId)
        // The record may have been removed from storage after the request was queued. This is a
        // permanent failure.
        if (localRecord == null) {
            BelnovelLog.e("Could not retrieve resource")
            return Result.failure()
        }

        return try {
            // A null id means the server has not yet assigned one, so the record is put by its
            // logId. Otherwise it is patched.
            val postedRecord = when (localRecord.id) {
                null -> sessionV2.apiClient.putRecordByLogId(
                        localRecord.type,
                        localRecord.logId,
                        localRecord
                )
                else -> sessionV2.apiClient.patchRecord(
                        localRecord.type,
                        localRecord.logId,
                        localRecord
                )
            }

            // Only 5xx codes are retried. A 4xx response still goes on to the session below and
            // ends in success.
            if (postedRecord.code() >=500) {
                BelnovelLog.w("Received Internal Server error. Retrying")
                return Result.retry()
            }

            // The body can be null on error responses. The output values are then null.
            val record = postedRecord.body()

            // The session gets both the local record and the full response, so it can act on any
            // status code.
            sessionV2.onResourceResponse(localRecord, postedRecord)

            return Result.success(
                    Data.Builder().putString("record_id", record?.id)
                            .putString("record_type", record?.type?.value)
                            .build()
            )

        } catch (e: JSONException) {
            // A parse error will not change on a retry, so the job fails.
            BelnovelLog.e("Failed to parse measurement", e)
            Result.failure()
        } catch (e: IOException) {
            BelnovelLog.e(e)
            BelnovelLog.i("Retrying after IOException")
            // Network failures surface as IOException, and WorkManager reschedules the job under
            // its network constraint.
            Result.retry()
        }
    }
}
