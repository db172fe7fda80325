/*
 * Sets up and drives the OCR fragment for one peripheral. The static factories resolve the
 * peripheral, throw on an unknown id or type, and store the peripheral and an optional unit array
 * in static fields. injectOCRFragment gets a fragment from the factory, configures it with those
 * fields and the internal listener, and adds it to the caller's transaction. Fragment callbacks go
 * through OCR_RESULT_LISTENER to the weakly held listener given to setListener. getConvergedResult
 * and restartOCR use mFragment, so injectOCRFragment must be called before them.
 */
package com.belnovel.mobile.ocr;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Unit;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class BelnovelOCRController {
    /**
     * Constant false, passed to every injected fragment through setDebugMode.
     */
    private final static boolean isDebug = false;

    private static final String OCR_FRAGMENT_TAG = "ocrFragTagBelnovel";
    /**
     * Null until injectOCRFragment runs.
     */
    private BelnovelOCRFragment mFragment = null;
    /**
     * Static, so it is shared by all controllers; each constructor overwrites it, and injection or
     * restart uses whatever the most recently built controller stored.
     */
    private static OCRPeripheral mPeripheral;
    /**
     * Null when no unit was given. Otherwise it has one slot per result line: slot 0 holds the
     * unit's ordinal and every other slot holds -1. For example, with 3 lines and a glucose
     * ordinal of 1 it becomes [1, -1, -1].
     */
    private static int[] units;

    /**
     * The fragment keeps a strong reference to this forwarder, which reads the weak reference on
     * each call. Callbacks that arrive before setListener, or after the outer listener has been
     * collected, are dropped.
     */
    private final BelnovelOCRResultListener OCR_RESULT_LISTENER = new BelnovelOCRResultListener() {
        @Override
        public void didCompleteReading(@NonNull Record record, @Nullable Bitmap image, @NonNull OCRPeripheral peripheral) {
            final BelnovelOCRResultListener resultListener = wResultListener.get();
            if (resultListener != null) {
                resultListener.didCompleteReading(record, image, peripheral);
            }
        }

        @Override
        public void didProcessResult(VitalSnapResult result) {
            final BelnovelOCRResultListener resultListener = wResultListener.get();
            if (resultListener != null) {
                resultListener.didProcessResult(result);
            }
        }
    };

    /**
     * Starts empty, so nothing is forwarded until setListener is called.
     */
    private WeakReference<BelnovelOCRResultListener> wResultListener = new WeakReference<>(null);

    private BelnovelOCRController(OCRPeripheral peripheral) {
        mPeripheral = peripheral;
        this.units = null;
    }

    private BelnovelOCRController(OCRPeripheral peripheral, @Nullable Unit.Glucose gUnit) {
        mPeripheral = peripheral;
        if (gUnit == null) {
            this.units = null;
        } else {
            // This native call first initializes Module7Interface, which loads the native library.
            units = new int[Module7Interface.getMaxResultLines()];
            Arrays.fill(units, -1);
            // The ordinal is the enum's declaration position, so reordering the Unit enums changes
            // the value passed to the fragment.
            units[0] = gUnit.ordinal();
        }
    }

    private BelnovelOCRController(OCRPeripheral peripheral, @Nullable Unit.Temperature tUnit) {
        mPeripheral = peripheral;
        if (tUnit == null) {
            this.units = null;
        } else {
            units = new int[Module7Interface.getMaxResultLines()];
            Arrays.fill(units, -1);
            units[0] = tUnit.ordinal();
        }
    }

    /**
     * Delegates with a null glucose unit, which leaves units null.
     */
    public static BelnovelOCRController initWithOCRPeripheralType(int peripheralType) {
        return initWithOCRPeripheralType(peripheralType, null);
    }

    public static BelnovelOCRController initWithOCRPeripheralType(int peripheralType, @Nullable Unit.Glucose gUnit) {
        // Looks up by OCR peripheral type, whereas the initWithPeripheralId overloads look up by
        // peripheral id.
        OCRPeripheral peripheral = OCRPeripheral.getPeripheralForOCRPeripheralType(peripheralType);
        if (peripheral == null) {
            throw new IllegalArgumentException("Invalid OCR peripheral type");
        }
        return initWithOCRPeripheral(peripheral, gUnit);
    }

    public static BelnovelOCRController initWithPeripheralId(int peripheralId) {
        OCRPeripheral peripheral = OCRPeripheral.getPeripheralForID(peripheralId);
        if (peripheral == null) {
            throw new IllegalArgumentException("Invalid OCR peripheral type");
        }
        return initWithOCRPeripheral(peripheral);
    }

    public static BelnovelOCRController initWithPeripheralId(int peripheralId, @Nullable Unit.Glucose gUnit) {
        OCRPeripheral peripheral = OCRPeripheral.getPeripheralForID(peripheralId);
        if (peripheral == null) {
            throw new IllegalArgumentException("Invalid OCR peripheral type");
        }
        return initWithOCRPeripheral(peripheral, gUnit);
    }

    public static BelnovelOCRController initWithPeripheralId(int peripheralId, @Nullable Unit.Temperature temp) {
        OCRPeripheral peripheral = OCRPeripheral.getPeripheralForID(peripheralId);
        if (peripheral == null) {
            throw new IllegalArgumentException("Invalid OCR peripheral type");
        }
        return initWithOCRPeripheral(peripheral, temp);
    }

    public static BelnovelOCRController initWithOCRPeripheral(@NonNull OCRPeripheral peripheral) {
        // @NonNull is not enforced at runtime, so null is checked explicitly here and in the other
        // overloads.
        if (peripheral == null) {
            throw new NullPointerException("The OCRPeripheral passed was null");
        }
        return new BelnovelOCRController(peripheral);
    }

    public static BelnovelOCRController initWithOCRPeripheral(@NonNull OCRPeripheral peripheral, @Nullable Unit.Glucose gUnit) {
        if (peripheral == null) {
            throw new NullPointerException("The OCRPeripheral passed was null");
        }
        return new BelnovelOCRController(peripheral, gUnit);
    }

    public static BelnovelOCRController initWithOCRPeripheral(@NonNull OCRPeripheral peripheral, @Nullable Unit.Temperature tUnit) {
        if (peripheral == null) {
            throw new NullPointerException("The OCRPeripheral passed was null");
        }
        return new BelnovelOCRController(peripheral, tUnit);
    }

    public VitalSnapResult getConvergedResult() {
        return mFragment.getConvergedResult();
    }

    public FragmentTransaction injectOCRFragment(FragmentTransaction transaction, int container) {
        // Replaces the fragment this controller refers to, and any fragment the container holds,
        // such as one restored when the activity is recreated. The transaction is not committed
        // here; the caller must commit it.
        mFragment = BelnovelOCRFragmentFactory.getInstance();
        mFragment.setDebugMode(isDebug);
        // Passes the static peripheral and units, which means the values from the last controller
        // that was constructed.
        mFragment.setPeripheral(mPeripheral, units);
        mFragment.setResultListener(OCR_RESULT_LISTENER);
        transaction.replace(container, mFragment, OCR_FRAGMENT_TAG);
        return transaction;
    }

    /**
     * Re-applies the current static peripheral and units before restarting, so changes made by a
     * newer controller take effect.
     */
    public void restartOCR() {
        mFragment.setPeripheral(mPeripheral, units);
        mFragment.restartOCR();
    }

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference to keep
     * receiving callbacks.
     */
    public void setListener(BelnovelOCRResultListener listener) {
        wResultListener = new WeakReference<>(listener);
    }
}
