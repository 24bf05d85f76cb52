/*
 * Drives login through the real activities in Robolectric: MainActivity's login item starts
 * LoginActivity, its form sends the credentials, and an accepted answer starts UserActivity and
 * writes the session into the default shared preferences. The application's container outlives
 * each activity, so its repository token and appViewModel carry state between screens within a
 * test. The restore test depends on this, and on the preferences that an earlier login in the same
 * test wrote. Network answers arrive on other threads, so every wait goes through idleUntil, which
 * steps the main looper.
 */
package ru.peldavia.sasha.myrealnet

import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter, so each access looks up the application Robolectric is running now instead of one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as RealnetApplication
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun loginSendsTheAccountSavesTheSessionAndOpensTheAccountScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.action_login)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        val form = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        var answers = 0
        // Every login answer, accepted or refused, emits on isLoggedIn, so a rise in this count
        // marks that the request has come back.
        app.container.appViewModel.isLoggedIn.observeForever { answers++ }
        fun send(login: String, password: String) {
            val before = answers
            form.findViewById<EditText>(R.id.login_field_text).setText(login)
            form.findViewById<EditText>(R.id.password_field_text).setText(password)
            form.findViewById<TextView>(R.id.login_btn).performClick()
            // Waits for that emission instead of a fixed time; observers run on the main looper,
            // which idleUntil steps.
            idleUntil { answers > before }
        }
        // with no network, an empty form or a wrong password
        for (refused in listOf({ offline { send("petrov", "petrov-pass") } }, { send("", "") }, { send("petrov", "wrong") })) {
            // The offline case wraps the whole send, so the client built for that request meets
            // the refusing proxy.
            refused()
            assertEquals("Not authorized", form.findViewById<TextView>(R.id.is_authiruzed).text)
            // nextStartedActivity takes the intent off the queue; null shows a refusal starts no
            // screen.
            assertNull(shadowOf(form).nextStartedActivity)
        }
        send("petrov", "petrov-pass")
        assertEquals("Authorized", form.findViewById<TextView>(R.id.is_authiruzed).text)
        assertEquals(UserActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertTrue(prefs.getBoolean("is_logged", false))
        assertEquals("petrov", prefs.getString("username", null))
        assertEquals("petrov-pass", prefs.getString("password", null))
        // The saved token must equal the one the repository holds in memory.
        assertEquals(app.container.repository.token, prefs.getString("token", null))
        // Only the length of the saved regenerate code is fixed; its content is not compared.
        assertEquals(32, prefs.getString("regcode", "")!!.length)
    }

    @Test
    fun savedSessionIsRestoredWithoutAskingAgain() {
        openAccount("petrov").pause().stop().destroy()
        val token = prefs.getString("token", null)
        // Replaces the repository's signature with placeholder values, so the matching token
        // asserted further down has to come from the saved session.
        app.container.repository.initSignature("x", "x")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clickMenuItem(R.id.action_login)
        val started = shadowOf(main).nextStartedActivity
        // With a saved session the login item skips LoginActivity and starts UserActivity
        // directly.
        assertEquals(UserActivity::class.java.name, started.component!!.className)
        assertEquals(token, app.container.repository.token)
        val user = openUser(started, "petrov").get()
        assertEquals("договор №10001", user.supportActionBar!!.subtitle)
        assertFalse(user.isFinishing)
    }

    @Test
    fun logoutEndsTheSessionClearsItAndClosesTheScreen() {
        logout(openAccount("petrov"))
        assertFalse(prefs.getBoolean("is_logged", false))
        assertNull(prefs.getString("token", null))
        // the stand-in ended the session: the old token is refused
        idleUntil(5000) { runBlocking { app.container.repository.loadData() }.status == 0 }
    }
}
