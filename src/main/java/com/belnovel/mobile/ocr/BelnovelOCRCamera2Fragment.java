/*
 * Drives the first camera that does not face front for the base OCR fragment. setUpCameraOutputs
 * picks the camera and its preview size. openCamera opens it and, once it is open, startPreview
 * runs a repeating preview request into the texture view. handleForegroundSurfaceUpdate copies the
 * view into mBitmapFromView on the calling thread and leaves the crop, scale and read to the OCR
 * pool, with mReading keeping at most one frame in flight. closeCamera releases the session and
 * device and raises mOpenGeneration, so a camera whose open finishes afterwards is closed rather
 * than kept. The background threads are started before the base class resumes and stopped after it
 * pauses.
 */
package com.belnovel.mobile.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.belnovel.common.BelnovelLog;

import java.util.Collections;

/**
 * The OCR fragment on a Camera2 back camera: a repeating preview into the texture view. Each
 * preview frame is taken from the view, cropped to the reading area, scaled to the engine's input
 * size and read on the OCR thread, one frame at a time.
 */
public class BelnovelOCRCamera2Fragment extends BelnovelOCRFragment {
    /**
     * Null until setUpCameraOutputs finds a camera; while it is null, openCamera does nothing.
     */
    private String mCameraId;
    /**
     * Kept at the preferred size when the chosen camera reports no stream configuration map.
     */
    private Size mPreviewSize = new Size(PIXEL_WIDTH_PREFERRED, PIXEL_HEIGHT_PREFERRED);
    /**
     * Set only once an open succeeds. It is cleared by closeCamera, onDisconnected and onError,
     * which lets a later openCamera open the camera again.
     */
    private volatile CameraDevice mCameraDevice;
    private volatile CameraCaptureSession mCaptureSession;
    /**
     * True from the moment a frame is taken until its OCR task ends. The task resets it in a
     * finally block, so a read that throws does not block later frames.
     */
    private volatile boolean mReading = false;
    // bumped by closeCamera so that an open still pending at that time is released on arrival
    private volatile int mOpenGeneration = 0;
    // camera callbacks run on the main thread, where the preview is driven
    private final Handler mCameraHandler = new Handler(Looper.getMainLooper());

    public BelnovelOCRCamera2Fragment() {
    }

    @Override
    public void setUpCameraOutputs() {
        CameraManager manager = (CameraManager) requireActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A camera whose facing is not reported is accepted; only front-facing ones are
                // skipped.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map != null) {
                    mPreviewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class));
                }
                // The first accepted camera wins, and the loop stops there.
                mCameraId = id;
                break;
            }
        } catch (CameraAccessException e) {
            // After a failure mCameraId may still be null. The aspect ratio below is then set from
            // the preferred size.
            BelnovelLog.e(e);
        }
        // the sensor is landscape and the screen portrait
        mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
    }

    /**
     * The offered size nearest in pixel count to the preferred 1280x720.
     */
    private static Size choosePreviewSize(Size[] sizes) {
        // Needs at least one offered size. The strict comparison keeps the earlier of two sizes
        // that are equally near. Against 1280x720 (921,600 pixels), 1280x960 is off by 307,200 and
        // 1920x1080 by 1,152,000, so 1280x960 is chosen.
        Size best = sizes[0];
        for (Size s : sizes) {
            if (Math.abs(s.getWidth() * s.getHeight() - PIXEL_WIDTH_PREFERRED * PIXEL_HEIGHT_PREFERRED)
                    < Math.abs(best.getWidth() * best.getHeight() - PIXEL_WIDTH_PREFERRED * PIXEL_HEIGHT_PREFERRED)) {
                best = s;
            }
        }
        return best;
    }

    @Override
    public void openCamera(final SurfaceTexture st) {
        // With no surface yet, onSurfaceTextureAvailable opens the camera once it appears.
        if (st == null || mCameraId == null || mCameraDevice != null) {
            return;
        }
        CameraManager manager = (CameraManager) requireActivity().getSystemService(Context.CAMERA_SERVICE);
        // The generation is read before the open starts, so onOpened can tell whether closeCamera
        // ran in between.
        final int generation = mOpenGeneration;
        try {
            manager.openCamera(mCameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    if (generation != mOpenGeneration) {
                        camera.close();
                        return;
                    }
                    mCameraDevice = camera;
                    // The preview uses the surface texture captured when the open was requested.
                    startPreview(st);
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    mCameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    BelnovelLog.e("Camera error " + error);
                    camera.close();
                    mCameraDevice = null;
                }
            }, mCameraHandler);
        } catch (CameraAccessException | SecurityException e) {
            BelnovelLog.e(e);
        }
    }

    private void startPreview(SurfaceTexture st) {
        try {
            // Sets the surface's buffers to the chosen preview size, so the camera's frames match
            // the aspect ratio given to the view.
            st.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            Surface surface = new Surface(st);
            final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The torch choice is made once, when the preview starts.
            builder.set(CaptureRequest.FLASH_MODE, needFlash() ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            mCameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // closeCamera may have run while the session was being configured; in that
                    // case the session is neither kept nor started.
                    if (mCameraDevice == null) {
                        return;
                    }
                    mCaptureSession = session;
                    try {
                        // No capture callback is needed, because frames reach the view through its
                        // surface.
                        session.setRepeatingRequest(builder.build(), null, mCameraHandler);
                    } catch (CameraAccessException e) {
                        BelnovelLog.e(e);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    BelnovelLog.e("Camera preview could not be configured");
                }
            }, mCameraHandler);
        } catch (CameraAccessException e) {
            BelnovelLog.e(e);
        }
    }

    @Override
    public void closeCamera() {
        // Raised first, so that an open still under way is released when it arrives.
        mOpenGeneration++;
        // The session is closed before the device it runs on.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
    }

    @Override
    public boolean bitmapSourceIsAvailable() {
        // Frames are taken only while a preview session exists and the view has a surface.
        return mCaptureSession != null && mTextureView.isAvailable();
    }

    @Override
    public void handleForegroundSurfaceUpdate(SurfaceTexture update) {
        // Frames that arrive while one is being read are skipped.
        if (mReading || mOCRThreadPool == null || !bitmapSourceIsAvailable()) {
            return;
        }
        // Set before the copy and hand-off, so no later frame overwrites mBitmapFromView while the
        // pool is still cropping it.
        mReading = true;
        getBitmap();
        mOCRThreadPool.execute(() -> {
            try {
                loadBitmap();
                read();
            } finally {
                mReading = false;
            }
        });
    }

    @Override
    public void getBitmap() {
        // The view bitmap is reused until the surface size changes.
        mBitmapFromView = mBitmapFromView == null ? mTextureView.getBitmap() : mTextureView.getBitmap(mBitmapFromView);
    }

    @Override
    public void loadBitmap() {
        // The crop rectangle must lie inside the view bitmap, otherwise createBitmap throws. The
        // task's finally block still clears mReading in that case.
        Bitmap crop = Bitmap.createBitmap(mBitmapFromView, mCropRectInScreenPixels.left, mCropRectInScreenPixels.top,
                mCropRectInScreenPixels.width(), mCropRectInScreenPixels.height());
        // Scaled with filtering to the engine's input size, then copied into a mutable ARGB_8888
        // bitmap.
        mPrimaryBitmap = Bitmap.createScaledBitmap(crop, mPeripheralParams.inputImageWidth, mPeripheralParams.inputImageHeight, true)
                .copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void onResume() {
        startBackgroundThreads();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBackgroundThreads();
    }
}
