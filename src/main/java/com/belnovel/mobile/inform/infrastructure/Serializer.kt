package com.belnovel.mobile.inform.infrastructure

import com.belnovel.common.RuntimeTypeAdapterFactory
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.InformRecordType
import com.belnovel.mobile.inform.models.Intraday
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Nutrition
import com.belnovel.mobile.inform.models.Sleep
import com.belnovel.mobile.inform.models.Summary
import com.belnovel.mobile.inform.models.Workout
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson of the upload API client. Where the declared type is InformRecord (request and response
 * bodies), a record is written and read as its subtype, chosen by its "type" label.
 */
object Serializer {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(InformRecord::class.java, "type", true)
                .registerSubtype(Measurement::class.java, InformRecordType.Measurement.value)
                .registerSubtype(Summary::class.java, InformRecordType.Summary.value)
                .registerSubtype(Sleep::class.java, InformRecordType.Sleep.value)
                .registerSubtype(Workout::class.java, InformRecordType.Workout.value)
                .registerSubtype(Nutrition::class.java, InformRecordType.Nutrition.value)
                .registerSubtype(Intraday::class.java, InformRecordType.Intraday.value)
        ).create()

    @JvmStatic
    fun getGson(): Gson = gson
}
