@file:JvmName("UserDataKt")

package ru.peldavia.sasha.myrealnet.data

/**
 * Renaming a value here changes the key for every place that reads or writes it.
 */
const val SP_TOKEN = "token"
const val SP_USERNAME = "username"
const val SP_PASSWORD = "password"
const val SP_REGCODE = "regcode"
const val SP_IS_LOGGEN = "is_logged"
const val LOGIN_DATA = "RealnetUserLoginData"
const val UNREAD_MESSAGES = "ru.peldavia.sasha.myrealnet.unread_messages"
const val CHECK_ACTION = "check_messages_action"

const val CHANNEL_ID = "RealnetMessagesChannel"
