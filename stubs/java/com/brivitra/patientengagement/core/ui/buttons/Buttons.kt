// Stands in for the patient-engagement SDK's button styles (com.brivitra.patientengagement.core.ui.buttons:
// ButtonPriority, ButtonTone); only the values in use.
package com.brivitra.patientengagement.core.ui.buttons

enum class ButtonPriority { TERTIARY }

enum class ButtonTone { NEUTRAL }
