package com.belnovel.mobile.ocr;

/**
 * The native engine's settings for one display: the size of the image it reads (the crop of the
 * preview scaled to inputImageWidth x inputImageHeight), where the viewfinder sits on screen and
 * how bright the flash should be (0 to 1).
 */
public final class OCRPeripheralParams {
    final float flashBrightness;
    final double widthOfViewfinderVsScreen;
    final double viewfinderAspectRatio;
    final int inputImageWidth;
    final int inputImageHeight;
    final double widthOfViewfinderVsInputImage;
    final double viewfinderTopEdgeAsPercentOfWindow;

    OCRPeripheralParams(float flashBrightness, double widthOfViewfinderVsScreen, double viewfinderAspectRatio,
                        int inputImageWidth, int inputImageHeight, double widthOfViewfinderVsInputImage,
                        double viewfinderTopEdgeAsPercentOfWindow) {
        this.flashBrightness = flashBrightness;
        this.widthOfViewfinderVsScreen = widthOfViewfinderVsScreen;
        this.viewfinderAspectRatio = viewfinderAspectRatio;
        this.inputImageWidth = inputImageWidth;
        this.inputImageHeight = inputImageHeight;
        this.widthOfViewfinderVsInputImage = widthOfViewfinderVsInputImage;
        this.viewfinderTopEdgeAsPercentOfWindow = viewfinderTopEdgeAsPercentOfWindow;
    }
}
