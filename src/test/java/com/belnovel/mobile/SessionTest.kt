package com.belnovel.mobile

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import org.robolectric.RuntimeEnvironment
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.inform.InformMediaWorker
import com.belnovel.mobile.inform.V2RecordWorker
import com.belnovel.mobile.inform.standin.InformUploadServer
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Record
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.obvalix.clinical.mychart.giveValidatedInternet
import org.obvalix.clinical.mychart.waitFor
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var authManager: AuthManager
    private lateinit var sessionV2: SessionV2
    private lateinit var workManager: WorkManagerImpl
    private lateinit var session: Session
    private val submitted = mutableListOf<Record?>()
    private val failed = mutableListOf<Record?>()
    /**
     * Each entry is (previous user, new user) from AuthManager's change handler. Signing in again
     * as the same account must add nothing.
     */
    private val userChanges = mutableListOf<Pair<User?, User?>>()

    private val alice = User("org", "alice", "token-1", null)

    @Before
    fun setUp() {
        authManager = AuthManager(context)
        InformUploadServer.start(0)
        sessionV2 = SessionV2.create(context, authManager, InformUploadServer.baseUrl())
        // WorkManager as the app has it, its workers made with this test's session.
        val workers = object : WorkerFactory() {
            // Only V2RecordWorker is matched by class name. Any other worker is built as an
            // InformMediaWorker, and both are bound to this test's sessionV2.
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                if (name == V2RecordWorker::class.java.name) V2RecordWorker(context, params, sessionV2)
                else InformMediaWorker(context, params, sessionV2)
        }
        giveValidatedInternet(context)
        workManager = WorkManagerImpl(
            context,
            Configuration.Builder().setDefaultProcessName(context.packageName).setWorkerFactory(workers).build()
        )
        // Makes this the WorkManager instance handed out to the SDK, so the uploads it enqueues
        // run here.
        WorkManagerImpl.setDelegate(workManager)
        session = Session(authManager, sessionV2)
        session.sessionListener = object : SessionListener {
            override fun didSubmitRecord(record: Record?) {
                submitted.add(record)
            }

            override fun didFailToSubmitRecord(record: Record?, error: Error?) {
                failed.add(record)
            }
        }
        authManager.addUserChangeHandler { old, new -> userChanges.add(old to new) }
    }

    @After
    fun tearDown() {
        InformUploadServer.stop()
        workManager.close()
        // Clears the delegate so nothing reaches this closed instance after the test.
        WorkManagerImpl.setDelegate(null)
    }

    private fun reading(systolic: Int) = Biometrics(null).apply {
        this.systolic = BigDecimal(systolic)
        // Each systolic value gets its own activity ID, so the assertions can tell the records
        // apart.
        activityID = "reading-$systolic"
    }

    private fun submit(vararg records: Record) {
        session.submitRecords(records.toList())
        // Listener callbacks are delivered on the main looper. Idling it fills submitted and
        // failed before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun stored() = runBlocking { sessionV2.storage.getAllRecords() }

    private fun runUploads() {
        assertNotNull("uploads still pending",
            waitFor(20) { Unit.takeIf { workManager.getWorkInfosByTag("InformUserResource").get().all { it.state.isFinished } } })
    }

    @Test
    fun recordsAreRefusedWithoutARealUser() {
        submit(reading(120))
        // Covers both cases: no user at all, then the SDK's default placeholder user.
        authManager.login(User.DEFAULT_USER)
        submit(reading(121))

        assertEquals(listOf("reading-120", "reading-121"), failed.map { it?.activityID })
        assertTrue(submitted.isEmpty())
        assertTrue(stored().isEmpty())
    }

    @Test
    fun sessionSurvivesRelaunchAndEndsAtLogout() {
        session.startSessionWithUser(alice)
        // Signing in again as the same account (new token) is no change of user.
        session.startSessionWithUser(User("org", "alice", "token-2", "market"))
        // A new AuthManager reads the persisted user, as a relaunch would. The result still equals
        // alice after the second sign-in with a new token.
        assertEquals(alice, AuthManager(context).currentUser)
        submit(reading(120))
        runUploads()
        assertEquals(1, stored().size)

        // Another account does not get alice's records.
        val bob = User("org", "bob", "token", null)
        session.startSessionWithUser(bob)
        // Switching to bob leaves none of alice's stored records visible.
        assertTrue(stored().isEmpty())
        authManager.logout()
        assertNull(session.user)
        assertNull(AuthManager(context).currentUser)
        // alice's token change produced no entry. Only the two account switches and the logout
        // appear.
        assertEquals(listOf(null to alice, alice to bob, bob to null), userChanges)

        submit(reading(140))
        // Only this reading fails; the earlier one had been submitted.
        assertEquals(1, failed.size)
        assertTrue(stored().isEmpty())
    }
}
