/*
 * Creates and keeps Retrofit services for two APIs in one shared object. The tariffs service reads
 * plain-text bodies through the scalars converter and is built only on the first call. The user
 * service is rebuilt on every call around an OkHttp client that adds a Basic Authorization header.
 * That service converts JSON through the shared Moshi instance.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Credentials
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Moshi with reflection-based Kotlin adapters, so Kotlin default values and nullability apply when
 * parsing.
 */
internal val tariffMoshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory()).build()

object NetworkApi {

    private var tariffsService: TariffsApiService? = null

    private var userApiService: UserApiService? = null

    fun getTariffsService(url: String): TariffsApiService {
        // Later calls return the cached service and ignore the url they pass.
        if (tariffsService == null) {
            tariffsService = Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(url)
                .build()
                .create(TariffsApiService::class.java)
        }
        return tariffsService!!
    }

    fun getUserApiService(url: String, username: String, password: String): UserApiService {
        val httpClientBuilder = OkHttpClient.Builder()
        val basicCredentials = Credentials.basic(username, password)

        // Adds the basic auth header to every request
        httpClientBuilder.addInterceptor { chain ->
            val original: Request = chain.request()
            val builder: Request.Builder = original.newBuilder()
            val requestHeaders: Headers = original.headers.newBuilder()
                .add("Authorization", basicCredentials)
                .build()
            val request: Request = builder.headers(requestHeaders).build()
            chain.proceed(request)
        }
        // Each call replaces the stored service, so the latest url and credentials are the ones
        // kept.
        userApiService = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(tariffMoshi))
            .client(httpClientBuilder.build())
            .baseUrl(url)
            .build()
            .create(UserApiService::class.java)

        return userApiService!!
    }
}
