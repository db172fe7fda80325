/*
 * Runs BelnovelOCRActivity under Robolectric with one camera registered and TextureView shadowed
 * by PreviewTextureView, so each preview bitmap is one the test draws. showDisplay drives the
 * surface callbacks by hand, then pumps the main looper until the activity finishes. Tests then
 * read the result code and result Intent: the record, its peripheral, the saved image path, and
 * the bytes embedded in that image. Other cases cover recreation, an image that cannot be written,
 * an unknown peripheral and a denied camera permission.
 */
package com.belnovel.mobile.ocr

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.TextureView
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Unit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowTextureView
import java.io.File
import java.math.BigDecimal

/** The camera preview: the host has no camera frames, so the view shows the picture a test sets. */
@Implements(TextureView::class)
class PreviewTextureView : ShadowTextureView() {
    /**
     * Always true, so the view counts as ready whether or not a surface texture exists.
     */
    @Implementation
    protected fun isAvailable() = true

    /**
     * Each call returns a new mutable ARGB_8888 copy, so changes to a returned bitmap never alter
     * frame.
     */
    @Implementation
    protected fun getBitmap(): Bitmap = frame.copy(Bitmap.Config.ARGB_8888, true)

    companion object {
        // showDisplay must set this before the first getBitmap call; reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var frame: Bitmap
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [PreviewTextureView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BelnovelOCRActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startSdkWithCamera() {
        BelnovelMobile.getInstance(app)
        // Camera "0" is registered before any activity starts, so the activity's camera lookup
        // finds one.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    @Test
    fun readDisplayIsReturnedAsRecordWithItsValueUnitAndWatermarkedImage() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Deleting any earlier file means the saved image checked below must have been written
        // during this test.
        val image = File(app.cacheDir, "reading.png").apply { delete() }
        val activity = start(ocrIntent(101).putExtra(BelnovelOCRActivity.GLUCOSE_UNIT_KEY, Unit.Glucose.MMOLL)
            .putExtra(BelnovelOCRActivity.IMAGE_PATH, image.path))

        showDisplay(activity, "5.4")

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val record = result.getSerializableExtra(BelnovelOCRActivity.RECORD_KEY) as Diabetes
        assertEquals(BigDecimal("5.4"), record.getBloodGlucoseWithUnit(Unit.Glucose.MMOLL))
        assertEquals(101, (result.getSerializableExtra(BelnovelOCRActivity.PERIPHERAL_KEY) as OCRPeripheral).peripheralID)
        assertEquals(image.path, result.getStringExtra(BelnovelOCRActivity.IMAGE_KEY))
        // the watermark's bytes are written into the saved image's channels as unsigned values
        val saved = image.inputStream().use { BitmapFactory.decodeStream(it) }
        val info = Module7Interface.getSteganographyBytes()
        // Byte i sits at column xCoordVsTopLeft + i / 3 in channel i % 3, taken as red, green,
        // blue. For example, i = 4 falls in the second column's green channel. The `and 0xFF`
        // turns a negative byte such as -1 into 255, matching the 0 to 255 range of a channel.
        for (i in 0 until info.byteCount) {
            val pixel = saved.getPixel(info.xCoordVsTopLeft + i / 3, info.yCoordVsTopLeft)
            val channel = listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))[i % 3]
            assertEquals(info.bytes[i].toInt() and 0xFF, channel)
        }
    }

    @Test
    fun recreatedActivityKeepsOneReaderThatStillReturnsTheRecord() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // recreate destroys and rebuilds the activity after setup. A single fragment afterwards
        // shows that the reader was not added a second time.
        val activity = Robolectric.buildActivity(BelnovelOCRActivity::class.java, ocrIntent(101)).setup().recreate().get()

        assertEquals(1, activity.supportFragmentManager.fragments.size)
        showDisplay(activity, "5.4")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun imageThatCannotBeWrittenStillReturnsTheRecordWithErrorWritingFile() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With this existing file at the path, the test expects ERROR_WRITING_FILE and expects the
        // earlier contents to be left untouched.
        val image = File(app.cacheDir, "taken.png").apply { writeText("earlier image") }
        val activity = start(ocrIntent(102).putExtra(BelnovelOCRActivity.TEMPERATURE_UNIT_KEY, Unit.Temperature.CELSIUS)
            .putExtra(BelnovelOCRActivity.IMAGE_PATH, image.path))

