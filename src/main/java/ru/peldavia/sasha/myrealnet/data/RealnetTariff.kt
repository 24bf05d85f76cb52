/*
 * Tariff entry whose price and speed stay strings; idx is an integer.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class RealnetTariff(
    @Json(name = "name") val name: String,
    @Json(name = "price") val price: String,
    @Json(name = "speed") val speed: String,
    @Json(name = "idx") val idx: Int
)
