/*
 * Common request body; signature is var, so it can be set after construction.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDataRequest(
    val type: String,
    val uuid: String,
    var signature: String? = null,
)
