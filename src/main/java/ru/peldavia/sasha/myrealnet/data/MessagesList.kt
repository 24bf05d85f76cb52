/*
 * Moshi-mapped message list reply; the JSON key mess_count fills messagesCount, and messages holds
 * RealnetMessage items.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class MessagesList(
    @Json(name = "status") val status: Int,
    @Json(name = "mess_count") val messagesCount: Int,
    @Json(name = "messages") val messages: MutableList<RealnetMessage>,
    @Json(name = "signature") val signature: String
)
