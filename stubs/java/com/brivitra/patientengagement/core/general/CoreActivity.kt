// Stands in for the patient-engagement SDK's base activity (com.brivitra.patientengagement.core.general.CoreActivity).
package com.brivitra.patientengagement.core.general

import androidx.appcompat.app.AppCompatActivity

open class CoreActivity : AppCompatActivity()
