package ru.peldavia.sasha.myrealnet.data

data class TariffDescription(
    val name: String,
    val description: List<String>,
    var image: String
)
