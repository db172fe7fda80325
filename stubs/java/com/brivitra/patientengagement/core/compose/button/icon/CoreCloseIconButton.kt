// Stands in for the patient-engagement SDK's close button (com.brivitra.patientengagement.core.compose.button.icon.CoreCloseIconButton).
package com.brivitra.patientengagement.core.compose.button.icon

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun CoreCloseIconButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text("Close", color = Color.White) }
}
