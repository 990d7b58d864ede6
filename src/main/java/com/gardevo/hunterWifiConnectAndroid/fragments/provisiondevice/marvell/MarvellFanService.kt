/*
 * Declares the Retrofit calls for provisioning the fan over HTTP as suspend functions. Each
 * returns a Response, so a non-2xx status comes back as a value to check rather than an exception.
 * The network-info and network calls pass a session_id query parameter and carry encrypted
 * payloads both ways.
 */
package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MarvellFanService {

    @GET("regtoken.json")
    suspend fun getFanRegToken(): Response<MarvellFetchTokenResponse>

    /**
     * The content-type header defaults to form-urlencoded unless a caller overrides it.
     */
    @POST("prov/secure-session")
    suspend fun postSecureSession(
        @Body requestBody: MarvellSessionRequestBody,
        @Header("content-type") header: String = "application/x-www-form-urlencoded"
    ): Response<MarvellSessionResponseBody>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not from the base
     * URL's path.
     */
    @GET("/prov/net-info")
    suspend fun getProvisionStatus(@Query("session_id") session_id: String): Response<MarvellEncryptedPayload>

    @POST("prov/network")
    suspend fun postProvisionFan(
        @Query("session_id") session_id: String,
        @Body requestBody: MarvellEncryptedPayload
    ): Response<MarvellEncryptedPayload>
}
