package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

/**
 * account and balance default to null when absent; status and signature have no default.
 */
data class UserData(
    @Json(name = "status")
    val status: Int,
    @Json(name = "account")
    val account: List<UserDataRecord>? = null,
    @Json(name = "balance")
    val balance: List<UserDataRecord>? = null,
    @Json(name = "signature")
    val signature: String
)
