/*
 * Reads a peripheral id and optional glucose or temperature unit from the launching intent and
 * resolves the peripheral. It builds a BelnovelOCRController and puts the OCR fragment into
 * ocr_container once camera permission is granted. When the controller reports a completed
 * reading, resultListener packs the peripheral and record into the result intent, optionally saves
 * the image as a PNG at the IMAGE_PATH location, and finishes. An unknown id instead shows a
 * dialog and cancels. initOCR must run before the fragment is injected, because both injection
 * paths call methods on the ocr field.
 */
package com.belnovel.mobile.ocr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.Peripheral;
import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Unit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

public final class BelnovelOCRActivity extends FragmentActivity {
    public static final int ACTION_READ_OCR = 99;

    /**
     * Result code used in place of RESULT_OK when the image can't be saved; the returned intent
     * still carries the peripheral and the record.
     */
    public static final int ERROR_WRITING_FILE = 10;
    public static final String PERIPHERAL_ID = "peripheral_id";
    public static final String GLUCOSE_UNIT_KEY = "glucose_unit_key";
    public static final String TEMPERATURE_UNIT_KEY = "temperature_unit_key";
    public static final String RECORD_KEY = "record";
    public static final String PERIPHERAL_KEY = "peripheral";
    public static final String IMAGE_KEY = "image";
    /**
     * Intent extra holding a URI string; only its path part is used as the file location for the
     * saved image.
     */
    public static final String IMAGE_PATH = "image_path";
    /**
     * Stays null when no IMAGE_PATH extra is given, and then no image is written.
     */
    private URI imageUri;
    /**
     * Kept in a field so onPause can dismiss it; it stays null when the peripheral was found.
     */
    private AlertDialog peripheralDialog;
    private BelnovelOCRController ocr;

    /**
     * Picks the factory overload from the peripheral type and whether a unit of the matching kind
     * was supplied; a unit of the wrong kind is ignored. For example, a thermometer with only a
     * glucose unit falls to the overload without units. The null check means the controller is
     * built at most once per activity instance.
     */
    private void initOCR(OCRPeripheral peripheral, @Nullable Unit.Glucose gUnit, @Nullable Unit.Temperature tUnit) {
        if (ocr == null) {
            if (peripheral.getType().equals(Peripheral.PeripheralType.GlucoseMeter) && gUnit != null) {
                ocr = BelnovelOCRController.initWithOCRPeripheral(peripheral, gUnit);
            } else if (peripheral.getType().equals(Peripheral.PeripheralType.Thermometer) && tUnit != null) {
                ocr = BelnovelOCRController.initWithOCRPeripheral(peripheral, tUnit);
            } else {
                ocr = BelnovelOCRController.initWithOCRPeripheral(peripheral);
            }
            // The controller holds this listener only weakly; resultListener is a field of this
            // activity, so it stays reachable for as long as the activity does.
            ocr.setListener(resultListener);
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it starts, which the Activity Result API requires.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (!isGranted) {
                    Toast.makeText(getApplicationContext(), "Camera permission denied!", Toast.LENGTH_LONG).show();
                    // Without the camera the OCR fragment is never added; the caller receives
                    // RESULT_CANCELED.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                } else {
                    // ocr is already set here, because the launcher is only launched after initOCR
                    // in onCreate.
                    ocr.injectOCRFragment(getSupportFragmentManager().beginTransaction(), R.id.ocr_container)
                            .commit();
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        setContentView(R.layout.activity_ocr);
        // Runs the OCR screen full screen in sticky immersive mode, hiding the status and
        // navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // With no extras the id is 0; with extras but no PERIPHERAL_ID key it is -1. Either value
        // still goes through getPeripheralForID.
        int peripheralId = extras != null ? extras.getInt(PERIPHERAL_ID, -1) : 0;
        // A unit is read only when its key is present; the cast throws ClassCastException if the
        // extra holds some other type.
        Unit.Glucose gUnit = extras != null && extras.containsKey(GLUCOSE_UNIT_KEY)
                ? (Unit.Glucose) extras.get(GLUCOSE_UNIT_KEY) : null;
        Unit.Temperature tUnit = extras != null && extras.containsKey(TEMPERATURE_UNIT_KEY)
                ? (Unit.Temperature) extras.get(TEMPERATURE_UNIT_KEY) : null;

        String uriPath = getIntent().getStringExtra(IMAGE_PATH);
        if (uriPath != null) {
            imageUri = URI.create(uriPath);
        } else {
            imageUri = null;
        }

        // A null result means the id matched no peripheral.
        OCRPeripheral peripheral = OCRPeripheral.getPeripheralForID(peripheralId);

        if (peripheral == null) {
            peripheralDialog = new AlertDialog.Builder(this)
                    .setMessage("Peripheral Id not recognized")
                    .setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    })
                    .create();
            peripheralDialog.show();
        } else {
            initOCR(peripheral, gUnit, tUnit);
            // If permission is missing, the fragment is injected later from the launcher's
            // callback instead of here.
            if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                cameraPermissionLauncher.launch("android.permission.CAMERA");
            } else {
                ocr.injectOCRFragment(getSupportFragmentManager().beginTransaction(), R.id.ocr_container)
                        .commit();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the unknown-peripheral dialog whenever the activity pauses.
        if (peripheralDialog != null) {
            peripheralDialog.dismiss();
        }
    }

    /**
     * The only listener passed to the controller, so every completed reading ends this activity.
     */
    private final BelnovelOCRResultListener resultListener = new BelnovelOCRResultListener() {
        @Override
        public void didCompleteReading(@NonNull Record record, @Nullable Bitmap image, @NonNull OCRPeripheral peripheral) {
            Intent res = new Intent();
            res.putExtra(PERIPHERAL_KEY, peripheral);
            res.putExtra(RECORD_KEY, record);
            int resultCode = Activity.RESULT_OK;
            if (imageUri != null) {
                FileOutputStream fos = null;
                try {
                    File imageFile = new File(imageUri.getPath());
                    // An existing file is never overwritten; it counts as a failure, gives
                    // ERROR_WRITING_FILE, and leaves the file untouched.
                    if (imageFile.exists()) {
                        throw new IllegalStateException("File already exists");
                    }
                    // The result of mkdirs is not checked; if the directories can't be made,
                    // opening the stream throws and the catch sets the error code.
                    if (imageFile.getParentFile() != null) {
                        imageFile.getParentFile().mkdirs();
                    }
                    fos = new FileOutputStream(new File(imageUri.getPath()));
                    // PNG is lossless, so Android ignores the quality value of 100 for this
                    // format.
                    if (!image.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        throw new IOException("Image compression failed");
                    }
                    // IMAGE_KEY is added only after the image was fully written, so its presence
                    // signals a saved image.
                    res.putExtra(IMAGE_KEY, imageUri.getPath());
                } catch (Exception e) {
                    BelnovelLog.e(e);
                    // Any exception in the save steps leads here, and the saved-image path is then
                    // left out of the result.
                    resultCode = ERROR_WRITING_FILE;
                } finally {
                    // The stream is closed on every path; a failure to close is only logged and
                    // does not change the result code.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        BelnovelLog.e(e);
                    }
                }
            }
            setResult(resultCode, res);
            finish();
        }

        // Results from didProcessResult are ignored here; only didCompleteReading sets the result
        // and finishes.
        @Override
        public void didProcessResult(VitalSnapResult result) {

        }
    };
}
