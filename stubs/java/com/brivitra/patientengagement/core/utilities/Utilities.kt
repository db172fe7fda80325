// Stands in for the patient-engagement SDK's utilities (com.brivitra.patientengagement.core.utilities:
// StringUtils, GsonUtil, UiUtil, ToastUtil and guard).
package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.Toast
import com.google.gson.Gson

object StringUtils {
    fun isNullOrEmpty(s: String?): Boolean = s.isNullOrEmpty()

    fun isNullOrWhiteSpace(s: String?): Boolean = s.isNullOrBlank()

    fun isEqual(a: String?, b: String?): Boolean = a == b

    /** Whether [item] is one of the entries of [list] split on [delimRegex]. */
    fun contains(list: String, delimRegex: String, item: String?, ignoreCase: Boolean): Boolean =
        item != null && list.split(Regex(delimRegex)).any { it.equals(item, ignoreCase) }

    /** The entries of [s] split on [delimiter]; "A^B^" gives A, B and a last empty entry. */
    fun parseDelimited(s: String?, delimiter: Char): List<String> = s?.split(delimiter) ?: emptyList()
}

/** Null when every condition holds; otherwise non-null, and the caller returns early. */
fun guard(vararg conditions: Boolean): Any? = if (conditions.all { it }) null else Unit

object GsonUtil {
    private val gson = Gson()

    fun getGson(): Gson = gson
}

object UiUtil {
    fun convertDPtoPX(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** A round image of [diameter] px: the [image] when there is one, else the name's initials on [color]. */
    fun getImageWithInitials(context: Context, image: Bitmap?, color: Int, name: String?, diameter: Int): Bitmap? {
        if (diameter <= 0) return image
        val out = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val r = diameter / 2f
        if (image != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(image, diameter, diameter, true), 0f, 0f, paint)
            return out
        }
        paint.color = color
        canvas.drawCircle(r, r, r, paint)
        val initials = name.orEmpty().split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }.uppercase()
        paint.color = if (android.graphics.Color.luminance(color) > 0.5f) android.graphics.Color.BLACK else android.graphics.Color.WHITE
        paint.textSize = r * 0.8f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(initials, r, r - (paint.descent() + paint.ascent()) / 2, paint)
        return out
    }
}

object ToastUtil {
    fun makeText(context: Context, text: String, duration: Int): Toast = Toast.makeText(context, text, duration)
}
