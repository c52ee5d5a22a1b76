package com.wellero.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Packages: the roaming packages on sale to a prepaid number (packages.json, the Package table's codes).
 *
 *   getPackages   msisdn, buy (data|voice), country (T_CountryNameEN): the packages of that type whose zone serves
 *                 the country for the subscriber's SIM type and account category, on sale now, priced for the SIM
 *                 (around-the-world prices when sim_around_the_world is yes); "zoning" is their zone's continent.
 *                 An unknown number: "404"; a postpaid one: "400" (the app then reads its own Package table).
 */
public class PackagesHandler implements StubServer.Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Object handle(String host, String path, Map<String, String> params) throws Exception {
        if (!"api.example".equals(host) || !"getPackages".equals(params.get("method"))) {
            return null;
        }
        Map<String, Object> info = Subscribers.info(params.get("msisdn"));
        if (info == null) {
            return StubServer.result("404", "This number is not a subscriber.");
        } else if (!"prepaid".equals(info.get("phone_type"))) {
            return StubServer.result("400", "Packages are offered here to prepaid numbers only.");
        }
        boolean aroundTheWorld = "yes".equals(info.get("sim_around_the_world"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        String now = format.format(new Date());

        Map<String, Object> data = StubServer.readData("packages.json");
        Map<String, Object> zones = (Map<String, Object>) data.get("zones");
        String zoning = params.get("zoning");
        List<Object> packages = new ArrayList<>();
        for (Object item : (List<Object>) data.get("packages")) {
            Map<String, Object> offer = (Map<String, Object>) item;
            Map<String, Object> zone = (Map<String, Object>) zones.get(offer.get("zone"));
            if (offer.get("type").equals(params.get("buy"))
                    && ((List<Object>) zone.get("countries")).contains(params.get("country"))
                    && ((List<Object>) zone.get("sim_types")).contains(info.get("sim_type"))
                    && ((List<Object>) offer.get("account_categories")).contains(info.get("account_category"))
                    && now.compareTo((String) offer.get("start_date")) >= 0
                    && now.compareTo((String) offer.get("end_date")) <= 0) {
                zoning = (String) zone.get("zoning");
                Map<String, Object> out = new LinkedHashMap<>();
                for (String key : new String[]{"package_code_id", "package_code", "package_name", "package_name_en"}) {
                    out.put(key, offer.get(key));
                }
                out.put("price", offer.get(aroundTheWorld ? "price_around_the_world" : "price"));
                out.put("average", offer.get(aroundTheWorld ? "average_around_the_world" : "average"));
                out.put("package_desc", offer.get("package_desc"));
                out.put("package_transaction_id", "111");
                out.put("start_date", offer.get("start_date"));
                out.put("end_date", offer.get("end_date"));
                packages.add(out);
            }
        }
        Map<String, Object> answer = StubServer.result("200", "success");
        answer.put("zoning", zoning);
        answer.put("packages", packages);
        return answer;
    }
}
