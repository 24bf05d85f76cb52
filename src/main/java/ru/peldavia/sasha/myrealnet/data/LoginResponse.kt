/*
 * Moshi-mapped login reply; new_user may be absent and then defaults to null, while the other
 * fields have no defaults.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class LoginResponse (
    @Json(name = "new_user") val new_user: Boolean? = null,
    @Json(name = "status") val status: Int,
    @Json(name = "new_token") val new_token: String,
    @Json(name = "regenerate_code") val regenerate_code: String
)
