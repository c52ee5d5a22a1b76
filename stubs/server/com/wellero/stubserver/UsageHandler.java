/*
 * UsageHandler: method=getBalance of the roaming API and of the carrier API, worked out from usage.json: the packages
 * a subscriber bought, the use so far (each use counts against an active package of its kind and zone on a partner
 * network, the rest is pay-per-use at the network's rate), for the dates asked.
 *
 *   phone_type=prepaid                    call[] and data_roaming[] (legacy form: voice seconds left in valid_unit) and
 *                                         packages[] (new IR-ready SIM form: use/remain/available in bytes, type M/T)
 *   phone_type=postpaid, start_date_th    carrier API: data_roaming{current_packages, history_packages, usage_charging}
 *                                         (amounts of data in KB, charges in THB)
 *   phone_type=postpaid, start_date       roaming API v2: data_roaming{non_participate, participate{group, nongroup}}
 *
 * Dates asked: yyyy-MM-dd HH:mm:ss (Asia/Bangkok for *_th, this machine's zone otherwise; Buddhist-era years, as the
 * app writes them in Thai, are taken too); a range that starts more than 90 days back is refused (code 400). Dates
 * answered: Gregorian, Asia/Bangkok except the *_visit ones.
 */
package com.wellero.stubserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

class UsageHandler implements StubServer.Handler {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long MB = 1024L * 1024;
    private static final long MAX_BACK = 91 * DAY; // the app asks 90 whole days back at most

    /** A package bought, with what it still holds. */
    private static class Bought {
        String code;
        Map<String, Object> pack;
        long start;
        long end;
        double used; // MB or minutes
    }

    /** One use: on a network, data in MB or voice in minutes; charged when no package took it. */
    private static class Use {
        long time;
        String hni;
        Map<String, Object> network;
        boolean voice;
        double amount;
        Bought inPackage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object handle(String host, String path, Map<String, String> params) throws Exception {
        if (!"getBalance".equals(params.get("method"))) {
            return null;
        }
        String msisdn = params.get("msisdn");
        if (msisdn == null || msisdn.isEmpty()) {
            return StubServer.result("400", "msisdn is required");
        }
        Map<String, Object> data = StubServer.readData("usage.json");
        Map<String, Object> subscriber = (Map<String, Object>) ((Map<String, Object>) data.get("subscribers")).get(msisdn);
        long now = System.currentTimeMillis();
        List<Bought> bought = bought(data, msisdn, now);
        List<Use> uses = new ArrayList<>();
        if (subscriber != null) {
            Map<String, Object> networks = (Map<String, Object>) data.get("networks");
            for (Object item : (List<Object>) subscriber.get("usage")) {
                Map<String, Object> record = (Map<String, Object>) item;
                Use use = new Use();
                use.time = now - (long) (number(record, "days_ago") * DAY);
                use.hni = (String) record.get("network");
                use.network = (Map<String, Object>) networks.get(use.hni);
                use.voice = record.containsKey("minutes");
                use.amount = number(record, use.voice ? "minutes" : "mb");
                charge(use, bought);
                uses.add(use);
            }
        }
        if ("prepaid".equals(params.get("phone_type"))) {
            return prepaid(bought, now);
        }
        boolean carrier = params.containsKey("start_date_th");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (carrier) {
            format.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        }
        String from = params.get(carrier ? "start_date_th" : "start_date");
        String to = params.get(carrier ? "end_date_th" : "end_date");
        if (from == null || to == null) {
            return StubServer.result("400", "start and end dates are required");
        }
        long start = parse(format, from);
        long end = parse(format, to);
        if (start > end || start < now - MAX_BACK) {
            return StubServer.result("400", "usage is kept for the last 90 days only");
        }
        Map<String, Object> answer = StubServer.result("200", "success");
        answer.put("data_roaming", carrier ? carrierForm(bought, uses, start, end, now) : roamingForm(uses, start, end));
        return answer;
    }

    /** Whether a package the msisdn bought runs now: what getHavePackage calls a package in use. */
    static boolean hasPackageInUse(String msisdn) throws Exception {
        long now = System.currentTimeMillis();
        for (Bought b : bought(StubServer.readData("usage.json"), msisdn, now)) {
            if (b.start <= now && now < b.end) {
                return true;
            }
        }
        return false;
    }

