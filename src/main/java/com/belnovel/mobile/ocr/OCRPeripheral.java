package com.belnovel.mobile.ocr;

import androidx.annotation.Nullable;

import com.belnovel.mobile.Peripheral;

/**
 * A device whose display is read with the camera. The OCR peripheral type is the native engine's
 * number for the display; the overlay is an asset drawn over the preview, scaled to a fraction of
 * the viewfinder height, to line the display up.
 */
public final class OCRPeripheral extends Peripheral {
    private static final long serialVersionUID = 1L;

    private static final OCRPeripheral[] PERIPHERALS = {
            new OCRPeripheral(101, PeripheralType.GlucoseMeter, "OneTouch Ultra2", "Ultra2", "LifeScan", 1,
                    "ocr/overlay_glucose_meter.png", 0.9),
            new OCRPeripheral(102, PeripheralType.Thermometer, "Digital Thermometer", "LCD", "Generic", 2,
                    "ocr/overlay_thermometer.png", 0.9),
    };

    private final int ocrPeripheralType;
    private final String overlayImagePath;
    private final double overlayScaleFactor;

    private OCRPeripheral(int id, PeripheralType type, String name, String model, String manufacturer,
                          int ocrPeripheralType, String overlayImagePath, double overlayScaleFactor) {
        super(id, type, name, model, manufacturer);
        this.ocrPeripheralType = ocrPeripheralType;
        this.overlayImagePath = overlayImagePath;
        this.overlayScaleFactor = overlayScaleFactor;
    }

    @Nullable
    public static OCRPeripheral getPeripheralForID(int peripheralId) {
        for (OCRPeripheral p : PERIPHERALS) {
            if (p.getPeripheralID() == peripheralId) {
                return p;
            }
        }
        return null;
    }

    @Nullable
    public static OCRPeripheral getPeripheralForOCRPeripheralType(int ocrPeripheralType) {
        for (OCRPeripheral p : PERIPHERALS) {
            if (p.ocrPeripheralType == ocrPeripheralType) {
                return p;
            }
        }
        return null;
    }

    public int getOcrPeripheralType() {
        return ocrPeripheralType;
    }

    public String getOverlayImagePath() {
        return overlayImagePath;
    }

    public double getOverlayScaleFactor() {
        return overlayScaleFactor;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.OCR;
    }
}
