/*
 * Crops a bitmap to a circle for Picasso: the largest centered square of the source is painted
 * into an oval the size of that square. A new bitmap is returned, and the source is recycled, so
 * callers must not reuse it.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.bluetooth.connection.stateview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class CircleTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)

        // These offsets centre the square. For example, a 300x200 source gives size 200, x 50 and
        // y 0, so the shader moves left by 50 and the oval shows columns 50 to 249.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        // Shift the shader so the centered square of the source is drawn
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        matrix.setTranslate(-x.toFloat(), -y.toFloat())
        shader.setLocalMatrix(matrix)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = shader

        val bitmap = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)

        Canvas(bitmap).drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)

        source.recycle()
        return bitmap
    }

    override fun key(): String {
        return KEY
    }

    companion object {
        private const val KEY = "circleImageTransformation"
    }
}
