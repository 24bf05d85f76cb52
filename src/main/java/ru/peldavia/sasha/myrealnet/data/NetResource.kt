/*
 * Outcome wrapper holding a success flag, status, typed data and error text.
 */
package ru.peldavia.sasha.myrealnet.data

data class NetResource<T>(val success: Boolean, val status: Int, val data:T,val error: String)
