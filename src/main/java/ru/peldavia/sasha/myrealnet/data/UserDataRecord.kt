/*
 * Holds one JSON record of four strings, listed under account or balance in UserData.
 */
package ru.peldavia.sasha.myrealnet.data

import com.squareup.moshi.Json

data class UserDataRecord(
    @Json(name = "name")
    val name: String,
    @Json(name = "field")
    val field: String,
    @Json(name = "value")
    val fValue: String,
    @Json(name = "edizm")
    val edIzm: String,
)
