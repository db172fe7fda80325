/*
 * Turns raw characteristic values from health devices into typed readings, and builds the few
 * values the phone writes back. Util is the shared reader: every parser goes through
 * readBigDecimalFromCharacteristic, which joins the bytes of one field, applies the format's sign
 * or SFLOAT/FLOAT exponent, and gives null for the floats' special values. Each constructor walks
 * its array once. The first byte holds flag bits, fixed fields sit at fixed offsets, and each
 * optional field is read only when its flag is set, advancing a running offset so later fields
 * land in the right place. A glucose reading is a measurement plus a separate context that carries
 * its own sequence number, and the access control point command asks the meter for records from a
 * sequence number on.
 */
package com.belnovel.mobile.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnovel.mobile.record.Unit;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.Set;

/**
 * Parsing and building of the Bluetooth SIG characteristic formats the controllers use (GATT
 * specification supplement): glucose with its record access control point, blood pressure,
 * weight, health thermometer, pulse oximeter, and the current time / date time values.
 */
public final class BLEStandard {
    private BLEStandard() {
    }

    /**
     * Shared byte readers; the parsers call them without bigEndian, since the formats here are
     * little-endian.
     */
    public static final class Util {
        private Util() {
        }

        public static BigDecimal readBigDecimalFromCharacteristic(byte[] bytes, int format, int offset) {
            return readBigDecimalFromCharacteristic(bytes, format, offset, false);
        }

        /**
         * Reads one value of a GATT format (BluetoothGattCharacteristic.FORMAT_*) at offset,
         * little-endian unless bigEndian. SFLOAT and FLOAT special values (NaN, NRes, +-INFINITY)
         * give null.
         */
        public static BigDecimal readBigDecimalFromCharacteristic(byte[] bytes, int format, int offset, boolean bigEndian) {
            // The low nibble of each Android FORMAT_* constant is the field's byte count (UINT16
            // is 0x12, SFLOAT 0x32, FLOAT 0x34), so size is 1, 2 or 4.
            int size = format & 0xF;
            long raw = 0;
            for (int i = 0; i < size; i++) {
                // Little-endian reads the last byte first so it ends up most significant: bytes
                // 0x34 0x12 as UINT16 give 0x1234 = 4660. The array must hold offset + size bytes,
                // or this throws ArrayIndexOutOfBoundsException.
                int index = bigEndian ? offset + i : offset + size - 1 - i;
                raw = (raw << 8) | (bytes[index] & 0xFF);
            }
            switch (format) {
                case BluetoothGattCharacteristic.FORMAT_UINT8:
                case BluetoothGattCharacteristic.FORMAT_UINT16:
                case BluetoothGattCharacteristic.FORMAT_UINT32:
                    return BigDecimal.valueOf(raw);
                case BluetoothGattCharacteristic.FORMAT_SINT8:
                case BluetoothGattCharacteristic.FORMAT_SINT16:
                case BluetoothGattCharacteristic.FORMAT_SINT32:
                    // raw was assembled unsigned, so the top bit is turned into a sign here: the
                    // SINT8 byte 0xFF is 255 in raw, then -1.
                    return BigDecimal.valueOf(signed(raw, size * 8));
                case BluetoothGattCharacteristic.FORMAT_SFLOAT:
                    // SFLOAT is a 12-bit signed mantissa under a 4-bit signed power of ten. raw
                    // 0xF072 gives mantissa 0x072 = 114 and exponent 0xF = -1, so 11.4.
                    return fromFloat(signed(raw & 0xFFF, 12), signed(raw >> 12, 4), 0x07FF);
                case BluetoothGattCharacteristic.FORMAT_FLOAT:
                    // FLOAT is the same with a 24-bit mantissa and an 8-bit exponent: bytes 6D 01
                    // 00 FF give 365 and -1, so 36.5.
                    return fromFloat(signed(raw & 0xFFFFFF, 24), signed(raw >> 24, 8), 0x7FFFFF);
                default:
                    throw new IllegalArgumentException("Unknown format " + format);
            }
        }

