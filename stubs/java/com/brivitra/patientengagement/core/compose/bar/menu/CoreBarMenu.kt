// Stands in for the patient-engagement SDK's bar menu button (com.brivitra.patientengagement.core.compose.bar.menu.CoreBarMenu).
package com.brivitra.patientengagement.core.compose.bar.menu

import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The bar's menu button; the stand-in's menu has no entries. */
@Composable
fun CoreBarMenu() {
    TextButton(onClick = {}) { Text("Menu", color = Color.White) }
}
