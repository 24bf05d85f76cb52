package ru.peldavia.sasha.myrealnet

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part: a device always has an ANDROID_ID, which RealnetApplication hands on as the uuid;
 * Robolectric's has none. Set before the application is created, for every test and the launcher.
 */
class DeviceAndroidId : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }
}
