/*
 * Drives the record and media upload workers directly with hand-built WorkerParameters. They run
 * against a real AuthManager and a SharedPreferences-backed storage, and all of it is joined by
 * one SessionV2 that calls FakeApi. Each test first queues responses or exceptions in
 * FakeApi.answers, in the order the workers will make their calls. It then checks the Result
 * returned, the calls FakeApi recorded, what storage holds, and whether a user is still signed in.
 * The storage, the login and the answer queue carry over between calls within a test, so each
 * call's outcome depends on the calls before it.
 */
package com.belnovel.mobile.inform

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.User
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.inform.apis.InformMobileApi
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.InformRecordType
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.storage.BelnovelInformRecordStorage
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InformWorkersTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Every test starts with a signed-in user, and the 401 cases check that this user is cleared.
     */
    private val authManager = AuthManager(context).apply { login(User("org", "alice", "token-1", null)) }
    private val storage = BelnovelInformRecordStorage(context, context.getSharedPreferences("inform_test", 0))
    private val api = FakeApi()
    private val sessionV2 = SessionV2(context, authManager, storage, api)

    /** Answers each call with the next of answers (a Response, or an exception to throw). */
    private class FakeApi : InformMobileApi {
        // Each entry is "verb type/id", kept in call order, so tests can assert both which
        // endpoint was hit and how often.
        val calls = mutableListOf<String>()
        val answers = ArrayDeque<Any>()

        @Suppress("UNCHECKED_CAST")
        private fun <T> answer(call: String): Response<T> {
            calls.add(call)
            // removeFirst throws NoSuchElementException when answers is empty, so a test must
            // queue exactly one answer per expected call.
            val next = answers.removeFirst()
            if (next is Exception) throw next
            return next as Response<T>
        }

        override suspend fun putRecordByLogId(type: InformRecordType, logId: String, record: InformRecord) =
            answer<InformRecord>("put $type/$logId")

        override suspend fun patchRecord(type: InformRecordType, logId: String, record: InformRecord) =
            answer<InformRecord>("patch $type/$logId")

        override suspend fun postMedia(type: InformRecordType, recordId: String, media: MultipartBody.Part) =
            answer<Unit>("media $type/$recordId")
    }

    private fun error(code: Int) = Response.error<Nothing>(code, "{}".toResponseBody())

    /**
     * Both executors run the task on the calling thread, so doWork completes inside runBlocking.
     * The factory returns null, and the last two callbacks throw if any worker tries to use them.
     */
    private fun params(vararg input: Pair<String, String>) = WorkerParameters(
        UUID.randomUUID(), workDataOf(*input), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        { it.run() }, Dispatchers.Default, WorkManagerTaskExecutor { it.run() }, object : WorkerFactory() {
            override fun createWorker(c: Context, name: String, p: WorkerParameters) = null
        },
        { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() }
    )

    private fun upload(logId: String?) = runBlocking {
        // A null logId builds parameters without a logId key at all, rather than with an empty
        // value.
        V2RecordWorker(context, if (logId == null) params() else params("logId" to logId), sessionV2).doWork()
    }

    private fun postMedia(file: File) = runBlocking {
        // Only record_id "7" is passed, and the recorded calls below show the media worker posting
        // under the measurement type.
        InformMediaWorker(context, params("image_uri" to file.toURI().toString(), "record_id" to "7"), sessionV2).doWork()
    }

    @Test
    fun aNewRecordIsPutAndAKnownOnePatched() {
        runBlocking { storage.putRecord(Measurement("log-1")) }
        // The first answer is for the put of a record that has no id yet. The second is for the
        // patch that follows once storage holds id "7".
        api.answers.add(Response.success(201, Measurement("log-1", id = "7") as InformRecord))
        api.answers.add(Response.success(200, Measurement("log-1", id = "7") as InformRecord))

        assertEquals(Result.success(workDataOf("record_id" to "7", "record_type" to "measurement")), upload("log-1"))
        // Storing the server id is what turns the second upload into a patch instead of a put.
        assertEquals("7", runBlocking { storage.getRecord("log-1") }?.id)
        assertTrue(upload("log-1") is Result.Success)
        assertEquals(listOf("put measurement/log-1", "patch measurement/log-1"), api.calls)
    }

    @Test
    fun serverErrorsAndIOExceptionsRetryAndA401EndsTheSession() {
        runBlocking { storage.putRecord(Measurement("log-1")) }
        // There is one answer for each of three uploads: 503 and IOException each give retry, and
        // the 401 ends in success while signing the user out.
        api.answers.addAll(listOf(error(503), IOException("offline"), error(401)))

        assertEquals(Result.retry(), upload("log-1"))
        assertEquals(Result.retry(), upload("log-1"))
        assertTrue(upload("log-1") is Result.Success)
        assertNull(authManager.currentUser)
    }

    @Test
    fun aMissingRecordFails() {
        // Neither a missing logId nor one absent from storage reaches the API.
        assertEquals(Result.failure(), upload(null))
        assertEquals(Result.failure(), upload("unknown"))
        assertTrue(api.calls.isEmpty())
    }

    @Test
    fun mediaUploadKeepsTheFileOnlyForARetryAndLogsOutOn401() {
        val file = File(context.noBackupFilesDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // A 500 gives retry and leaves the file for the next attempt. A 401 gives failure, deletes
        // the file and signs the user out.
        api.answers.addAll(listOf(error(500), error(401)))

        assertEquals(Result.retry(), postMedia(file))
        assertTrue(file.exists())
        assertEquals(Result.failure(), postMedia(file))
        assertFalse(file.exists())
        assertNull(authManager.currentUser)
        assertEquals(listOf("media measurement/7", "media measurement/7"), api.calls)

        // No signed-in user: nothing is sent.
        assertThrows(InvalidUserException::class.java) { postMedia(file) }
        // Signing in as User.DEFAULT_USER still raises InvalidUserException, and the call count
        // staying at two shows that no request went out.
        authManager.login(User.DEFAULT_USER)
        assertThrows(InvalidUserException::class.java) { postMedia(file) }
        assertEquals(2, api.calls.size)
    }
}
