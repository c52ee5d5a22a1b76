/*
 * Keeps all buying state in static maps shared by every instance and guarded by the class lock,
 * since handle and each public test accessor synchronize on BuyingHandler.class. load fills the
 * prepaid balances from buying.json once, on the first call that needs them. Purchase and booking
 * lists are created on first lookup per msisdn. The accessors return copies of those lists, but
 * the maps inside them are the live entries. A credit set by payTopUp is removed by the next
 * payment-page request for that msisdn, and it is added to the balance only if that msisdn has
 * one.
 */
package com.wellero.stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Buying: each prepaid subscriber's main balance (first read from buying.json), each subscriber's purchases and
 * bookings, in memory per msisdn.
 *
 *   getMainBalancePrepaid   main_balance of a prepaid msisdn
 *   buyPackages             now: refused when the prepaid balance is short, else the price is taken off and the
 *                           package recorded (postpaid: no balance); buy_future=1: a booking recorded
 *   sendEmail, updateProfileTrueID, getBooking, editBooking, removeBooking
 *   https://topup.example/ir/login/{MSISDN}/ir/{lang}   the payment page: it answers unpaid (a redirect to
 *                           trueirapp://error?message=...) unless a test paid it (payTopUp), then trueirapp://success
 */
public class BuyingHandler implements StubServer.Handler {

    private static final Map<String, BigDecimal> sBalances = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> sPurchases = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> sBookings = new HashMap<>();
    private static final Map<String, BigDecimal> sPaidTopUps = new HashMap<>();
    private static final Map<String, String> sEmails = new HashMap<>();
    private static int sQueueId = 1000;
    private static boolean sLoaded;

    /** The packages bought now by that msisdn, oldest first: the buyPackages params plus start_date (Thai time). */
    public static synchronized List<Map<String, Object>> purchases(String msisdn) {
        return new ArrayList<>(list(sPurchases, msisdn));
    }

    /** The packages booked by that msisdn and not cancelled, as getBooking lists them. */
    public static synchronized List<Map<String, Object>> bookings(String msisdn) {
        return new ArrayList<>(list(sBookings, msisdn));
    }

    /** The main balance of a prepaid msisdn, or null. */
    public static synchronized BigDecimal balance(String msisdn) throws IOException {
        load();
        return sBalances.get(msisdn);
    }

    /** The e-mail address the receipt of the last purchase was sent to, or null. */
    public static synchronized String receiptEmail(String msisdn) {
        return sEmails.get(msisdn);
    }

    /** Pays the next top-up of that msisdn with that amount: only a test's own call makes the page answer paid. */
    public static synchronized void payTopUp(String msisdn, String amount) {
        sPaidTopUps.put(msisdn, new BigDecimal(amount));
    }

