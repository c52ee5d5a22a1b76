/*
 * Subscribers: the numbers the server replacement knows (data/subscribers.json) and what each one has changed since.
 *
 * info(msisdn) is the subscriber's msisdn_info (null for an unknown number), for every part that needs the phone or
 * SIM type. The switches (ir_activation, data_service, data_roaming_protection, push_notification) and the
 * bill-shock unblocks are kept in memory per msisdn and udid, so each new install of the app (each test) starts
 * from the data file. A change is "2" (in progress) until the subscriber's settings are read again.
 */
package com.wellero.stubserver;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Subscribers {

    public static final List<String> SERVICES = Arrays.asList("ir_activation", "data_service",
            "data_roaming_protection", "push_notification");

    private static final Map<String, State> sStates = new HashMap<>();

    private Subscribers() {
    }

    /** The settings one subscriber has on one device. */
    static final class State {
        final Map<String, Object> subscriber;
        final Map<String, String> settings = new LinkedHashMap<>();
        final Map<String, String> pending = new HashMap<>();
        final Set<String> unblocked = new HashSet<>();

        @SuppressWarnings("unchecked")
        State(Map<String, Object> subscriber) {
            this.subscriber = subscriber;
            Map<String, Object> services = (Map<String, Object>) subscriber.get("services");
            for (String key : SERVICES) {
                Object value = services.get(key);
                settings.put(key, value != null ? (String) value : "0");
            }
        }

        boolean has(String list, String key) {
            Object keys = subscriber.get(list);
            return keys instanceof List && ((List<?>) keys).contains(key);
        }

        /** Ends the changes in progress: each takes the value asked for. */
        void apply() {
            settings.putAll(pending);
            pending.clear();
        }
    }

    /** The subscriber's msisdn_info from the data file, or null for a number it doesn't hold. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> info(String msisdn) throws IOException {
        Map<String, Object> subscriber = find(msisdn);
        return subscriber == null ? null : (Map<String, Object>) subscriber.get("msisdn_info");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(String msisdn) throws IOException {
        for (Object item : (List<Object>) StubServer.readData("subscribers.json").get("subscribers")) {
            Map<String, Object> subscriber = (Map<String, Object>) item;
            if (((Map<String, Object>) subscriber.get("msisdn_info")).get("msisdn").equals(msisdn)) {
                return subscriber;
            }
        }
        return null;
    }

    /** The subscriber's state on that device, made from the data file on first use; null for an unknown number. */
    static synchronized State state(String msisdn, String udid) throws IOException {
        String key = msisdn + "|" + udid;
        State state = sStates.get(key);
        if (state == null) {
            Map<String, Object> subscriber = find(msisdn);
            if (subscriber == null) {
                return null;
            }
            state = new State(subscriber);
            sStates.put(key, state);
        }
        return state;
    }

    /** Whether getStatusBillShockAlert has unblocked data on that network (mcc_mnc) for the subscriber's device. */
    static synchronized boolean isUnblocked(String msisdn, String udid, Object mccMnc) throws IOException {
        State state = sStates.get(msisdn + "|" + udid);
        return state != null && state.unblocked.contains(mccMnc);
    }
}