    /** The packages bought before (usage.json), then those bought in this run, from their start (Thai time). */
    @SuppressWarnings("unchecked")
    private static List<Bought> bought(Map<String, Object> data, String msisdn, long now) throws Exception {
        Map<String, Object> subscriber = (Map<String, Object>) ((Map<String, Object>) data.get("subscribers")).get(msisdn);
        List<Bought> bought = new ArrayList<>();
        if (subscriber != null) {
            for (Object item : (List<Object>) subscriber.get("purchases")) {
                Map<String, Object> purchase = (Map<String, Object>) item;
                add(bought, data, (String) purchase.get("code"), now - (long) (number(purchase, "days_ago") * DAY));
            }
        }
        for (Map<String, Object> purchase : BuyingHandler.purchases(msisdn)) {
            add(bought, data, (String) purchase.get("package_code"),
                    bangkok("yyyy-MM-dd HH:mm:ss").parse((String) purchase.get("start_date")).getTime());
        }
        return bought;
    }

    /** A package bought at that time; a postpaid buy code is the prepaid one with a P at the end. */
    @SuppressWarnings("unchecked")
    private static void add(List<Bought> bought, Map<String, Object> data, String code, long start) {
        Map<String, Object> packages = (Map<String, Object>) data.get("packages");
        Bought b = new Bought();
        b.code = code;
        b.pack = (Map<String, Object>) packages.get(code);
        if (b.pack == null && code.endsWith("P")) {
            b.pack = (Map<String, Object>) packages.get(code.substring(0, code.length() - 1));
        }
        if (b.pack != null) {
            b.start = start;
            b.end = start + (long) number(b.pack, "validity_days") * DAY;
            bought.add(b);
        }
    }

    /** The first package (in order bought) of the use's kind, active then, whose zone covers a partner network. */
    private static void charge(Use use, List<Bought> bought) {
        if (use.network == null || "".equals(use.network.get("flat_rate_group"))) {
            return;
        }
        for (Bought b : bought) {
            double bundle = number(b.pack, "bundle");
            boolean zone = "World".equals(b.pack.get("zone")) || b.pack.get("zone").equals(use.network.get("zone"));
            if ("voice".equals(b.pack.get("kind")) == use.voice && zone && use.time >= b.start && use.time < b.end
                    && (bundle == 0 || b.used < bundle)) {
                b.used += bundle == 0 ? use.amount : Math.min(use.amount, bundle - b.used);
                use.inPackage = b;
                return;
            }
        }
    }

    private static Map<String, Object> prepaid(List<Bought> bought, long now) {
        SimpleDateFormat format = bangkok("yyyy-MM-dd HH:mm:ss");
        List<Object> call = new ArrayList<>();
        List<Object> dataRoaming = new ArrayList<>();
        List<Object> packages = new ArrayList<>();
        for (Bought b : bought) {
            if (b.end <= now) {
                continue;
            }
            boolean voice = "voice".equals(b.pack.get("kind"));
            double bundle = number(b.pack, "bundle");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("zoning", b.pack.get("zone"));
            item.put("package_code", b.pack.get("check_balance")); // P_CodeCheckBalance, what the app matches
            item.put("package_name", b.pack.get("name_th"));
            item.put("package_name_en", b.pack.get("name_en"));
            item.put("package_price", String.valueOf(b.pack.get("price")));
            item.put("start_date", format.format(new Date(b.start)));
            item.put("end_date", format.format(new Date(b.end)));
            if (voice) {
                item.put("valid_unit", String.valueOf(Math.round((bundle - b.used) * 60)));
            }
            (voice ? call : dataRoaming).add(holder(item));
            if (!voice) {
                Map<String, Object> sim = new LinkedHashMap<>(item);
                sim.put("package_type", b.pack.get("type"));
                sim.put("package_price", b.pack.get("price"));
                sim.put("validity_days", b.pack.get("validity_days"));
                sim.put("use_amount", Math.round(b.used * MB));
                sim.put("remain_amount", Math.round(Math.max(0, bundle - b.used) * MB));
                sim.put("available", Math.round(bundle * MB));
                sim.put("current_datetime", format.format(new Date(now)));
                packages.add(sim);
            }
        }
        Map<String, Object> answer = StubServer.result("200", "success");
        answer.put("current_date", bangkok("yyyy-MM-dd").format(new Date(now)));
        answer.put("current_time", bangkok("HH:mm:ss").format(new Date(now)));
        answer.put("call", call);
        answer.put("data_roaming", dataRoaming);
        answer.put("packages", packages);
        return answer;
    }

