/*
 * A JNI bridge to the native OCR library, which the static initializer loads. Static native
 * methods toggle the debug mode and the convergence timeout, set peripheral parameters with or
 * without units, load bitmaps, run OCR and return a decorated image. Java helpers load a debug
 * image from the DCIM directory and read the network weights asset as text. Most natives are
 * static synchronized and lock on the class, so those calls run one at a time; doOCR and
 * getMaxResultLines do not take that lock.
 */
package com.belnovel.mobile.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.belnovel.common.IOHelper;
import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.BelnovelMobile;

import java.io.IOException;
import java.io.InputStream;

class Module7Interface {

    // Loads the native OCR library.
    static {
        // Loading fails with UnsatisfiedLinkError if the library is missing, and that error
        // surfaces the first time this class is used.
        System.loadLibrary("android-jni");
    }
    public Module7Interface() {}

    public synchronized static native void disableConvergenceTimeout();
    public static synchronized native void enableConvergenceTimeout();
    public synchronized static native void setNativeModuleDebugModeOff();
    public synchronized static native void setNativeModuleDebugModeOn();

    public synchronized static native OCRPeripheralParams setParametersWithUnits(int peripheralID, int[] units);
    public synchronized static native OCRPeripheralParams setDefaultParameters(int peripheralID);
    public synchronized static native OCRSteganographyInfo getSteganographyBytes();

    /**
     * Holds the debug image; it is reloaded from disk on every loadBitmapArraysFromDebugImage
     * call.
     */
    private static Bitmap mCannedImage;
    public synchronized static native void loadBitmapArrays(Bitmap bitmap);
    public synchronized static native boolean getDecoratedImage(Bitmap outImage);
    public static native VitalSnapResult doOCR();
    public static native int getMaxResultLines();
    /**
     * Public Java wrapper around the private native check.
     */
    public static boolean shouldContinueVitalSnapResult(VitalSnapResult src) {
        return shouldContinueVitalSnapResultJNI(src);
    }
    private static native boolean shouldContinueVitalSnapResultJNI(VitalSnapResult src);

    private static void getDemoCannedImage() {
        // Reads the file from the shared public DCIM directory rather than from app storage.
        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/vitalsnap_debug.png";
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null if the file is missing or can't be decoded, and the caller
        // checks for that.
        mCannedImage = BitmapFactory.decodeFile(path, options);
    }

    public synchronized static void loadBitmapArraysFromDebugImage() {
        getDemoCannedImage();
        if (mCannedImage == null) {
            throw new IllegalStateException("need canned image if you asked for it");
        }

        loadBitmapArrays(mCannedImage);
    }

    /**
     * Reads the bundled weights asset into one string; if it can't be opened or read, the error is
     * logged and an empty string is returned.
     */
    public static String getCNNWeights() {

        String ret = "";
        try {
            InputStream inputStream = BelnovelMobile.getApplicationContext().getAssets().open("weights/weights-lifescan-onetouch-ultra2");
            ret = IOHelper.readInputStreamToString(inputStream);
        } catch (IOException e) {
            BelnovelLog.e("Module7Interface", e.toString());
        }
        return ret;
    }
}
