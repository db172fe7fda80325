package com.belnovel.mobile.inform.models

/**
 * A record as the upload API takes it. logId is the device's key for it; id is the server's, null
 * until the server has stored the record; type selects the subtype.
 */
sealed class InformRecord {
    abstract val logId: String
    abstract val id: String?
    abstract val type: InformRecordType
}

data class Summary(
    override val logId: String,
    override val id: String? = null,
    override val type: InformRecordType = InformRecordType.Summary
) : InformRecord()

data class Sleep(
    override val logId: String,
    override val id: String? = null,
    override val type: InformRecordType = InformRecordType.Sleep
) : InformRecord()

data class Workout(
    override val logId: String,
    override val id: String? = null,
    override val type: InformRecordType = InformRecordType.Workout
) : InformRecord()

data class Nutrition(
    override val logId: String,
    override val id: String? = null,
    override val type: InformRecordType = InformRecordType.Nutrition
) : InformRecord()

data class Intraday(
    override val logId: String,
    override val id: String? = null,
    override val type: InformRecordType = InformRecordType.Intraday
) : InformRecord()
