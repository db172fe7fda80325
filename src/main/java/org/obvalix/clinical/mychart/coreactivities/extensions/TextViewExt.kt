package org.obvalix.clinical.mychart.coreactivities.extensions

import android.graphics.Typeface
import android.widget.TextView

/**
 * Sets a TextView's typeface from a family name and style.
 */
fun TextView.setFont(font: String, typeFace: Int) {
    typeface = Typeface.create(font, typeFace)
}
