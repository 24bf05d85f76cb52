package ru.peldavia.sasha.myrealnet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

/**
 * Runs the main looper's tasks one by one until done() holds, for at most timeoutMs of real time
 * (network answers come from other threads).
 */
fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "not reached in $timeoutMs ms" }
        if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
    }
}

/** A port of this machine where nothing listens: a host that can't be reached. */
fun closedPort() = ServerSocket(0).use { it.localPort }

/**
 * Runs [block] as on a device with no network: the HTTP clients that the app builds meanwhile get
 * each connection refused.
 */
fun <T> offline(block: () -> T): T {
    val network = ProxySelector.getDefault()
    val refused = Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), closedPort()))
    ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI?) = listOf(refused)
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
    })
    try {
        return block()
    } finally {
        ProxySelector.setDefault(network)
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

/**
 * Logs in as a user does: MainActivity's login item, then LoginActivity's fields and button; opens
 * the UserActivity that it starts and waits for the account's data.
 */
fun openAccount(login: String, password: String = "$login-pass"): ActivityController<UserActivity> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    shadowOf(main.get()).clickMenuItem(R.id.action_login)
    val form = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
    form.get().findViewById<EditText>(R.id.login_field_text).setText(login)
    form.get().findViewById<EditText>(R.id.password_field_text).setText(password)
    form.get().findViewById<TextView>(R.id.login_btn).performClick()
    var started: Intent? = null
    idleUntil { shadowOf(form.get()).nextStartedActivity?.also { started = it } != null }
    form.pause().stop().destroy()
    main.pause().stop().destroy()
    return openUser(started!!, login)
}

/**
 * Opens UserActivity and waits until it shows the data of the account [login] and has the answer to
 * the message check, the last of its three requests, so that none is still on its way when a test
 * goes on.
 */
fun openUser(intent: Intent, login: String): ActivityController<UserActivity> {
    val checked = (RuntimeEnvironment.getApplication() as RealnetApplication).container.appViewModel.newMessagesCount
    var answers = 0
    val counter = Observer<Int> { answers++ }
    checked.observeForever(counter)
    val before = answers
    val user = Robolectric.buildActivity(UserActivity::class.java, intent).setup()
    idleUntil { answers > before && user.get().appViewModel.userData.value!!["account"]?.get("login")?.value == login }
    checked.removeObserver(counter)
    return user
}

/** Logs out through the menu; the system then destroys the finishing screen. */
fun logout(user: ActivityController<UserActivity>) {
    shadowOf(user.get()).clickMenuItem(R.id.action_logout)
    check(user.get().isFinishing)
    idleUntil { user.get().appViewModel.isLoggedIn.value == false }
    user.pause().stop().destroy()
}

/** The shown dialog's message, after which button [which] of it is pressed (none when 0). */
fun answerDialog(which: Int = DialogInterface.BUTTON_POSITIVE): String {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    val message = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
    if (which != 0) dialog.getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return message
}
