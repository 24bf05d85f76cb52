/*
 * Computes and checks HMAC-SHA256 signatures as lowercase hex, keyed by the token or, when asked,
 * by the separate regenerate code. One Mac keyed with the token is built at construction and
 * reused for every token signature, and updateToken rekeys that same Mac in place.
 */
package ru.peldavia.sasha.myrealnet.data

import java.math.BigInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class Signature(private var token: String, private val regenerate_code:String) {
    private lateinit var secret: SecretKeySpec
    private lateinit var sha:Mac

    init {
        val secretBytes = token.toByteArray()
        secret = SecretKeySpec(secretBytes, "HmacSHA256")
        sha = Mac.getInstance("HmacSHA256")
        sha.init(secret)
    }
    // Lowercase hex, zero-padded to two digits per byte
    private fun bin2hex(data: ByteArray): String {
        // BigInteger(1, data) reads the bytes as unsigned, and the width of size*2 puts back
        // leading zeros: bytes 00 0f give "%04x" and then 000f.
        return String.format("%0" + data.size * 2 + "x", BigInteger(1, data))
    }

    fun getSign(data:String, withRCode:Boolean = false):String {
        // The regenerate code keys a MAC of its own, so the token's MAC stays keyed with the token.
        var mac = sha
        if(withRCode){
            val secretBytes = this.regenerate_code.toByteArray()
            mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(secretBytes, "HmacSHA256"))
        }
        val byteData = data.toByteArray()
        val raw = mac.doFinal(byteData)
        return bin2hex(raw)
    }

    /**
     * Removes the signature field, re-serializes the rest and compares; a missing field makes
     * getString throw JSONException, and the match relies on JSONObject's output equalling the
     * signed text.
     */
    fun checkSign(data: String, withRCode:Boolean = false): Boolean {
        val jo = JSONObject(data)
        val srcSign = jo.getString("signature")
        jo.remove("signature")
        return srcSign == getSign(jo.toString(), withRCode)
    }

    fun getRCode(): String {
        return regenerate_code
    }

    fun getToken(): String {
        return token
    }

    fun updateToken(new_token: String) {
        token = new_token
        val secretBytes = token.toByteArray()
        secret = SecretKeySpec(secretBytes, "HmacSHA256")
        sha.init(secret)
    }
}
