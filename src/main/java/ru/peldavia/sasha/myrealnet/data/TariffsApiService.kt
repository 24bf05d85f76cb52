/*
 * Retrofit suspend call that GETs tariffs.json and yields its body as a String.
 */
package ru.peldavia.sasha.myrealnet.data

import retrofit2.http.GET

interface TariffsApiService {
    @GET("tariffs.json")
    suspend fun getTariffs(): String
}
