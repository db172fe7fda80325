/*
 * Stand-in for the native OCR engine libandroid-jni.so, which can't be had: the Java behind
 * Module7Interface's native methods. It is a Robolectric shadow of Module7Interface, registered in
 * src/test/resources/robolectric.properties, so on the host these methods run in place of the JNI
 * ones and no native library is loaded. It reads seven-segment digits from the image it is given,
 * with the digit table from the engine's weights asset (through Module7Interface.getCNNWeights()).
 */
package com.belnovel.mobile.ocr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belnovel.common.BelnovelLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@Implements(value = Module7Interface.class, isInAndroidSdk = false)
public class Module7InterfaceStandIn {
    private static final int MAX_RESULT_LINES = 3;
    private static final int CONVERGENCE_TIMEOUT_FRAMES = 100;
    private static final String SEGMENTS = "abcdefg";

    private static boolean sDebug;
    private static boolean sTimeoutEnabled;
    private static int sFramesWithoutReading;
    private static int[] sUnits = new int[MAX_RESULT_LINES];
    private static Map<Integer, Character> sDigits = new HashMap<>();
    private static int[] sPixels;
    private static int sWidth;
    private static int sHeight;
    private static VitalSnapResult sLastResult;

    @Implementation
    protected static void __staticInitializer__() {
        // no native library to load
    }

    @Implementation
    protected static synchronized void disableConvergenceTimeout() {
        sTimeoutEnabled = false;
    }

    @Implementation
    protected static synchronized void enableConvergenceTimeout() {
        sTimeoutEnabled = true;
        sFramesWithoutReading = 0;
    }

    @Implementation
    protected static synchronized void setNativeModuleDebugModeOff() {
        sDebug = false;
    }

    @Implementation
    protected static synchronized void setNativeModuleDebugModeOn() {
        sDebug = true;
    }

    @Implementation
    protected static synchronized OCRPeripheralParams setDefaultParameters(int peripheralID) {
        return setParametersWithUnits(peripheralID, new int[]{0});
    }