        /**
         * Two's-complement value of the low bits: with bits 4, 0xF has the sign bit 0x8 set and
         * becomes 15 - 16 = -1. Values without the sign bit come back unchanged, and value must
         * have no bits above the width.
         */
        private static long signed(long value, int bits) {
            long sign = 1L << (bits - 1);
            return (value & sign) != 0 ? value - (sign << 1) : value;
        }

        private static BigDecimal fromFloat(long mantissa, long exponent, int nan) {
            // The reserved mantissas sit at both ends of the range. For SFLOAT (nan 0x07FF),
            // anything from 2046 up or from -2046 down gives null: NaN, NRes and both infinities.
            // FLOAT uses the same ends of its 24-bit range, and every other mantissa, 0 included,
            // becomes a number.
            if (mantissa >= nan - 1 || mantissa <= -(nan - 1)) return null;
            return BigDecimal.valueOf(mantissa).scaleByPowerOfTen((int) exponent);
        }

        /**
         * Unsigned little-endian read: 0x10 | size builds the matching UINT format, so only sizes
         * 1, 2 and 4 have a case and any other size throws IllegalArgumentException.
         */
        static int uint(byte[] bytes, int offset, int size) {
            return readBigDecimalFromCharacteristic(bytes, 0x10 | size, offset).intValue();
        }

        /** The 7-byte SIG date time at offset; a zero year, month or day is left unset. */
        static Date readDateTime(byte[] bytes, int offset) {
            // Calendar months count from 0, so the month byte is lowered by one and clamped at 0,
            // and the day is raised to at least 1; month 0 and day 0 read as January 1st. The
            // fields are taken in the device's default time zone.
            Calendar calendar = new GregorianCalendar(uint(bytes, offset, 2), Math.max(bytes[offset + 2] - 1, 0),
                    Math.max(bytes[offset + 3], 1), bytes[offset + 4], bytes[offset + 5], bytes[offset + 6]);
            return calendar.getTime();
        }

        static boolean flag(int flags, int bit) {
            // Flags taken from a signed byte are sign-extended, which still leaves bit 7 readable
            // here.
            return (flags & (1 << bit)) != 0;
        }
    }

    /** The Date Time characteristic (2A08): year (uint16), month, day, hours, minutes, seconds. */
    public static final class DateTime {
        private DateTime() {
        }

        public static byte[] get(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // The year goes low byte first, then the month is raised back to 1-12: the same layout
            // readDateTime reads.
            return new byte[]{(byte) year, (byte) (year >> 8), (byte) (calendar.get(Calendar.MONTH) + 1),
                    (byte) calendar.get(Calendar.DAY_OF_MONTH), (byte) calendar.get(Calendar.HOUR_OF_DAY),
                    (byte) calendar.get(Calendar.MINUTE), (byte) calendar.get(Calendar.SECOND)};
        }
    }

    /** The Current Time characteristic (2A2B): date time, day of week (Monday 1), 1/256 s, adjust reason. */
    public static final class CurrentTimeService {
        private CurrentTimeService() {
        }

