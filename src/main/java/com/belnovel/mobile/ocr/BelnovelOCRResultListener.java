package com.belnovel.mobile.ocr;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnovel.mobile.record.Record;

/**
 * Receives every processed result, and the record with its image once a reading has converged.
 */
public interface BelnovelOCRResultListener {
    void didCompleteReading(@NonNull Record record, @Nullable Bitmap image, @NonNull OCRPeripheral peripheral);

    void didProcessResult(VitalSnapResult result);
}
