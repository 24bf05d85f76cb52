package ru.peldavia.sasha.myrealnet

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds, for at most timeoutMs of real time (network answers). */
fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "not reached in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The cards of the catalogue's shown tab, each as its name and bullet text. */
fun shownCards(activity: Activity): List<Pair<String, String>> {
    val pager = activity.findViewById<ViewPager>(R.id.tariff_view_pager)
    val page = (activity as FragmentActivity).supportFragmentManager
        .findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")
    val grid = page?.view?.findViewById<RecyclerView>(R.id.fiz_recycler_view) ?: return emptyList()
    return (0 until grid.childCount).map { grid.getChildAt(it) }.map {
        it.findViewById<TextView>(R.id.tariff_name).text.toString() to
            it.findViewById<TextView>(R.id.tariff_bullet_list).text.toString()
    }
}
