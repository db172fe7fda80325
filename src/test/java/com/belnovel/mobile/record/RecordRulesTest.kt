/*
 * Checks unit handling and serialization of the record types. Each setter takes a value with its
 * unit, and each getter converts to the unit asked for. A missing reading stays null, and a value
 * with a null unit is refused. A record holding a peripheral and mixed extras survives a round
 * trip through Java object streams with its fields equal.
 */
package com.belnovel.mobile.record

import com.belnovel.mobile.ble.BluetoothPeripheral
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordRulesTest {

    /**
     * Rounds half up to a fixed scale so that conversion results with long expansions can be
     * compared with short literals; the !! makes a null reading fail the test with an exception.
     */
    private fun rounded(value: BigDecimal?, places: Int) = value!!.setScale(places, RoundingMode.HALF_UP)

    @Test
    fun valuesConvertToOtherUnitsAndReadBackUnchangedInTheirOwn() {
        val diabetes = Diabetes(null)
        // Worked numbers: 5.6 mmol/L read in mg/dL is 100.89 at two places, and 180 mg/dL read in
        // mmol/L is 9.99.
        diabetes.setBloodGlucoseWithUnit(BigDecimal("5.6"), Unit.Glucose.MMOLL)
        // assertEquals on BigDecimal also compares scale, so reading in the unit that was set must
        // give back "5.6" exactly, not a converted and re-converted value.
        assertEquals(BigDecimal("5.6"), diabetes.getBloodGlucoseWithUnit(Unit.Glucose.MMOLL))
        assertEquals(BigDecimal("100.89"), rounded(diabetes.getBloodGlucoseWithUnit(Unit.Glucose.MGDL), 2))
        diabetes.setBloodGlucoseWithUnit(BigDecimal("180"), Unit.Glucose.MGDL)
        assertEquals(BigDecimal("9.99"), rounded(diabetes.getBloodGlucoseWithUnit(Unit.Glucose.MMOLL), 2))

        val biometrics = Biometrics(null)
        biometrics.setTemperatureWithUnit(BigDecimal("98.6"), Unit.Temperature.FAHRENHEIT)
        assertEquals(BigDecimal("98.6"), biometrics.getTemperatureWithUnit(Unit.Temperature.FAHRENHEIT))
        // The plain property holds Celsius: 98.6 °F compares equal to 37. compareTo ignores scale,
        // which assertEquals would not.
        assertEquals(0, BigDecimal("37").compareTo(biometrics.temperature))
        biometrics.setTemperatureWithUnit(BigDecimal("-40"), Unit.Temperature.CELSIUS)
        // At -40 both scales agree, so a value set in Celsius must read back as -40 in Fahrenheit.
        assertEquals(0, BigDecimal("-40").compareTo(biometrics.getTemperatureWithUnit(Unit.Temperature.FAHRENHEIT)))

        val weight = Weight(null)
        weight.setWeightWithUnit(BigDecimal("150"), Unit.Weight.POUNDS)
        assertEquals(BigDecimal("150"), weight.getWeightWithUnit(Unit.Weight.POUNDS))
        // 150 lb reads as 68.0388555 kg; the check is by value, so trailing zeros don't matter.
        assertEquals(0, BigDecimal("68.0388555").compareTo(weight.getWeightWithUnit(Unit.Weight.KILOGRAMS)))
    }

    @Test
    fun missingValuesStayNullAndAValueNeedsItsUnit() {
        val biometrics = Biometrics(null)
        // A fresh record has no readings: both the plain property and a converting getter return
        // null rather than zero.
        assertNull(biometrics.temperature)
        assertNull(Diabetes(null).getBloodGlucoseWithUnit(Unit.Glucose.MGDL))
        // runCatching captures the throw so its type can be checked; a value given without a unit
        // must raise IllegalArgumentException.
        val refused = runCatching { Weight(null).setWeightWithUnit(BigDecimal.TEN, null) }
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun recordWithPeripheralAndExtrasSurvivesSerialization() {
        val peripheral = BluetoothPeripheral()
        val record = Biometrics(peripheral)
        record.systolic = BigDecimal(120)
        // Extras take arbitrary values, here an array and a BigDecimal; every one must be
        // serializable for writeObject to succeed.
        record.extras["deprecated_activity_ids"] = arrayOf("abc")
        record.extras["plethysmogram"] = BigDecimal("1.5")

        // Writes the record into memory and reads it back, so the copy comes only from the bytes.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(record) } }
        val copy = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() } as Biometrics

        assertEquals(BigDecimal(120), copy.systolic)
        assertEquals(record.timestamp, copy.timestamp)
        // The peripheral is compared with equals, so the copy need not be the same instance.
        assertEquals(peripheral, copy.peripheral)
        // Arrays don't compare by content with equals, hence assertArrayEquals on the extra's
        // value.
        assertArrayEquals(arrayOf("abc"), copy.extras["deprecated_activity_ids"] as Array<*>)
        assertEquals(BigDecimal("1.5"), copy.extras["plethysmogram"])
    }
}
