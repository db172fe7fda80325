/*
 * Uploads a stored media file to the server for a measurement record as a WorkManager job.
 * createRequest queues a one-time request that needs a network connection and carries the file URI
 * and record id. doWork checks that a real user is signed in, resolves the file through storage
 * and posts it as multipart form data. It then maps the response to a worker result. The file is
 * deleted after every outcome except a server error, which keeps it for the retry.
 */
package com.belnovel.mobile.inform

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.User
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.inform.apis.InformMobileApi
import com.belnovel.mobile.inform.models.InformRecordType
import com.belnovel.mobile.inform.storage.InformRecordStorage
import java.io.File
import java.net.URI
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

internal class InformMediaWorker @JvmOverloads constructor(
        context: Context,
        workerParams: WorkerParameters,
        private val sessionV2: SessionV2 = SessionV2.getInstance(context),
        private val authManager: AuthManager = sessionV2.authManager,
        private val apiClient: InformMobileApi = sessionV2.apiClient,
        private val storage: InformRecordStorage = sessionV2.storage
) : CoroutineWorker(context, workerParams) {
    companion object {
        /**
         * recordId can be left out here, but doWork needs "record_id" to upload anything.
         */
        fun createRequest(
                media: URI,
                recordId: String? = null
        ): OneTimeWorkRequest {
            val constraints =
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            var data =
                    Data.Builder().putString("image_uri", media.toString())
            recordId?.let {
                data = data.putString("record_id", recordId)
            }

            // The same tag is put on V2RecordWorker requests, so work of both kinds can be queried
            // or cancelled together by that tag.
            return OneTimeWorkRequestBuilder<InformMediaWorker>()
                    .setConstraints(constraints)
                    .setInputData(data.build())
                    .addTag("InformUserResource")
                    .build()
        }
    }

    override suspend fun doWork(): Result {
        val currentUser = authManager.currentUser
        // The default user counts the same as having no user at all.
        if (currentUser == null || currentUser == User.DEFAULT_USER) {
            throw InvalidUserException("Current User cannot submit data", currentUser)
        }

        /* Retrieve target image */

        val uri = URI.create(inputData.getString("image_uri"))
                ?: throw IllegalStateException("image_uri is a required parameter")

        val file = storage.getFile(uri)

        // The file is sent under the form field "media" with its own file name.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

        val part =
                MultipartBody.Part.createFormData(
                        "media", file.name, requestFile
                )

        /* Store on remote server */

        val recordId = inputData.getString("record_id")
                ?: throw IllegalStateException("record_id is a required parameter")

        // The record type is always Measurement for this upload.
        val response = apiClient.postMedia(InformRecordType.Measurement, recordId, part)

        val result = if (response.isSuccessful) {
            Result.success()
        } else {
            BelnovelLog.e(HttpException(response))
            // Returning here skips the deletion below, so the file is still in storage when
            // WorkManager retries.
            if (response.code() >= 500) {
                return Result.retry()
            } else if (response.code() == 401) {
                // A 401 signs the current user out and does not retry.
                authManager.logout()
                Result.failure()
            } else {
                Result.failure()
            }
        }

        /* Delete file as no further attempt will follow */

        BelnovelLog.i("Deleting file")
        // This is reached on success and on every failure that won't be retried.
        file.delete()
        BelnovelLog.i("Deleted file")

        return result
    }


}
