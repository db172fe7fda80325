/*
 * Holds a biometrics record's values as nullable BigDecimals, where null means not set. All fields
 * except the temperature are plain get and set, with no unit kept. The temperature is stored with
 * the unit it came in. getTemperatureWithUnit converts it on read through
 * Unit.Temperature.convert, and getTemperature asks for Celsius.
 */
package com.belnovel.mobile.record;

import com.belnovel.mobile.Peripheral;

import java.math.BigDecimal;

/**
 * Blood pressure, heart rate, SpO2, temperature and INR readings. A temperature is kept in the
 * unit it was given in and converted when read in another.
 */
public class Biometrics extends Record {
    /**
     * A fixed id keeps records serialized into Intents and Bundles readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private BigDecimal systolic;
    private BigDecimal diastolic;
    private BigDecimal meanArterialPressure;
    private BigDecimal restingHeartrate;
    private BigDecimal maxHeartRate;
    private BigDecimal minHeartRate;
    private BigDecimal medianHeartRate;
    private BigDecimal spo2;
    private BigDecimal inr;
    /**
     * Set only together with temperatureUnit, which is never null while this is non-null.
     */
    private BigDecimal temperature;
    private Unit.Temperature temperatureUnit;

    public Biometrics(Peripheral peripheral) {
        super(RecordType.Biometrics, peripheral);
    }

    public BigDecimal getSystolic() {
        return systolic;
    }

    public void setSystolic(BigDecimal systolic) {
        this.systolic = systolic;
    }

    public BigDecimal getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(BigDecimal diastolic) {
        this.diastolic = diastolic;
    }

    public BigDecimal getMeanArterialPressure() {
        return meanArterialPressure;
    }

    public void setMeanArterialPressure(BigDecimal meanArterialPressure) {
        this.meanArterialPressure = meanArterialPressure;
    }

    public BigDecimal getRestingHeartrate() {
        return restingHeartrate;
    }

    public void setRestingHeartrate(BigDecimal restingHeartrate) {
        this.restingHeartrate = restingHeartrate;
    }

    public BigDecimal getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(BigDecimal maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public BigDecimal getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(BigDecimal minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public BigDecimal getMedianHeartRate() {
        return medianHeartRate;
    }

    public void setMedianHeartRate(BigDecimal medianHeartRate) {
        this.medianHeartRate = medianHeartRate;
    }

    public BigDecimal getSpo2() {
        return spo2;
    }

    public void setSpo2(BigDecimal spo2) {
        this.spo2 = spo2;
    }

    public BigDecimal getInr() {
        return inr;
    }

    public void setInr(BigDecimal inr) {
        this.inr = inr;
    }

    /**
     * The temperature in degrees Celsius, or null when the record has none.
     */
    public BigDecimal getTemperature() {
        return getTemperatureWithUnit(Unit.Temperature.CELSIUS);
    }

    public BigDecimal getTemperatureWithUnit(Unit.Temperature unit) {
        // A null temperature returns null without touching the unit. For example, 98.6 stored in
        // FAHRENHEIT and read in CELSIUS gives (98.6 - 32) / 1.8 = 37.
        return temperature == null ? null : temperatureUnit.convert(temperature, unit);
    }

    public void setTemperatureWithUnit(BigDecimal temperature, Unit.Temperature unit) {
        // A value without a unit is rejected. A null value is allowed with any unit and clears the
        // temperature.
        if (temperature != null && unit == null) {
            throw new IllegalArgumentException("A temperature needs its unit");
        }
        this.temperature = temperature;
        this.temperatureUnit = unit;
    }
}
