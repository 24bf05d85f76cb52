/*
 * Builds the AppDataContainer when the process starts from the backend URL string, the system
 * ConnectivityManager and the device's ANDROID_ID; screens reach shared state through container.
 */
package ru.peldavia.sasha.myrealnet

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import ru.peldavia.sasha.myrealnet.data.AppDataContainer

class RealnetApplication : Application() {
    lateinit var container: AppDataContainer
    override fun onCreate() {
        super.onCreate()
        container = AppDataContainer(getString(R.string.backend_url),
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            Settings.Secure.getString(contentResolver,Settings.Secure.ANDROID_ID))
    }
}
