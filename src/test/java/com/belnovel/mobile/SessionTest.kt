package com.belnovel.mobile

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Record
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var authManager: AuthManager
    private lateinit var store: SubmittedRecordStore
    private lateinit var session: Session
    private val submitted = mutableListOf<Record?>()
    private val failed = mutableListOf<Record?>()
    private val userChanges = mutableListOf<Pair<User?, User?>>()

    private val alice = User("org", "alice", "token-1", null)

    @Before
    fun setUp() {
        authManager = AuthManager(context)
        store = SubmittedRecordStore(context)
        session = Session(authManager, store)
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

    private fun reading(systolic: Int) = Biometrics(null).apply {
        this.systolic = BigDecimal(systolic)
        activityID = "reading-$systolic"
    }

    private fun submit(vararg records: Record) {
        session.submitRecords(records.toList())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun recordsAreRefusedWithoutARealUser() {
        submit(reading(120))
        authManager.login(User.DEFAULT_USER)
        submit(reading(121))

        assertEquals(listOf("reading-120", "reading-121"), failed.map { it?.activityID })
        assertTrue(submitted.isEmpty())
        assertTrue(store.getRecords(User.DEFAULT_USER).isEmpty())
    }

    @Test
    fun submittedRecordsAreConfirmedAndKeptForTheSignedInUser() {
        session.startSessionWithUser(alice)
        submit(reading(120), reading(130))

        assertEquals(listOf("reading-120", "reading-130"), submitted.map { it?.activityID })
        assertTrue(failed.isEmpty())
        val kept = store.getRecords(alice).map { (it as Biometrics).systolic.toInt() }.sorted()
        assertEquals(listOf(120, 130), kept)
    }

    @Test
    fun sessionSurvivesRelaunchAndEndsAtLogout() {
        session.startSessionWithUser(alice)
        // Signing in again as the same account (new token) is no change of user.
        session.startSessionWithUser(User("org", "alice", "token-2", "market"))
        assertEquals(alice, AuthManager(context).currentUser)

        val bob = User("org", "bob", "token", null)
        session.startSessionWithUser(bob)
        authManager.logout()
        assertNull(session.user)
        assertNull(AuthManager(context).currentUser)
        assertEquals(listOf(null to alice, alice to bob, bob to null), userChanges)

        submit(reading(140))
        assertEquals(1, failed.size)
        assertTrue(store.getRecords(bob).isEmpty())
    }
}
