package com.belnovel.mobile.ble

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Looper
import com.belnovel.common.ByteUtil
import com.belnovel.common.CryptoHelper
import com.belnovel.common.GsonUtil
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.PeripheralFactory
import com.belnovel.mobile.User
import com.belnovel.mobile.ble.standin.DeviceStandIn
import com.belnovel.mobile.ble.standin.StandInDevice
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Unit
import com.belnovel.mobile.record.Weight
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Base64
import java.util.GregorianCalendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pairing and readings of each device family, run on the device stand-in with bytes in each
 * device's own format, down to the records the app gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothReadingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val scheduler = TestScheduler()
    private lateinit var module: RxBluetoothModule
    /**
     * Typed as the concrete executor, whose run() the controller-specific tests call.
     */
    private val executor get() = module.requestExecutor as RxBluetoothModuleRequestExecutor

    @Before
    fun setUp() {
        // From here on, computation-scheduler timers wait for scheduler.advanceTimeBy, so only
        // advanceUntil drives timeouts.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        BelnovelMobile.getInstance(app)
        BLESharedPrefsManager.clear()
        // Drops the devices and state left by earlier tests. device() derives MAC addresses from
        // the device count, so this also restarts the numbering.
        DeviceStandIn.reset()
        module = RxBluetoothModule(app, DeviceStandIn.client)
        BelnovelBluetoothInitializer.bluetoothComponent = module
        PeripheralFactory.addPeripheralBuilder("BT", BLEPeripheralBuilder())
    }

    @After
    fun tearDown() {
        // Restores the real schedulers so the TestScheduler does not leak into other test classes.
        RxJavaPlugins.reset()
    }

    private fun u(code: String) = CompatBluetoothUuid.getUUIDfrom16BitCode(code)
    /**
     * Lets tests write byte values from 0 to 255 as ints; toByte wraps, so 0xEA becomes -22.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
    /**
     * Parses the bundled catalogue asset and returns the entry with the given ID. first() throws
     * if no entry has that ID.
     */
    private fun catalogue(id: Int) = GsonUtil.getInstance().fromJson(app.assets.open("json/bluetooth.json").reader().readText(),
        Array<BluetoothPeripheral>::class.java).first { it.peripheralID == id }

    /**
     * Builds a minimal peripheral for families that use no catalogue entry here. Type is always
     * WeightScale and model is M plus the ID, so only the ID, characteristic and pairing flag
     * vary.
     */
    private fun peripheral(id: Int, characteristic: UUID, pairing: Boolean = true) = GsonUtil.getInstance().fromJson(
        """{"peripheral_id":$id,"type":"WeightScale","model":"M$id","characteristic":"$characteristic","requires_pairing":$pairing,
        "reading_timeout_interval":30,"connection_timeout_interval":30}""", BluetoothPeripheral::class.java)

    /**
     * The MAC ends with the current device count followed by 5, so the first device gets 44:05 and
     * the second 44:15. This keeps addresses distinct within a test.
     */
    private fun device(name: String, vararg services: String) = StandInDevice("00:11:22:33:44:${DeviceStandIn.devices.size}5", name,
        services.map { u(it) }).apply {
        characteristic(u("180A"), u("2A29"), PROPERTY_READ, "Maker".toByteArray())
        characteristic(u("180A"), u("2A24"), PROPERTY_READ, name.toByteArray())
        DeviceStandIn.devices.add(this)
    }

    /**
     * Steps the clock one second at a time, at most 400 times, draining the main looper after each
     * step, and returns the first non-null result. The 5 ms sleep gives work on other threads time
     * to run between steps.
     */
    private fun <T> advanceUntil(result: () -> T?): T {
        repeat(400) {
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(5)
        }
        // fail() always throws, but it is declared as returning. The throw gives the function an
        // end that never returns.
        fail("No answer from the controller")
        throw IllegalStateException()
    }

    private fun finish(observer: TestObserver<BluetoothResult>) {
        // Done once the observer has either completed or errored.
        advanceUntil { observer.takeIf { it.isTerminated } }
    }

    /**
     * Skips controller selection: the test supplies the controller itself, for example one built
     * with a key and a clock.
     */
    private fun run(device: StandInDevice, peripheral: BluetoothPeripheral, controller: RxBleController<out Measurement>): TestObserver<BluetoothResult> =
        executor.run(device, peripheral, false, controller).test().also { finish(it) }

    private fun readingOf(device: StandInDevice, peripheral: BluetoothPeripheral, pairing: Boolean = false): TestObserver<BluetoothResult> =
        executor.execute(BluetoothRequest<BluetoothResult>(peripheral, pairing, device.macAddress)).test()
            .also { finish(it) }

    /**
     * Expects no error and exactly one BluetoothResult; single() throws otherwise.
     */
    private fun records(observer: TestObserver<BluetoothResult>): List<Record> = observer.assertNoErrors().values().single().records

    /**
     * Expects the stream to have failed with exactly one BelnovelBluetoothException.
     */
    private fun error(observer: TestObserver<BluetoothResult>): BelnovelBluetoothException =
        observer.assertError(BelnovelBluetoothException::class.java).errors().single() as BelnovelBluetoothException

    /**
     * Expected activity ID: the SHA-256 hex of the identifier, a colon, and the Base64 of the raw
     * bytes. The tests pass a serial number or a MAC as identifier, depending on the family.
     */
    private fun activityId(identifier: String, raw: ByteArray) = ByteUtil.bytesToHexString(MessageDigest.getInstance("sha256")
        .digest("$identifier:${Base64.getEncoder().encodeToString(raw)}".toByteArray()))

    /**
     * Holds what the listener reports. advanceUntil polls records to learn that the controller has
     * finished.
     */
    private class Outcome(var discovered: BluetoothDevice? = null, var records: List<Record>? = null, var failure: BelnovelBluetoothException? = null)

    private fun listener(outcome: Outcome) = object : BluetoothPeripheralControllerListener {
        override fun onPeripheralDiscovered(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral,
                                            bluetoothDevice: BluetoothDevice) {
            outcome.discovered = bluetoothDevice
        }

        override fun onSuccess(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral,
                               bluetoothDevice: BluetoothDevice, records: List<Record>): Boolean {
            outcome.records = records
            return false
        }

        override fun onFail(peripheralController: BluetoothPeripheralController, bluetoothPeripheral: BluetoothPeripheral,
                            bluetoothDevice: BluetoothDevice?, exception: BelnovelBluetoothException) {
            outcome.failure = exception
        }
    }

    @Test
    fun sigBloodPressureMonitorPairsThenReadsThroughTheAppController() {
        // Blood Pressure Measurement: mmHg with time stamp and pulse; 120/80, MAP 93, 2026-03-04 05:06:07, pulse 70
        val measurement = bytes(0x06, 0x78, 0, 0x50, 0, 0x5D, 0, 0xEA, 0x07, 3, 4, 5, 6, 7, 0x46, 0)
        // Exposes the measurement as an indication, a writable 2A2B, and the 2A25 serial number
        // string that feeds the activity ID.
        val cuff = device("A&D_UA-651BLE", "1810")
            .characteristic(u("1810"), u("2A35"), PROPERTY_INDICATE, null, measurement)
            .characteristic(u("1805"), u("2A2B"), PROPERTY_WRITE)
            .characteristic(u("180A"), u("2A25"), PROPERTY_READ, "5071234".toByteArray())
        val peripheral = catalogue(2)

        val paired = Outcome()
        // Pairing goes through the public controller, not the executor helpers. It reports success
        // with an empty record list, and its only GATT write goes to 2A2B.
        BluetoothPeripheralController().pairPeripheral(peripheral, listener(paired))
        advanceUntil { paired.records }
        assertEquals(cuff.macAddress, paired.discovered!!.address)
        assertTrue(paired.records!!.isEmpty())
        assertEquals(listOf(u("2A2B")), cuff.writes.map { it.first })

        val read = Outcome()
        // A new controller instance reads the same catalogue peripheral. The cuff still answers
        // with its stored indication.
        BluetoothPeripheralController().readFromPeripheral(peripheral, listener(read))
        val record = advanceUntil { read.records }.single() as Biometrics
        assertEquals(listOf(BigDecimal(120), BigDecimal(80), BigDecimal(93), BigDecimal(70)),
            listOf(record.systolic, record.diastolic, record.meanArterialPressure, record.restingHeartrate))
        // GregorianCalendar months start at 0, so 2 here is the third month, matching the 3 in the
        // measurement bytes.
        assertEquals(GregorianCalendar(2026, 2, 4, 5, 6, 7).time, record.timestamp)
        assertEquals("Maker", record.originalSource)
        assertEquals("A&D_UA-651BLE", record.sourcePeripheral)
        // For this family, the cuff's 2A25 serial, not its MAC, is the identifier in the activity
        // ID.
        assertEquals(activityId("5071234", measurement), record.activityID)
    }

    private val password = bytes(0x11, 0x22, 0x33, 0x44)

    /** Welch Allyn: pairing and verification on 8A82/8A81, readings on the peripheral's own characteristic. */
    private fun welchAllyn(name: String, data: UUID, random: ByteArray, vararg reading: ByteArray) = device(name, "8A90").apply {
        // Readings go out only on the first correct verification write, even if more writes
        // follow.
        var sent = false
        // Two indications on subscribe: 0xA0 followed by the password, then 0xA1 followed by the
        // random challenge.
        characteristic(u("8A90"), u("8A82"), PROPERTY_INDICATE, null, 
            byteArrayOf(0xA0.toByte()) + password, byteArrayOf(0xA1.toByte()) + random)
        characteristic(u("8A90"), u("8A81"), PROPERTY_WRITE)
        characteristic(u("8A90"), u("8A22"), PROPERTY_INDICATE)
        characteristic(u("8A90"), data, PROPERTY_INDICATE)
        onWrite(u("8A81")) { written ->
            if (written[0].toInt() != 0x20 || reading.isEmpty()) return@onWrite
            // Password XOR challenge, byte by byte. With challenge 1, 2, 3, 4 this gives 0x20,
            // 0x10, 0x20, 0x30, 0x40.
            val expected = byteArrayOf(0x20) + ByteArray(4) { (password[it].toInt() xor random[it].toInt()).toByte() }
            if (!written.contentEquals(expected)) disconnect() else if (!sent) { sent = true; reading.forEach { send(data, it) } }
        }
    }

    @Test
    fun welchAllynMonitorPairsThenVerifiesEachReading() {
        val peripheral = catalogue(22)
        val pairing = welchAllyn("RPM-BP100", peripheral.characteristic, bytes(1, 2, 3, 4))
        // Pairing yields no records but stores the password taken from the 0xA0 indication under
        // "password" in session data.
        assertTrue(records(readingOf(pairing, peripheral, pairing = true)).isEmpty())
        assertArrayEquals(password, peripheral.getSessionData(pairing.macAddress)!!["password"] as ByteArray)
        // Three writes to 8A81, in order. The middle one is 0x20 followed by the password XORed
        // with 1, 2, 3, 4; for example 0x11 xor 1 = 0x10.
        assertEquals(listOf(listOf(0x21, 0xBA, 0x43, 0xDC, 0x65), listOf(0x20, 0x10, 0x20, 0x30, 0x40), listOf(0x22)),
            pairing.writes.map { w -> w.second.map { it.toInt() and 0xFF } })

        // 120/80, pulse 70, 500000000 s after 2010-01-01 (local)
        val measurement = bytes(0, 0x78, 0, 0x50, 0, 0, 0, 0x00, 0x65, 0xCD, 0x1D, 0x46, 0)
        // A different challenge, so the controller must recompute the verification code from the
        // stored password.
        val monitor = welchAllyn("RPM-BP100", peripheral.characteristic, bytes(5, 6, 7, 8), measurement)
        peripheral.setSessionData(monitor.macAddress, mapOf("password" to password))
        val record = records(readingOf(monitor, peripheral)).single() as Biometrics
        assertEquals(listOf(BigDecimal(120), BigDecimal(80), BigDecimal(70)), listOf(record.systolic, record.diastolic, record.restingHeartrate))
        // Expected time: the local-midnight base built here plus 500,000,000 s, expressed in
        // milliseconds.
        assertEquals(GregorianCalendar(2010, 0, 1).time.time + 500_000_000_000L, record.timestamp.time)
        // This family uses the MAC, not a serial number, as the identifier in the activity ID.
        assertEquals(activityId(monitor.macAddress, measurement), record.activityID)

        // A password the monitor does not know: it hangs up on the verification code.
        peripheral.setSessionData(monitor.macAddress, mapOf("password" to bytes(9, 9, 9, 9)))
        assertTrue(error(readingOf(monitor, peripheral)) is WelchAllynVerificationFailedException)
        // No password stored: nothing is written.
        peripheral.setSessionData(monitor.macAddress, null)
        assertEquals(BluetoothError.CommunicationFailure, error(readingOf(monitor, peripheral)).error)
    }

    @Test
    fun welchAllynScaleReadsWeightInKilograms() {
        val peripheral = catalogue(13)
        // FLOAT 75.5 at 1, time 500000000 s at 5
        val scale = welchAllyn("SC100", peripheral.characteristic, bytes(5, 6, 7, 8), bytes(0, 0xF3, 0x02, 0x00, 0xFF, 0x00, 0x65, 0xCD, 0x1D))
        peripheral.setSessionData(scale.macAddress, mapOf("password" to password))
        val record = records(readingOf(scale, peripheral)).single() as Weight
        // compareTo is used because BigDecimal.equals also compares scale, so 75.5 and 75.50 would
        // not be equal.
        assertEquals(0, BigDecimal("75.5").compareTo(record.getWeightWithUnit(Unit.Weight.KILOGRAMS)))
        assertEquals(GregorianCalendar(2010, 0, 1).time.time + 500_000_000_000L, record.timestamp.time)
    }

    @Test
    fun foracareThermometerReadsTemperatureAndSerialNumber() {
        val custom = RxForacareThermometerReadingController.customCharacteristic
        val thermometer = device("IR20b", "1809")
            // 36.6 °C, stored at 2026-03-04 05:06:07
            .characteristic(u("1809"), u("2A1C"), PROPERTY_INDICATE, null, bytes(0x02, 0x6E, 0x01, 0x00, 0xFF, 0xEA, 0x07, 3, 4, 5, 6, 7))
            .characteristic(custom, custom, PROPERTY_NOTIFY or PROPERTY_WRITE)
        // Answers commands by their second byte. Two of the commands get replies; the third makes
        // the thermometer hang up.
        thermometer.onWrite(custom) {
            when (it[1].toInt()) {
                0x28 -> thermometer.send(custom, bytes(0x51, 0x28, 1, 2, 3, 4, 0xA5, 0))
                0x27 -> thermometer.send(custom, bytes(0x51, 0x27, 5, 6, 7, 8, 0xA5, 0))
                0x50 -> thermometer.disconnect()
            }
        }
        val peripheral = catalogue(15)
        val record = records(readingOf(thermometer, peripheral)).single() as Biometrics
        assertEquals(0, BigDecimal("36.6").compareTo(record.getTemperatureWithUnit(Unit.Temperature.CELSIUS)))
        assertEquals("IR20b", record.sourcePeripheral)
        assertEquals(GregorianCalendar(2026, 2, 4, 5, 6, 7).time, record.timestamp)
        assertEquals(0x50, thermometer.writes.last().second[1].toInt())
    }

    @Test
    fun heartRateStrapKeepsTheLastValueAndEndsWithNoReadingWithoutContact() {
        val peripheral = catalogue(18)
        // Three notifications, carrying heart rates of 72, 0 and 75.
        val strap = device("Polar H10 1234", "180D").characteristic(u("180D"), u("2A37"), PROPERTY_NOTIFY, null,
            bytes(0x00, 72), bytes(0x00, 0), bytes(0x01, 75, 0))
        val record = records(readingOf(strap, peripheral)).single() as Biometrics
        // The 0 is left out of the statistics: the minimum is 72. The resting value is the last
        // one, 75.
        assertEquals(listOf(BigDecimal(75), BigDecimal(75), BigDecimal(72), BigDecimal(75)),
            listOf(record.restingHeartrate, record.maxHeartRate, record.minHeartRate, record.medianHeartRate))

        DeviceStandIn.reset()
        // A strap whose only notification is a zero, so the run keeps no value.
        val noContact = device("Polar H10 1234", "180D").characteristic(u("180D"), u("2A37"), PROPERTY_NOTIFY, null, bytes(0x00, 0))
        assertEquals(BluetoothError.NoReading, error(readingOf(noContact, peripheral)).error)
    }

    @Test
    fun sigGlucoseMeterSendsRecordsFromTheAnchorWithTheirContext() {
        // A synthetic peripheral: this glucose meter does not come from the catalogue.
        val peripheral = peripheral(91, u("2A18"))
        // Measurement 5: 2026-03-04 05:06:07, 95 mg/dL (SFLOAT 95e-5 kg/L), capillary blood from a finger, context follows
        val measurement = bytes(0x12, 5, 0, 0xEA, 0x07, 3, 4, 5, 6, 7, 0x5F, 0xB0, 0x11)
        val meter = device("Meter", "1808")
            .characteristic(u("1808"), u("2A18"), PROPERTY_NOTIFY)
            .characteristic(u("1808"), u("2A34"), PROPERTY_NOTIFY)
            .characteristic(u("1808"), u("2A52"), PROPERTY_INDICATE or PROPERTY_WRITE)
        // Any write to the record access point makes the meter send the measurement, its context,
        // and a response on 2A52, in that order.
        meter.onWrite(u("2A52")) {
            meter.send(u("2A18"), measurement)
            // The 5 here matches the measurement's sequence number, which ties the context to that
            // record.
            meter.send(u("2A34"), bytes(0x02, 5, 0, 1))
            meter.send(u("2A52"), bytes(0x06, 0, 1, 1))
        }
        // The request must start from the saved anchor 3. Its single write is pinned byte for byte
        // below.
        BLESharedPrefsManager.saveAnchorForDevice(meter.macAddress, 3)
        val record = records(readingOf(meter, peripheral)).single() as Diabetes
        assertArrayEquals(bytes(1, 3, 1, 3, 0), meter.writes.single().second)
        assertEquals(0, BigDecimal(95).compareTo(record.getBloodGlucoseWithUnit(Unit.Glucose.MGDL)))
        assertEquals(Diabetes.MealRelationship.BEFORE, record.mealRelationship)
        assertEquals(Diabetes.OutOfRange.IN_RANGE, record.outOfRange)
        assertEquals(GregorianCalendar(2026, 2, 4, 5, 6, 7).time, record.timestamp)
        // Glucose activity IDs hash the MAC, a dash and the sequence number, which is 5 here.
        assertEquals(CryptoHelper.generateHashString("${meter.macAddress}-5"), record.activityID)
        // The anchor moves to the sequence number of the record received.
        assertEquals(5, BLESharedPrefsManager.getAnchorForDevice(meter.macAddress))
    }

    @Test
    fun agamatrixMeterStopsAtTheLicenceStepAndIsHiddenWithoutALicence() {
        // Without a licence, ID 10 is missing from the supported list, while the other IDs used in
        // this class are present.
        assertFalse(module.supportedPeripherals.any { it.peripheralID == 10 })
        assertTrue(module.supportedPeripherals.map { it.peripheralID }.containsAll(listOf(2, 13, 15, 18, 22)))

        val meter = device("Jazz Wireless 2", "1808")
            .characteristic(u("1808"), u("2A18"), PROPERTY_NOTIFY)
            .characteristic(u("1808"), u("2A52"), PROPERTY_INDICATE or PROPERTY_WRITE)
            .characteristic(u("1808"), AUTH_FEATURE_CHAR_UUID, PROPERTY_READ, bytes(0))
            .characteristic(u("1808"), AUTH_DATA_UUID, PROPERTY_WRITE)
        // Reading it anyway fails as a CommunicationFailure caused by an IOException, before any
        // write.
        val failure = error(readingOf(meter, catalogue(10)))
        assertEquals(BluetoothError.CommunicationFailure, failure.error)
        assertTrue(failure.cause is java.io.IOException)
        assertTrue(meter.writes.isEmpty())
    }

    @Test
    fun coaguChekSendsEncryptedRecordsFromTheAnchorAndDropsAKeyThatDoesNotDecrypt() {
        // A user-entered key: hex groups joined by dashes. The dashes are stripped before the key
        // is used for AES.
        val key = "00112233-44556677-8899AABB-CCDDEEFF"
        // 44 plain bytes: time 800000000 s after 2001 at 4, INR 2.5 at 19, no correction (1) at 24
        val plain = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, 800_000_000).put(19, 25).putInt(24, 1).array()
        val uuids = CoaguChekReadingController.Companion
        // The IV is the RIPEMD-128 digest of the plain record, 16 bytes long.
        val iv = MessageDigest.getInstance("RIPEMD128").digest(plain)
        val cipher = javax.crypto.Cipher.getInstance("AES/CFB8/NoPadding").apply {
            init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(ByteUtil.hexStringToByteArray(key.replace("-", "")), "AES"),
                javax.crypto.spec.IvParameterSpec(iv))
        }
        // The 44 cipher bytes followed by the 16-byte IV make 60 bytes, sent below as three
        // 20-byte notifications.
        val record = cipher.doFinal(plain) + iv
        // On subscribe, the index characteristic notifies 2, 0 and the status characteristic
        // indicates 2.
        val meter = device("CoaguChek INRange")
            .characteristic(uuids.COAG_SERVICE_UUID, uuids.COAG_INDEX_UUID, PROPERTY_NOTIFY or PROPERTY_WRITE, null, bytes(2, 0))
            .characteristic(uuids.COAG_SERVICE_UUID, uuids.COAG_READING_UUID, PROPERTY_NOTIFY)
            .characteristic(uuids.COAG_SERVICE_UUID, uuids.COAG_STATUS_UUID, PROPERTY_INDICATE, null, bytes(2))
            .characteristic(uuids.COAG_SERVICE_UUID, uuids.COAG_CONFIG_UUID, PROPERTY_WRITE)
        // Any write to the index sends the record in 20-byte pieces, then status 4.
        meter.onWrite(uuids.COAG_INDEX_UUID) {
            (0 until 3).forEach { i -> meter.send(uuids.COAG_READING_UUID, record.copyOfRange(i * 20, i * 20 + 20)) }
            meter.send(uuids.COAG_STATUS_UUID, bytes(4))
        }
        val peripheral = peripheral(93, uuids.COAG_READING_UUID)
        // The anchor starts at 2 here; the run below yields one record and leaves the anchor at 2.
        BLESharedPrefsManager.saveAnchorForDevice(meter.macAddress, 2)
        // A fixed clock gives the controller the same current time on every run.
        val clock = java.time.Clock.fixed(java.time.Instant.parse("2026-01-01T00:00:00Z"), java.time.ZoneOffset.UTC)
        val inr = records(run(meter, peripheral, CoaguChekReadingController(meter, peripheral, key, clock))).single() as Biometrics
        assertEquals(BigDecimal("2.5"), inr.inr)
        // 978,307,200 s is the gap between the Unix epoch and the base that the comment on the
        // plain bytes names. The sum is converted to milliseconds.
        assertEquals((800_000_000L + 978_307_200L) * 1000, inr.timestamp.time)
        // The ID hashes only the first 24 plain bytes, so the INR at offset 19 is included but the
        // field at offset 24 is not.
        assertEquals(activityId(meter.macAddress, plain.copyOf(24)), inr.activityID)
        assertEquals(listOf(listOf(2, 0), listOf(1)), meter.writes.map { w -> w.second.map { it.toInt() } })
        assertEquals(2, BLESharedPrefsManager.getAnchorForDevice(meter.macAddress))
        // after the meter's memory was cleared, an anchor past its index starts again at 1
        BLESharedPrefsManager.saveAnchorForDevice(meter.macAddress, 9)
        // With anchor 9, past the meter's index, the controller restarts at 1. Records 1 and 2
        // come back, and the anchor returns to 2.
        assertEquals(2, records(run(meter, peripheral, CoaguChekReadingController(meter, peripheral, key, clock))).size)
        assertEquals(2, BLESharedPrefsManager.getAnchorForDevice(meter.macAddress))

        // Stores the key as peripheral data; the last check shows that it lands in session data.
        peripheral.storePeripheralDataForDevice(meter.macAddress, "UserDefinedEncryptionKey", key)
        // Changes only the first group, to 01112233, so decryption yields the wrong plain bytes.
        val wrongKey = key.replace("00", "01")
        val failure = error(run(meter, peripheral, CoaguChekReadingController(meter, peripheral, wrongKey, clock)))
        // A key that does not decrypt is reported as bad stored data, and the stored copy is
        // removed.
        assertEquals(BluetoothError.InvalidUserStoredData, failure.error)
        assertFalse(peripheral.getSessionData(meter.macAddress)!!.containsKey("UserDefinedEncryptionKey"))
    }

    @Test
    fun buererScaleChecksTheUserConsentAndEndsWithTheUsersWeight() {
        val peripheral = peripheral(94, u("2A9D"))
        val scale = device("BF 600", "181D")
            .characteristic(u("181D"), u("2A9D"), PROPERTY_INDICATE, null, bytes(0x00, 0xB0, 0x36), bytes(0x08, 0xB0, 0x36, 0xE5, 0, 0xD6, 0x06))
            .characteristic(u("181C"), u("2A9F"), PROPERTY_INDICATE or PROPERTY_WRITE)
        // Answers only the consent write for user 1 with code 1234, which is 0x04D2 sent low byte
        // first as D2 04.
        scale.onWrite(u("2A9F")) { if (it.contentEquals(bytes(2, 1, 0xD2, 0x04))) scale.send(u("2A9F"), bytes(0x20, 0x02, 0x01)) }
        // The user index and consent code that the controller reads to build the consent write.
        peripheral.setSessionData(scale.macAddress, mapOf("pairedUserIndex" to 1, "consentCodes" to hashMapOf(1 to 1234)))
        val records = records(run(scale, peripheral, RxBuererScaleReadingController(scale, peripheral))).map { it as Weight }
        // Two indications give two weights. The test checks the last one, which has no BMI.
        assertEquals(2, records.size)
        assertEquals(0, BigDecimal(70).compareTo(records.last().getWeightWithUnit(Unit.Weight.KILOGRAMS)))
        assertEquals(null, records.last().bmi)

        // A different answer to any consent write ends the run as a CommunicationFailure.
        scale.onWrite(u("2A9F")) { scale.send(u("2A9F"), bytes(0x20, 0x02, 0x05)) }
        assertEquals(BluetoothError.CommunicationFailure, error(run(scale, peripheral, RxBuererScaleReadingController(scale, peripheral))).error)
    }

    @Test
    fun zewaScaleEndsWithTheFirstWeight() {
        val peripheral = peripheral(95, u("8A21"))
        val scale = welchAllyn("Zewa", peripheral.characteristic, bytes(5, 6, 7, 8), bytes(0, 0xF3, 0x02, 0x00, 0xFF, 0x00, 0x65, 0xCD, 0x1D))
        peripheral.setSessionData(scale.macAddress, mapOf("password" to password))
        // single() holds because this controller stops after the first weight.
        val record = records(run(scale, peripheral, ZewaScaleReadingController(scale, peripheral))).single() as Weight
        assertEquals(0, BigDecimal("75.5").compareTo(record.getWeightWithUnit(Unit.Weight.KILOGRAMS)))
    }

    @Test
    fun reliOnTimePayloadCarriesTheYearAsLittleEndianUint16() {
        val now = java.time.ZonedDateTime.now()
        // getTime is called unqualified, from this package. The expected values come from the
        // current local date taken just before.
        val payload = getTime()
        // The year goes out as a little-endian 16-bit value: 0x07EA would be sent as 0xEA, then
        // 0x07.
        assertEquals(listOf(0xC0, 3, 1, 0, now.year and 0xFF, now.year shr 8, now.monthValue, now.dayOfMonth),
            payload.take(8).map { it.toInt() and 0xFF })
    }

    @Test
    fun anotherUserSigningInClearsThePassiveSetAndTheAnchors() {
        val auth = BelnovelMobile.getInstance(app).authManager
        auth.login(User("org", "first", "token", null))
        // Gives the first user a passive peripheral set and a saved anchor.
        module.backgroundDelegate.onPeripheralsChanged(setOf(catalogue(24)))
        BLESharedPrefsManager.saveAnchorForDevice("00:11:22:33:44:55", 7)
        // Signing in as a different user must clear both.
        auth.login(User("org", "second", "token", null))
        assertTrue(module.backgroundDelegate.peripherals.isEmpty())
        assertEquals(0, BLESharedPrefsManager.getAnchorForDevice("00:11:22:33:44:55"))
        // Leaves the shared SDK without a user for the tests that follow.
        auth.logout()
    }

    @Test
    fun pulseOximeterReadsSpo2AndPulse() {
        // A peripheral that needs no pairing; a pairing run on it still succeeds, with no records.
        val peripheral = peripheral(96, u("2A5E"), pairing = false)
        // PLX spot-check: SpO2 97 %, pulse 64, no time stamp
        val oximeter = device("Oximeter", "1822").characteristic(u("1822"), u("2A5E"), PROPERTY_INDICATE, null, bytes(0, 97, 0, 64, 0))
        assertTrue(records(readingOf(oximeter, peripheral, pairing = true)).isEmpty())
        val record = records(readingOf(oximeter, peripheral)).single() as Biometrics
        assertEquals(listOf(BigDecimal(97), BigDecimal(64)), listOf(record.spo2, record.restingHeartrate))
    }

    @Test
    fun aDeviceThatNeverShowsUpTimesOutAndBluetoothOffFailsAtOnce() {
        val request = BluetoothRequest<BluetoothResult>(catalogue(2), false)
        assertEquals(BluetoothError.ReadingTimeout, error(executor.execute(request).test().also { finish(it) }).error)
        DeviceStandIn.state = com.polidea.rxandroidble2.RxBleClient.State.BLUETOOTH_NOT_ENABLED
        // There is no advancing here: the error is already present when test() subscribes.
        assertEquals(BluetoothError.BluetoothTurnedOff, error(executor.execute(request).test()).error)
    }

    private companion object {
        const val PROPERTY_READ = android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
        const val PROPERTY_WRITE = android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
        const val PROPERTY_NOTIFY = android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
        const val PROPERTY_INDICATE = android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE
    }
}
