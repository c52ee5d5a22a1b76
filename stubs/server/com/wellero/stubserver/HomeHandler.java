/*
 * HomeHandler: the subscriber's own methods of the roaming API, answered from Subscribers (data/subscribers.json).
 *
 *   getMobileInfo            msisdn_info + the switches as strings + bill_shock_alert, non_flat_rate_alert
 *   getServicesV2            the switches as {"setting","is_block","is_hide"} (+ msisdn_info)
 *   mngServices              <switch>=0|1: the switch turns "2" (in progress); the next getMobileInfo or getServicesV2
 *                            of that subscriber ends the change with the value asked for. Blocked switches refuse.
 *   getStatusBillShockAlert  unblocks data on the network (mcc_mnc) of a blocked bill-shock notification
 *                            (notifications.json); getNotificationList then sends it as "unblock".
 *   getHavePackage           status: "0" no package, "1" a booking, "2" a package in use, "3" both (PackageStatus),
 *                            from the subscriber's bookings and purchases (BuyingHandler, UsageHandler).
 * An unknown msisdn gets code 404. A subscriber at his credit limit (credit_limit_page in subscribers.json) gets every
 * answer with the credit-limit header X-TMV-BILLSHOCK and his unlock page in Location, until that device has opened
 * the page (credit_limit_page?msisdn=...&udid=..., answered here too).
 */
package com.wellero.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeHandler implements StubServer.Handler {

    private static final List<String> METHODS = Arrays.asList("getMobileInfo", "getServicesV2", "mngServices",
            "getStatusBillShockAlert", "getHavePackage");
    /** msisdn|udid of the devices that have opened their subscriber's credit-limit page. */
    private static final Set<String> sUnlockPageOpened = new HashSet<>();

    @Override
    public Object handle(String host, String path, Map<String, String> params) throws Exception {
        String method = params.get("method");
        if (!"api.example".equals(host)) {
            return unlockPage(host, path, params);
        }
        if (!"/roaming/rest2/".equals(path) || !METHODS.contains(method)) {
            return null;
        }
        String msisdn = params.get("msisdn");
        Subscribers.State state = Subscribers.state(msisdn, params.get("udid"));
        Object answer;
        if (state == null) {
            answer = StubServer.result("404", "Unknown mobile number");
        } else if ("mngServices".equals(method)) {
            answer = manage(state, params);
        } else if ("getStatusBillShockAlert".equals(method)) {
            answer = unblock(state, params);
        } else if ("getHavePackage".equals(method)) {
            answer = havePackage(msisdn);
        } else {
            answer = services(state, "getServicesV2".equals(method));
        }
        Object page = state == null ? null : state.subscriber.get("credit_limit_page");
        String device = msisdn + "|" + params.get("udid");
        synchronized (sUnlockPageOpened) {
            if (page == null || sUnlockPageOpened.contains(device)) {
                return answer;
            }
        }
        StubServer.Raw raw = new StubServer.Raw(StubServer.Json.write(answer).getBytes("UTF-8"),
                "application/json; charset=utf-8");
        raw.headers.put("X-TMV-BILLSHOCK", "1");
        raw.headers.put("Location", page + "?msisdn=" + msisdn + "&udid=" + params.get("udid"));
        return raw;
    }

    /**
     * The subscriber's unlock page (null for any other address): opening it acknowledges the credit limit for that
     * device, whose calls then go through.
     */
    private static Object unlockPage(String host, String path, Map<String, String> params) throws Exception {
        Subscribers.State state = Subscribers.state(params.get("msisdn"), params.get("udid"));
        if (state == null || !("http://" + host + path).equals(state.subscriber.get("credit_limit_page"))) {
            return null;
        }
        synchronized (sUnlockPageOpened) {
            sUnlockPageOpened.add(params.get("msisdn") + "|" + params.get("udid"));
        }
        return new StubServer.Raw(("<html><body>You have reached your credit limit. Your roaming services go on as"
                + " before.</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static Map<String, Object> services(Subscribers.State state, boolean asObjects) {
        Map<String, Object> answer = StubServer.result("200", "success");
        synchronized (state) {
            state.apply();
            for (Map.Entry<String, String> setting : state.settings.entrySet()) {
                if (asObjects) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("setting", setting.getValue());
                    item.put("is_block", state.has("blocked", setting.getKey()));
                    item.put("is_hide", state.has("hidden", setting.getKey()));
                    answer.put(setting.getKey(), item);
                } else {
                    answer.put(setting.getKey(), setting.getValue());
                }
            }
        }
        answer.put("bill_shock_alert", state.subscriber.get("bill_shock_alert"));
        answer.put("non_flat_rate_alert", state.subscriber.get("non_flat_rate_alert"));
        answer.put("msisdn_info", state.subscriber.get("msisdn_info"));
        return answer;
    }

    private static Map<String, Object> manage(Subscribers.State state, Map<String, String> params) {
        synchronized (state) {
            for (String key : Subscribers.SERVICES) {
                String value = params.get(key);
                if (value == null) {
                    continue;
                }
                if (!"0".equals(value) && !"1".equals(value)) {
                    return StubServer.result("400", key + " must be 0 or 1");
                }
                if (state.has("blocked", key)) {
                    return StubServer.result("403", "This service cannot be changed for your number");
                }
                if (!value.equals(state.settings.get(key))) {
                    state.settings.put(key, "2");
                    state.pending.put(key, value);
                }
            }
            Map<String, Object> answer = StubServer.result("200", "success");
            answer.putAll(state.settings);
            answer.put("bill_shock_alert", state.subscriber.get("bill_shock_alert"));
            answer.put("non_flat_rate_alert", state.subscriber.get("non_flat_rate_alert"));
            return answer;
        }
    }

    private static Map<String, Object> havePackage(String msisdn) throws Exception {
        boolean booked = !BuyingHandler.bookings(msisdn).isEmpty();
        boolean inUse = UsageHandler.hasPackageInUse(msisdn);
        Map<String, Object> answer = StubServer.result("200", "success");
        answer.put("status", inUse ? (booked ? "3" : "2") : (booked ? "1" : "0"));
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> unblock(Subscribers.State state, Map<String, String> params) throws Exception {
        for (Object item : (List<Object>) StubServer.readData("notifications.json").get("item")) {
            Map<String, Object> notification = (Map<String, Object>) item;
            if ("bill_shock_alert".equals(notification.get("type"))
                    && String.valueOf(notification.get("mcc_mnc")).equals(params.get("mcc_mnc"))
                    && ("block".equals(notification.get("bill_shock_status"))
                        || "notification".equals(notification.get("bill_shock_status")))) {
                synchronized (state) {
                    state.unblocked.add(params.get("mcc_mnc"));
                }
                return StubServer.result("200", "Data service unblocked");
            }
        }
        return StubServer.result("404", "No blocked data service on this network");
    }
}
