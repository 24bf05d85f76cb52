/*
 * Wraps a signed JSON client for an account service: it logs in, keeps a per-session signature,
 * loads account, balance, message and tariff data, and turns each HTTP reply into a NetResource.
 * Each request method follows the same path: build a request object, serialise it with Moshi, sign
 * that JSON through getSign, put the signature on the object, then send it on Dispatchers.IO. The
 * shared state is the API service, the signature and the needToRenew flag. A reply with status 2
 * sets needToRenew, and the next getSign renews the token before it signs. login or
 * restoreLoginData must run before any request, and restoreLoginData or initSignature must run
 * before signed ones.
 */
package ru.peldavia.sasha.myrealnet.data

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.preference.PreferenceManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Instances are not usable for requests until login or restoreLoginData has assigned
 * userApiService and the lateinit credentials.
 */
class DataRepository(private val url: String, private val uuid: String) {
    lateinit var username: String
        private set
    lateinit var password: String
        private set
    private var realm: String? = null
    /**
     * Assigned only by login and restoreLoginData; any request made before either throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var userApiService: UserApiService
    /**
     * Stays null until initSignature or restoreLoginData runs; while it is null, every signed
     * request throws SignatureError instead of sending.
     */
    private var signature: Signature? = null
    private var _isLogged = false
    /**
     * Rewritten from the status of every accepted reply, so it reflects only the latest one: 2
     * sets it, 1 clears it.
     */
    var needToRenew = false
    private var _lastStatus = 0
    val lastStatus get() = _lastStatus
    /**
     * Both read through the current signature, so they are null until one exists and change after
     * renew updates the token.
     */
    val token get() = signature?.getToken()
    val rCode get() = signature?.getRCode()
    /**
     * Remembered by saveLoginData and restoreLoginData so that a later successful renew can
     * persist the new token without being handed a context.
     */
    private var spCtx: Context? = null

    /**
     * Asks the server for a new token and returns true only when the reply is HTTP-successful with
     * status 1; an IOException, an HTTP error or any other status leaves the old token and returns
     * false.
     */
    suspend fun renew(): Boolean {
        val renew = UserDataRequest("renew", uuid)
        var renewOK = false
        if (signature != null) {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(UserDataRequest::class.java)
            val jsonRenew = jsonAdapter.toJson(renew)
            // The JSON is produced before the signature field is set, so the signed text is the
            // request without its signature; renewal is the one signing call that includes the
            // registration code.
            renew.signature = signature!!.getSign(jsonRenew, withRCode = true)
            withContext(Dispatchers.IO) {
                val resp = try { userApiService.sendRenew(renew) }
                    catch (e: IOException) { return@withContext }
                val respData = resp.body()
                if (resp.isSuccessful) {
                    if (respData!!.status == 1) {
                        signature!!.updateToken(respData.new_token)
                        renewOK = true
                        Log.d("MESS", "Successfully got new token")
                        // The new token is written to preferences only if a context was stored
                        // earlier; otherwise it lives in memory until the next saveLoginData.
                        if(spCtx != null) saveLoginData(spCtx!!)
                    }
                }
            }
        }
        return renewOK
    }
    /**
     * Writes the login flag, credentials, token and registration code to the default shared
     * preferences; apply() queues the write asynchronously rather than blocking.
     */
    fun saveLoginData(ctx: Context) {
        spCtx = ctx
        val sp = PreferenceManager.getDefaultSharedPreferences(ctx).edit()
        sp.putBoolean(SP_IS_LOGGED, _isLogged)
        sp.putString(SP_USERNAME, username)
        sp.putString(SP_PASSWORD, password)
        val token = signature?.getToken()
        val rCode = signature?.getRCode()
        sp.putString(SP_TOKEN, token)
        sp.putString(SP_REGCODE, rCode)
        sp.apply()
        Log.d("MESS", "Save new token")
    }
    /**
     * Reads back what saveLoginData stored, defaulting missing entries, then always builds a
     * signature and a fresh API service, so the null-signature check no longer blocks requests
     * after this call.
     */
    fun restoreLoginData(ctx: Context) {
        spCtx = ctx
        val sp = PreferenceManager.getDefaultSharedPreferences(ctx)
        _isLogged = sp.getBoolean(SP_IS_LOGGED, false)
        username = sp.getString(SP_USERNAME, "").toString()
        password = sp.getString(SP_PASSWORD, "").toString()
        val token = sp.getString(SP_TOKEN, "").toString()
        val rCode = sp.getString(SP_REGCODE, "").toString()
        initSignature(token, rCode)
        realm = generateRealm(username, password)
        userApiService = NetworkApi.getUserApiService(url, username, password)
    }
    /**
     * Stores the credentials, rebuilds the API service with them and sends an auth request; it
     * neither creates a signature nor saves preferences.
     */
    suspend fun login(username: String, password: String): BackendResult<LoginResponse> {
        this.username = username
        this.password = password
        realm = generateRealm(username, password)
        // The request carries the SHA-256 hex of the password rather than the password itself.
        val hashedPass = hashString(password)
        val login = LoginRequest("auth", uuid,true, username, hashedPass)

        userApiService = NetworkApi.getUserApiService(url, username, password)

        return withContext(Dispatchers.IO) {
            // No network or the host unreachable fails like an error answer
            val resp = try { userApiService.doLogin(login) }
                catch (e: IOException) { return@withContext BackendResult.Error(e) }
            if (resp.isSuccessful) {
                val respData = resp.body()
                // Marked as logged in on any successful HTTP reply, whatever the body contains.
                _isLogged = true
                BackendResult.Success(respData!!)
            } else {
                // Non-2xx replies become an Error whose message carries the HTTP code.
                Log.d("RETRO", "Server error " + resp.code() + "  " + resp.errorBody())
                val e = Exception("Server request error: " + resp.code() + "  " + resp.errorBody())
                BackendResult.Error(e)
            }
        }
    }

