/*
 * Adds a step count to a Routine record; steps stays null until it is set and has no unit or
 * conversion.
 */
package com.belnovel.mobile.record;

import com.belnovel.mobile.Peripheral;

import java.math.BigDecimal;

/**
 * A day's activity, such as a step count.
 */
public class Routine extends Record {
    private static final long serialVersionUID = 1L;

    private BigDecimal steps;

    public Routine(Peripheral peripheral) {
        super(RecordType.Routine, peripheral);
    }

    public BigDecimal getSteps() {
        return steps;
    }

    public void setSteps(BigDecimal steps) {
        this.steps = steps;
    }
}
