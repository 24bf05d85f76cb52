/*
 * Checks MainActivity's tariff catalogue under Robolectric: one tab per category, the cards on
 * each page, the image fallback, survival of a recreate, and the offline path. Tab titles are read
 * from the TabLayout and card contents through shownCards. Each asynchronous result is awaited
 * with idleUntil before it is asserted.
 */
package ru.peldavia.sasha.myrealnet

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    /**
     * Tab titles in display order; an empty list means the tabs have not been filled yet.
     */
    private fun tabs(activity: MainActivity) = activity.findViewById<TabLayout>(R.id.tariff_tabs).let { t ->
        (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun catalogueShowsTheServedTariffsOneTabPerCategory() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { shownCards(activity).size == 3 }
        assertEquals("Тарифы", activity.supportActionBar!!.title)
        assertEquals(listOf("Интернет", "Интернет + ТВ", "Бизнес"), tabs(activity))
        // Index 1 is the second card of the first tab. Each bullet line starts with a bullet sign
        // and ends with a newline, the last one included.
        assertEquals("Оптима 200" to "• 200 Мбит/с\n• Без ограничений трафика\n• Антивирус в подарок\n", shownCards(activity)[1])
        // Moves to the third tab, whose page shows a single tariff.
        activity.findViewById<ViewPager>(R.id.tariff_view_pager).currentItem = 2
        idleUntil { shownCards(activity).map { it.first } == listOf("Офис Про") }
        // the image is fetched over https from the catalogue's host, which fails here: the error drawable shows
        // (no local drawable is named after this image)
        val grid = activity.findViewById<ViewPager>(R.id.tariff_view_pager).findViewById<RecyclerView>(R.id.fiz_recycler_view)
        val image = grid.getChildAt(0).findViewById<ImageView>(R.id.tariff_image)
        idleUntil { image.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_broken_image }
        // rotated: the system recreates the pages, which keep their tariffs (the catalogue that is
        // loaded anew may then replace the pager's adapter, which shows the first tab again)
        val rotated = controller.recreate().get()
        val pager = rotated.findViewById<ViewPager>(R.id.tariff_view_pager)
        // The tab is set again on every check. A reset to the first tab by a reloaded catalogue is
        // thus undone before the cards are compared.
        idleUntil { pager.currentItem = 2; shownCards(rotated).map { it.first } == listOf("Офис Про") }
    }

    @Test
    fun offlineShowsTheWarningDisablesLoginAndFallsBackToTheBundledCatalogue() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network is set before the activity is built, so its very first connectivity
        // check already finds the device offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { tabs(activity).isNotEmpty() }
        assertEquals(listOf("Для дома", "Для бизнеса"), tabs(activity))
        assertFalse(activity.findViewById<View>(R.id.action_login).isEnabled)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.no_internet_connection__dialog_header),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // answerDialog gives back the dialog's message; once the dialog is answered, the activity
        // must be finishing.
        assertEquals(activity.getString(R.string.no_internet_connection_dialog_message), answerDialog())
        assertTrue(activity.isFinishing)
    }
}
