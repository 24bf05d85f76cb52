/*
 * Moshi request body whose signature stays null until it is set after construction.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class ChangeTariffRequest(
    @Json(name = "type") val type: String,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "idx") val idx: Int,
    @Json(name = "signature") var signature: String? = null
)
