// Stands in for the patient-engagement SDK's bar title (com.brivitra.patientengagement.core.compose.MyChartActivityTitleText).
package com.brivitra.patientengagement.core.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextOverflow
import com.brivitra.patientengagement.core.session.IPETheme

/** One line of title text, dark or light to read on the theme's bar colour. */
@Composable
fun MyChartActivityTitleText(text: String, theme: IPETheme) {
    val bar = theme.getBrandedColor(IPETheme.BrandedColor.BAR_TINT_COLOR)
    Text(text, color = if (bar.luminance() > 0.5f) Color.Black else Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
