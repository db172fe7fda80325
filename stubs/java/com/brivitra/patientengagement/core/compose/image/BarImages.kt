// Stands in for the patient-engagement SDK's bar images (com.brivitra.patientengagement.core.compose.image:
// EpicOrgBarLogo, PersonPhoto). No art ships: the logo is a plain light shape, the photo a circle with initials.
package com.brivitra.patientengagement.core.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.session.IPEPerson

@Composable
fun EpicOrgBarLogo(modifier: Modifier) {
    Box(modifier.fillMaxHeight().aspectRatio(3f).background(Color(0xFFF2F5F9), RoundedCornerShape(4.dp)))
}

@Composable
fun PersonPhoto(modifier: Modifier, person: IPEPerson?) {
    Box(modifier.clip(CircleShape).background(Color(0xFF5C6B7A)), contentAlignment = Alignment.Center) {
        Text(person?.nickname?.take(1)?.uppercase().orEmpty(), color = Color.White)
    }
}
