/*
 * Checks the stored access token locally and returns either the token's decoded payload JSON or an
 * "sdk.error#…" code string. check runs a chain of guards (JWK URL, key id, token, connectivity, a
 * usable current time), each mapped to its own code, then decodes the payload to read the issuer,
 * fetches the JWK set, picks a key by id and validates the token with jose4j. As a side effect it
 * stores the adjusted expiry as the cache timestamp in preferences. getErrorCode turns any
 * returned error string into a {"code": …} object.
 */
package com.vellelia.truelifelogin.internal

import android.content.Context
import android.util.Base64
import com.vellelia.truelifelogin.httpclient.Validate
import com.vellelia.truelifelogin.utils.APIs
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.UtilsSDK
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import org.jose4j.jwk.HttpsJwks
import org.jose4j.jwk.JsonWebKey
import org.jose4j.jwt.NumericDate
import org.jose4j.jwt.consumer.InvalidJwtException
import org.jose4j.jwt.consumer.JwtConsumerBuilder
import org.jose4j.keys.resolvers.HttpsJwksVerificationKeyResolver
import org.json.JSONException
import org.json.JSONObject

class JWTUtilsSDK {

    companion object {
        private val TAG = JWTUtilsSDK::class.java.simpleName

        @JvmStatic
        fun check(context: Context): String {

            var verifyKID = ""
            var bodyJSON = ""
            var reportCode: String = "sdk.error#486001"

            val preferencesTrueID = PreferencesTrueID(context)

            val accessToken = preferencesTrueID.access_token_client

            // Values set on APIs override those in preferences; if both are null the !! below
            // throws NullPointerException.
            var jwkUrl = if (APIs.jwk_url != null) APIs.jwk_url else preferencesTrueID.getJWTUrl()
            var kid = if (APIs.kid_android != null) APIs.kid_android else preferencesTrueID.getKIDAndroid()

            // An empty JWK URL and an empty key id both report sdk.error#480002.
            if (jwkUrl!!.isNotEmpty()) {
                if (kid!!.isNotEmpty()) {
                    if (accessToken != null && accessToken.isNotEmpty()) {
                        if (Validate.hasInternetAccess(context)) {
                            try {
                                // A best time of 0 is treated as "no usable time" and reported as
                                // sdk.error#480005.
                                val dateTime: Long = UtilsSDK.getBestCurrentTime(context)

                                if (dateTime != 0L) {
                                    // The payload is decoded before verification only to read
                                    // "iss", which then becomes the expected issuer.
                                    bodyJSON = getBody(accessToken)
                                    val jsonToken = JSONObject(bodyJSON)
                                    val audience = preferencesTrueID.client_id
                                    val issuer = jsonToken["iss"].toString()
                                    // Reading jsonWebKeys fetches the key set from jwkUrl over the
                                    // network, so fetch or parse failures land in the generic
                                    // catch as sdk.error#480001.
                                    val jwks = HttpsJwks(jwkUrl)
                                    var jsonWebKey: JsonWebKey? = null
                                    // Matching is by substring, and the loop keeps the last key
                                    // whose id contains kid.
                                    for (i in 0 until jwks.jsonWebKeys.size) {
                                        if (jwks.jsonWebKeys[i].keyId.contains(kid)) {
                                            jsonWebKey = jwks.jsonWebKeys[i]
                                        }
                                    }
                                    if (jsonWebKey != null) {
                                        // Requires exp and sub, requires the audience to be this
                                        // client_id, and allows an hour of clock skew; any failure
                                        // throws InvalidJwtException.
                                        val validatedClaims = JwtConsumerBuilder()
                                                .setRequireExpirationTime()
                                                .setAllowedClockSkewInSeconds(60 * 60) // 1 hour
                                                .setRequireSubject()
                                                .setExpectedIssuer(issuer)
                                                .setExpectedAudience(*arrayOf(audience))
                                                .setVerificationKeyResolver(HttpsJwksVerificationKeyResolver(jwks))
                                                .setVerificationKey(jsonWebKey.key)
                                                .setRelaxVerificationKeyValidation().build()
                                                .processToClaims(accessToken)

                                        // Expiry moved ten minutes earlier, e.g. exp 10000 becomes
                                        // 9400, which is also what gets cached.
                                        val expiration = getExpTime(validatedClaims.expirationTime.value)

                                        preferencesTrueID.setCache_timestamp(expiration)

                                        val expr_time = NumericDate.fromSeconds(expiration)

                                        // Compared against the best current time, not the device
                                        // clock: with an adjusted expiry of 9400 and dateTime 9500
                                        // the result is sdk.error#486001 even though jose4j
                                        // accepted the token.
                                        verifyKID =
                                            when (expr_time.isBefore(NumericDate.fromSeconds(dateTime))) {
                                                true -> "sdk.error#486001"
                                                false -> bodyJSON
                                            }

                                    } else {
                                        reportCode = "sdk.error#480004"
                                    }
                                } else {
                                    reportCode = "sdk.error#480005"
                                }
                            } catch (e: InvalidJwtException) {
                                // jose4j error codes 1 and 9 return their own codes directly from
                                // check; any other validation failure becomes sdk.error#480006.
                                reportCode = if (e.hasErrorCode(1)) { // JWT is no longer valid
                                    return "sdk.error#486001"
                                } else if (e.hasErrorCode(9)) {
                                    return "sdk.error#486009"
                                } else {
                                    e.printStackTrace()
                                    "sdk.error#480006"
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                reportCode = "sdk.error#480001"
                            }
                        } else {
                            reportCode = "sdk.error#480008"
                        }
                    } else {
                        reportCode = "sdk.error#480003"
                    }
                } else {
                    reportCode = "sdk.error#480002"
                }
            } else {
                reportCode = "sdk.error#480002"
            }

            // A non-empty verifyKID (payload or expiry error) wins over reportCode.
            return if (verifyKID.isNotEmpty()) verifyKID else reportCode

        }

        /**
         * Takes the text between the first and second dot, e.g. "a.b.c" gives "b"; with no dot the
         * whole string is decoded. Invalid Base64 throws IllegalArgumentException, which is not
         * caught here.
         */
        fun getBody(bodyJWT: String): String {
            var stringJSON = ""
            try {
                val mySignature = bodyJWT.substringAfter(".")
                val body = mySignature.substringBefore(".")
                stringJSON = getJson(body)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                stringJSON = "sdk.error#480007"
            }
            return stringJSON
        }

        private fun getJson(strEncoded: String): String {
            val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
            return String(decodedBytes, Charset.forName("UTF-8"))
        }

        // Treats the token as expired ten minutes before its real expiry
        fun getExpTime(expTime: Long): Long {
            return expTime - TimeUnit.MINUTES.toSeconds(10)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getErrorCode(error: String): JSONObject {
            val errorCode = JSONObject()
            errorCode.put("code", error.substringAfter("#"))
            return errorCode
        }
    }

}
