/*
 * Outcome wrapper without data; status and error may be null.
 */
package ru.peldavia.sasha.myrealnet.data

data class NetResult(val success: Boolean, val status: Int?, val error: String?)
