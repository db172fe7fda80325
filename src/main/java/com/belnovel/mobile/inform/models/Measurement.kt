package com.belnovel.mobile.inform.models

import java.math.BigDecimal

/**
 * One reading. category is the reading's kind (Biometrics, Diabetes, Weight, Routine); timestamp is
 * ISO-8601 with the offset of the zone it was taken in; values are in mg/dL, degrees Celsius and
 * kilograms; attributes hold the reading's named states (for example mealRelationship).
 */
data class Measurement(
    override val logId: String,
    override val id: String? = null,
    override val type: InformRecordType = InformRecordType.Measurement,
    val category: String? = null,
    val timestamp: String? = null,
    val activityId: String? = null,
    val originalSource: String? = null,
    val sourcePeripheral: String? = null,
    val values: Map<String, BigDecimal> = emptyMap(),
    val attributes: Map<String, String> = emptyMap()
) : InformRecord()
