package com.belnovel.mobile.ocr;

/**
 * The watermark the native engine gives for a converged reading: byteCount bytes, written one
 * colour channel each into a row of pixels starting at the given point of the read image.
 */
final class OCRSteganographyInfo {
    final int byteCount;
    final byte[] bytes;
    final int xCoordVsTopLeft;
    final int yCoordVsTopLeft;

    OCRSteganographyInfo(byte[] bytes, int xCoordVsTopLeft, int yCoordVsTopLeft) {
        this.byteCount = bytes.length;
        this.bytes = bytes;
        this.xCoordVsTopLeft = xCoordVsTopLeft;
        this.yCoordVsTopLeft = yCoordVsTopLeft;
    }
}
