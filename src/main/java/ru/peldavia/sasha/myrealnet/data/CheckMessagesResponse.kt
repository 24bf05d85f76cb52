/*
 * Moshi response where only status is required; count and newMessagesCount are read from
 * mess_count and unread_count.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class CheckMessagesResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "mess_count") val count: Int? = null,
    @Json(name = "messages") val messages: List<String>? = null,
    @Json(name = "unread_count") val newMessagesCount: Int? = null,
    @Json(name = "signature") val signature: String? = null
)
