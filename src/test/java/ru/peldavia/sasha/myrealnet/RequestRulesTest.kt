/*
 * Checks the request rules beneath the screens: token renewal, request signatures, how answers map
 * to NetResource statuses and how AppViewModel reports failures. The renewal test records every
 * value written under the "token" preference while an account whose every answer asks for renewal
 * loads its data. The signature test pins exact outputs of Signature for fixed keys and bodies.
 * The last two tests call DataRepository.createNetResponse directly, or replace the repository's
 * userApiService with a java.lang.reflect.Proxy that returns a chosen status for every call, with
 * no server involved.
 */
package ru.peldavia.sasha.myrealnet

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import ru.peldavia.sasha.myrealnet.data.AppViewModel
import ru.peldavia.sasha.myrealnet.data.CheckMessagesResponse
import ru.peldavia.sasha.myrealnet.data.CommonResponse
import ru.peldavia.sasha.myrealnet.data.DataRepository
import ru.peldavia.sasha.myrealnet.data.NetResource
import ru.peldavia.sasha.myrealnet.data.NetResult
import ru.peldavia.sasha.myrealnet.data.NetworkApi
import ru.peldavia.sasha.myrealnet.data.Signature
import ru.peldavia.sasha.myrealnet.data.TariffList
import ru.peldavia.sasha.myrealnet.data.UserApiService
import ru.peldavia.sasha.myrealnet.data.UserData
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class RequestRulesTest {
    @Test
    fun expiredTokenIsRenewedWithTheRegenerateCodeSavedAndUsed() {
        val tokens = mutableListOf<String?>()
        // Shared preferences hold change listeners only weakly, so this local reference keeps it
        // alive for the whole test.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
            if (key == "token") tokens += p.getString(key, null)
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // every answer for this account asks for renewal, so each request renews first
        val user = openAccount("lebedev").get()
        // Waits for both the four tariffs and the message count, so every request has been
        // answered.
        idleUntil { user.appViewModel.tariffList.value!!.size == 4 && user.appViewModel.newMessagesCount.value == 1 }
        assertEquals("Лев Лебедев", user.supportActionBar!!.title)
        // Three or more different values under the key mean the token was written more than once.
        assertTrue(tokens.distinct().size >= 3)
        // The last saved token equals the repository's in-memory one, so each renewal was
        // persisted.
        assertEquals(user.appViewModel.dataRepository.token, prefs.getString("token", null))
        // Renewals must not end the session and close the screen.
        assertFalse(user.isFinishing)
    }

    @Test
    fun signatureIsLowerCaseHexHmacSha256KeyedByTokenOrRegenerateCode() {
        val signature = Signature("token-key", "rcode")
        assertEquals("0053af8a584bc1b9410dcece61e8ad7b7ed3c66550f8ae9dc84aabff1d9db35f", signature.getSign("""{"n":355}"""))
        // withRCode = true keys this signature with the regenerate code instead of the token.
        assertEquals("7e9f7903e6170635ae48b3305e25d7d8785cbe6ed6bb3a79e1ab08439195eb71",
            signature.getSign("""{"type":"renew"}""", withRCode = true))
        // the regenerate code keys that signature alone
        assertEquals("0053af8a584bc1b9410dcece61e8ad7b7ed3c66550f8ae9dc84aabff1d9db35f", signature.getSign("""{"n":355}"""))
        // updateToken replaces the key used when withRCode is false.
        signature.updateToken("new-token")
        assertEquals("8389fb1fed7d3cf03bb537ed5e004b9fd0294edc34c7a96033304fbe11f298a7", signature.getSign("""{"type":"renew"}"""))
        // The signature field signs the same object without that field; checkSign accepts it.
        val signed = """{"type":"getdata","uuid":"u","signature":"${signature.getSign("""{"type":"getdata","uuid":"u"}""")}"}"""
        assertTrue(signature.checkSign(signed))
        // Changing a value while keeping the old signature makes checkSign reject it.
        assertFalse(signature.checkSign(signed.replace("getdata", "logout")))
    }

    @Test
    fun answersMapToStatusesAndMessages() {
        // No request is sent here; createNetResponse only maps an answer it is given.
        val repository = DataRepository("http://127.0.0.1/", "u")
        val answered = Response.success(CommonResponse(1))
        // Statuses 1 and 2 count as success, and 0, -1 and -2 get their own messages; any other,
        // such as 7, gets "Something goes wrong"; data is passed through in every case.
        for ((status, message) in listOf(1 to "No error", 2 to "No error", 0 to "Not logged in or signature failed",
                -1 to "Server database error", -2 to "Server error JSON encoding", 7 to "Something goes wrong")) {
            assertEquals(NetResource(status in 1..2, status, "data", message), repository.createNetResponse(answered, "data", status))
        }
        // A missing status gives -4 while still keeping the data.
        assertEquals(NetResource(false, -4, "data", "Something goes wrong"), repository.createNetResponse(answered, "data", null))
        // A null body gives -3 and drops the data, even with status 1.
        assertEquals(NetResource(false, -3, null, "Unknown server error: empty response!"),
            repository.createNetResponse(Response.success<CommonResponse>(null), "data", 1))
        // An HTTP error gives -3 with the code in the message, here 500.
        assertEquals(NetResource(false, -3, null, "Server error 500: Response.error()"),
            repository.createNetResponse(Response.error<CommonResponse>(500, "".toResponseBody(null)), "data", 1))
    }

    @Test
    fun failedAnswersReachTheResponseStatusWithTheirMeaning() {
        // Built directly on a repository instead of the app container's view model.
        val viewModel = AppViewModel(DataRepository("http://127.0.0.1/", "u"))
        viewModel.dataRepository.initSignature("token", "rcode")
        // AppViewModel rewrites the repository's messages: -1, "Server database error" there,
        // reaches responseStatus as "Server mysql error: Server database error".
        for ((status, message) in listOf(-2 to "Server error with JSON manipulating", -1 to "Server mysql error: Server database error",
                0 to "Authorization need", 5 to "Something goes wrong")) {
            // a server that answers every request with this status
            viewModel.dataRepository.userApiService = Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(UserApiService::class.java)) { _, method, _ ->
                Response.success(when (method.name) {
                    "getData" -> UserData(status, signature = "")
                    "getTariffList" -> TariffList(status)
                    else -> CheckMessagesResponse(status)
                })
            } as UserApiService
            // viewModelScope dispatches on the main thread, so idleUntil's looper stepping drives
            // the coroutine.
            val update = viewModel.viewModelScope.launch { viewModel.updateData() }
            // Matching the status as well keeps the previous round's value from passing the wait.
            idleUntil { update.isCompleted && viewModel.responseStatus.value!!.status == status }
            assertEquals(NetResult(false, status, message), viewModel.responseStatus.value)
        }
        // a host that can't be reached fails like a server error
        viewModel.dataRepository.userApiService = NetworkApi.getUserApiService("http://127.0.0.1:${closedPort()}/", "u", "p")
        val update = viewModel.viewModelScope.launch { viewModel.updateData() }
        idleUntil { update.isCompleted && viewModel.responseStatus.value!!.status == -3 }
        assertTrue(viewModel.responseStatus.value!!.error!!.startsWith("Network error: "))
    }
}
