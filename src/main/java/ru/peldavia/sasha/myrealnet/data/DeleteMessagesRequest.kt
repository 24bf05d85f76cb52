/*
 * Moshi request with a generated adapter; messList is sent as mess_list and signature is set
 * later.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteMessagesRequest (
    val type: String,
    val uuid: String,
    @Json(name = "mess_list") val messList: List<Int>,
    var signature: String? = null
)
