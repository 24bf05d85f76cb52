/*
 * Server message; JSON message fills content, and is_read fills wasRead as an Int.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class RealnetMessage(
    @Json(name = "id") val id: Int,
    @Json(name = "created") val created: String,
    @Json(name = "message") val content: String,
    @Json(name = "is_read") val wasRead: Int
)
