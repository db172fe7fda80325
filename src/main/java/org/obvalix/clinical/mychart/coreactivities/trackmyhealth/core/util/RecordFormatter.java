/*
 * Turns a health reading into styled text for display. formatResult chooses a builder from the
 * peripheral's type. Each builder formats the numbers, can add a unit, and gives the number and
 * the unit their own size, typeface and color spans. The span objects are made once in the
 * constructor and indexed by text line: index 0 holds the main reading, and index 1 holds the
 * resting heart rate that blood pressure and pulse oximeter results put after a newline.
 * Temperature, glucose and weight use the user's preferred unit, read from UserData on each call.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.core.content.ContextCompat;

import com.belnovel.mobile.Peripheral;
import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Unit;
import com.belnovel.mobile.record.Weight;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.obvalix.clinical.mychart.R;
import org.obvalix.clinical.mychart.coreactivities.trackmyhealth.core.model.UserData;

public class RecordFormatter {

    /**
     * At most two text lines, the main reading and a heart-rate line, so each span array has one
     * slot per line.
     */
    private static final int MAX_LINES = 2;

    /**
     * Each line needs its own span objects, because calling setSpan with an object already
     * attached to the same text moves it instead of adding a copy. Reusing the index-0 spans on
     * the second line would strip styling from the first.
     */
    final AbsoluteSizeSpan[] VALUE_SIZE_SPAN = new AbsoluteSizeSpan[MAX_LINES];
    final AbsoluteSizeSpan[] UNIT_SIZE_SPAN = new AbsoluteSizeSpan[MAX_LINES];
    final TypefaceSpan[] VALUE_TYPEFACE_SPAN = new TypefaceSpan[MAX_LINES];
    final TypefaceSpan[] UNIT_TYPEFACE_SPAN = new TypefaceSpan[MAX_LINES];
    final ForegroundColorSpan[] VALUE_COLOR_SPAN = new ForegroundColorSpan[MAX_LINES];
    final ForegroundColorSpan[] UNIT_COLOR_SPAN = new ForegroundColorSpan[MAX_LINES];

    /**
     * Default palette: white numbers, with units in the white_70 color resource.
     */
    public RecordFormatter(Context context) {
        this(context, Color.WHITE, ContextCompat.getColor(context, R.color.white_70));
    }

    public RecordFormatter(Context context, int valueColor, int unitColor) {
        Resources res = context.getResources();
        // getDimension returns pixels as a float and the int cast truncates, so 23.7 becomes 23.
        // Every line slot gets the same size, typeface and colors.
        for (int line = 0; line < MAX_LINES; line++) {
            VALUE_SIZE_SPAN[line] = new AbsoluteSizeSpan(
                    (int) res.getDimension(R.dimen.vitalsnap_result_text_value_size));
            UNIT_SIZE_SPAN[line] = new AbsoluteSizeSpan(
                    (int) res.getDimension(R.dimen.vitalsnap_result_text_unit_size));
            // Medium weight for numbers and regular weight for units, chosen by font family name.
            VALUE_TYPEFACE_SPAN[line] = new TypefaceSpan("sans-serif-medium");
            UNIT_TYPEFACE_SPAN[line] = new TypefaceSpan("sans-serif");
            VALUE_COLOR_SPAN[line] = new ForegroundColorSpan(valueColor);
            UNIT_COLOR_SPAN[line] = new ForegroundColorSpan(unitColor);
        }
    }

    public SpannableStringBuilder formatResult(Record record) {
        return formatResult(record, true);
    }

    /**
     * Uses the record's own peripheral, so the record must carry one for peripheral.getType()
     * below to work.
     */
    public SpannableStringBuilder formatResult(Record record, boolean includeUnit) {
        return formatResult(record.getPeripheral(), record, includeUnit);
    }

    public SpannableStringBuilder formatResult(Peripheral peripheral, Record record) {
        return formatResult(peripheral, record, true);
    }

    /**
     * The record must be the subclass the type implies: Biometrics for thermometer, blood
     * pressure, heart rate and pulse oximeter, Diabetes for the glucose meter and Weight for the
     * scale. Each builder casts it, and a mismatch throws ClassCastException.
     */
    public SpannableStringBuilder formatResult(Peripheral peripheral, Record record, boolean includeUnit) {
        switch (peripheral.getType()) {
            case Thermometer:
                return formatThermometerResult(record, includeUnit);
            case BloodPressure:
                return formatBloodPressureResult(record, includeUnit);
            case HeartRate:
                return formatHeartRateResult(record, includeUnit);
            case GlucoseMeter:
                return formatGlucoseResult(record, includeUnit);
            case WeightScale:
                return formatWeightResult(record, includeUnit);
            case PulseOximeter:
                return formatPulseOximeterResult(record, includeUnit);
            // Any other peripheral type gives empty text rather than an error.
            default:
                return new SpannableStringBuilder();
        }
    }

    SpannableStringBuilder formatThermometerResult(Record record, boolean includeUnit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Biometrics biometrics = (Biometrics) record;

        // The preference is read on every call, so a changed unit shows on the next format without
        // building a new formatter.
        Unit.Temperature preferredUnit = UserData.Companion.getInstance().getPreferredTemperatureUnit();
        // Uses the default-locale number format, which keeps at most three fraction digits and
        // drops trailing zeros: 37.0 shows as 37 and 98.6 as 98.6.
        String formattedValue = DecimalFormat.getInstance().format(biometrics.getTemperatureWithUnit(preferredUnit));
        // The builder starts empty, so the value runs from 0 to the length right after appending
        // it.
        int valueEnd = spannableStringBuilder.append(formattedValue).length();
        // INCLUSIVE_EXCLUSIVE means text appended later at the end is not covered, so the unit
        // added next gets none of the value spans.
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            // The leading space falls inside the range from valueEnd to unitEnd, so it takes the
            // unit's size and typeface. The unit text is whatever the unit's toString returns.
            int unitEnd = spannableStringBuilder.append(" ").append(preferredUnit.toString()).length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    SpannableStringBuilder formatGlucoseResult(Record record, boolean includeUnit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Diabetes diabetes = (Diabetes) record;

        Unit.Glucose preferredUnit = UserData.Companion.getInstance().getPreferredGlucoseUnit();
        NumberFormat numberFormat;
        // mmol/L values are shown with one decimal, other units as integers.
        if (preferredUnit == Unit.Glucose.MMOLL) {
            numberFormat = DecimalFormat.getInstance();
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(1);
        } else {
            // The integer format rounds half-even to a whole number and groups digits: 112.6 gives
            // 113, 112.5 gives 112, and 1234.4 gives 1,234 in a US locale.
            numberFormat = DecimalFormat.getIntegerInstance();
        }
        // In mmol/L, 5 gives 5.0 and 6.27 gives 6.3.
        String formattedValue = numberFormat.format(
                diabetes.getBloodGlucoseWithUnit(preferredUnit));
        int valueEnd = spannableStringBuilder.append(formattedValue).length();
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            int unitEnd = spannableStringBuilder.append(" ").append(preferredUnit.toString()).length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    SpannableStringBuilder formatBloodPressureResult(Record record, boolean includeUnit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Biometrics biometrics = (Biometrics) record;

        // One format rounds the systolic, diastolic and heart-rate values to whole numbers.
        NumberFormat numberFormat = DecimalFormat.getIntegerInstance();
        numberFormat.setParseIntegerOnly(true);
        // The value range covers systolic, separator and diastolic together, as in 120 / 80, all
        // styled as one number.
        int valueEnd = spannableStringBuilder
                .append(numberFormat.format(biometrics.getSystolic()))
                .append(" / ")
                .append(numberFormat.format(biometrics.getDiastolic()))
                .length();
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            // Fixed unit text, not taken from any user preference.
            int unitEnd = spannableStringBuilder.append(" mmHg").length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The newline sits outside every span, because the earlier spans end before it and
        // INCLUSIVE_EXCLUSIVE keeps them from growing over it.
        spannableStringBuilder.append('\n');

        // The second line starts after the newline and uses the index-1 spans. With units the text
        // reads 120 / 80 mmHg, then 72 BPM on the next line; without units it reads 120 / 80, then
        // 72.
        int valueStart1 = spannableStringBuilder.length();
        int valueEnd1 = spannableStringBuilder.append(numberFormat.format(biometrics.getRestingHeartrate())).length();
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[1], valueStart1, valueEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[1], valueStart1, valueEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[1], valueStart1, valueEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            int unitEnd1 = spannableStringBuilder.append(" BPM").length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[1], valueEnd1, unitEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[1], valueEnd1, unitEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[1], valueEnd1, unitEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    SpannableStringBuilder formatHeartRateResult(Record record, boolean includeUnit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Biometrics biometrics = (Biometrics) record;

        // Same integer factory as in the other builders. The reading is rounded to a whole number,
        // so 72.4 gives 72 BPM.
        String formattedValue = NumberFormat.getIntegerInstance().format(biometrics.getRestingHeartrate());
        int valueEnd = spannableStringBuilder.append(formattedValue).length();
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            int unitEnd = spannableStringBuilder.append(" BPM").length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    SpannableStringBuilder formatWeightResult(Record record, boolean includeUnit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Weight weight = (Weight) record;

        Unit.Weight preferredUnit = UserData.Companion.getInstance().getPreferredWeightUnit();
        // Weight always shows exactly one decimal in the preferred unit: 70 gives 70.0 and 154.36
        // gives 154.4.
        NumberFormat numberFormat = DecimalFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        String formattedValue = numberFormat.format(weight.getWeightWithUnit(preferredUnit));
        int valueEnd = spannableStringBuilder.append(formattedValue).length();
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            int unitEnd = spannableStringBuilder.append(" ").append(preferredUnit.toString()).length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    SpannableStringBuilder formatPulseOximeterResult(Record record, boolean includeUnit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Biometrics biometrics = (Biometrics) record;

        NumberFormat numberFormat = DecimalFormat.getIntegerInstance();
        // SpO2 is rounded to a whole number, so 97.6 gives 98.
        int valueEnd = spannableStringBuilder.append(numberFormat.format(biometrics.getSpo2())).length();
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[0], 0, valueEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            // The unit text starts with its own space, so the unit range begins right after the
            // number.
            int unitEnd = spannableStringBuilder.append(" SpO2 %").length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[0], valueEnd, unitEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The second line follows the blood pressure layout, with the resting heart rate in the
        // index-1 spans. With units the text reads 98 SpO2 %, then 72 BPM on the next line.
        spannableStringBuilder.append('\n');

        int valueStart1 = spannableStringBuilder.length();
        int valueEnd1 = spannableStringBuilder.append(numberFormat.format(biometrics.getRestingHeartrate())).length();
        spannableStringBuilder.setSpan(VALUE_SIZE_SPAN[1], valueStart1, valueEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_TYPEFACE_SPAN[1], valueStart1, valueEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(VALUE_COLOR_SPAN[1], valueStart1, valueEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (includeUnit) {
            int unitEnd1 = spannableStringBuilder.append(" BPM").length();
            spannableStringBuilder.setSpan(UNIT_SIZE_SPAN[1], valueEnd1, unitEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_TYPEFACE_SPAN[1], valueEnd1, unitEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(UNIT_COLOR_SPAN[1], valueEnd1, unitEnd1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }
}
