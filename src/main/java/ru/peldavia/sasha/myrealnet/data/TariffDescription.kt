/*
 * Tariff entry with description lines and a reassignable image, marked java.io.Serializable.
 */
package ru.peldavia.sasha.myrealnet.data

import java.io.Serializable

data class TariffDescription(
    val name: String,
    val description: List<String>,
    var image: String
) : Serializable
