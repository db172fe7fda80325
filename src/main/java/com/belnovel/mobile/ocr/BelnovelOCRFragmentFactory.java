package com.belnovel.mobile.ocr;

/**
 * Makes the OCR fragment the controller injects: the Camera2 one.
 */
final class BelnovelOCRFragmentFactory {
    private BelnovelOCRFragmentFactory() {
    }

    static BelnovelOCRFragment getInstance() {
        return new BelnovelOCRCamera2Fragment();
    }
}
