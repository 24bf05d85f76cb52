/*
 * Moshi-mapped login request body carrying a uuid, a new-user flag, a user name and a password.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class LoginRequest (
    @Json(name = "type") val type: String,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "new_user") val new_user: Boolean,
    @Json(name = "user_name") val user_name: String,
    @Json(name = "password") val password: String
)
