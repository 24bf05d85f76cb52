/*
 * Moshi-mapped request naming a message by id; the signature starts null and can be assigned
 * later.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class SetMessRead(
    @Json(name = "type") val type: String,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "mess_id") val messId: Int,
    @Json(name = "signature") var signature: String? = null
)
