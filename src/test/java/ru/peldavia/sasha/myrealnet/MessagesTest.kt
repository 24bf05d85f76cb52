/*
 * Exercises the messages tab and the background message check of UserActivity. The first test
 * switches the bottom navigation to messages, then opens and deletes cards in the RecyclerView
 * while watching the unread marks and appViewModel.newMessagesCount. The second test takes the
 * PendingIntent that UserActivity schedules with AlarmManager and posts a message through the
 * backend's operator endpoint. It then fires the alarm by hand through checkNow, which waits for
 * MessagesBroadcastReceiver's asynchronous work to end. Afterwards it checks the notification, the
 * navigation badge and that repeat or offline checks post nothing more. Destroying the activity
 * must leave no alarm scheduled.
 */
package ru.peldavia.sasha.myrealnet

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.peldavia.sasha.myrealnet.receiver.MessagesBroadcastReceiver
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * Only attached children, the cards laid out now; the tests rely on every message fitting on
     * screen at once.
     */
    private fun RecyclerView.cards() = (0 until childCount).map { getChildAt(it) }

    /**
     * Delivers the alarm's check; the receiver answers it off the main thread, which goes on, and
     * this waits until it has finished.
     */
    private fun PendingIntent.checkNow(user: UserActivity) {
        // send() queues the broadcast on the main looper; idle() runs it so onReceive is called.
        send()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one MessagesBroadcastReceiver is registered with the
        // application.
        val receiver = shadowOf(user.application).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<MessagesBroadcastReceiver>().single()
        // wentAsync shows onReceive called goAsync, so its work goes on after onReceive returns.
        assertTrue(shadowOf(receiver).wentAsync())
        // The future of that pending result completes when the receiver finishes it; since the
        // work runs off the main thread, idling the looper alone would not wait for it.
        val check = shadowOf(shadowOf(receiver).originalPendingResult).future
        idleUntil { check.isDone }
    }

    @Test
    fun messagesAreListedReadAndDeleted() {
        val controller = openAccount("smirnova")
        val user = controller.get()
        user.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.messages_data_fragment_menu
        // Safe call because the fragment's list may not exist yet right after the tab switch.
        idleUntil { user.findViewById<RecyclerView>(R.id.messages_recycler_view)?.childCount == 3 }
        val list = user.findViewById<RecyclerView>(R.id.messages_recycler_view)
        val unread = { list.cards().map { it.findViewById<View>(R.id.mess_new_img).visibility == View.VISIBLE } }
        // Three messages: the first already read, the second and third new.
        assertEquals(listOf(false, true, true), unread())
        assertEquals("10.12.2026 12:30", list.cards()[1].findViewById<TextView>(R.id.message_created).text)
        list.cards()[1].findViewById<View>(R.id.message_card).performClick()
        // A tap shows the body in a dialog; answerDialog reads it and presses the positive button.
        assertEquals("Новогодняя акция: скорость x2 до конца января.", answerDialog())
        // Opening the second message clears its mark and drops the count from 2 to 1.
        idleUntil { unread() == listOf(false, false, true) && user.appViewModel.newMessagesCount.value == 1 }
        val first = list.cards()[0].findViewById<MaterialCardView>(R.id.message_card)
        // A long click checks the card, so the delete menu item then removes it.
        first.performLongClick()
        assertTrue(first.isChecked)
        shadowOf(user).clickMenuItem(R.id.action_delete_messages)
        idleUntil { list.childCount == 2 }
        // The opened message now comes first, showing the deleted card was the first one.
        assertEquals("Новогодняя акция: скорость x2 до конца января.",
            list.cards()[0].findViewById<TextView>(R.id.message_body).text)
        // the cards, recycled for the messages that are left, show none of them checked
        assertEquals(listOf(false, false), list.cards().map { it.findViewById<MaterialCardView>(R.id.message_card).isChecked })
    }

    @Test
    fun alarmChecksMessagesNotifiesEachNewOneAndUpdatesTheBadge() {
        val controller = openAccount("volkov")
        val user = controller.get()
        val notifications = shadowOf(user.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals("RealnetMessagesChannel", notifications.notificationChannels.single().id)
        val alarms = shadowOf(user.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val check = alarms.peekNextScheduledAlarm()!!.operation!!
        val intent = shadowOf(check).savedIntent
        assertEquals("check_messages_action", intent.action)
        assertEquals(MessagesBroadcastReceiver::class.java.name, intent.component!!.className)
        // The alarm's intent carries the container's uuid for the receiver.
        assertEquals((user.application as RealnetApplication).container.uuid, intent.getStringExtra("uuid"))
        // The account starts with one new message.
        idleUntil { user.appViewModel.newMessagesCount.value == 1 }
        // the provider's operator writes to the account
        (URL(user.getString(R.string.backend_url) + "operator/message").openConnection() as HttpURLConnection).run {
            // With doOutput set, HttpURLConnection sends the body as a POST.
            doOutput = true
            outputStream.write("""{"login":"volkov","message":"Ваш платёж зачислен."}""".toByteArray())
            assertEquals(200, responseCode)
        }
        // This check finds the posted message: the badge goes from 1 to 2 and one notification
        // appears.
        check.checkNow(user)
        val badge = user.findViewById<BottomNavigationView>(R.id.bottom_nav)
        idleUntil { badge.getBadge(R.id.messages_data_fragment_menu)?.number == 2 }
        val posted = notifications.allNotifications.single()
        assertEquals("RealnetMessagesChannel", posted.channelId)
        assertEquals("Ваш платёж зачислен.", posted.extras.getString("android.text"))
        // A second check with nothing new leaves the notification count at 1.
        check.checkNow(user)
        assertEquals(1, notifications.allNotifications.size)
        // with no network the check finds nothing, and nothing fails
        val failures = mutableListOf<Throwable>()
        // Exceptions on the receiver's worker thread would not fail the test by themselves; the
        // default handler collects them, and finally restores the old one for later tests.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            offline { check.checkNow(user) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), failures)
        assertEquals(1, notifications.allNotifications.size)
        controller.pause().stop().destroy()
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
