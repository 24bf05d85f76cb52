/*
 * Immutable trio of strings, screenName, value and edizm, compared by value.
 */
package ru.peldavia.sasha.myrealnet.data

data class DataRecord(
    val screenName: String,
    val value: String,
    val edizm: String
)
