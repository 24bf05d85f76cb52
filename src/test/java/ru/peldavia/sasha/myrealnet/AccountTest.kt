/*
 * Drives UserActivity under Robolectric through the account screens and checks what each one shows
 * for several test accounts. Each test opens an account with openAccount and works the bottom
 * navigation and the pull-to-refresh control through the helpers below. States that are not
 * reached at once are awaited with idleUntil before they are asserted. When one test uses several
 * accounts, it closes each with logout before it opens the next.
 */
package ru.peldavia.sasha.myrealnet

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Reads a TextView's text as a String. An ID that is not in the current view hierarchy throws,
     * so callers first make sure the right screen is shown.
     */
    private fun UserActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Selecting the bottom navigation item is what navigates. The wait covers both the destination
     * change and the new fragment's view, since either can be true before the other.
     */
    private fun UserActivity.show(destination: Int, view: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = destination
        idleUntil { currentDestination() == destination && findViewById<View>(view) != null }
    }

    /**
     * Throws if the host fragment is missing or if the controller has no destination yet.
     */
    private fun UserActivity.currentDestination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    private fun UserActivity.swipe() {
        val swiper = findViewById<SwipeRefreshLayout>(R.id.swiper)
        swiper.isRefreshing = true
        // SwipeRefreshLayout has no getter for its refresh listener, so the private field is read
        // by reflection. isRefreshing is set first because setting it from code does not call the
        // listener, unlike a real pull.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swiper) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun accountScreenLoadsNavigatesRefreshesAndClosesOnRefusal() {
        val user = openAccount("petrov").get()
        assertEquals("Пётр Петров", user.supportActionBar!!.title)
        assertEquals("договор №10001", user.supportActionBar!!.subtitle)
        assertEquals(R.id.balance_data_fragment_menu, user.currentDestination())
        // Four tariffs are expected in the list that the view model holds for this screen.
        idleUntil { user.appViewModel.tariffList.value!!.size == 4 }
        user.show(R.id.info_data_fragment_menu, R.id.user_info_fio)
        user.show(R.id.messages_data_fragment_menu, R.id.messages_recycler_view)
        user.show(R.id.balance_data_fragment_menu, R.id.itogo_value)
        user.swipe()
        idleUntil { !user.findViewById<SwipeRefreshLayout>(R.id.swiper).isRefreshing }
        assertFalse(user.isFinishing)
        // a session that the server does not know any more: status 0 wipes the saved one and closes
        (user.application as RealnetApplication).container.repository.initSignature("stale", "stale")
        user.swipe()
        idleUntil { user.isFinishing }
        // Closing must also clear the saved login flag in the default preferences.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(user).getBoolean("is_logged", false))
    }

    @Test
    fun balanceShowsTheAccountAndItsTotal() {
        val petrov = openAccount("petrov")
        with(petrov.get()) {
            val shown = mapOf(
                R.id.balance_now_head to "Баланс на " + SimpleDateFormat("dd.MM.yyyy").format(Date()),
                R.id.balance_now to "1250.50",
                R.id.tariff_price_user to "Тариф: Оптима 200",
                R.id.tariff_speed_value to "200 Мбит/с",
                R.id.next_tariff_caption to "Следующий тариф: Оптима 200",
                R.id.next_tariff_value to "Скорость 200, цена 500",
                R.id.next_tariff_date to "с 01.01.2027",
                R.id.skidka_caption to "Скидка",
                R.id.skidka_value to "10 %",
                R.id.abon_payment_value to "500 руб.",
                R.id.last_pay_value to "Последний платёж: 600",
                R.id.tv_value to "подключено",
                R.id.pause_text to "Интернет включен"
            )
            // mapOf keeps insertion order, so the expected values and the texts read by key line
            // up pair by pair.
            assertEquals(shown.values.toList(), shown.keys.map { text(it) })
            // (500 + 100 for TV) less 10 %
            assertEquals("%.2f".format(540f), text(R.id.itogo_value))
            val card = findViewById<View>(R.id.collapsed_tariff_current_layout)
            // Each click on collapse_tariff_data toggles the card: the first click hides it and
            // the second shows it again. Two seconds of looper time let delayed work finish before
            // each check.
            for (visibility in listOf(View.GONE, View.VISIBLE)) {
                findViewById<View>(R.id.collapse_tariff_data).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                assertEquals(visibility, card.visibility)
            }
        }
        logout(petrov)
        // TV on with idx 62 adds nothing: 700, no discount
        val kuznetsov = openAccount("kuznetsov")
        assertEquals("%.2f".format(700f), kuznetsov.get().text(R.id.itogo_value))
        logout(kuznetsov)
        // TV off: 400 less 5 %; a paused account
        with(openAccount("smirnova").get()) {
            assertEquals("%.2f".format(380f), text(R.id.itogo_value))
            assertEquals("не подключено", text(R.id.tv_value))
            assertEquals("Интернет приостановлен", text(R.id.pause_text))
        }
    }

    @Test
    fun infoShowsTheContractAndConnection() {
        val user = openAccount("petrov").get()
        user.show(R.id.info_data_fragment_menu, R.id.user_info_fio)
        // After the contract title and full name, captions and values alternate. Twelve fields are
        // read in screen order.
        assertEquals(listOf("Договор №10001", "Петров Пётр Петрович", "Адрес подключения", "ул. Ленина, 1, кв. 5",
            "Телефон", "+7 900 100-00-01", "Логин", "petrov", "IP-адрес", "10.20.0.11", "MAC-адрес", "00:1a:2b:3c:4d:01"),
            listOf(R.id.dogovor_data_title, R.id.user_info_fio, R.id.user_info_address_caption, R.id.user_info_address,
                R.id.user_info_phone_caption, R.id.user_info_phone, R.id.user_info_login_caption, R.id.user_info_login,
                R.id.user_info_ip_caption, R.id.user_info_ip, R.id.user_info_mac_caption, R.id.user_info_mac).map { user.text(it) })
    }

    @Test
    fun messagesItemShowsTheUnreadCount() {
        val petrov = openAccount("petrov")
        val badge = petrov.get().findViewById<BottomNavigationView>(R.id.bottom_nav)
        idleUntil { badge.getBadge(R.id.messages_data_fragment_menu)?.isVisible == true }
        assertEquals(2, badge.getBadge(R.id.messages_data_fragment_menu)!!.number)
        logout(petrov)
        val kuznetsov = openAccount("kuznetsov").get()
        idleUntil { kuznetsov.appViewModel.newMessagesCount.value == 0 }
        // With no new messages the badge must still exist but be hidden; a null badge would fail
        // on the !!.
        assertFalse(kuznetsov.findViewById<BottomNavigationView>(R.id.bottom_nav).getBadge(R.id.messages_data_fragment_menu)!!.isVisible)
    }
}
