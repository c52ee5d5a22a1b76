/*
 * Builds the query strings for the sign-in, sign-up, verification and recovery web flows from
 * values stored in PreferencesTrueID. Every public builder starts from mergeQuery, which makes a
 * fresh code verifier, its S256 challenge and a random state on each call, so no two queries share
 * these values. Each builder then appends device, location, IP and language fields. Login and
 * register also add flow, scope and root_token=1, verify adds the client access token, and
 * recovery adds flow. Values are joined as stored, with no URL encoding.
 */
package com.vellelia.truelifelogin.tasks

import com.vellelia.truelifelogin.utils.Auth0
import com.vellelia.truelifelogin.utils.PreferencesTrueID

object APIServices {

    /**
     * Gives the same parameters, in the same order, as getQueryRegister.
     */
    fun getQueryLogin(preferences: PreferencesTrueID): String {
        return mergeQuery(preferences) +
                "&device_id=" + preferences.getAndroid_id() +
                "&device_model=" + preferences.getAndroid_model() +
                "&latlong=" + preferences.getLocation() +
                "&ip_address=" + preferences.getIp_address() +
                "&flow=" + preferences.getClient_flow() +
                "&lang=" + preferences.getLanguage() +
                "&scope=" + preferences.getScope() +
                "&root_token=1"
    }

    fun getQueryRegister(preferences: PreferencesTrueID): String {
        return mergeQuery(preferences) +
                "&device_id=" + preferences.getAndroid_id() +
                "&device_model=" + preferences.getAndroid_model() +
                "&latlong=" + preferences.getLocation() +
                "&ip_address=" + preferences.getIp_address() +
                "&flow=" + preferences.getClient_flow() +
                "&lang=" + preferences.getLanguage() +
                "&scope=" + preferences.getScope() +
                "&root_token=1"
    }

    /**
     * Leaves out flow and scope but carries the client access token, so that token must already be
     * saved in preferences.
     */
    fun getQueryVerify(preferences: PreferencesTrueID): String {
        return mergeQuery(preferences) +
                "&access_token=" + preferences.getAccess_token_client() +
                "&device_id=" + preferences.getAndroid_id() +
                "&device_model=" + preferences.getAndroid_model() +
                "&latlong=" + preferences.getLocation() +
                "&ip_address=" + preferences.getIp_address() +
                "&lang=" + preferences.getLanguage()
    }

    /**
     * Same fields as the login query minus scope and root_token, with flow moved to the end.
     */
    fun getQueryRecovery(preferences: PreferencesTrueID): String {
        return mergeQuery(preferences) +
                "&device_id=" + preferences.getAndroid_id() +
                "&device_model=" + preferences.getAndroid_model() +
                "&latlong=" + preferences.getLocation() +
                "&ip_address=" + preferences.getIp_address() +
                "&lang=" + preferences.getLanguage() +
                "&flow=" + preferences.getClient_flow()
    }

    /**
     * The result starts with '?' so it can follow a base URL directly, and the builders add the
     * rest as '&' pairs. The verifier is returned only inside redirect_uri, so whoever reads the
     * redirect must take it from there.
     */
    private fun mergeQuery(pf: PreferencesTrueID): String {
        val code_verifier = Auth0.createCodeVerifier()

        // The code verifier is appended in braces right after the redirect uri
        return "?device=android" +
                "&state=" + Auth0.randomState() +
                "&code_challenge=" +
                Auth0.createCodeChallenge(code_verifier) +
                "&code_challenge_method=S256" +
                "&client_id=" + pf.getClient_id() +
                "&redirect_uri=" + pf.getReDirectUrl() + "{" + code_verifier + "}"
    }
}
