/*
 * Covers the tariff change and payment flows of UserActivity. The tariff test answers the dialog
 * that the first press of the change button brings up, then presses the button again, picks an
 * item from the list dialog and waits for the next-tariff caption to change. The payment test
 * enters a sum in a dialog with a custom view and opens the payment activity from the intent it
 * starts. It checks the page that activity's WebView loads and calls the WebViewClient's HTTP auth
 * callback with a handler that records its answers. It then calls the page's JavaScript bridge
 * from another thread to see a dialog shown and the activity finish.
 */
package ru.peldavia.sasha.myrealnet

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.peldavia.sasha.myrealnet.data.JavaScriptInterface

@RunWith(RobolectricTestRunner::class)
class TariffAndPayTest {
    @Test
    fun chosenTariffBecomesTheNextOne() {
        val user = openAccount("kuznetsov").get()
        val next = user.findViewById<TextView>(R.id.next_tariff_caption)
        user.findViewById<TextView>(R.id.change_tariff_btn).performClick()
        answerDialog()
        user.findViewById<TextView>(R.id.change_tariff_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The list dialog's entries, read through its adapter's toString.
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("Оптима 200 200 500", "Турбо 500 500 800", "Семейный 200 700", "Старт 50 50 400"), items)
        assertEquals("Следующий тариф: Семейный", next.text.toString())
        // Position 1 picks the second entry, "Турбо 500 500 800"; the following confirmation
        // dialog is answered positively.
        dialog.listView.performItemClick(null, 1, 1)
        answerDialog()
        // That entry becomes "Турбо 500" in the caption and speed 500, price 800 in the value
        // line.
        idleUntil { next.text.toString() == "Следующий тариф: Турбо 500" }
        assertEquals("Скорость 500, цена 800", user.findViewById<TextView>(R.id.next_tariff_value).text.toString())
    }

    @Test
    fun payOpensThePaymentPageAndItsResultRefreshesAndCloses() {
        val user = openAccount("petrov").get()
        user.findViewById<TextView>(R.id.add_money_btn).performClick()
        // The dialog's custom view sits in androidx.appcompat.R.id.custom; its first child is the
        // sum field.
        val sum = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!
        (sum.getChildAt(0) as EditText).setText("300")
        answerDialog()
        val intent = shadowOf(user).nextStartedActivity
        val url = "https://payments.example/sberpay/register.php?summa=300&dogovor=10001&reqType=registerOrder"
        // The URL is passed under the extra key read from R.string.payUrl and carries the sum 300
        // and the contract 10001.
        assertEquals(url, intent.getStringExtra(user.getString(R.string.payUrl)))
        val pay = Robolectric.buildActivity(SberPayActivity::class.java, intent).setup().get()
        val web = shadowOf(pay.findViewById<WebView>(R.id.sber_pay_web_view))
        assertEquals(url, web.lastLoadedUrl)
        // The bridge below needs JavaScript on.
        assertTrue(pay.findViewById<WebView>(R.id.sber_pay_web_view).settings.javaScriptEnabled)
        val answers = mutableListOf<Any?>()
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String?, password: String?) {
                answers += username to password
            }
            override fun cancel() {
                answers += "cancelled"
            }
        }
        // The payment page's own host gets the account's login and password, which openAccount
        // builds as login plus "-pass".
        web.webViewClient.onReceivedHttpAuthRequest(null, handler, "payments.example", "pay")
        // a page of another host, or a redirect to one, gets no credentials
        web.webViewClient.onReceivedHttpAuthRequest(null, handler, "other.example", "pay")
        assertEquals(listOf("petrov" to "petrov-pass", "cancelled"), answers)
        // the page calls its bridge from the WebView's own thread
        val bridge = web.getJavascriptInterface("AndroidFunction") as JavaScriptInterface
        // Started and joined on another thread; the bridge must pass the dialog to the main
        // looper, hence the wait below.
        Thread { bridge.showDialog("Платёж принят") }.apply { start(); join() }
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Платёж принят", answerDialog())
        // Answering the dialog closes the payment activity.
        idleUntil { pay.isFinishing }
    }
}
