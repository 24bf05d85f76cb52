/*
 * Exposes tariff descriptions grouped by string key as LiveData, which stays an empty map until
 * loadData finishes.
 */
package ru.peldavia.sasha.myrealnet.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TariffsViewModel : ViewModel() {
    val list = MutableLiveData<Map<String, List<TariffDescription>>>(emptyMap())

    fun loadData(ctx: Context, url: String) {
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher, so setting value directly is allowed; each
            // call replaces the whole map.
            list.value = TariffsDatasource(ctx).loadData(url)
        }
    }
}