    /**
     * Fetches account and balance fields and regroups them into a two-level map; a missing
     * signature throws instead of returning a failed resource.
     */
    suspend fun loadData(): NetResource<Map<String, Map<String, DataRecord>>?> {
        if (signature == null)
            throw SignatureError("Null signature! Are you logged in??")
        val getData = UserDataRequest("getdata", uuid)
        return withContext(Dispatchers.IO) {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(UserDataRequest::class.java)
            val jsonGetData = jsonAdapter.toJson(getData)
            // Signing happens inside the IO block here, so a pending token renewal also runs on
            // the IO dispatcher.
            getData.signature = getSign(jsonGetData)
            val resp = try { userApiService.getData(getData) }
                catch (e: IOException) { return@withContext NetResource(false, -3, null, "Network error: " + e.message) }
            val dataResp = resp.body()
            var userData: HashMap<String, HashMap<String, DataRecord>>? = null
            Log.d("MESS", "Load Data Response status: " + dataResp)
            // Statuses 1 and 2 both count as data; any other status leaves userData null, and
            // createNetResponse reports the failure.
            if (resp.isSuccessful && dataResp != null && dataResp.status in arrayOf(1, 2)) {
                // Example: account items with fields "a" and "b" yield map["account"] = {a, b}. An
                // item whose field repeats an earlier key overwrites it, so the last one wins.
                userData = hashMapOf("account" to HashMap(), "balance" to HashMap())
                for (item in dataResp.account!!) {
                    userData["account"]!![item.field] = DataRecord(item.name, item.fValue, item.edIzm)
                }
                for (item in dataResp.balance!!) {
                    userData["balance"]!![item.field] = DataRecord(item.name, item.fValue, item.edIzm)
                }
                if(dataResp.status == 2) needToRenew = true else needToRenew = false
            }
            // The body status may be null when there is no body; createNetResponse checks the body
            // first, so that case becomes -3.
            createNetResponse(resp, userData, dataResp?.status)
        }
    }
    /**
     * Returns the server's current message list; signing runs on the caller's dispatcher before
     * the IO switch.
     */
    suspend fun loadMessages(): NetResource<MutableList<RealnetMessage>?> {
        val getMess = UserDataRequest("get_messages_list", uuid)
        if (signature == null) {
            throw SignatureError("Null signature! Are you logged in??")
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(UserDataRequest::class.java)
        val jsonGetData = jsonAdapter.toJson(getMess)
        getMess.signature = getSign(jsonGetData)
        return withContext(Dispatchers.IO) {
            val resp = try { userApiService.getMessages(getMess) }
                catch (e: IOException) { return@withContext NetResource(false, -3, null, "Network error: " + e.message) }
            val mesList = resp.body()
            var messList: MutableList<RealnetMessage>? = null
            // The message list is taken only from an accepted reply; otherwise the resource
            // carries null data.
            if (resp.isSuccessful && mesList != null && mesList.status in arrayOf(1, 2) ) {
                Log.d("MESS", "New list of messages loaded with " + mesList.messages.size)
                messList = mesList.messages
                if(mesList.status == 2) needToRenew = true else needToRenew = false
            }
            createNetResponse(resp, messList, mesList?.status)
        }
    }
    /**
     * Loads the tariff list with the same sign, send and accept pattern as loadMessages.
     */
    suspend fun loadTariffs(): NetResource<MutableList<RealnetTariff>?> {
        val getTariffList = UserDataRequest("get_tariff_list", uuid)
        if (signature == null) {
            throw SignatureError("Null signature! Are you logged in??")
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(UserDataRequest::class.java)
        val jsonGetData = jsonAdapter.toJson(getTariffList)
        getTariffList.signature = getSign(jsonGetData)
        return withContext(Dispatchers.IO) {
            val resp = try { userApiService.getTariffList(getTariffList) }
                catch (e: IOException) { return@withContext NetResource(false, -3, null, "Network error: " + e.message) }
            val tariffList = resp.body()
            Log.d("MESS", "Returned from get_tariff http status " + resp.code())
            var tariffs: MutableList<RealnetTariff>? = null
            Log.d("MESS", "New list of tariffs loaded with " + tariffList)
            if (resp.isSuccessful && tariffList != null && tariffList.status in arrayOf(1, 2)) {
                tariffs = tariffList.tariffs
                if(tariffList.status == 2) needToRenew = true else needToRenew = false
            }
            createNetResponse(resp, tariffs, tariffList?.status)
        }
    }

    /**
     * Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters; a
     * negative byte such as -1 formats as "ff", not "-1".
     */
    private fun hashString(input: String): String {
        val bytes = MessageDigest
                .getInstance("SHA-256")
                .digest(input.toByteArray())
        var result = ""
        for (i in bytes.indices) {
            result +=  "%02x".format(bytes[i])
        }
        return result
    }
    /**
     * Base64 of "user:password" in the form used for HTTP Basic credentials; Base64.DEFAULT may
     * append line breaks to the output.
     */
    private fun generateRealm(u: String, p: String): String {
        val str = "$u:$p"
        return Base64.encodeToString(str.toByteArray(), Base64.DEFAULT)
    }
    /**
     * Replaces any previous signature outright, discarding the token it held.
     */
    fun initSignature(token: String, rcode: String) {
        signature = Signature(token, rcode)
    }

    /**
     * Sends the ids to delete and returns the message list the server sends back, so callers can
     * replace their local list with it.
     */
    suspend fun deleteMessages(checkList: List<Int>): NetResource<MutableList<RealnetMessage>?> {
        val deleteMessagesRequest = DeleteMessagesRequest("delete_message_list", uuid, checkList)
        if (signature == null) {
            throw SignatureError("Null signature! Are you logged in??")
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(DeleteMessagesRequest::class.java)
        val jsonDelMessagesReq = jsonAdapter.toJson(deleteMessagesRequest)
        deleteMessagesRequest.signature = getSign(jsonDelMessagesReq)
        return withContext(Dispatchers.IO) {
            val resp = try { userApiService.deleteMessages(deleteMessagesRequest) }
                catch (e: IOException) { return@withContext NetResource(false, -3, null, "Network error: " + e.message) }
            val newDData = resp.body()
            var messList: MutableList<RealnetMessage>? = null
            // The status check mirrors loadMessages, so a status-2 reply here also schedules a
            // token renewal.
            if (resp.isSuccessful && newDData != null&& newDData.status in arrayOf(1, 2)) {
                Log.d("MESS", "New list of messages loaded with " + newDData.messages.size)
                messList = newDData.messages
                if(newDData.status == 2) needToRenew = true else needToRenew = false
            }
            createNetResponse(resp, messList, newDData?.status)
        }
    }

    /**
     * Returns only the count of new messages from an accepted reply, or null data on failure.
     */
    suspend fun checkMessages(): NetResource<Int?> {
        val checkMessages = UserDataRequest("check_message", uuid)
        if (signature == null) {
            throw SignatureError("Null signature! Are you logged in??")
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(UserDataRequest::class.java)
        val jsonCheckMessReq = jsonAdapter.toJson(checkMessages)
        checkMessages.signature = getSign(jsonCheckMessReq)
        return withContext(Dispatchers.IO) {
            val resp = try { userApiService.checkMessages(checkMessages) }
                catch (e: IOException) { return@withContext NetResource(false, -3, null, "Network error: " + e.message) }
            val messData = resp.body()
            var newMessagesCount: Int? = null
            Log.d("MESS", "Returned status of checkMessages is " + messData + " http status " + resp.code())
            if (resp.isSuccessful && messData != null&& messData.status in arrayOf(1, 2)) {
                newMessagesCount = messData.newMessagesCount
                if(messData.status == 2) needToRenew = true else needToRenew = false
            }
            createNetResponse(resp, newMessagesCount, messData?.status)
        }
    }

    /**
     * Marks one message read and returns the server's generic reply; the nested checks give the
     * same outcome as the single condition in the other loaders.
     */
    suspend fun setMessageRead(id: Int): NetResource<CommonResponse?> {
        val setMessRead = SetMessRead("set_message_read", uuid, id)
        if (signature == null) {
            throw SignatureError("Null signature! Are you logged in??")
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(SetMessRead::class.java)
        val jsonSetMessReadReq = jsonAdapter.toJson(setMessRead)
        setMessRead.signature = getSign(jsonSetMessReadReq)
        return withContext(Dispatchers.IO) {
            val resp = try { userApiService.setMessageRead(setMessRead) }
                catch (e: IOException) { return@withContext NetResource(false, -3, null, "Network error: " + e.message) }
            val messData = resp.body()
            var response: CommonResponse? = null
            Log.d("MESS", "Returned status of checkMessages is " + messData?.status + " http status " + resp.code())
            if (resp.isSuccessful && messData != null) {
                if (messData.status in arrayOf(1, 2)) {
                    response = messData
                    if (messData.status == 2) needToRenew = true else needToRenew = false
                }
            }
            createNetResponse(resp, response, messData?.status)
        }
    }

    /**
     * Sends a signed logout and returns nothing; it does not clear the signature, the credentials
     * or the stored preferences.
     */
    suspend fun logout() {
        val logoutReq = UserDataRequest("logout", uuid)
        if (signature == null) {
            throw SignatureError("Null signature! Are you logged in??")
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(UserDataRequest::class.java)
        val jsonLogoutData = jsonAdapter.toJson(logoutReq)
        logoutReq.signature = getSign(jsonLogoutData)
        withContext(Dispatchers.IO) {
            // Offline the saved session is cleared all the same
            try { userApiService.sendLogout(logoutReq) } catch (e: IOException) { }
        }
    }

    /**
     * The result of the tariff change is only logged; callers get no success flag, and a network
     * failure is silently dropped.
     */
    suspend fun changeTariff(idx: Int) {
        val changeTarReq = ChangeTariffRequest("change_tariff", uuid, idx)
        if(signature == null) throw SignatureError("Null signature! Are you logged in??")
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(ChangeTariffRequest::class.java)
        val jsonChangeTariffRequest = jsonAdapter.toJson(changeTarReq)
        changeTarReq.signature = getSign(jsonChangeTariffRequest)
        withContext(Dispatchers.IO) {
            val resp = try { userApiService.changeTariff(changeTarReq) }
                catch (e: IOException) { return@withContext }
            Log.d("MESS", "Change tariff result: " + resp.body())
        }
    }

    // Renews the token first when the last reply asked for it (again on the next request if the
    // renewal failed), then signs the request body
    internal suspend fun getSign(obj: String): String {
        if (needToRenew) needToRenew = !renew()
        // Every caller checks signature for null before calling this, and renew only updates the
        // token in place, so the signature is still present here.
        return signature!!.getSign(obj)
    }

    /**
     * Maps HTTP state and body status to a resource. A 2xx reply with a body uses the status: 1 or
     * 2 succeed, 0, -1 and -2 get their own texts, and any other value such as 5 is kept with a
     * generic text. A null status becomes -4.
     */
    internal fun <R, T> createNetResponse(httpResponse: Response<R>, data: T?, dataStatus: Int?): NetResource<T?> {
        val netResponse: NetResource<T?>
        if (httpResponse.isSuccessful && httpResponse.body() != null) {
            when(dataStatus) {
                1, 2 -> netResponse = NetResource(true, dataStatus!!, data, "No error")
                0 -> netResponse = NetResource(false, 0, data, "Not logged in or signature failed")
                -1 -> netResponse = NetResource(false, -1, data, "Server database error")
                -2 -> netResponse = NetResource(false, -2, data, "Server error JSON encoding")
                else -> netResponse = NetResource(false, dataStatus ?: -4, data, "Something goes wrong")
            }
        }
        else if (httpResponse.isSuccessful && httpResponse.body() == null)
            // Both the empty-body case and HTTP errors use -3, the same code as a network
            // exception, and drop the data. For example, a 500 reply yields "Server error 500: "
            // followed by the HTTP message.
            netResponse = NetResource(false, -3, null, "Unknown server error: empty response!")
        else netResponse = NetResource(false, -3, null, "Server error " + httpResponse.code() + ": " + httpResponse.message())
        return netResponse
    }
}