        showDisplay(activity, "36.6")

        assertEquals(BelnovelOCRActivity.ERROR_WRITING_FILE, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val record = result.getSerializableExtra(BelnovelOCRActivity.RECORD_KEY) as Biometrics
        assertEquals(BigDecimal("36.6"), record.getTemperatureWithUnit(Unit.Temperature.CELSIUS))
        // With that result code the record is still returned, but the IMAGE_KEY extra is absent.
        assertFalse(result.hasExtra(BelnovelOCRActivity.IMAGE_KEY))
        assertEquals("earlier image", image.readText())
    }

    @Test
    fun unknownPeripheralOrDeniedCameraCancels() {
        val unknown = start(ocrIntent(999))
        // An unknown peripheral ID brings up an alert. Pressing its positive button and idling the
        // looper lets the activity cancel and finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).resultCode)
        assertTrue(unknown.isFinishing)

        val denied = start(ocrIntent(101))
        // No permission is granted here, so the activity asks for the camera. Answering that
        // request with PERMISSION_DENIED also cancels.
        val request = shadowOf(denied).lastRequestedPermission
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).resultCode)
        assertTrue(denied.isFinishing)
    }

    private fun ocrIntent(peripheralId: Int) =
        Intent(app, BelnovelOCRActivity::class.java).putExtra(BelnovelOCRActivity.PERIPHERAL_ID, peripheralId)

    private fun start(intent: Intent) = Robolectric.buildActivity(BelnovelOCRActivity::class.java, intent).setup().get()

    /** The surface appears, the camera opens, and one preview frame shows the display. */
    private fun showDisplay(activity: BelnovelOCRActivity, text: String) {
        // Idling first lets queued start-up work run before the texture's size and listener are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val texture = activity.findViewById<AutoFitTextureView>(R.id.texture)
        PreviewTextureView.frame = drawDisplay(texture.width, texture.height, text)
        val surface = SurfaceTexture(false)
        // The looper is idled between the two callbacks, so work posted when the surface becomes
        // available runs before the frame update arrives.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, texture.width, texture.height)
        shadowOf(Looper.getMainLooper()).idle()
        texture.surfaceTextureListener!!.onSurfaceTextureUpdated(surface)
        // This waits up to 250 × 20 ms, about five seconds, idling the main looper each time. The
        // loop stops sleeping once the activity is finishing.
        repeat(250) {
            if (!activity.isFinishing) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    /** Seven-segment digits, black on white, inside the viewfinder near the top of the preview. */
    private fun drawDisplay(width: Int, height: Int, text: String): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val canvas = Canvas(bitmap)
        val paint = Paint().apply { color = Color.BLACK }
        // A digit is h tall, w = h/2 wide, with strokes t = h/8 thick. A width of 1000 gives h
        // 240, w 120 and t 30. Each digit then advances x by 180, and a point by 90.
        val h = width * 0.24f
        val w = h / 2
        val t = h / 8
        var x = width * 0.2f
        val y = height * 0.15f + width * 0.08f
        // Only 3, 4, 5 and 6 have patterns. getValue throws NoSuchElementException for any other
        // character except '.', so test texts must use just these.
        val segments = mapOf('3' to "abcdg", '4' to "bcfg", '5' to "acdfg", '6' to "acdefg")
        for (c in text) {
            // The decimal point is a t-by-t square on the baseline at the current x.
            if (c == '.') {
                canvas.drawRect(x, y + h - t, x + t, y + h, paint)
                x += t + w / 2
                continue
            }
            for (s in segments.getValue(c)) {
                when (s) {
                    'a' -> canvas.drawRect(x, y, x + w, y + t, paint)
                    'b' -> canvas.drawRect(x + w - t, y, x + w, y + h / 2, paint)
                    'c' -> canvas.drawRect(x + w - t, y + h / 2, x + w, y + h, paint)
                    'd' -> canvas.drawRect(x, y + h - t, x + w, y + h, paint)
                    'e' -> canvas.drawRect(x, y + h / 2, x + t, y + h, paint)
                    'f' -> canvas.drawRect(x, y, x + t, y + h / 2, paint)
                    'g' -> canvas.drawRect(x, y + h / 2 - t / 2, x + w, y + h / 2 + t / 2, paint)
                }
            }
            x += w + w / 2
        }
        return bitmap
    }
}
