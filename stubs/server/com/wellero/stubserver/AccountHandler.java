package com.wellero.stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Account: the OTP service that links a number, and the device mapping that follows it, in memory per msisdn.
 *
 *   http://api.example/msisdn_service/rest/?method=request_otp   a fresh 6-digit code for the msisdn, printed as
 *                           "SMS to <msisdn>: <code>" (what the SMS would bring); refused for a number that isn't 10 digits
 *   http://api.example/msisdn_service/rest/?method=validate_otp  code "200" only for the last code sent to that msisdn
 *                           (used once); else "400" with message and msg
 *   mappingDevice           links the udid to an msisdn verified by OTP; answers info (udid, msisdn, uid)
 * and the login SDK's servers (LoginSdkHandler).
 */
public class AccountHandler implements StubServer.Handler {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> sCodes = new HashMap<>();
    private static final Set<String> sVerified = new HashSet<>();
    private static final Map<String, Map<String, Object>> sDevices = new HashMap<>();
    private final LoginSdkHandler mLoginSdk = new LoginSdkHandler();

    /** The msisdn mapped to that udid by mappingDevice, or null. */
    public static synchronized String mappedMsisdn(String udid) {
        Map<String, Object> info = sDevices.get(udid);
        return info != null ? (String) info.get("msisdn") : null;
    }

    @Override
    public synchronized Object handle(String host, String path, Map<String, String> params) throws Exception {
        Object sdk = mLoginSdk.handle(host, path, params);
        if (sdk != null) {
            return sdk;
        }
        String method = params.get("method");
        if ("api.example".equals(host) && "/msisdn_service/rest/".equals(path)) {
            if ("request_otp".equals(method)) {
                return requestOtp(params.get("msisdn"));
            } else if ("validate_otp".equals(method)) {
                return validateOtp(params.get("msisdn"), params.get("otp"));
            }
        } else if ("mappingDevice".equals(method)) {
            return mappingDevice(params);
        }
        return null;
    }

    private Object requestOtp(String msisdn) {
        if (msisdn == null || !msisdn.matches("0\\d{9}")) {
            return otpError("The mobile number must be 10 digits.");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sCodes.put(msisdn, code);
        System.out.println("SMS to " + msisdn + ": " + code);
        return StubServer.result("200", "success");
    }

    private Object validateOtp(String msisdn, String otp) {
        String code = sCodes.get(msisdn);
        if (code == null || !code.equals(otp)) {
            return otpError("The OTP is not correct.");
        }
        sCodes.remove(msisdn);
        sVerified.add(msisdn);
        return StubServer.result("200", "success");
    }

    private static Map<String, Object> otpError(String message) {
        Map<String, Object> answer = StubServer.result("400", message);
        answer.put("msg", message);
        return answer;
    }

    private Object mappingDevice(Map<String, String> params) {
        String msisdn = params.get("msisdn");
        if (!sVerified.contains(msisdn)) {
            return StubServer.result("401", "The mobile number is not verified.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("udid", params.get("udid"));
        info.put("msisdn", msisdn);
        info.put("uid", params.get("uid") != null ? params.get("uid") : "");
        sDevices.put(params.get("udid"), info);
        Map<String, Object> answer = StubServer.result("200", "success");
        answer.put("info", info);
        return answer;
    }
}
