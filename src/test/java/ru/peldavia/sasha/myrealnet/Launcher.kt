package ru.peldavia.sasha.myrealnet

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as a device does, with Robolectric as its host: the launcher activity of the
 * manifest, then prints what its first screen shows. Run by `mvn -B test -Dtest=Launcher` only.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tariff_tabs)
        idleUntil { tabs.tabCount > 0 && shownCards(activity).isNotEmpty() }
        println("Title: " + (activity as AppCompatActivity).supportActionBar?.title)
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text!! })
        println("Tariffs of the shown tab: " + shownCards(activity).joinToString(" | ") { it.first })
    }
}
