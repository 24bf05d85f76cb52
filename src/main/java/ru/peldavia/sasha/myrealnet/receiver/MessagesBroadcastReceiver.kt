/*
 * Handles a check broadcast: it reads the stored credentials, sends a signed "check_message"
 * request on the IO dispatcher, shows one notification per returned message and rebroadcasts the
 * unread count. onReceive must fill the signature, service and uuid fields before calling
 * checkMessages, because that method reads them. It then stores the response, which
 * showNotifications reads. The pending result from goAsync is finished once the launched coroutine
 * completes.
 */
package ru.peldavia.sasha.myrealnet.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.peldavia.sasha.myrealnet.R
import ru.peldavia.sasha.myrealnet.data.CHANNEL_ID
import ru.peldavia.sasha.myrealnet.data.CHECK_ACTION
import ru.peldavia.sasha.myrealnet.data.CheckMessagesResponse
import ru.peldavia.sasha.myrealnet.data.NetworkApi
import ru.peldavia.sasha.myrealnet.data.SP_PASSWORD
import ru.peldavia.sasha.myrealnet.data.SP_REGCODE
import ru.peldavia.sasha.myrealnet.data.SP_TOKEN
import ru.peldavia.sasha.myrealnet.data.SP_USERNAME
import ru.peldavia.sasha.myrealnet.data.Signature
import ru.peldavia.sasha.myrealnet.data.UserApiService
import ru.peldavia.sasha.myrealnet.data.UNREAD_MESSAGES
import ru.peldavia.sasha.myrealnet.data.UserDataRequest

class MessagesBroadcastReceiver : BroadcastReceiver() {
    /**
     * Holds the last accepted answer, or null when the request failed, the call was rejected or
     * the status was not accepted; showNotifications reads it.
     */
    private var checkMessagesResponse: CheckMessagesResponse? = null
    /**
     * If this is null, checkMessages skips the request and returns null.
     */
    private var signature: Signature? = null
    private var uuid = ""
    private var userApiService: UserApiService? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // goAsync keeps the broadcast alive until the request, the notifications and the unread
        // broadcast are finished, while the main thread goes on.
        val pendingResult = goAsync()
        GlobalScope.launch {
            if (intent?.action == CHECK_ACTION) {
                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                // The stored values default to empty strings, so missing preferences still give a
                // signature and a service, built from empty values.
                val username = sharedPrefs.getString(SP_USERNAME, "").toString()
                val password = sharedPrefs.getString(SP_PASSWORD, "").toString()
                val token = sharedPrefs.getString(SP_TOKEN, "").toString()
                val regCode = sharedPrefs.getString(SP_REGCODE, "").toString()
                signature = Signature(token, regCode)
                userApiService =
                    NetworkApi.getUserApiService(context!!.getString(R.string.backend_url), username, password)
                // A missing "uuid" extra becomes the text "null", because toString on a null
                // String returns "null".
                uuid = intent?.getStringExtra("uuid").toString()
                checkMessagesResponse = checkMessages()
                checkMessagesResponse?.let{
                    // Notifications depend on count, while the unread broadcast below depends on
                    // newMessagesCount, so either can happen without the other.
                    if(checkMessagesResponse?.count!!>0){
                        showNotifications(context!!);
                    }
                }
                // Let the app know how many messages are still unread
                if(checkMessagesResponse != null && checkMessagesResponse?.newMessagesCount!!>0){
                    // Receivers read the number from the "unread_count" extra.
                    val unreadIntent = Intent(UNREAD_MESSAGES);
                    unreadIntent.putExtra("unread_count", checkMessagesResponse?.newMessagesCount!!)
                    context?.sendBroadcast(unreadIntent)
                }
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }
    private suspend fun checkMessages(): CheckMessagesResponse? {
        val dataObj = UserDataRequest(type = "check_message", uuid = uuid)
        var signedResponse: CheckMessagesResponse? = null
        signature?.let { sgn ->
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(UserDataRequest::class.java)
            // The request is serialized while its signature is still unset, so the signature
            // covers the body without itself and is attached afterwards.
            val json = adapter.toJson(dataObj)
            dataObj.signature = sgn.getSign(json)

            signedResponse = withContext(Dispatchers.IO) {
                // No network or a timeout yields null too.
                val response = try { userApiService!!.checkMessages(dataObj) }
                    catch (e: IOException) { return@withContext null }
                val responseResult = response.body()

                Log.d("MESS", "BroadcastReceiver sent request with token ${signature!!.getToken()}")
                Log.d("MESS", "Returned status of checkMessages is " +
                        "$responseResult http status ${response.code()} (BroadcastReceiver)")

                // Non-2xx HTTP codes give null, just as rejected statuses do.
                if (response.isSuccessful) {
                    // Only statuses 1 and 2 are accepted as a valid answer
                    if (arrayOf(1, 2).contains(responseResult!!.status)) {
                        responseResult
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
        return signedResponse
    }
    fun showNotifications(ctx: Context){
        // One builder is reused, so each message overwrites the previous text before its
        // notification is built.
        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID);
        checkMessagesResponse?.messages!!.forEachIndexed { index, mes ->
            builder.setContentTitle("Сообщение от Netprov")
                .setSmallIcon(R.drawable.ic_baseline_mail_24)
                .setContentText(mes)
                .setStyle(NotificationCompat.BigTextStyle().bigText(mes))
                .setPriority(NotificationCompat.PRIORITY_HIGH);

            with(NotificationManagerCompat.from(ctx)) {
                // The notification id is the list index. For example, with two messages the ids
                // are 0 and 1, and a later check that returns one message replaces notification 0.
                notify(index, builder.build())
            }
        }
    }
}
