package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

/**
 * The kind of a record. Its JSON form and value are the label that selects the record's subtype,
 * and it is the path segment of the record's endpoint.
 */
enum class InformRecordType(val value: String) {
    @SerializedName("measurement") Measurement("measurement"),
    @SerializedName("summary") Summary("summary"),
    @SerializedName("sleep") Sleep("sleep"),
    @SerializedName("workout") Workout("workout"),
    @SerializedName("nutrition") Nutrition("nutrition"),
    @SerializedName("intraday") Intraday("intraday");

    override fun toString(): String = value
}
