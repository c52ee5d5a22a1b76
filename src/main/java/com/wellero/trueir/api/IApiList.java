/*
 * Holds fixed endpoint addresses as interface constants, which are implicitly public static final;
 * URL is the base that the request classes here append their GET query to.
 */
package com.wellero.trueir.api;

public interface IApiList {
    String URL = "http://api.carrier.example/roaming/rest2/";
    String URL_HELP = "http://api.carrier.example/roaming/rest2/ir_help.json";
    String URL_OTP = "http://api.carrier.example/msisdn_service/rest/";
    String URL_PUSH = "http://push.carrier.example/v2/rest/";
    String URL_NET_TALK = "https://play.google.com/store/apps/details?id=com.netsalvo.nettalk&hl=th";
    String URL_TOPUP = "https://service.carrier.example/app/login/";

    String DEFAULT_BANNER_URL = "https://www.carrier.example/international_service/travelling_abroad";
}
