package com.belnovel.mobile.inform.apis

import com.belnovel.mobile.inform.infrastructure.Serializer
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.InformRecordType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The record upload API. A record's endpoint is records/{type}/{logId}: PUT stores it (the answer
 * carries the server's id), PATCH updates it. Media are posted to the record's server id.
 */
interface InformMobileApi {
    @PUT("records/{type}/{logId}")
    suspend fun putRecordByLogId(
        @Path("type") type: InformRecordType,
        @Path("logId") logId: String,
        @Body record: InformRecord
    ): Response<InformRecord>

    @PATCH("records/{type}/{logId}")
    suspend fun patchRecord(
        @Path("type") type: InformRecordType,
        @Path("logId") logId: String,
        @Body record: InformRecord
    ): Response<InformRecord>

    @Multipart
    @POST("records/{type}/{recordId}/media")
    suspend fun postMedia(
        @Path("type") type: InformRecordType,
        @Path("recordId") recordId: String,
        @Part media: MultipartBody.Part
    ): Response<Unit>

    companion object {
        /**
         * The client for the server at baseUrl (ending in "/"), sending its requests through client.
         */
        fun create(baseUrl: String, client: OkHttpClient): InformMobileApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Serializer.getGson()))
            .build()
            .create(InformMobileApi::class.java)
    }
}
