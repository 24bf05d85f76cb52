/*
 * Moshi-mapped response with a status code, an optional mutable tariff list and an optional
 * signature.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class TariffList (
    @Json(name = "status") val status: Int,
    @Json(name = "tariffs") val tariffs: MutableList<RealnetTariff>? = null,
    @Json(name = "signature") val signature: String? = null
)
