/*
 * Holds a postpaid roaming snapshot as text: the package with its dates and price, the visited
 * country and operator with their network codes, usage totals and a recommendation.
 */
package com.wellero.trueir.data.item;

public class PostpaidItem implements DataItem {

    public String type = "";
    public String zoning = "";
    public String current_date = "";
    public String current_time = "";
    public String package_code = "";
    public String package_name = "";
    public String package_name_en = "";
    public String package_price = "";
    public String start_date = "";
    public String end_date = "";
    public String valid_unit = "";
    public String mcc = "";
    public String mnc = "";
    public String country = "";
    public String country_th = "";
    public String operator_th = "";
    public String operator = "";
    public String total_usage = "";
    public String total_amount = "";
    public String last_use = "";
    public String recommend = "";
    public String recommend_order = "";
    public String data_roaming_flat_rate_price = "";
    public String data_roaming_charge = "";
    /**
     * Has no initializer, unlike every other field, so it is null rather than empty until
     * assigned; check for null before use.
     */
    public String remaining;
}