        public static byte[] getCurrentTime() {
            Calendar calendar = Calendar.getInstance();
            byte[] value = new byte[10];
            // The date fields and the fractions below come from the same calendar, so they
            // describe one instant.
            System.arraycopy(DateTime.get(calendar.getTime()), 0, value, 0, 7);
            // Calendar numbers Sunday 1 to Saturday 7, and (d + 5) % 7 + 1 shifts that to Monday 1
            // to Sunday 7: Sunday 1 gives 7 and Monday 2 gives 1.
            value[7] = (byte) ((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
            // Milliseconds as 1/256 s: 500 ms gives 128 and 999 ms gives 255, so the value always
            // fits the byte.
            value[8] = (byte) (calendar.get(Calendar.MILLISECOND) * 256 / 1000);
            // Only bit 0 of the adjust-reason flags is set.
            value[9] = 1;
            return value;
        }
    }

    public static final class Glucose {
        private Glucose() {
        }

        public enum MealRelationship {NONE, BEFORE, AFTER, FASTING, RANDOM}

        /** Sensor status annunciation bits (Glucose Measurement), in bit order. */
        public enum StatusAnnunciation {
            /**
             * Keep this order: GlucoseMeasurement adds each constant whose ordinal is a set bit of
             * the status word, so moving one would report a different status.
             */
            DEVICE_BATTERY_LOW, SENSOR_MALFUNCTION, SAMPLE_SIZE_INSUFFICIENT, STRIP_INSERTION_ERROR,
            STRIP_TYPE_INCORRECT, SENSOR_RESULT_TOO_HIGH, SENSOR_RESULT_TOO_LOW, SENSOR_TEMPERATURE_TOO_HIGH,
            SENSOR_TEMPERATURE_TOO_LOW, SENSOR_READ_INTERRUPTED, GENERAL_DEVICE_FAULT, TIME_FAULT
        }

        public static final class Service {
            private Service() {
            }

            /** The glucose measurement (2A18) in these bytes; its context is added later. */
            public static GlucoseReading fromBytes(byte[] bytes) {
                // Only the measurement is parsed here; getContext stays null until setContext is
                // called with a parsed context.
                return new GlucoseReading(new GlucoseMeasurement(bytes));
            }
        }

        /**
         * Pairs one parsed measurement with its context; the sequence number reported is the
         * measurement's.
         */
        public static final class GlucoseReading {
            private final GlucoseMeasurement measurement;
            private GlucoseContext context;

            GlucoseReading(GlucoseMeasurement measurement) {
                this.measurement = measurement;
            }

            public int getSequenceNumber() {
                return measurement.sequenceNumber;
            }

            public GlucoseMeasurement getMeasurement() {
                return measurement;
            }

            public GlucoseContext getContext() {
                return context;
            }

            void setContext(GlucoseContext context) {
                this.context = context;
            }
        }

        /**
         * Glucose Measurement (2A18): flags, sequence number, base time, [time offset],
         * [concentration SFLOAT (kg/L or mol/L), type-location], [sensor status].
         */
        public static final class GlucoseMeasurement {
            private final byte[] data;
            final int sequenceNumber;
            private final Date date;
            /**
             * Without flag bit 1 there is no concentration, so such a reading reports 0 in MGDL
             * rather than NaN.
             */
            private BigDecimal glucose = BigDecimal.ZERO;
            private Unit.Glucose unit = Unit.Glucose.MGDL;
            private Integer glucoseSampleType;
            private Integer glucoseSampleLocation;
            /**
             * Null, not an empty set, when the status flag is clear.
             */
            private Set<StatusAnnunciation> statusAnnunciation;
            final boolean hasContext;

            GlucoseMeasurement(byte[] bytes) {
                data = bytes;
                // Flag bits: 0 time offset, 1 concentration and type-location, 2 mol/L instead of
                // kg/L, 3 sensor status, 4 a context follows.
                int flags = bytes[0];
                sequenceNumber = Util.uint(bytes, 1, 2);
                Date base = Util.readDateTime(bytes, 3);
                // The sequence number fills bytes 1-2 and the 7-byte base time fills bytes 3-9, so
                // the optional fields start at 10.
                int offset = 10;
                if (Util.flag(flags, 0)) {
                    // The time offset is a signed count of minutes added to the base time: -30
                    // moves the reading 1,800,000 ms earlier.
                    base = new Date(base.getTime() + Util.readBigDecimalFromCharacteristic(bytes,
                            BluetoothGattCharacteristic.FORMAT_SINT16, offset).longValue() * 60000);
                    offset += 2;
                }
                date = base;
                if (Util.flag(flags, 1)) {
                    // A special SFLOAT leaves glucose null in either branch, which getGlucose
                    // reports as NaN.
                    BigDecimal value = Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
                    // kg/L needs ×10^5 for mg/dL (mantissa 95, exponent -5 is 0.00095 kg/L, giving
                    // 95). mol/L needs ×10^3 for mmol/L (0.0055 gives 5.5). unit stays MGDL unless
                    // this bit is set.
                    if (Util.flag(flags, 2)) {
                        // mol/L to mmol/L
                        unit = Unit.Glucose.MMOLL;
                        glucose = value == null ? null : value.scaleByPowerOfTen(3);
                    } else {
                        // kg/L to mg/dL
                        glucose = value == null ? null : value.scaleByPowerOfTen(5);
                    }
                    // The byte after the concentration holds the type in its low nibble and the
                    // location in its high nibble: 0x21 gives type 1, location 2.
                    glucoseSampleType = bytes[offset + 2] & 0x0F;
                    glucoseSampleLocation = (bytes[offset + 2] & 0xF0) >> 4;
                    // Two concentration bytes plus the type-location byte.
                    offset += 3;
                }
                if (Util.flag(flags, 3)) {
                    // The status word is a uint16, and bit i adds the annunciation with ordinal i;
                    // bits 12-15 have no constant and are dropped.
                    int status = Util.uint(bytes, offset, 2);
                    statusAnnunciation = EnumSet.noneOf(StatusAnnunciation.class);
                    for (StatusAnnunciation annunciation : StatusAnnunciation.values()) {
                        if (Util.flag(status, annunciation.ordinal())) statusAnnunciation.add(annunciation);
                    }
                }
                // Tells whether a separate context is expected for this reading.
                hasContext = Util.flag(flags, 4);
            }

            public double getGlucose() {
                return glucose == null ? Double.NaN : glucose.doubleValue();
            }

            public Unit.Glucose getUnit() {
                return unit;
            }

            public Date getDate() {
                return date;
            }

            public Integer getGlucoseSampleType() {
                return glucoseSampleType;
            }

            public Integer getGlucoseSampleLocation() {
                return glucoseSampleLocation;
            }

            public Set<StatusAnnunciation> getStatusAnnunciation() {
                return statusAnnunciation;
            }

            public byte[] getData() {
                return data;
            }
        }

        /**
         * Glucose Measurement Context (2A34): flags, sequence number, [extended flags],
         * [carbohydrate id + kg SFLOAT], [meal], [tester-health], [exercise duration (s) + intensity],
         * [medication id + SFLOAT], [HbA1c].
         */
        public static final class GlucoseContext {
            final int sequenceNumber;
            private MealRelationship mealRelationship;
            private Integer insulinType;
            private Integer exerciseDuration;

            GlucoseContext(byte[] bytes) {
                int flags = bytes[0];
                sequenceNumber = Util.uint(bytes, 1, 2);
                // Bit 7 means an extended-flags byte sits after the sequence number, shifting
                // every optional field by one.
                int offset = Util.flag(flags, 7) ? 4 : 3;
                // The carbohydrate id plus its SFLOAT amount, 3 bytes, are skipped.
                if (Util.flag(flags, 0)) offset += 3;
                if (Util.flag(flags, 1)) {
                    int meal = bytes[offset++];
                    // Meal bytes 1 to 5 map to BEFORE, AFTER, FASTING, RANDOM and NONE; 0 or any
                    // other value leaves mealRelationship null.
                    mealRelationship = meal >= 1 && meal <= 5
                            ? new MealRelationship[]{MealRelationship.BEFORE, MealRelationship.AFTER,
                            MealRelationship.FASTING, MealRelationship.RANDOM, MealRelationship.NONE}[meal - 1] : null;
                }
                // The tester-health byte is skipped.
                if (Util.flag(flags, 2)) offset++;
                if (Util.flag(flags, 3)) {
                    // The duration is a uint16 in seconds; the +3 also steps over the intensity
                    // byte after it.
                    exerciseDuration = Util.uint(bytes, offset, 2);
                    offset += 3;
                }
                // The medication id byte; with bit 4 clear, insulinType stays null.
                if (Util.flag(flags, 4)) insulinType = (int) bytes[offset];
            }

            public MealRelationship getMealRelationship() {
                return mealRelationship;
            }

            public Integer getInsulinType() {
                return insulinType;
            }

            public Integer getExerciseDuration() {
                return exerciseDuration;
            }
        }

        /** Record Access Control Point (2A52) requests and responses. */
        public static final class RecordAccessControlPoint {
            /**
             * Opcode of a response-code indication, as opposed to the request built below.
             */
            static final int RESPONSE_CODE = 0x06;

            private RecordAccessControlPoint() {
            }

            /** Report stored records (1), greater than or equal to (3), by sequence number (1). */
            public static byte[] getRecordsGreaterThanOrEqualCommand(int sequenceNumber) {
                // Opcode, operator and filter type, then the sequence number low byte first: 300
                // (0x012C) gives {1, 3, 1, 0x2C, 0x01}. Only the low 16 bits are sent.
                return new byte[]{1, 3, 1, (byte) sequenceNumber, (byte) (sequenceNumber >> 8)};
            }
        }

        /**
         * Parses a context into its own object, to be attached to its reading with setContext.
         */
        static GlucoseContext contextFromBytes(byte[] bytes) {
            return new GlucoseContext(bytes);
        }
    }

    public static final class BloodPressureService {
        private BloodPressureService() {
        }

        /**
         * mmHg in one kPa, applied only when the measurement's unit flag says kPa.
         */
        private static final BigDecimal MMHG_PER_KPA = new BigDecimal("7.50062");

        /**
         * Blood Pressure Measurement (2A35): flags, systolic, diastolic, mean arterial pressure
         * (SFLOAT, mmHg or kPa), [time stamp], [pulse rate], ... Values are kept in mmHg.
         */
        public static final class Measurement {
            private final byte[] data;
            private final BigDecimal systolic;
            private final BigDecimal diastolic;
            private final BigDecimal meanArterialPressure;
            private BigDecimal pulseRate;
            private Date timestamp;

            public Measurement(byte[] bytes) {
                data = bytes;
                // Flag bits read: 0 kPa instead of mmHg, 1 time stamp, 2 pulse rate.
                int flags = bytes[0];
                // The three pressures are SFLOATs at fixed offsets 1, 3 and 5, so the optional
                // fields start at 7.
                systolic = pressure(bytes, 1, flags);
                diastolic = pressure(bytes, 3, flags);
                meanArterialPressure = pressure(bytes, 5, flags);
                int offset = 7;
                if (Util.flag(flags, 1)) {
                    timestamp = Util.readDateTime(bytes, offset);
                    offset += 7;
                }
                if (Util.flag(flags, 2)) {
                    // The pulse follows the time stamp when both are present, which is why offset
                    // is advanced there first.
                    pulseRate = Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
                }
            }

            private static BigDecimal pressure(byte[] bytes, int offset, int flags) {
                BigDecimal value = Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
                // mmHg values pass through unchanged. kPa values are converted and rounded to
                // whole mmHg: 16.0 kPa gives 120.00992, then 120. A null special value stays null
                // in either unit.
                return value == null || !Util.flag(flags, 0) ? value : value.multiply(MMHG_PER_KPA).setScale(0, BigDecimal.ROUND_HALF_UP);
            }

            public BigDecimal getSystolic() {
                return systolic;
            }

            public BigDecimal getDiastolic() {
                return diastolic;
            }

            public BigDecimal getMeanArterialPressure() {
                return meanArterialPressure;
            }

            public BigDecimal getPulseRate() {
                return pulseRate;
            }

            public Date getTimestamp() {
                return timestamp;
            }

            public byte[] getData() {
                return data;
            }
        }
    }

    public static final class WeightService {
        private WeightService() {
        }

        /**
         * Weight Measurement (2A9D): flags (imperial, time stamp, user id, BMI and height), weight
         * (uint16, 0.005 kg or 0.01 lb), [time stamp], [user id], [BMI (0.1), height (0.001 m or 0.1 in)].
         */
        public static final class Measurement {
            private final byte[] data;
            private final BigDecimal scaledWeight;
            private final Unit.Weight unit;
            private BigDecimal height;
            private BigDecimal bmi;
            private Date timestamp;

            public Measurement(byte[] bytes) {
                data = bytes;
                int flags = bytes[0];
                boolean imperial = Util.flag(flags, 0);
                // Bit 0 chooses both the weight unit and the height scale below.
                unit = imperial ? Unit.Weight.POUNDS : Unit.Weight.KILOGRAMS;
                // The raw uint16 times the resolution: 14000 gives 70.000 kg, or 140.00 lb when
                // imperial.
                scaledWeight = BigDecimal.valueOf(Util.uint(bytes, 1, 2)).multiply(new BigDecimal(imperial ? "0.01" : "0.005"));
                int offset = 3;
                if (Util.flag(flags, 1)) {
                    timestamp = Util.readDateTime(bytes, offset);
                    offset += 7;
                }
                // The user id byte is skipped.
                if (Util.flag(flags, 2)) offset++;
                if (Util.flag(flags, 3)) {
                    // BMI and height come together. BMI 228 gives 22.8, and height 1750 gives
                    // 1.750 m, or in 0.1 in steps when imperial (690 gives 69.0). Both stay null
                    // with bit 3 clear.
                    bmi = BigDecimal.valueOf(Util.uint(bytes, offset, 2)).movePointLeft(1);
                    height = BigDecimal.valueOf(Util.uint(bytes, offset + 2, 2)).movePointLeft(imperial ? 1 : 3);
                }
            }

            public BigDecimal getScaledWeight() {
                return scaledWeight;
            }

            public Unit.Weight getUnit() {
                return unit;
            }

            public BigDecimal getHeight() {
                return height;
            }

            public BigDecimal getBmi() {
                return bmi;
            }

            public Date getTimestamp() {
                return timestamp;
            }

            public byte[] getData() {
                return data;
            }
        }
    }

    public static final class HealthThermometer {
        private HealthThermometer() {
        }

        /** Temperature Measurement (2A1C): flags (Fahrenheit, time stamp, type), FLOAT, [time stamp], [type]. */
        public static final class Measurement {
            private final byte[] data;
            private final BigDecimal temperature;
            private final Unit.Temperature temperatureUnit;
            private Date timestamp;

            public Measurement(byte[] bytes) {
                data = bytes;
                int flags = bytes[0];
                // The FLOAT takes bytes 1-4, so the time stamp is always at 5; a special FLOAT
                // leaves temperature null.
                temperature = Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_FLOAT, 1);
                // Bit 0 set means Fahrenheit; the value keeps the unit it arrived in and is not
                // converted.
                temperatureUnit = Util.flag(flags, 0) ? Unit.Temperature.FAHRENHEIT : Unit.Temperature.CELSIUS;
                if (Util.flag(flags, 1)) timestamp = Util.readDateTime(bytes, 5);
            }

            public BigDecimal getTemperature() {
                return temperature;
            }

            public Unit.Temperature getTemperatureUnit() {
                return temperatureUnit;
            }

            public Date getTimestamp() {
                return timestamp;
            }

            public byte[] getData() {
                return data;
            }
        }
    }

    public static final class PulseOximeter {
        private PulseOximeter() {
        }

        /** PLX Spot-check Measurement (2A5E): flags (time stamp first), SpO2 and pulse rate (SFLOAT), [time stamp]. */
        public static final class Measurement {
            private final byte[] data;
            private final BigDecimal measurement;
            private final BigDecimal pulse;
            private Date timestamp;

            public Measurement(byte[] bytes) {
                data = bytes;
                int flags = bytes[0];
                // SpO2 and pulse are SFLOATs at 1 and 3 (mantissa 98, exponent 0 gives 98);
                // special values give null.
                measurement = Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_SFLOAT, 1);
                pulse = Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_SFLOAT, 3);
                // When bit 0 is set, the time stamp follows at 5.
                if (Util.flag(flags, 0)) timestamp = Util.readDateTime(bytes, 5);
            }

            public BigDecimal getMeasurement() {
                return measurement;
            }

            public BigDecimal getPulse() {
                return pulse;
            }

            public Date getTimestamp() {
                return timestamp;
            }

            public byte[] getData() {
                return data;
            }
        }
    }
}
