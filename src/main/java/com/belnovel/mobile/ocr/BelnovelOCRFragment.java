/*
 * An abstract camera fragment that frames a viewfinder on a live preview, overlays a
 * peripheral-specific picture, and feeds fixed-size bitmaps to Module7Interface until its OCR
 * result converges. Subclasses supply camera setup, opening, closing and bitmap acquisition; this
 * class handles layout math, lifecycle wiring and result delivery. On start the camera outputs are
 * set up; on resume, if camera permission is granted, startOCR opens the camera and installs the
 * surface listener, whose availability callback computes the viewfinder and crop rects, places the
 * overlay and opens the camera. setPeripheral must run before needFlash,
 * setViewfinderRectAndCropRect or read, since they all dereference mPeripheralParams. read reports
 * each result to the weakly held listener on the UI thread and stops the camera once the module
 * says to stop.
 */
package com.belnovel.mobile.ocr;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.belnovel.common.BitmapUtil;
import com.belnovel.common.BelnovelLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Concrete subclasses implement the abstract camera and bitmap methods, and the hooks
 * doOtherSizingMath and handleForegroundSurfaceUpdate may be overridden.
 */
abstract class BelnovelOCRFragment extends Fragment {
    private static final String LOG_TAG = "BelnovelOCRFragment";
    protected static final int PIXEL_WIDTH_PREFERRED = 1280;
    protected static final int PIXEL_HEIGHT_PREFERRED = 720;
    /**
     * needFlash compares strictly above this value, so a flashBrightness of 0.1 gives false and
     * 0.15 gives true.
     */
    protected static final float ANDROID_FLASH_THRESHOLD = .1F;
    private static final int OCR_PERIPHERAL_TYPE_OMRON_7_SERIES_BPM = 0;
    private static final int OCR_PERIPHERAL_TYPE_OMRON_10_SERIES_BPM = 4;
    /**
     * Channel slots for addSteganographyToBitmap: embedded bytes fill red, green, then blue of one
     * pixel before moving to the next pixel.
     */
    private static final int RED_BYTE = 0;
    private static final int GREEN_BYTE = 1;
    private static final int BLUE_BYTE = 2;
    private static final int BYTES_IN_RGB = 3;
    /**
     * Final and created once per fragment, so every pool built by startBackgroundThreads shares
     * this same unbounded queue.
     */
    protected final BlockingQueue<Runnable> mOCRWorkQueue = new LinkedBlockingQueue<>();
    /**
     * Installed by setTextureListeners and removed by cancelTextureListeners; its callbacks drive
     * the viewfinder layout and camera opening.
     */
    protected final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            BelnovelLog.i("INIT onSurfaceTextureAvailable");
            // The rects must be computed first because addViewfinder reads
            // mViewfinderRectInScreenPixels.
            setViewfinderRectAndCropRect();
            doOtherSizingMath();
            BelnovelOCRFragment.this.addViewfinder();
            openCamera(texture);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            BelnovelLog.i("INIT onSurfaceTextureSizeChanged");
            // Drops the cached view bitmap, whose size belonged to the old surface dimensions.
            mBitmapFromView = null;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true tells the TextureView to release the SurfaceTexture itself after this
            // callback.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            handleForegroundSurfaceUpdate(texture);
        }
    };
    /**
     * Maps Surface.ROTATION_* to image orientation degrees, e.g. ROTATION_90 gives 0 and
     * ROTATION_0 gives 90.
     */
    protected static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    // display rotation to image orientation in degrees
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    protected int mPreviewWidth;
    protected int mPreviewHeight;
    protected boolean isDebug = true;
    protected AutoFitTextureView mTextureView;
    protected int mRotation = 0;
    protected Rect mCropRectInScreenPixels = null;
    protected Rect mViewfinderRectInScreenPixels = null;
    protected FrameLayout mViewfinderContainer = null;
    protected ImageView mOverlayImageView = null;
    protected ThreadPoolExecutor mOCRThreadPool = null;
    protected Bitmap mPrimaryBitmap = null;
    protected Bitmap mDebugBitmap = null;
    protected OCRPeripheralParams mPeripheralParams = null;
    protected OCRPeripheral mPeripheral = null;
    /**
     * Starts with a null referent, so get() returns null and every notification is skipped until
     * setResultListener runs; the weak reference does not keep the listener alive.
     */
    protected WeakReference<BelnovelOCRResultListener> wResultListener = new WeakReference<>(null);
    /**
     * Set by writeDebugImages and used as the shared file-name prefix of the two saved images.
     */
    long mTimeOfRecentBitmapCreation;
    Bitmap mBitmapFromView = null;
    /**
     * Null until read sees a converged result; restartOCR clears it again.
     */
    VitalSnapResult mConvergedResult = null;

    public BelnovelOCRFragment() {
    }

    /**
     * Writes the module's bytes into a single row of the bitmap, starting at (xCoordVsTopLeft,
     * yCoordVsTopLeft), packing three bytes per pixel; the bitmap must be mutable and wide enough
     * for byteCount / 3 pixels.
     */
    public void addSteganographyToBitmap(Bitmap bitmap) {

        OCRSteganographyInfo info = Module7Interface.getSteganographyBytes();
        for (int i = 0; i < info.byteCount; i++) {
            // Java bytes are signed, so a stored -1 becomes 255, keeping every channel value in
            // 0..255.
            int valueToEmbed = info.bytes[i];
            if (valueToEmbed < 0) {
                valueToEmbed = 256 + valueToEmbed;
            }
            // Always 0, 1 or 2, so one switch case always runs and newColor is always assigned.
            int byteToUseForColor = i % BYTES_IN_RGB;
            // Example: i = 4 gives colorAddress 1 and byteToUseForColor 1, so the fifth byte goes
            // into the green channel of the pixel one to the right of the start.
            int colorAddress = i / BYTES_IN_RGB;

            int x = info.xCoordVsTopLeft + colorAddress;
            int y = info.yCoordVsTopLeft;
            int colorToReplace = bitmap.getPixel(x, y);
            int red = Color.red(colorToReplace);
            int green = Color.green(colorToReplace);
            int blue = Color.blue(colorToReplace);
            // Alpha is forced to 255 (the alpha of WHITE), so any transparency of the original
            // pixel is lost.
            int newColor = 0;
            // keep the other channels from the input bitmap and replace a single one
            switch (byteToUseForColor) {
                case RED_BYTE -> newColor = Color.argb(Color.alpha(Color.WHITE), valueToEmbed, green, blue);
                case GREEN_BYTE -> newColor = Color.argb(Color.alpha(Color.WHITE), red, valueToEmbed, blue);
                case BLUE_BYTE -> newColor = Color.argb(Color.alpha(Color.WHITE), red, green, valueToEmbed);
            }
            bitmap.setPixel(x, y, newColor);
        }

    }

    /**
     * Builds a full-texture-size overlay with the peripheral's asset drawn centered on the
     * viewfinder rect, then sizes and positions the viewfinder container; needs setPeripheral and
     * setViewfinderRectAndCropRect to have run.
     */
    public void addViewfinder() {

        if (mViewfinderContainer == null) {
            throw new IllegalStateException("tried to adjust viewfinder when no relevant view available");
        }
        Rect r = new Rect();
        // Only the width and height of the visible rect are used; the position comes from the
        // parent offset computed below.
        mTextureView.getGlobalVisibleRect(r);
        int texWidth = r.width();
        int texHeight = r.height();
        // The texture view's parent must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        RelativeLayout parentOfTextureView = (RelativeLayout) mTextureView.getParent();
        // offsets of the texture view centered within its parent
        int left = (int) (Math.round((parentOfTextureView.getWidth() - texWidth) / 2.0));
        int top  = (int) (Math.round((parentOfTextureView.getHeight() - texHeight) / 2.0));

        Bitmap bmOverlay = null;
        String overlayAssetName = mPeripheral.getOverlayImagePath();
        InputStream bistr = null;
        try {
            // bistr is assigned only when the asset opens, so after the try it stays non-null even
            // after closing and serves as a found flag.
            bistr = requireActivity().getAssets().open(overlayAssetName);
            bmOverlay = BitmapFactory.decodeStream(bistr);

            double sizePercentOfViewfinderNeeded = mPeripheral.getOverlayScaleFactor();

            // setup overlay to take up whole preview area
            Bitmap overlay = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlay);
             // center of viewfinder rectangle
            double dPlotCenterX = mViewfinderRectInScreenPixels.left + (double)mViewfinderRectInScreenPixels.width() / 2;
            double dPlotCenterY = mViewfinderRectInScreenPixels.top + (double)mViewfinderRectInScreenPixels.height() / 2;
            // Box height is a fraction of the viewfinder height; width keeps the asset's aspect.
            // Example: viewfinder 300 high, factor 0.8, asset 200x100 gives a 240 high, 480 wide
            // box.
            double dBoxHeight = mViewfinderRectInScreenPixels.height() * sizePercentOfViewfinderNeeded;
            double dBoxWidth = dBoxHeight / bmOverlay.getHeight() * bmOverlay.getWidth();
            // Subtracting half the box size puts the box center on the viewfinder center.
            double dBoxLeft = dPlotCenterX - dBoxWidth / 2;
            double dBoxTop = dPlotCenterY - dBoxHeight / 2;
            Paint pnt = new Paint();
            // Filtering smooths the asset when it is scaled into the box.
            pnt.setFilterBitmap(true);
            canvas.drawBitmap(bmOverlay,  // center overlay image in viewfinder
                    null,
                    new Rect((int)(Math.round(dBoxLeft)),
                            (int)(Math.round(dBoxTop)),
                            (int)(Math.round(dBoxLeft + dBoxWidth)),
                            (int)(Math.round(dBoxTop + dBoxHeight))), pnt);

            // View properties are changed only on the UI thread; the overlay ImageView is sized in
            // pixels to the visible texture area.
            requireActivity().runOnUiThread(() -> {
                ViewGroup.LayoutParams params = mOverlayImageView.getLayoutParams();
                // Changes the height and width to the specified *pixels*
                params.width = texWidth;
                params.height = texHeight;
                mOverlayImageView.setLayoutParams(params);
                mOverlayImageView.setImageBitmap(overlay);
                mOverlayImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            });
        } catch (IOException ioe) {
            // On a missing asset no overlay is shown and bistr stays null, which makes the
            // viewfinder frame visible below.
            BelnovelLog.w("Did not find overlay asset so using viewfinder rect - was looking for:" + overlayAssetName);
        } finally {
            if (bistr != null) {
                try {
                    bistr.close();
                } catch (IOException ignored) {
                }
            }
        }
        // show the viewfinder frame in debug mode or when no overlay asset was found
        final boolean shouldSetFrameVisible = isDebug || bistr == null;

        final int tmptop = top;
        final int tmpleft = left;
        requireActivity().runOnUiThread(() -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewfinderContainer.getLayoutParams();
            // Margins add the viewfinder position inside the texture to the texture's offset in
            // its parent, e.g. viewfinder left 250 plus offset 40 gives a left margin of 290.
            params.width = mViewfinderRectInScreenPixels.width();
            params.height = mViewfinderRectInScreenPixels.height();
            // left and top from calc above
            params.setMargins(mViewfinderRectInScreenPixels.left + tmpleft, mViewfinderRectInScreenPixels.top + tmptop, 0, 0);
            mViewfinderContainer.setVisibility(shouldSetFrameVisible ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Detach listeners for texture
     */
    public void cancelTextureListeners() {
        // The listener is removed only while a surface texture exists; before the surface is
        // available the listener stays attached.
        if (mTextureView.getSurfaceTexture() != null) {
            mTextureView.setSurfaceTextureListener(null);
        }
    }

    /**
     * Called by stopOCR after the texture listener is detached.
     */
    public abstract void closeCamera();

    /**
     * Does nothing unless debug mode is on and a primary bitmap exists; the debug bitmap is
     * allocated once at the primary's size and reused on later calls.
     */
    public void doDebugOutput() {
        if (isDebug) {
            if (mPrimaryBitmap != null) {
                if (mDebugBitmap == null) {
                    mDebugBitmap = Bitmap.createBitmap(mPrimaryBitmap.getWidth(), mPrimaryBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                }
                writeDebugImages();
            }
        }
    }

    /**
     * Hook run after the rects are computed and before addViewfinder, when the surface becomes
     * available.
     */
    public void doOtherSizingMath() {
        // nothing to do here
    }

    public abstract void getBitmap();

    /**
     * Hook called on every preview frame update.
     */
    public void handleForegroundSurfaceUpdate(SurfaceTexture update) {
        // nothing to do here
    }

    /**
     * Returns null until a reading converges or after restartOCR.
     */
    public final VitalSnapResult getConvergedResult() {
        return mConvergedResult;
    }

    public abstract boolean bitmapSourceIsAvailable();

    /**
     * Throws if setPeripheral has not run yet.
     */
    public boolean needFlash() {
        if (mPeripheralParams == null) {
            throw new IllegalStateException("need peripheral params before deciding on flash level");
        }
        return mPeripheralParams.flashBrightness > ANDROID_FLASH_THRESHOLD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        BelnovelLog.d(LOG_TAG, "INIT onCreateView");
        // The layout must contain viewfinder_container and overlay; either missing makes this
        // method throw.
        View rootView = inflater.inflate(R.layout.fragment_belnovel_ocr, container, false);

        mViewfinderContainer = rootView.findViewById(R.id.viewfinder_container);
        if (mViewfinderContainer == null) {
            throw new IllegalStateException("OCR fragment must have viewfinder view");
        }
        mOverlayImageView = rootView.findViewById(R.id.overlay);
        if (mOverlayImageView == null) {
            throw new IllegalStateException("OCR fragment must have overlay ImageView");
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopOCR must run before mPrimaryBitmap is cleared, because it checks that bitmap to
        // decide whether to leave the overlay visible in debug mode.
        stopOCR();
        mDebugBitmap = null;
        mPrimaryBitmap = null;
        mBitmapFromView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        BelnovelLog.d(LOG_TAG, "INIT onResume");
        // Without camera permission OCR is not restarted, so the camera stays closed.
        if(requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            restartOCR();
        }
    }

    @Override
    public void onStart() {
        BelnovelLog.d(LOG_TAG, "INIT onStart");
        super.onStart();
        // onStart precedes onResume, so outputs are set up before restartOCR opens the camera.
        setUpCameraOutputs();
    }

    public abstract void setUpCameraOutputs();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // setViewfinderRectAndCropRect throws until this lookup has run.
        mTextureView = view.findViewById(R.id.texture);
    }

    public abstract void loadBitmap();

    /**
     * mPrimaryBitmap must already hold exactly inputImageWidth x inputImageHeight pixels; any
     * other size logs and throws.
     */
    public void read() {

        if (mPrimaryBitmap.getWidth() != mPeripheralParams.inputImageWidth ||
                mPrimaryBitmap.getHeight() != mPeripheralParams.inputImageHeight) {
            BelnovelLog.e(LOG_TAG, "Wrong cropped bitmap size " + mPrimaryBitmap.getWidth() + "," + mPrimaryBitmap.getHeight() + " should be " + mPeripheralParams.inputImageWidth + "," + mPeripheralParams.inputImageHeight);
            throw new IllegalStateException("Invalid crop size");
        }
        // Pixels must be loaded into the module before doOCR reads them.
        Module7Interface.loadBitmapArrays(mPrimaryBitmap);

        final VitalSnapResult result = Module7Interface.doOCR();

        // stop reading once the result has converged
        if (!Module7Interface.shouldContinueVitalSnapResult(result)) {
            stopOCR();
            mConvergedResult = result;
            BelnovelLog.d(LOG_TAG, "converged record set");
            addSteganographyToBitmap(mPrimaryBitmap);

            if (isDebug) {
                doDebugOutput();
            }
            // The listener gets didProcessResult then didCompleteReading on the UI thread; if it
            // has been collected, both are skipped.
            requireActivity().runOnUiThread(() -> {
                BelnovelOCRResultListener thisFragsListener = wResultListener.get();
                if (thisFragsListener != null) {
                    thisFragsListener.didProcessResult(result);
                    thisFragsListener.didCompleteReading(VitalSnapResultExt.toRecord(result, mPeripheral), mPrimaryBitmap, mPeripheral);
                }
            });
        } else {
            // Not converged: only the intermediate result is reported and reading continues with
            // later calls.
            requireActivity().runOnUiThread(() -> {
                BelnovelOCRResultListener thisFragsListener = wResultListener.get();
                if (thisFragsListener != null) {
                    thisFragsListener.didProcessResult(result);
                }
            });
        }
    }

    public abstract void openCamera(final SurfaceTexture st);

    public void restartOCR() {
        // Clearing first makes getConvergedResult return null until the new session converges.
        mConvergedResult = null;

        startOCR();
    }

    private void startOCR() {

        mOverlayImageView.setVisibility(View.VISIBLE);
        // openCamera receives the current surface texture, which is null before the surface
        // exists; the listener installed next calls openCamera again if the surface becomes
        // available later.
        openCamera(mTextureView.getSurfaceTexture());
        setTextureListeners();
    }

    /**
     * Keeps the module's debug state in step with isDebug, which also gates debug image output and
     * overlay hiding.
     */
    public final void setDebugMode(boolean debugSetting) {
        isDebug = debugSetting;
        if (isDebug) {
            Module7Interface.setNativeModuleDebugModeOn();
        } else {
            Module7Interface.setNativeModuleDebugModeOff();
        }
    }

    /**
     * Sets the peripheral to read and loads its OCR parameters.
     *
     * @param p desired peripheral type
     * @param numbers parameter values, or null to use the peripheral's default parameters
     */
    public final void setPeripheral(OCRPeripheral p, int[] numbers) {

        // With numbers null the module's defaults for the peripheral type are used, otherwise the
        // supplied values.
        if (p == null) {
            throw new IllegalArgumentException("null OCR peripheral provided to Fragment");
        }
        mPeripheral = p;
        int type = mPeripheral.getOcrPeripheralType();
        if (numbers == null) {
            mPeripheralParams = Module7Interface.setDefaultParameters(type);
        } else {
            mPeripheralParams = Module7Interface.setParametersWithUnits(type, numbers);
        }
        // Reapplies the current debug setting after the parameters are loaded.
        if (isDebug) {
            Module7Interface.setNativeModuleDebugModeOn();
        } else {
            Module7Interface.setNativeModuleDebugModeOff();
        }
        Module7Interface.disableConvergenceTimeout();
    }

    /**
     * Sets the listener that receives OCR results.
     *
     * @param listener the desired result listener
     */
    public final void setResultListener(BelnovelOCRResultListener listener) {
        wResultListener = new WeakReference<>(listener);
    }

    public void setTextureListeners() {
        mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
    }

    /**
     * Sizes the viewfinder and the larger crop region in texture pixels, keeping the crop inside
     * the top border, within the upper half and no wider than the view, and centering both
     * horizontally.
     */
    public void setViewfinderRectAndCropRect() {

        if (mTextureView == null) {
            throw new IllegalStateException("must have texture view before calculating rects");
        }
        Rect rr = new Rect();
        mTextureView.getGlobalVisibleRect(rr);
        double viewWidth = rr.width();
        double viewHeight = rr.height();
        double halfViewHeight = viewHeight / 2.0;

        // Example: view 1000x2000, widthOfViewfinderVsScreen 0.6 and aspect ratio 2 give a 600x300
        // viewfinder.
        double desiredViewfinderWidth = viewWidth * mPeripheralParams.widthOfViewfinderVsScreen;
        double desiredViewfinderHeight = desiredViewfinderWidth / mPeripheralParams.viewfinderAspectRatio;

        double inputAspect = (double)mPeripheralParams.inputImageWidth / mPeripheralParams.inputImageHeight;
        // Continuing: input 640x480 and widthOfViewfinderVsInputImage 0.5 give a 1200x900 crop.
        double desiredCropWidth = desiredViewfinderWidth / mPeripheralParams.widthOfViewfinderVsInputImage;
        double desiredCropHeight = desiredCropWidth / inputAspect;

        double desiredViewfinderLeft;
        double desiredViewfinderTop = viewHeight * mPeripheralParams.viewfinderTopEdgeAsPercentOfWindow;
        double desiredCropLeft;
        // The crop is centered vertically on the viewfinder; with a top edge of 0.1, viewfinder
        // top 200 gives crop top 200 - 300 = -100.
        double desiredCropTop = desiredViewfinderTop - (desiredCropHeight - desiredViewfinderHeight) / 2;
        if (desiredCropTop < 0.0) {
            // keep crop inside the top border, moving the viewfinder down with it
            desiredViewfinderTop = desiredViewfinderTop - desiredCropTop;
            desiredCropTop = 0.0;
        }
        // Scaling keeps both tops fixed and shrinks all four sizes by the same factor; continuing,
        // 0 + 900 fits within half height 1000, so nothing changes.
        if (desiredCropTop + desiredCropHeight > halfViewHeight) {
            // Doesn't fit in the upper half, scale down
            double yscale = (halfViewHeight - desiredCropTop) / desiredCropHeight;
            desiredViewfinderWidth *= yscale;
            desiredViewfinderHeight *= yscale;
            desiredCropWidth *= yscale;
            desiredCropHeight *= yscale;
        }
        // Continuing: crop width 1200 exceeds 1000, so the factor 0.833 gives viewfinder 500x250
        // and crop 1000x750.
        if (desiredCropWidth > viewWidth) {
            double xscale = viewWidth / desiredCropWidth;
            desiredViewfinderWidth *= xscale;
            desiredViewfinderHeight *= xscale;
            desiredCropWidth *= xscale;
            desiredCropHeight *= xscale;
        }
        // Viewfinder always centered
        desiredViewfinderLeft = (viewWidth - desiredViewfinderWidth) / 2;

        mViewfinderRectInScreenPixels = new Rect();
        // Continuing: left 250 gives right 750, top 300 and bottom 550; the crop becomes left 0,
        // right 1000, top 0, bottom 750.
        mViewfinderRectInScreenPixels.left = (int)(Math.round(desiredViewfinderLeft));
        mViewfinderRectInScreenPixels.right = (int)(Math.round(viewWidth - mViewfinderRectInScreenPixels.left)); // only to recreate same width as left
        mViewfinderRectInScreenPixels.top = (int)(Math.round(desiredViewfinderTop));
        mViewfinderRectInScreenPixels.bottom = mViewfinderRectInScreenPixels.top + (int)(Math.round(desiredViewfinderHeight));

        // Crop always centered
        desiredCropLeft = (viewWidth - desiredCropWidth) / 2;

        mCropRectInScreenPixels = new Rect();
        mCropRectInScreenPixels.left = (int)Math.round(desiredCropLeft);
        mCropRectInScreenPixels.right = (int)Math.round(viewWidth - mCropRectInScreenPixels.left);// only to recreate same width as left
        mCropRectInScreenPixels.top = (int)Math.round(desiredCropTop);
        mCropRectInScreenPixels.bottom = mCropRectInScreenPixels.top + (int)Math.round(desiredCropHeight);

    }

    public void startBackgroundThreads() {
        BelnovelLog.d(LOG_TAG, "INIT startBackgroundThreads");
        // One core thread and one maximum thread, so queued OCR tasks run one at a time in order;
        // prestarting avoids creating the thread on the first task.
        mOCRThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, mOCRWorkQueue);
        mOCRThreadPool.prestartAllCoreThreads();
    }

    public void stopBackgroundThreads() {
        BelnovelLog.d(LOG_TAG, "stopBackgroundThreads");
        if (mOCRThreadPool != null) {
            try {
                // Allow previously queued work to finish
                mOCRThreadPool.shutdown();
                // Waits at most one second; the field is cleared even if the wait times out, but
                // an interrupt leaves it set.
                mOCRThreadPool.awaitTermination(1, TimeUnit.SECONDS);
                mOCRThreadPool = null;
            } catch (InterruptedException e) {
                BelnovelLog.e(e);
            }
        }
    }

    public void stopOCR() {
        cancelTextureListeners();
        closeCamera();
        if (isDebug && (mPrimaryBitmap != null)) {
            // do nothing and leave overlay visible
        } else {
            // hide the overlay via the view's message queue
            mOverlayImageView.post(() -> {
                mOverlayImageView.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Writes the decorated debug image and the primary image to storage.
     */
    public void writeDebugImages() {

        // The shared timestamp pairs the two files, e.g. "<millis>-dbg" and "<millis>-pri".
        mTimeOfRecentBitmapCreation = System.currentTimeMillis();

        // now write out this altered bitmap
        Module7Interface.getDecoratedImage(mDebugBitmap);
        BitmapUtil.saveBitmapToStorage(mDebugBitmap, mTimeOfRecentBitmapCreation + "-dbg");

        // write out primary bitmap also, for analysing OCR failures
        BitmapUtil.saveBitmapToStorage(mPrimaryBitmap, mTimeOfRecentBitmapCreation + "-pri");
        BelnovelLog.d(LOG_TAG, "Debug images saved to storage.");

    }

    /**
     * Utility class that wraps the image parameters used in the OCR process:
     * the size of the captured image and the crop that yields the OCR input image.
     */
    public static class OCROutputImageParams {
        // dimensions of viewfinder in input image pixels
        final double viewFinderWidth;
        final double viewFinderHeight;

        // position of viewfinder relative to input image, center
        final double sidePadding;
        final double topPadding;

        // zoom/scaling ratio
        final double viewFinderRatio;

        // dimensions of image capture output
        final int outputWidthForImageCapture;
        final int outputHeightForImageCapture;

        // vertical offset of the crop within the captured image
        final double viewFinderTopOffset;

        /**
         * Crop bounds in captured-image pixels: right and bottom are left or top plus the input
         * size, clamped to the capture size.
         */
        final int leftCrop;
        final int rightCrop;
        final int topCrop;
        final int bottomCrop;
        final int imageWidthFromOCRParams;
        final int imageHeightFromOCRParams;

        /**
         * return params needed for imagereader creation and crop, based on viewfinder and ocrPeripheralParam dimensions
         *
         * @param ocrParams parameters of the OCR peripheral
         * @param oHWTallerPreferredForImageCapture ratio of height to width of the captured image
         * @param oVWin width of active recognition viewport
         * @param dVertOffset offset of the crop region as a fraction of the captured image height
         */
        public OCROutputImageParams(OCRPeripheralParams ocrParams, double oHWTallerPreferredForImageCapture, double oVWin, double dVertOffset) {

            // Example: input 640x480, widthOfViewfinderVsInputImage 0.5 and aspect 2 give a
            // 320x160 viewfinder with side and top padding of 160.
            imageWidthFromOCRParams = ocrParams.inputImageWidth;
            imageHeightFromOCRParams = ocrParams.inputImageHeight;

            viewFinderWidth = ocrParams.widthOfViewfinderVsInputImage * imageWidthFromOCRParams;
            viewFinderHeight = viewFinderWidth / ocrParams.viewfinderAspectRatio;
            sidePadding = (imageWidthFromOCRParams - viewFinderWidth) / 2;
            topPadding = (imageHeightFromOCRParams - viewFinderHeight) / 2;

            // Continuing: with oVWin equal to widthOfViewfinderVsScreen (0.6 each) the ratio is 1.
            viewFinderRatio = oVWin / ocrParams.widthOfViewfinderVsScreen;

            // The width is at least the input width before scaling; continuing, max(320 / 0.6 =
            // 533.3, 640) / 1 gives 640.
            outputWidthForImageCapture = (int) Math.round(Math.max(viewFinderWidth / ocrParams.widthOfViewfinderVsScreen, imageWidthFromOCRParams) / viewFinderRatio);
            // Continuing: a height-to-width ratio of 1.5 gives max(960, 480) = 960.
            outputHeightForImageCapture = (int) Math.round(Math.max(outputWidthForImageCapture * oHWTallerPreferredForImageCapture, imageHeightFromOCRParams));

            // Continuing: dVertOffset 0.25 gives a top offset of 240.
            viewFinderTopOffset = outputHeightForImageCapture * dVertOffset;

            // crop region clamped to the captured image
            leftCrop = (int) Math.round(Math.max((outputWidthForImageCapture - viewFinderWidth) / 2 - sidePadding, 0.0));
            rightCrop = Math.min(leftCrop+ imageWidthFromOCRParams, outputWidthForImageCapture);
            topCrop = (int)Math.round(Math.max(viewFinderTopOffset - topPadding,0.0));
            bottomCrop = Math.min(topCrop + imageHeightFromOCRParams, outputHeightForImageCapture);
        }
    }
}
