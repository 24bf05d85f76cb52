/*
 * Loads a map from string keys to lists of tariff descriptions. loadData switches to the IO
 * dispatcher and fetches JSON over the network when the app container reports a connection. If
 * there is no connection or any error occurs, it falls back to the bundled raw tariffs resource,
 * then parses the JSON with Moshi.
 */
package ru.peldavia.sasha.myrealnet.data

import android.content.Context
import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peldavia.sasha.myrealnet.MainActivity
import ru.peldavia.sasha.myrealnet.R
import ru.peldavia.sasha.myrealnet.RealnetApplication

class TariffsDatasource(private val context: Context ) {

    private suspend fun getJSON(url:String): String {
        return loadFromNetwork(url) ?: loadFromCache()
    }

    private suspend fun loadFromNetwork(url:String):String? {
        // The context must be a MainActivity whose application is a RealnetApplication; any other
        // context throws ClassCastException here.
        val application = (context as MainActivity).application as RealnetApplication
        if (!application.container.isConnected) {
            return null
        }

        return try {
            val tariffsApiService = NetworkApi.getTariffsService(url)
            tariffsApiService.getTariffs()
        }catch (e: Exception){
            Log.d("BITMAPS", "Error while loading tariffs list from network " + e.message)
            null
        }
    }

    private fun loadFromCache(): String {
        return context.resources.openRawResource(R.raw.tariffs).bufferedReader().use {
            it.readText()
        }
    }

    suspend fun loadData(url: String): Map<String, List<TariffDescription>> {
        return withContext(Dispatchers.IO) {
            val json = getJSON(url)
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, TariffDescription::class.java))
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter<Map<String, List<TariffDescription>>>(type)
            // The !! throws if the JSON is the literal null; malformed JSON makes fromJson throw,
            // and the error goes to the caller.
            adapter.fromJson(json)!!
        }
    }
}
