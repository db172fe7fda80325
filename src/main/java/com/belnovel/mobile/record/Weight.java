/*
 * Keeps a body weight in the unit it was given and converts it on read through
 * Unit.Weight.convert. BMI and height are stored as given, with no unit.
 */
package com.belnovel.mobile.record;

import com.belnovel.mobile.Peripheral;

import java.math.BigDecimal;

/**
 * A body weight reading. The weight is kept in the unit it was given in and converted when read
 * in another.
 */
public class Weight extends Record {
    private static final long serialVersionUID = 1L;

    private BigDecimal weight;
    private Unit.Weight weightUnit;
    private BigDecimal bmi;
    private BigDecimal height;

    public Weight(Peripheral peripheral) {
        super(RecordType.Weight, peripheral);
    }

    public BigDecimal getWeightWithUnit(Unit.Weight unit) {
        // A null weight returns null. For example, 150 stored in POUNDS and read in KILOGRAMS
        // gives 150 x 0.45359237 / 1 = 68.0388555.
        return weight == null ? null : weightUnit.convert(weight, unit);
    }

    public void setWeightWithUnit(BigDecimal weight, Unit.Weight unit) {
        // Rejects a weight without a unit; a null weight clears the value whatever unit comes with
        // it.
        if (weight != null && unit == null) {
            throw new IllegalArgumentException("A weight needs its unit");
        }
        this.weight = weight;
        this.weightUnit = unit;
    }

    public BigDecimal getBmi() {
        return bmi;
    }

    public void setBmi(BigDecimal bmi) {
        this.bmi = bmi;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }
}
