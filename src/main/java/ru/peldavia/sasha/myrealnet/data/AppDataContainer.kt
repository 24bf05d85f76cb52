/*
 * Wires the data layer once, at construction: the repository, built from the backend URL and uuid,
 * feeds the factory that creates the view model, and isConnected asks the system afresh on each
 * read.
 */
package ru.peldavia.sasha.myrealnet.data

import android.net.ConnectivityManager
import android.net.NetworkInfo

class AppDataContainer(private val backendUrl: String,
                       private val cm: ConnectivityManager,
                       val uuid: String) {
    val repository: DataRepository
    val appViewModel: AppViewModel

    init {
        repository = DataRepository(backendUrl, uuid)
        appViewModel = AppViewModelFactory(repository).create(AppViewModel::class.java)
    }

    private fun checkConnection(): Boolean {
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // No active network means offline.
        return activeNetwork?.isConnectedOrConnecting ?: false
    }

    val isConnected: Boolean
        get() = checkConnection()


}
