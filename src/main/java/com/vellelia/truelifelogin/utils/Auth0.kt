/*
 * Produces the random values for a PKCE sign-in: a state token, a code verifier and its SHA-256
 * challenge, all as unpadded URL-safe Base64. It also splits a prepared URL into its state, its
 * verifier and the bare URL.
 */
package com.vellelia.truelifelogin.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import org.json.JSONObject

object Auth0 {
    fun randomState(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        // 16 random bytes encode to 22 characters, with no padding or line breaks.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    fun createCodeVerifier(): String {
        val sr = SecureRandom()
        val code = ByteArray(32)
        sr.nextBytes(code)
        // 32 bytes encode to a 43-character verifier.
        val verifier: String? = Base64.encodeToString(code, Base64.URL_SAFE or  Base64.NO_PADDING or Base64.NO_WRAP)
        return if (verifier.isNullOrEmpty()) "" else verifier
    }

    fun createCodeChallenge(verifier: String): String {
        val bytes = verifier.toByteArray(Charsets.US_ASCII)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val digest = messageDigest.digest()
        // The 32-byte digest also encodes to 43 characters.
        return Base64.encodeToString(digest, Base64.URL_SAFE or  Base64.NO_PADDING or Base64.NO_WRAP)
    }

    fun snipVerifierObject(fullURL: String): JSONObject {
        // The verifier is the text between the first { and the next }, and the state runs up to
        // the next &. For a URL ending in ?state=ab&v={xyz}, verify is xyz, state is ab and
        // auth_url ends in v=. If a delimiter is missing, substringAfter returns the whole string.
        val verify = fullURL.substringAfter("{").substringBefore("}")
        val state = fullURL.substringAfter("state=").substringBefore("&")
        val stripURL = fullURL.replace("{$verify}","")

        val jsonObj = JSONObject()
        jsonObj.put("state", state)
        jsonObj.put("code_verifier", verify)
        jsonObj.put("auth_url", stripURL)
        return jsonObj
    }
}
