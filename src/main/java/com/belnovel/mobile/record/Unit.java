package com.belnovel.mobile.record;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The units a reading can be given and shown in. toString() is the label shown to the user.
 * The order of each enum is an interface: the OCR engine receives units as ordinals, and the
 * settings screen stores the ordinal of the chosen unit.
 */
public final class Unit {
    private Unit() {
    }

    /**
     * mg/dL = mmol/L x 18.0156 (glucose, 180.156 g/mol).
     */
    public enum Glucose {
        MGDL("mg/dL", BigDecimal.ONE),
        MMOLL("mmol/L", new BigDecimal("18.0156"));

        private final String label;
        private final BigDecimal mgdlPerUnit;

        Glucose(String label, BigDecimal mgdlPerUnit) {
            this.label = label;
            this.mgdlPerUnit = mgdlPerUnit;
        }

        public BigDecimal convert(BigDecimal value, Glucose target) {
            if (value == null || target == this) {
                return value;
            }
            return value.multiply(mgdlPerUnit).divide(target.mgdlPerUnit, MathContext.DECIMAL64);
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * °F = °C x 9/5 + 32.
     */
    public enum Temperature {
        CELSIUS("°C"),
        FAHRENHEIT("°F");

        private static final BigDecimal NINE_FIFTHS = new BigDecimal("1.8");
        private static final BigDecimal THIRTY_TWO = new BigDecimal(32);

        private final String label;

        Temperature(String label) {
            this.label = label;
        }

        public BigDecimal convert(BigDecimal value, Temperature target) {
            if (value == null || target == this) {
                return value;
            }
            if (target == FAHRENHEIT) {
                return value.multiply(NINE_FIFTHS).add(THIRTY_TWO);
            }
            return value.subtract(THIRTY_TWO).divide(NINE_FIFTHS, MathContext.DECIMAL64);
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * 1 lb = 0.45359237 kg exactly.
     */
    public enum Weight {
        KILOGRAMS("kg", BigDecimal.ONE),
        POUNDS("lbs", new BigDecimal("0.45359237"));

        private final String label;
        private final BigDecimal kilogramsPerUnit;

        Weight(String label, BigDecimal kilogramsPerUnit) {
            this.label = label;
            this.kilogramsPerUnit = kilogramsPerUnit;
        }

        public BigDecimal convert(BigDecimal value, Weight target) {
            if (value == null || target == this) {
                return value;
            }
            return value.multiply(kilogramsPerUnit).divide(target.kilogramsPerUnit, MathContext.DECIMAL64);
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