    /**
     * Every display is read from a 200x100 image; units[i] is the unit of result line i.
     */
    @Implementation
    protected static synchronized OCRPeripheralParams setParametersWithUnits(int peripheralID, int[] units) {
        Arrays.fill(sUnits, -1);
        System.arraycopy(units, 0, sUnits, 0, Math.min(units.length, MAX_RESULT_LINES));
        // weights: one "<digit> <lit segments>" a line, segments a-g as on a seven-segment display
        sDigits = new HashMap<>();
        for (String line : Module7Interface.getCNNWeights().split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2 && !parts[0].startsWith("#")) {
                int mask = 0;
                for (char c : parts[1].toCharArray()) {
                    mask |= 1 << SEGMENTS.indexOf(c);
                }
                sDigits.put(mask, parts[0].charAt(0));
            }
        }
        return new OCRPeripheralParams(0f, 0.8, 2.0, 200, 100, 0.8, 0.15);
    }

    /**
     * The watermark of the last result: its lines as UTF-8, then a byte holding their sum, from
     * the top-left pixel.
     */
    @Implementation
    protected static synchronized OCRSteganographyInfo getSteganographyBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int sum = 0;
        for (byte b : String.join("\n", sLastResult == null ? new String[0] : nonNull(sLastResult.lines)).getBytes(StandardCharsets.UTF_8)) {
            out.write(b);
            sum += b & 0xFF;
        }
        out.write(sum);
        return new OCRSteganographyInfo(out.toByteArray(), 0, 0);
    }

    @Implementation
    protected static synchronized void loadBitmapArrays(Bitmap bitmap) {
        sWidth = bitmap.getWidth();
        sHeight = bitmap.getHeight();
        sPixels = new int[sWidth * sHeight];
        bitmap.getPixels(sPixels, 0, sWidth, 0, 0, sWidth, sHeight);
    }

    @Implementation
    protected static synchronized boolean getDecoratedImage(Bitmap outImage) {
        if (sPixels == null || outImage.getWidth() != sWidth || outImage.getHeight() != sHeight) {
            return false;
        }
        outImage.setPixels(sPixels, 0, sWidth, 0, 0, sWidth, sHeight);
        return true;
    }

    @Implementation
    protected static VitalSnapResult doOCR() {
        String[] lines = new String[MAX_RESULT_LINES];
        boolean[] dark = sPixels == null ? null : threshold();
        int line = 0;
        int y = 0;
        while (dark != null && y < sHeight && line < MAX_RESULT_LINES) {
            if (!rowHasInk(dark, y)) {
                y++;
                continue;
            }
            int top = y;
            int gap = 0;
            // a gap shorter than a tenth of the image lies inside a line (between segments)
            while (y < sHeight && gap <= sHeight / 10) {
                gap = rowHasInk(dark, y) ? 0 : gap + 1;
                y++;
            }
            lines[line++] = readLine(dark, top, y - gap - 1);
        }
        sLastResult = new VitalSnapResult(lines, sUnits.clone());
        if (sDebug) {
            BelnovelLog.d("Module7", "read " + Arrays.toString(lines));
        }
        return sLastResult;
    }

    @Implementation
    protected static int getMaxResultLines() {
        return MAX_RESULT_LINES;
    }

    /**
     * Reading goes on until the first line is read, or, with the timeout on, for at most
     * CONVERGENCE_TIMEOUT_FRAMES frames.
     */
    @Implementation
    protected static boolean shouldContinueVitalSnapResultJNI(VitalSnapResult src) {
        if (src.lines[0] != null) {
            sFramesWithoutReading = 0;
            return false;
        }
        return !(sTimeoutEnabled && ++sFramesWithoutReading >= CONVERGENCE_TIMEOUT_FRAMES);
    }

    private static String[] nonNull(String[] lines) {
        return Arrays.stream(lines).filter(l -> l != null).toArray(String[]::new);
    }

    /**
     * Dark pixels: below the middle of the image's luminance range; none when the range is flat.
     */
    private static boolean[] threshold() {
        int[] lum = new int[sPixels.length];
        int min = 255;
        int max = 0;
        for (int i = 0; i < lum.length; i++) {
            int p = sPixels[i];
            lum[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            min = Math.min(min, lum[i]);
            max = Math.max(max, lum[i]);
        }
        if (max - min < 64) {
            return null;
        }
        boolean[] dark = new boolean[lum.length];
        for (int i = 0; i < lum.length; i++) {
            dark[i] = lum[i] < (min + max) / 2;
        }
        return dark;
    }

    private static boolean rowHasInk(boolean[] dark, int y) {
        return ink(dark, 0, sWidth - 1, y, y) > 0;
    }

    /**
     * The share of dark pixels in a box (inclusive bounds).
     */
    private static double ink(boolean[] dark, int x0, int x1, int y0, int y1) {
        int n = 0;
        int total = 0;
        for (int y = Math.max(y0, 0); y <= Math.min(y1, sHeight - 1); y++) {
            for (int x = Math.max(x0, 0); x <= Math.min(x1, sWidth - 1); x++) {
                total++;
                if (dark[y * sWidth + x]) {
                    n++;
                }
            }
        }
        return total == 0 ? 0 : (double) n / total;
    }

    /**
     * The text of one line: glyphs are runs of inked columns. A glyph lower than a third of the
     * line at its bottom is a decimal point; null when a glyph is no digit.
     */
    private static String readLine(boolean[] dark, int top, int bottom) {
        int h = bottom - top + 1;
        StringBuilder text = new StringBuilder();
        int x = 0;
        while (x < sWidth) {
            if (ink(dark, x, x, top, bottom) == 0) {
                x++;
                continue;
            }
            int x0 = x;
            while (x < sWidth && ink(dark, x, x, top, bottom) > 0) {
                x++;
            }
            int x1 = x - 1;
            int gTop = top;
            while (ink(dark, x0, x1, gTop, gTop) == 0) {
                gTop++;
            }
            int gBottom = bottom;
            while (ink(dark, x0, x1, gBottom, gBottom) == 0) {
                gBottom--;
            }
            if (gBottom - gTop + 1 < h / 3) {
                if (gBottom >= bottom - h / 4) {
                    text.append('.');
                }
                continue;
            }
            Character digit = readDigit(dark, x0, x1, gTop, gBottom);
            if (digit == null) {
                return null;
            }
            text.append(digit);
        }
        return text.length() == 0 ? null : text.toString();
    }

    private static Character readDigit(boolean[] dark, int x0, int x1, int top, int bottom) {
        int w = x1 - x0 + 1;
        int h = bottom - top + 1;
        int mask;
        if (w < h / 3) {
            mask = 0b0000110; // b and c: a lone upright
        } else {
            int mx0 = x0 + w / 3;
            int mx1 = x1 - w / 3;
            int side = Math.max(w / 5, 1);
            int band = Math.max(h / 20, 1);
            int[][] zones = {
                    {mx0, mx1, top, top + band},                                       // a
                    {x1 - side + 1, x1, top + h / 4 - band, top + h / 4 + band},         // b
                    {x1 - side + 1, x1, top + 3 * h / 4 - band, top + 3 * h / 4 + band}, // c
                    {mx0, mx1, bottom - band, bottom},                                 // d
                    {x0, x0 + side - 1, top + 3 * h / 4 - band, top + 3 * h / 4 + band}, // e
                    {x0, x0 + side - 1, top + h / 4 - band, top + h / 4 + band},         // f
                    {mx0, mx1, top + h / 2 - band, top + h / 2 + band},                // g
            };
            mask = 0;
            for (int s = 0; s < zones.length; s++) {
                if (ink(dark, zones[s][0], zones[s][1], zones[s][2], zones[s][3]) >= 0.5) {
                    mask |= 1 << s;
                }
            }
        }
        return sDigits.get(mask);
    }
}
