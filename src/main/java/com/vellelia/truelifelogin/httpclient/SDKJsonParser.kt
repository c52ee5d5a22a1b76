/*
 * Holds one stateless function that never throws on bad body text, since it catches the
 * JSONException. A body of [1,2] with code 200 gives empty data and messages "[1,2]".
 */
package com.vellelia.truelifelogin.httpclient

import org.json.JSONException
import org.json.JSONObject

object SDKJsonParser {

    /**
     * Wraps a response as {"code": httpStatus, "data": body}. A body that is not a JSON object
     * gives an empty "data" and is passed as "messages" instead.
     */
    fun parser(body: String, code: Int): JSONObject {
        val result = JSONObject()
        result.put("code", code)
        try {
            result.put("data", JSONObject(body))
        } catch (e: JSONException) {
            result.put("data", JSONObject())
            result.put("messages", body)
        }
        return result
    }
}
