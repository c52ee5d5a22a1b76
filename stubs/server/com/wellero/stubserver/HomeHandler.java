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
 * An unknown msisdn gets code 404. reachCreditLimit(msisdn), for tests only, makes the next answer to that number carry
 * the credit-limit header X-TMV-BILLSHOCK with the unlock page in Location.
 */
package com.wellero.stubserver;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeHandler implements StubServer.Handler {

    public static final String UNLOCK_URL = "http://billshock.example/ir/unlock";

    private static final List<String> METHODS = Arrays.asList("getMobileInfo", "getServicesV2", "mngServices",
            "getStatusBillShockAlert", "getHavePackage");
    private static final Set<String> sCreditLimit = new HashSet<>();

    /** For a test: the next answer of this handler to msisdn carries the credit-limit header. */
    public static synchronized void reachCreditLimit(String msisdn) {
        sCreditLimit.add(msisdn);
    }

    private static synchronized boolean takeCreditLimit(String msisdn) {
        return sCreditLimit.remove(msisdn);
    }

    @Override
    public Object handle(String host, String path, Map<String, String> params) throws Exception {
        String method = params.get("method");
        if (!"api.example".equals(host) || !"/roaming/rest2/".equals(path) || !METHODS.contains(method)) {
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
        if (takeCreditLimit(msisdn)) {
            StubServer.Raw raw = new StubServer.Raw(StubServer.Json.write(answer).getBytes("UTF-8"),
                    "application/json; charset=utf-8");
            raw.headers.put("X-TMV-BILLSHOCK", "1");
            raw.headers.put("Location", UNLOCK_URL + "?msisdn=" + msisdn);
            return raw;
        }
        return answer;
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
