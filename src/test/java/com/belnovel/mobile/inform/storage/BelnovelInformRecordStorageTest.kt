/*
 * Checks BelnovelInformRecordStorage over a named SharedPreferences file, where each record is
 * kept as JSON under its logId. An entry may be overwritten by a record of the same type, but
 * putting a different type under that logId throws IllegalStateException. Entries that fail to
 * parse read as null and are left out of getAllRecords.
 */
package com.belnovel.mobile.inform.storage

import android.app.Application
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Summary
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelnovelInformRecordStorageTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("inform_test", 0)
    private val storage = BelnovelInformRecordStorage(context, preferences)
    private val reading = Measurement("log-1", values = mapOf("systolic" to BigDecimal(120)))

    @Test
    fun aRecordKeepsItsTypeUnderItsLogId() = runBlocking {
        storage.putRecord(reading)
        // Putting the same logId again with the same type overwrites the entry, here adding the
        // server id.
        storage.putRecord(reading.copy(id = "7"))

        assertThrows(IllegalStateException::class.java) { runBlocking { storage.putRecord(Summary("log-1")) } }
        assertEquals(reading.copy(id = "7"), storage.getRecord("log-1"))
    }

    @Test
    fun unreadableJsonReadsAsNoRecord() = runBlocking {
        storage.putRecord(reading)
        // commit writes synchronously, so the reads below see both values. One value is malformed
        // JSON and the other names a type the storage does not read.
        preferences.edit().putString("log-2", "{not json").putString("log-3", "{\"logId\":\"log-3\",\"type\":\"unknown\"}").commit()

        assertNull(storage.getRecord("log-2"))
        assertNull(storage.getRecord("log-3"))
        assertEquals(listOf(reading), storage.getAllRecords())
        // An unreadable entry counts as absent, so a record of any type may replace it.
        storage.putRecord(Summary("log-2"))
        assertEquals(Summary("log-2"), storage.getRecord("log-2"))
    }
}
