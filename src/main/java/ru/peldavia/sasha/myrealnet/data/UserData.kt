/*
 * Models the getData reply and defines shared string constants used as keys and identifiers.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

/**
 * account and balance default to null when missing from the JSON; status and signature have no
 * defaults.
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

const val SP_TOKEN = "token"
const val SP_USERNAME = "username"
const val SP_PASSWORD = "password"
const val SP_REGCODE = "regcode"
const val SP_IS_LOGGED = "is_logged"
const val LOGIN_DATA = "RealnetUserLoginData"
const val UNREAD_MESSAGES = "ru.peldavia.sasha.myrealnet.unread_messages"
const val CHECK_ACTION = "check_messages_action"

const val CHANNEL_ID = "RealnetMessagesChannel"