    @Override
    public Object handle(String host, String path, Map<String, String> params) throws Exception {
        synchronized (BuyingHandler.class) {
            load();
            if ("topup.example".equals(host) && path.matches("/ir/login/[^/]*/ir/[a-z]+")) {
                return topUpPage(path.split("/")[3]);
            }
            String method = params.get("method");
            String msisdn = params.get("msisdn");
            if (!"api.example".equals(host) || method == null) {
                return null;
            } else if ("getMainBalancePrepaid".equals(method)) {
                BigDecimal balance = sBalances.get(msisdn);
                if (balance == null) {
                    return StubServer.result("404", "No prepaid balance for " + msisdn);
                }
                Map<String, Object> answer = StubServer.result("200", "success");
                answer.put("main_balance", String.format(Locale.ENGLISH, "%,.2f", balance));
                return answer;
            } else if ("buyPackages".equals(method)) {
                return "1".equals(params.get("buy_future")) ? book(msisdn, params) : buy(msisdn, params);
            } else if ("sendEmail".equals(method)) {
                String email = params.get("email");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return StubServer.result("400", "Invalid e-mail address");
                }
                sEmails.put(msisdn, email);
                return StubServer.result("200", "success");
            } else if ("updateProfileTrueID".equals(method)) {
                if (params.get("access_token") == null) {
                    return StubServer.result("401", "Not logged in");
                } else if (params.get("email_contact") == null) {
                    return StubServer.result("400", "The e-mail address is required");
                }
                return StubServer.result("200", "success");
            } else if ("getBooking".equals(method)) {
                return bookingList(msisdn);
            } else if ("editBooking".equals(method)) {
                Map<String, Object> booking = findBooking(msisdn, params.get("queue_id"));
                if (booking == null || !"OC".equals(booking.get("package_group"))) {
                    return StubServer.result("404", "This booking cannot be changed");
                }
                String visited = dateTime(params.get("visited_dt"));
                String thai = dateTime(params.get("thai_dt"));
                if (visited == null || thai == null) {
                    return StubServer.result("400", "The new date and time are required");
                }
                booking.put("visited_dt", visited);
                booking.put("thai_dt", thai);
                return StubServer.result("200", "success");
            } else if ("removeBooking".equals(method)) {
                return removeBooking(msisdn, params);
            }
            return null;
        }
    }

    private static void load() throws IOException {
        if (!sLoaded) {
            @SuppressWarnings("unchecked")
            Map<String, Object> balances = (Map<String, Object>) StubServer.readData("buying.json").get("balances");
            for (Map.Entry<String, Object> entry : balances.entrySet()) {
                sBalances.put(entry.getKey(), new BigDecimal(((String) entry.getValue()).replace(",", "")));
            }
            sLoaded = true;
        }
    }

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> lists, String msisdn) {
        List<Map<String, Object>> list = lists.get(msisdn);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(msisdn, list);
        }
        return list;
    }

    private static Object buy(String msisdn, Map<String, String> params) {
        BigDecimal price = new BigDecimal(params.get("package_price"));
        if ("prepaid".equals(params.get("phone_type"))) {
            BigDecimal balance = sBalances.get(msisdn);
            if (balance == null || balance.compareTo(price) < 0) {
                return StubServer.result("402", "Your main balance is too low for this package. Please top up.");
            }
            sBalances.put(msisdn, balance.subtract(price));
        }
        Map<String, Object> purchase = new LinkedHashMap<String, Object>(params);
        purchase.put("start_date", thaiNow("yyyy-MM-dd HH:mm:ss"));
        list(sPurchases, msisdn).add(purchase);
        return StubServer.result("200", "success");
    }

    /** A booking as getBooking lists it; "country" is "Country|City|Area/Zone", the zone the visited time is in. */
    private static Object book(String msisdn, Map<String, String> params) {
        String visited = dateTime(params.get("visited_dt"));
        String thai = dateTime(params.get("thai_dt"));
        if (visited == null || thai == null || params.get("country") == null
                || params.get("country").split("\\|").length < 3) {
            return StubServer.result("400", "The destination and its time are required");
        }
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("queue_id", String.valueOf(++sQueueId));
        for (String key : new String[]{"package_code", "package_name", "package_name_en", "package_price",
                "country", "validity_days"}) {
            booking.put(key, params.get(key) != null ? params.get(key) : "");
        }
        booking.put("visited_dt", visited);
        booking.put("thai_dt", thai);
        booking.put("status", "waiting");
        booking.put("zone", "");
        booking.put("package_group", "OC");
        booking.put("cancelable", "Y");
        booking.put("dmc_transaction_id", "DMC" + sQueueId);
        booking.put("buy_date", thaiNow("yyyy-MM-dd HH:mm:ss"));
        booking.put("country_buy", params.get("iso_alpha_3") != null ? params.get("iso_alpha_3") : "");
        booking.put("buy_channel", "android");
        booking.put("offer_instance_id", "OI" + sQueueId);
        booking.put("future_order_id", "FO" + sQueueId);
        booking.put("buy", params.get("buy"));
        list(sBookings, msisdn).add(booking);
        return StubServer.result("200", "success");
    }

    private static Object bookingList(String msisdn) {
        List<Object> call = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> booking : list(sBookings, msisdn)) {
            Map<String, Object> item = new LinkedHashMap<>(booking);
            item.remove("buy");
            ("voice".equals(booking.get("buy")) ? call : data).add(item);
        }
        Map<String, Object> answer = StubServer.result("200", "success");
        answer.put("current_date", thaiNow("yyyy-MM-dd"));
        answer.put("current_time", thaiNow("HH:mm:ss"));
        answer.put("call", call);
        answer.put("data_roaming", data);
        return answer;
    }

    private static Map<String, Object> findBooking(String msisdn, String queueId) {
        for (Map<String, Object> booking : list(sBookings, msisdn)) {
            if (booking.get("queue_id").equals(queueId)) {
                return booking;
            }
        }
        return null;
    }

    /** Prepaid bookings are named by queue_id, postpaid ones by their order (future_order_id) and package. */
    private static Object removeBooking(String msisdn, Map<String, String> params) {
        for (Iterator<Map<String, Object>> it = list(sBookings, msisdn).iterator(); it.hasNext(); ) {
            Map<String, Object> booking = it.next();
            boolean named = "prepaid".equals(params.get("phone_type"))
                    ? booking.get("queue_id").equals(params.get("queue_id"))
                    : booking.get("package_code").equals(params.get("package_code"))
                    && booking.get("future_order_id").equals(params.get("future_order_id"));
            if (named) {
                if (!"Y".equals(booking.get("cancelable"))) {
                    return StubServer.result("403", "This booking cannot be cancelled");
                }
                it.remove();
                return StubServer.result("200", "success");
            }
        }
        return StubServer.result("404", "No such booking");
    }

    private static Object topUpPage(String msisdn) throws IOException {
        BigDecimal paid = sPaidTopUps.remove(msisdn);
        String target;
        if (paid != null && sBalances.containsKey(msisdn)) {
            sBalances.put(msisdn, sBalances.get(msisdn).add(paid));
            target = "trueirapp://success";
        } else {
            target = "trueirapp://error?message="
                    + URLEncoder.encode("The payment was not made. Your balance is unchanged.", "UTF-8");
        }
        StubServer.Raw raw = new StubServer.Raw(("<html><body><a href=\"" + target + "\">continue</a></body></html>")
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        raw.status = 302;
        raw.headers.put("Location", target);
        return raw;
    }

    /** "yyyy-MM-dd HH:mm:ss", also from the unpadded "2027-1-5 9:7:00" the booking list sends; null if not a date. */
    private static String dateTime(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return format.format(format.parse(text));
        } catch (Exception e) {
            return null;
        }
    }

    private static String thaiNow(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
        return format.format(new Date());
    }
}
