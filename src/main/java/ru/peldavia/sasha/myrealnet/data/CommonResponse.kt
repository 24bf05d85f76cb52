/*
 * Minimal Moshi response with a required status and an optional signature.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class CommonResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "signature") val signature: String? = null
)
