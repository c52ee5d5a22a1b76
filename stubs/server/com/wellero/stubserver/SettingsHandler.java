/*
 * SettingsHandler: the push server and the help file.
 *
 *   http://push.example/v2/rest/?method=register&udid&token&...   keeps the device's push token (and its device fields)
 *                                                                 per udid; no token: code 400
 *   http://push.example/v2/rest/?method=unregister&udid            forgets it; a udid not registered: code 404
 *   http://api.example/roaming/rest2/ir_help.json                  data/help.json (help_section), raw, with the file's
 *                                                                 modification time as Last-Modified
 * The settings switches (mngServices, getServicesV2) are HomeHandler's.
 */
package com.wellero.stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class SettingsHandler implements StubServer.Handler {

    private static final String HELP_FILE = "help.json";
    private static final String[] DEVICE_KEYS = {"token", "appname", "appversion", "identifier", "devicename", "device",
            "os", "os_version"};

    /** udid -> the registration (token and device fields) the push server holds. */
    private static final Map<String, Map<String, String>> sRegistrations = new HashMap<>();

    /** The push registration of that device (token, device fields), or null when it has none. */
    public static synchronized Map<String, String> registration(String udid) {
        return sRegistrations.get(udid);
    }

    @Override
    public Object handle(String host, String path, Map<String, String> params) throws Exception {
        if ("push.example".equals(host) && "/v2/rest/".equals(path)) {
            String method = params.get("method");
            if ("register".equals(method)) {
                return register(params);
            } else if ("unregister".equals(method)) {
                return unregister(params.get("udid"));
            }
        } else if ("api.example".equals(host) && "/roaming/rest2/ir_help.json".equals(path)) {
            return help();
        }
        return null;
    }

    private static synchronized Map<String, Object> register(Map<String, String> params) {
        String udid = params.get("udid");
        String token = params.get("token");
        if (udid == null || udid.isEmpty() || token == null || token.isEmpty()) {
            return StubServer.result("400", "udid and token are required");
        }
        Map<String, String> registration = new LinkedHashMap<>();
        for (String key : DEVICE_KEYS) {
            registration.put(key, params.get(key));
        }
        sRegistrations.put(udid, registration);
        return StubServer.result("200", "success");
    }

    private static synchronized Map<String, Object> unregister(String udid) {
        if (sRegistrations.remove(udid) == null) {
            return StubServer.result("404", "This device is not registered");
        }
        return StubServer.result("200", "success");
    }

    private static StubServer.Raw help() throws Exception {
        Map<String, Object> data = StubServer.readData(HELP_FILE);
        Map<String, Object> help = new LinkedHashMap<>();
        help.put("help_section", data.get("help_section"));
        StubServer.Raw raw = new StubServer.Raw(StubServer.Json.write(help).getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8");
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        raw.headers.put("Last-Modified", format.format(new Date(new File("stubs/server/data", HELP_FILE).lastModified())));
        return raw;
    }
}