    /** Packages that ran in the range (current while not ended), and the data pay-per-use by country and group. */
    private static Map<String, Object> carrierForm(List<Bought> bought, List<Use> uses, long start, long end, long now) {
        SimpleDateFormat thai = bangkok("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat visit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<Object> current = new ArrayList<>();
        List<Object> history = new ArrayList<>();
        for (Bought b : bought) {
            if (b.start > end || b.end < start || "voice".equals(b.pack.get("kind"))) {
                continue;
            }
            double bundle = number(b.pack, "bundle");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code_buy_package_postpaid", b.code);
            item.put("package_name_en", b.pack.get("name_en"));
            item.put("package_name_th", b.pack.get("name_th"));
            item.put("package_start_date_th", thai.format(new Date(b.start)));
            item.put("package_end_date_th", thai.format(new Date(b.end)));
            item.put("package_start_date_visit", visit.format(new Date(b.start)));
            item.put("package_end_date_visit", visit.format(new Date(b.end)));
            item.put("bundle_amount", bundle * 1024); // KB, as the app reads them (x1024 = bytes)
            item.put("remain_amount", Math.max(0, bundle - b.used) * 1024);
            item.put("use_amount", Math.round(b.used * 1024));
            item.put("package_type", "rc");
            item.put("package_type_display_en", "M".equals(b.pack.get("type")) ? "Main package" : "Top-up");
            item.put("package_type_display_th", "M".equals(b.pack.get("type")) ? "แพ็กเกจหลัก" : "แพ็กเกจเสริม");
            item.put("total_amount", String.valueOf(b.pack.get("price")));
            item.put("is_display_unlimited", bundle == 0 ? "y" : "n");
            item.put("display_unlimited_en", "Unlimited");
            item.put("display_unlimited_th", "ไม่จำกัด");
            (b.end > now ? current : history).add(item);
        }
        Map<String, Map<String, Object>> charging = new LinkedHashMap<>();
        for (Use use : uses) {
            if (use.inPackage != null || use.voice || use.network == null || use.time < start || use.time > end) {
                continue;
            }
            Map<String, Object> network = use.network;
            String group = (String) network.get("group_charge_name");
            String key = group + "|" + network.get("country_name_en");
            Map<String, Object> record = charging.get(key);
            if (record == null) {
                record = new LinkedHashMap<>();
                record.put("group_charge", group.isEmpty() ? "n" : "y");
                record.put("group_charge_name", group);
                record.put("group_charge_desc", network.get("group_charge_desc"));
                record.put("country_name_th", network.get("country_name_th"));
                record.put("country_name_en", network.get("country_name_en"));
                record.put("operators", new ArrayList<Object>());
                charging.put(key, record);
            }
            addTo(operators(record), network, use, "count_day", "total_usage", "total_amount", false);
        }
        for (Map<String, Object> record : charging.values()) {
            for (Object item : operators(record)) {
                Map<String, Object> operator = (Map<String, Object>) item;
                operator.put("count_day", ((Set<?>) operator.remove("days")).size());
                operator.put("total_usage", Math.round((Double) operator.get("total_usage") * 1024)); // KB
                operator.put("total_amount", amount((Double) operator.get("total_amount")));
                operator.put("flat_rate_type", network(operator).isEmpty() ? "n" : "y"); // "y": a partner's flat rate
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("current_packages", current);
        answer.put("history_packages", history);
        answer.put("usage_charging", new ArrayList<Object>(charging.values()));
        return answer;
    }

    /** Pay-per-use data by country: non-partner networks, partner networks by flat-rate group. */
    private static Map<String, Object> roamingForm(List<Use> uses, long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<Object> nonParticipate = new ArrayList<>();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Use use : uses) {
            if (use.inPackage != null || use.voice || use.network == null || use.time < start || use.time > end) {
                continue;
            }
            String flatRateGroup = (String) use.network.get("flat_rate_group");
            List<Object> countries = nonParticipate;
            if (!flatRateGroup.isEmpty()) {
                Map<String, Object> group = groups.get(flatRateGroup);
                if (group == null) {
                    group = new LinkedHashMap<>();
                    group.put("group_name", use.network.get("group_charge_name"));
                    group.put("display", "country");
                    group.put("usages", new ArrayList<Object>());
                    groups.put(flatRateGroup, group);
                }
                countries = (List<Object>) group.get("usages");
            }
            Map<String, Object> country = null;
            for (Object item : countries) {
                if (((Map<String, Object>) item).get("country_name_en").equals(use.network.get("country_name_en"))) {
                    country = (Map<String, Object>) item;
                }
            }
            if (country == null) {
                country = new LinkedHashMap<>();
                for (String key : new String[]{"country_code", "country_name_th", "country_name_en", "flat_rate_group", "mcc",
                        "operator_th", "operator_en"}) {
                    country.put(key, use.network.get(key));
                }
                country.put("total_usage", 0.0);
                country.put("total_amount", 0.0);
                country.put("operators", new ArrayList<Object>());
                countries.add(country);
            }
            country.put("total_usage", (Double) country.get("total_usage") + use.amount);
            country.put("total_amount", (Double) country.get("total_amount") + use.amount * number(use.network, "rate_mb"));
            String last = format.format(new Date(use.time));
            if (country.get("last_use") == null || last.compareTo((String) country.get("last_use")) > 0) {
                country.put("last_use", last);
            }
            addTo(operators(country), use.network, use, "number_of_day", "total_usage", "total_amount", true);
        }
        for (Map<String, Object> group : groups.values()) {
            Set<Object> days = new HashSet<>();
            double usage = 0;
            double amount = 0;
            for (Object item : (List<Object>) group.get("usages")) {
                Map<String, Object> country = (Map<String, Object>) item;
                usage += (Double) country.get("total_usage");
                amount += (Double) country.get("total_amount");
                for (Object operator : operators(country)) {
                    days.addAll((Set<?>) ((Map<String, Object>) operator).get("days"));
                }
            }
            group.put("number_of_day", days.size());
            group.put("total_usage", usage);
            group.put("total_amount", amount);
        }
        List<Object> all = new ArrayList<>(nonParticipate);
        for (Map<String, Object> group : groups.values()) {
            all.addAll((List<Object>) group.get("usages"));
        }
        for (Object country : all) {
            for (Object item : operators((Map<String, Object>) country)) {
                Map<String, Object> operator = (Map<String, Object>) item;
                operator.put("number_of_day", ((Set<?>) operator.remove("days")).size());
                operator.put("usage", String.valueOf(operator.get("total_usage")));
                operator.put("amount", amount((Double) operator.get("total_amount")));
            }
        }
        Map<String, Object> participate = new LinkedHashMap<>();
        participate.put("group", new ArrayList<Object>(groups.values()));
        participate.put("nongroup", new ArrayList<Object>());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("non_participate", nonParticipate);
        answer.put("participate", participate);
        return answer;
    }

    /** Adds a use to its operator's entry (made on first use): its day, MB and THB. */
    @SuppressWarnings("unchecked")
    private static void addTo(List<Object> operators, Map<String, Object> network, Use use, String dayKey,
                              String usageKey, String amountKey, boolean lastUse) {
        Map<String, Object> operator = null;
        for (Object item : operators) {
            if (((Map<String, Object>) item).get("operator_en").equals(network.get("operator_en"))) {
                operator = (Map<String, Object>) item;
            }
        }
        if (operator == null) {
            operator = new LinkedHashMap<>();
            operator.put("operator_en", network.get("operator_en"));
            operator.put("operator_th", network.get("operator_th"));
            operator.put("flat_rate_group", network.get("flat_rate_group"));
            operator.put("days", new HashSet<Long>());
            operator.put(usageKey, 0.0);
            operator.put(amountKey, 0.0);
            operators.add(operator);
        }
        ((Set<Long>) operator.get("days")).add(use.time / DAY);
        operator.put(usageKey, (Double) operator.get(usageKey) + use.amount);
        operator.put(amountKey, (Double) operator.get(amountKey) + use.amount * number(network, "rate_mb"));
        if (lastUse) {
            operator.put("last_use", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(use.time)));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> operators(Map<String, Object> record) {
        return (List<Object>) record.get("operators");
    }

    private static String network(Map<String, Object> operator) {
        return (String) operator.get("flat_rate_group");
    }

    private static Map<String, Object> holder(Map<String, Object> item) {
        List<Object> packages = new ArrayList<>();
        packages.add(item);
        Map<String, Object> holder = new LinkedHashMap<>();
        holder.put("packages", packages);
        return holder;
    }

    private static String amount(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double number(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    /** The app in Thai writes years of the Buddhist era (Gregorian + 543): both are taken. */
    private static long parse(SimpleDateFormat format, String date) throws java.text.ParseException {
        Calendar calendar = Calendar.getInstance(format.getTimeZone(), Locale.US);
        calendar.setTime(format.parse(date));
        if (calendar.get(Calendar.YEAR) > 2400) {
            calendar.add(Calendar.YEAR, -543);
        }
        return calendar.getTimeInMillis();
    }

    private static SimpleDateFormat bangkok(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        return format;
    }
}
